/*
 * Caches a streamed source in the background and lets the caller begin playback before all of it
 * is fetched. start() runs a worker thread that finds or creates the cached content and sets up a
 * single scheduler, a job pool and a download pool. The scheduler walks the main track and submits
 * one job for each segment not yet downloaded. Each job splits that segment, and the segments at
 * the same position in the read-ahead and alternate tracks, into fragment tasks that write through
 * the fragment sink with shared retries. Finished jobs come back through a bounded queue to the
 * worker, which reports progress and checkpoints the cache. The volatile running and fatalError
 * flags stop every stage; stop() clears running and interrupts the worker, and join() waits for it
 * to finish.
 */
package com.obmelia.drmagent.v2.internal.cache;

import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.media.CacheValidator;
import com.obmelia.drmagent.v2.internal.media.CachedContent;
import com.obmelia.drmagent.v2.internal.media.model.AltTrackSegments;
import com.obmelia.drmagent.v2.internal.media.model.BitrateTrack;
import com.obmelia.drmagent.v2.internal.media.model.MediaSegment;
import com.obmelia.drmagent.v2.internal.media.model.SegmentPart;
import com.obmelia.drmagent.v2.internal.media.model.TrackSegments;
import com.obmelia.drmagent.v2.qos.QOSInfo.MediaFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
	Internal class containing the logic for concurrently downloading and playing back media items.

 */
public final class DownloadAndPlayHelper {

	private static String TAG = "DownloadAndPlayHelper";

	/**
	 * Receives each downloaded segment part with its fragment metadata. An InterruptedException
	 * thrown here ends the task at once, while an IOException is retried by FragmentTask.
	 */
	public interface FragmentSink {

		void onFragment(SegmentPart segment, MediaFragment fragment) throws InterruptedException, IOException;

	}

	/**
	 * Writes one segment part through the sink and retries on failure, and returns the part so the
	 * job can log its name and index.
	 */
	private final class FragmentTask implements Callable<SegmentPart> {

		private SegmentPart segment;


		private DRMContentImpl content;


		/**
		 * The same prototype instance is passed to every task of a job, so all of them see the
		 * same bitrate, index and cache flag.
		 */
		private MediaFragment fragment;


		public FragmentTask(DRMContentImpl content, SegmentPart segment, MediaFragment fragment) {
			super();
			this.segment = segment;
			this.content = content;
			this.fragment = fragment;
		}

		@Override
		public SegmentPart call() throws Exception {
			return this.fetchFragment();
		}


		/**
		 * Each pass first deals with the previous failure and then tries again. The retry counter
		 * is shared by every task of this helper. With maxRetries 5 and four failures still
		 * counted, the next failure anywhere gives tries = 5, which is not below 5, so it is
		 * fatal. A part that fails twice and then succeeds raises the counter by 2 and lowers it
		 * by 1, leaving it one higher than before.
		 */
		private SegmentPart fetchFragment() throws Exception {
			boolean theError = false;
			boolean retrying = false;
			Exception error = null;
			do {
				if (theError) {
					theError = false;
					retrying = true;
					CacheLog.error(TAG, "Error occurred while caching: "+error.getMessage(), error);
					int tries = retryCount.incrementAndGet();
					if (tries < maxRetries) {
						CacheLog.error(TAG, "Max retries not reached (" + tries + "/" + maxRetries + "), will re-attempt cache retrieval",
								new Object[0]);
					} else {
						CacheLog.error(TAG, "Max retries reached, will abort cache retrieval");
						// Once set, every other fragment task, job, the scheduler and the worker's
						// loop throw InterruptedException at their next flag check.
						fatalError = true;
						throw error;

					}
				}
				try {
					// The checks run again on every attempt, so a retry loop ends soon after
					// stop(), a fatal error, or an interrupt from cancel(true).
					if (!running) {
						throw new InterruptedException("Shutdown detected, throwing exception as expected");
					}
					if (fatalError) {
						throw new InterruptedException("Fatal error detected, throwing exception as expected");
					}
					if (Thread.currentThread().isInterrupted()) {
						throw new InterruptedException("Interrupt detected, throwing exception as expected");
					}

					// For Smooth Streaming, needsDownload and release are paired around the part's
					// content, and release sits in a finally block so it runs even when the sink
					// throws. When needsDownload returns false the part is skipped but still
					// counts as a success.
					if (content.getDRMContentFormat() == DRMContentFormat.SMOOTH_STREAMING) {
						if (CacheValidator.needsDownload(segment.content)) {
							try {
								fragmentSink.onFragment(segment, fragment);
							} finally {
								CacheValidator.release(segment.content);
							}
						}
					} else {
						fragmentSink.onFragment(segment, fragment);
					}
					// The counter is lowered only after a retried attempt succeeds; a first-try
					// success leaves it unchanged.
					if (retrying) {
						retryCount.decrementAndGet();
					}
					break;
				} catch (InterruptedException e) {
					// Shutdown, fatal error and interrupt all end the loop without a retry and
					// fail the task with the interrupt.
					throw e;
				} catch (Exception e) {
					theError = true;
					error = e;
				}

			} while (true);

			return this.segment;
		}

	}

	/**
	 * Only FragmentTask changes this counter: it goes up on each failure and down after each
	 * successful retry, and it is compared with maxRetries.
	 */
	private AtomicInteger retryCount = new AtomicInteger(0);


	/**
	 * Groups one main-track segment with the segments at the same position in the read-ahead
	 * tracks (firstGroup) and the alternate tracks (secondGroup), so that all of them are
	 * downloaded and marked together.
	 */
	public static final class JobSpec {

		final MediaSegment mediaItem;
		final List<MediaSegment> firstGroup;
		final List<MediaSegment> secondGroup;

		public JobSpec(MediaSegment mediaItem, List<MediaSegment> firstGroup, List<MediaSegment> secondGroup){
			this.firstGroup = firstGroup;
			this.secondGroup = secondGroup;
			this.mediaItem = mediaItem;
		}
	}

	/**
	 * Runs on the job pool. It queues every fragment task of its spec on the download pool,
	 * releases the latch so the scheduler can go on, and then waits on each download future in
	 * submission order.
	 */
	public final class JobTask implements Callable<JobSpec> {

		private JobSpec spec;

		/**
		 * Counted down exactly once on either branch; the scheduler waits on it before it offers
		 * this job's future to the queue.
		 */
		private CountDownLatch latch;


		private ExecutorService executor;



		public JobTask(JobSpec spec, CountDownLatch latch, ExecutorService executor) {
			this.spec = spec;
			this.latch = latch;
			this.executor = executor;
		}

		@Override
		public JobSpec call() throws Exception {
			return this.runJob();
		}

		/**
		 * An interrupt during the wait only cancels the downloads, so the job still returns its
		 * spec normally but leaves its segments unmarked, and the worker still counts it as a
		 * finished segment.
		 */
		private JobSpec runJob() throws Exception {
			// needsDownload is paired with the release in the outer finally; when it returns false
			// nothing is downloaded and the job only releases the scheduler, logs and returns.
			if (CacheValidator.needsDownload(spec.mediaItem.content)) {
				List<Future<SegmentPart>> downloads = new ArrayList<Future<SegmentPart>>();
				try {
					try {
						MediaFragment prototype = new MediaFragment();
						// The cast expects the main item's track to be a BitrateTrack. If it
						// fails, the inner finally still counts down the latch and the outer
						// finally still releases the content.
						BitrateTrack currentTrack = (BitrateTrack) spec.mediaItem.track;
						prototype.mBitrate = currentTrack.getFormat().mBitRate;
						prototype.mForCache = true;
						// The main item's index is used for every part, including the parts taken
						// from the other tracks.
						prototype.mIndex = spec.mediaItem.index;
						// queue downloads
						for (SegmentPart part : spec.mediaItem.parts) {
							// Main-track parts go in first, then the read-ahead groups, then the
							// alternate groups, so the download pool starts on the main item.
							downloads.add(executor.submit(new FragmentTask(content, part, prototype)));
						}
						for (MediaSegment segment : spec.firstGroup) {
							for (SegmentPart part : segment.parts) {
								downloads.add(executor.submit(new FragmentTask(content, part, prototype)));
							}
						}
						for (MediaSegment segment : spec.secondGroup) {
							for (SegmentPart part : segment.parts) {
								downloads.add(executor.submit(new FragmentTask(content, part, prototype)));
							}
						}
						CacheLog.debug(TAG, "All downloads queued (%d in total), will allow more jobs to be added", downloads.size());
					} finally {
						// allow the scheduler to queue the next job
						latch.countDown();
					}
					// evaluate downloads
					try {
						// Checked before blocking on any future, so a job that was queued just
						// before shutdown or a fatal error stops at once.
						if (!running) {
							throw new InterruptedException("Shutdown detected, throwing exception as expected");
						}
						if (fatalError) {
							throw new InterruptedException("Fatal error detected, throwing exception as expected");
						}
						if (Thread.currentThread().isInterrupted()) {
							throw new InterruptedException("Interrupt detected, throwing exception as expected");
						}
						for (Future<SegmentPart> current : downloads) {
							if (!running) {
								throw new InterruptedException("Shutdown detected, throwing exception as expected");
							}
							if (fatalError) {
								throw new InterruptedException("Fatal error detected, throwing exception as expected");
							}
							if (Thread.currentThread().isInterrupted()) {
								throw new InterruptedException("Interrupt detected, throwing exception as expected");
							}
							try {
								// Blocks in submission order. A failure in a later part is seen
								// here only when its future is reached, but fatalError, set by the
								// failing task or by another job, trips the flag checks on the
								// next pass.
								SegmentPart downloaded = current.get();
								CacheLog.debug(TAG, "Downloaded: "+downloaded.name+"("+downloaded.mediaSegment.index+")");
							} catch (ExecutionException e) {
								// An interrupted download is treated like a shutdown: the catch
								// below cancels the rest and the job returns normally.
								if (e.getCause() instanceof InterruptedException) {
									throw (InterruptedException) e.getCause();
								}
								// Marking the error fatal stops the other jobs and the scheduler,
								// and not just this job.
								fatalError = true;
								CacheLog.error(TAG, "Got exception while downloading: "+(e.getCause()!=null ? e.getCause().getMessage() : "NULL"), e.getCause() != null ? e.getCause() : e);
								// cancel the remaining downloads of this job
								for (Future<SegmentPart> other : downloads) {
									// cancel(true) does nothing to futures that are already
									// finished and interrupts the tasks that are still running.
									other.cancel(true);
								}
								// Exception causes are rethrown as they are; any other Throwable
								// is wrapped in a DRMAgentException.
								throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new DRMAgentException("Error occurred while retrieving target: "+e.getCause().getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e.getCause());
							}
						}
						// mark all segments bundled in this job as downloaded
						spec.mediaItem.downloaded = true;
						// The segments are marked only after every future has returned without
						// error.
						for (MediaSegment segment : spec.firstGroup) {
							segment.downloaded = true;
						}
						for (MediaSegment segment : spec.secondGroup) {
							segment.downloaded = true;
						}
					} catch (InterruptedException e) {
						// Cancels the whole job's downloads and swallows the interrupt, so the
						// spec is returned with nothing marked.
						for (Future<SegmentPart> other : downloads) {
							other.cancel(true);
						}
					}
				} finally {
					// Pairs with the needsDownload call at the top, and runs even when a download
					// fails.
					CacheValidator.release(spec.mediaItem.content);
				}
			} else {
				// allow the scheduler to queue the next job
				latch.countDown();
			}

			// Logged on both branches, including a job that had nothing to download.
			CacheLog.debug(TAG, "Completed download job for %d", spec.mediaItem.index);
			return spec;
		}

	}

	private FragmentSink fragmentSink;

	private MediaCache cacheManager;


	private ContentSource source;

	private ProgressListener progressListener;

	private DRMContentImpl content;



	/**
	 * Set by start() and cleared by the worker itself on every exit path; start() uses it to run a
	 * single worker at a time, and join() waits for it to become null.
	 */
	private Thread downloadThread;

	private int jobThreads = 2;

	private int downloadThreads = 3;

	/**
	 * The number of finished jobs between cache checkpoints: with 3, checkpoints run after the
	 * 3rd, 6th and 9th jobs. With 0 or less, the countdown passes zero on its first decrement and
	 * no checkpoint runs.
	 */
	private int checkpointInterval = 1;


	/**
	 * Read by threads from every pool; in this class it is only ever set to true.
	 */
	private volatile boolean fatalError = false;


	/**
	 * Only stop() writes this flag, setting it to false, and every loop stage checks it.
	 */
	private volatile boolean running = true;

	/**
	 * start() resets it to false before it checks for a running worker.
	 */
	public AtomicBoolean downloadPending = new AtomicBoolean(false);


	/**
	 * The value the shared failure count is compared with. With 5, the fifth failure still counted
	 * ends the download.
	 */
	private int maxRetries = 5;

	private boolean validateCache = false;


	/**
	 * The fragment sink is obtained once here; any IOException from getFragmentSink reaches the
	 * caller.
	 */
	public DownloadAndPlayHelper(DRMContentImpl content, MediaCache cacheManager, ContentSource source,
								 ProgressListener progressListener, int downloadThreads, int jobThreads, int checkpointInterval, boolean validateCache) throws IOException {
		this.content = content;
		this.cacheManager = cacheManager;
		this.source = source;
		this.validateCache = validateCache;
		this.fragmentSink = this.cacheManager.getFragmentSink(source);
		this.progressListener = progressListener;
		this.jobThreads = jobThreads;
		this.downloadThreads = downloadThreads;
		this.checkpointInterval = checkpointInterval;
	}


	/**
	 * Read at each failure in fetchFragment, so a new value applies from the next failure on.
	 */
	public final void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	// cancels the scheduler and all queued jobs and reports the error, unless we are shut down
	private void handleDownloadError(BlockingQueue<Future<JobSpec>> jobQueue, Future<?> scheduled, Throwable error, DRMError drmError) {
		// After stop(), errors are only logged at debug level and the listener is not told.
		if (!running) {
			CacheLog.debug(TAG, "Received error but we are shutdown, will ignore");
		} else {
			if (error != null) {
				CacheLog.error(TAG, "Error received: "+error.getMessage(), error);
			}
			if (scheduled != null) {
				scheduled.cancel(true);
			}
			// This cancels only the job futures still in the queue; jobs already taken out by the
			// worker have finished.
			for (Future<JobSpec> other : jobQueue) {
				other.cancel(true);
			}
			// notify over progress listener
			if (drmError != null && progressListener != null) {
				progressListener.onError(drmError);
			}
		}
	}

	/**
	 * Starts downloading and caching of the source
	 */
	public final void start() {

		// start() blocks on this latch until the first job has queued its downloads, the cache
		// turns out to be complete, or setup fails, so playback can begin early.
		final CountDownLatch started = new CountDownLatch(1);

		// reset
		downloadPending.set(false);

		// If a worker is already running, start() returns at once without waiting.
		if (downloadThread == null) {
			CacheLog.debug(TAG, "Not all segments available, activating download process thread");
			downloadThread  = new Thread(new Runnable() {

				private CachedContent cache;
				@Override
				public void run() {

					// Set only for errors other than interrupts, and it skips the final reports.
					// After stop() it stays false, so the final progress is still reported.
					boolean cancelled = false;
					int downloadedSegments = 0;
					float downloadedDuration = 0;

					try {

						cache = cacheManager.findCached(source);
						if (cache == null) {
							cache = cacheManager.createCached(source);
						}

						CacheLog.debug(TAG, "Active download initializing for: "+cache.url);

						// A fully cached source releases start() at once and reports ready and
						// full progress without creating any pools.
						if (cache.isComplete()) {
							CacheLog.info(TAG, "Content is completely cached, no download started.");
							started.countDown();
							downloadThread = null;
							int totalSegments = cache.getSegmentCount();
							int totalDuration = Math.round(cache.getDuration());
							if (progressListener != null) {
								progressListener.onCacheReady(totalSegments, totalDuration);
							}
							if (progressListener != null) {
								progressListener.onCacheProgress(totalSegments, totalSegments, totalDuration);
							}
						} else {

							// The counters start from what is already cached, so the progress
							// figures continue from there.
							downloadedDuration = cache.getDuration();
							downloadedSegments = cache.getCachedSegmentCount();

							if (progressListener != null) {
								progressListener.onCacheStart(downloadedSegments, cache.getSegmentCount(), (int)downloadedDuration);
							}

							// get the main linear track
							final List<MediaSegment> mainTrack = cache.getMainTrack().getSegments();

							// pre-create iterators for all tracks used for read-ahead
							final List<ListIterator<MediaSegment>> trackIterators = new ArrayList<ListIterator<MediaSegment>>();
							// Only tracks with segments get an iterator. Each iterator moves one
							// step for each main-track item, so the n-th main segment is paired
							// with the n-th segment of every track.
							if (!cache.getTracks().isEmpty()) {
								for (TrackSegments segments : cache.getTracks().values()) {
									ListIterator<MediaSegment> iterator = segments.getSegments().listIterator();
									if(iterator.hasNext()){
										trackIterators.add(iterator);
									}
								}
							}

							final List<ListIterator<MediaSegment>> altTrackIterators = new ArrayList<ListIterator<MediaSegment>>();
							if (!cache.getAltTracks().isEmpty()) {
								for (AltTrackSegments segments : cache.getAltTracks().values()) {
									ListIterator<MediaSegment> iterator = segments.getSegments().listIterator();
									if(iterator.hasNext()){
										altTrackIterators.add(iterator);
									}
								}
							}

							// download executors, these are backing the job FIFO queue...
							final ThreadGroup downloadGroup = new ThreadGroup("INSIDE");
							ExecutorService downloadExecutor = Executors.newFixedThreadPool(downloadThreads, new ThreadFactory() {
								int index = 0;

								@Override
								public Thread newThread(Runnable runnable) {
									return new Thread(downloadGroup, runnable, "INSIDE/Downloads/" + this.index);
								}
							});

							// Up to jobThreads jobs can wait on their downloads at the same time,
							// all sharing the download pool.
							final ExecutorService jobExecutor = Executors.newFixedThreadPool(jobThreads, new ThreadFactory() {
								int index = 0;

								@Override
								public Thread newThread(Runnable runnable) {
									return new Thread(downloadGroup, runnable, "INSIDE/DownloadJobs/" + this.index);
								}
							});
							// Holds at most 15 job futures waiting for the worker; when it is
							// full, the scheduler sleeps 150 ms and offers again.
							final BlockingQueue<Future<JobSpec>> jobQueue = new ArrayBlockingQueue<Future<JobSpec>>(15);
							// queue scheduler
							ExecutorService scheduler = Executors.newSingleThreadExecutor(new ThreadFactory() {
								@Override
								public Thread newThread(Runnable runnable) {
									return new Thread(downloadGroup, runnable, "INSIDE/DownloadScheduler");
								}
							});
							// Stays null if submission fails; handleDownloadError accepts a null
							// future.
							Future<Object> fetchAllMediaItems = null;
							try {
								try {
									// Its count is 1, so after the first job is evaluated the
									// scheduler's await returns at once from then on, and pacing
									// comes only from the job latches and the queue's capacity.
									final CountDownLatch jobsDone = new CountDownLatch(1);
									fetchAllMediaItems = scheduler.submit(new Callable<Object>() {
										@Override
										public Object call() throws Exception {
											try {
												// queue all jobs
												for (final MediaSegment mediaItem : mainTrack) {
													if (!running) {
														throw new InterruptedException("Shutdown detected, throwing exception as expected");
													}
													if (fatalError) {
														throw new InterruptedException("Fatal error detected, throwing exception as expected");
													}
													if (Thread.currentThread().isInterrupted()) {
														throw new InterruptedException("Interrupt detected, throwing exception as expected");
													}
													// Validates the main item and peeks at each track's
													// current item with next() and then previous(), so
													// the iterators are not moved before the advance
													// below. The result is only logged.
													if (validateCache) {
														CacheValidator.ValidationOptions options = new CacheValidator.ValidationOptions();
														options.verbose = false;
														options.repair = false;
														CacheValidator.ValidationState state = new CacheValidator.ValidationState();
														boolean validationModifiedMediaItem = CacheValidator.validate(mediaItem, state);
														// validate the current item of each read-ahead track without advancing it
														for (ListIterator<MediaSegment> iterator : trackIterators) {
															if (iterator.hasNext()) {
																validationModifiedMediaItem |= CacheValidator.validate(iterator.next(), state);
																iterator.previous();
															}
														}
														for (ListIterator<MediaSegment> iterator : altTrackIterators) {
															if (iterator.hasNext()) {
																validationModifiedMediaItem |= CacheValidator.validate(iterator.next(), state);
																iterator.previous();
															}
														}

														if (validationModifiedMediaItem) {
															CacheLog.debug(TAG, "Validation made cached media item 'dirty'");
														}
													}
													// get the current media item of all the tracks currently being read ahead, these items have to be downloaded together with the current active item on the main track
													List<MediaSegment> currentBitrateTrackSegments = new ArrayList<MediaSegment>();
													// The iterators move even for items that are already
													// downloaded, which keeps every track in step with
													// the main track.
													for (ListIterator<MediaSegment> iterator : trackIterators) {
														if (iterator.hasNext()) {
															currentBitrateTrackSegments.add(iterator.next());
														}
													}

													List<MediaSegment> currentAltTrackMediaSegments = new ArrayList<MediaSegment>();
													for (ListIterator<MediaSegment> iterator : altTrackIterators) {
														if (iterator.hasNext()) {
															currentAltTrackMediaSegments.add(iterator.next());
														}
													}

													if (!mediaItem.downloaded) {
														CountDownLatch latch = new CountDownLatch(1);
														if (!running) {
															throw new InterruptedException("Shutdown detected, throwing exception as expected");
														}
														if (fatalError) {
															throw new InterruptedException("Fatal error detected, throwing exception as expected");
														}
														if (Thread.currentThread().isInterrupted()) {
															throw new InterruptedException("Interrupt detected, throwing exception as expected");
														}
														Future<JobSpec> execution = jobExecutor.submit(new JobTask(new JobSpec(mediaItem, currentBitrateTrackSegments, currentAltTrackMediaSegments), latch, downloadExecutor));
														try {
															// Waits only until the job has queued its fragments,
															// not until they have downloaded.
															latch.await();
															// allows player initialization after first queuing is done,  regardless of actual download status
															started.countDown();
															// offer() does not block, so this sleep loop is
															// where the scheduler waits while the queue is full.
															while (!jobQueue.offer(execution)) {
																Thread.sleep(150);
															}
														} catch (InterruptedException e) {
															// Cancels the job that was not queued; the flag
															// checks below then decide whether scheduling stops.
															execution.cancel(true);
														}
														if (!running) {
															throw new InterruptedException("Shutdown detected, throwing exception as expected");
														}
														if (fatalError) {
															throw new InterruptedException("Fatal error detected, throwing exception as expected");
														}
														if (Thread.currentThread().isInterrupted()) {
															throw new InterruptedException("Interrupt detected, throwing exception as expected");
														}
														// wait until the first job has been evaluated
														jobsDone.await();
													}
												}
											} catch (InterruptedException e) {
												CacheLog.error(TAG, "Download job scheduler was interrupted while running: "+(running ? "not shutdown" : "shutdown"));
											} catch (DRMAgentException e) {
												CacheLog.error(TAG, "Error occurred during scheduling: "+e.getMessage(), e);
												// The worker checks this future only with isDone(),
												// so a stored exception is logged here and ends the
												// loop once the queue is empty.
												throw e;
											} catch (Exception e) {
												CacheLog.error(TAG, "Error occurred during scheduling: "+e.getMessage(), e);
												throw new DRMAgentException("Error occurred during scheduling: "+e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
											} finally {
												// countdown to avoid blocking the player...
												started.countDown();
											}
											return null;
										}
									});

									CacheLog.debug(TAG, "All jobs submitted, will await completion");

									// evaluate jobs
									int checkpointCountdown = checkpointInterval;
									// Runs while the scheduler can still add jobs or jobs are
									// waiting. The one-second poll timeout means the flag checks
									// run again at least once a second.
									while (!fetchAllMediaItems.isDone() || !jobQueue.isEmpty()) {
										if (!running) {
											throw new InterruptedException("Shutdown detected, throwing exception as expected");
										}
										if (fatalError) {
											throw new InterruptedException("Fatal error detected, throwing exception as expected");
										}
										if (Thread.currentThread().isInterrupted()) {
											throw new InterruptedException("Interrupt detected, throwing exception as expected");
										}
										Future<JobSpec> next = jobQueue.poll(1000, TimeUnit.MILLISECONDS);
										if (next != null) {
											try {
												try {
													// Blocks until this job finishes; jobs are evaluated
													// in the order the scheduler queued them.
													JobSpec spec = next.get();
													CacheLog.debug(TAG, "Completed download of segment: "+spec.mediaItem.index);
													downloadedSegments++;
													downloadedDuration += spec.mediaItem.duration;
													if (progressListener != null) {
														progressListener.onSegmentDone(spec.mediaItem.index, downloadedSegments, cache.getSegmentCount(), (int) downloadedDuration);
													}
													// With checkpointInterval 2, the countdown goes 2,
													// 1, 0, checkpoints, and is reset to 2.
													checkpointCountdown--;
													if (checkpointCountdown == 0) {
														CacheValidator.checkpoint(cache);
														checkpointCountdown = checkpointInterval;
													}
												} finally {
													// Counted down whether or not the job succeeded, so
													// the scheduler's first wait always ends.
													jobsDone.countDown();
												}
											} catch (ExecutionException e) {
												CacheLog.error(TAG, "Error while evaluating download jobs: "+e.getCause().getMessage());
												// Stops the scheduler and all queued jobs before the
												// cause is rethrown to the handlers below.
												fetchAllMediaItems.cancel(true);
												// cancel the remaining jobs
												for (Future<JobSpec> other : jobQueue) {
													other.cancel(true);
												}
												throw e.getCause();
											}
										}
									}
								} catch (InterruptedException e) {
									// Shutdown or a fatal error: the handler cancels the work, and
									// cancelled stays false.
									handleDownloadError(jobQueue, fetchAllMediaItems, null, DRMError.CACHE_CONTENT_RETRIEVAL_ERROR);
								} catch (DRMAgentException e) {
									cancelled = true;
									handleDownloadError(jobQueue, fetchAllMediaItems, e, e.getDRMError());
								} catch (Throwable e) {
									cancelled = true;
									handleDownloadError(jobQueue, fetchAllMediaItems, e, DRMError.CACHE_CONTENT_RETRIEVAL_ERROR);
								}
							} finally {
								// shutdown() stops new submissions but does not interrupt running
								// tasks; those end through the running and fatalError flags or
								// earlier cancellation. The scheduler is interrupted so it cannot
								// stay blocked waiting for jobs.
								downloadExecutor.shutdown();
								jobExecutor.shutdown();
								scheduler.shutdownNow();
							}

							// Clearing the reference here ends join()'s wait loop.
							downloadThread = null;
							if (!cancelled) {
								int totalSegments = cache.getSegmentCount();
								int totalDuration = Math.round(downloadedDuration);
								// Ready is reported only when the cache is complete; progress is
								// reported after every run that was not cancelled.
								if (cache.isComplete() && progressListener != null) {
									progressListener.onCacheReady(totalSegments, totalDuration);
								}
								if (progressListener != null) {
									progressListener.onCacheProgress(downloadedSegments, cache.getSegmentCount(), (int) downloadedDuration);
								}
							}
						}
					} catch (Throwable e) {
						// Catches failures from finding, creating or reading the cache, releases
						// start(), and reports a consistency error.
						downloadThread = null;
						started.countDown();
						// notify over progress listener
						CacheLog.error(TAG, "Error loading cache information: " + e.getMessage(), e);
						if (progressListener != null) {
							progressListener.onError(DRMError.CACHE_CONSISTENCY_ERROR);
						}
					}
					CacheLog.debug(TAG, "Download thread completed");
				}

			}, "INSIDE/DownloadAndPlayThread");
			downloadThread.start();

			try {
				// If the caller is interrupted while waiting, start() logs it and returns while
				// the worker keeps running.
				started.await();
			} catch (InterruptedException e) {
				CacheLog.error(TAG, "Interrupted while waiting for download thread to be started", new Object[]{});
			}
		}
	}

	public final void stop() {
		// Acts on the calling thread, not on the worker.
		DRMAgentNativeBridge.disableHTTPCachingForThread();
		running = false;
		// A local copy is used because the worker can clear the field between the null check and
		// the interrupt.
		Thread draining = downloadThread;
		if (draining != null) {
			CacheLog.debug(TAG, "Stopping download thread ...");
			draining.interrupt();
		}
	}

	/**
	 * Spins until the worker clears downloadThread and sleeps 150 ms only while that thread is
	 * alive. Without an earlier stop(), it waits for the whole download; the content reference is
	 * dropped afterwards.
	 */
	public final void join() {
		if (downloadThread != null) {
			// wait for the download thread to finish
			while (downloadThread != null) {
				if (downloadThread.isAlive()) {
					CacheLog.debug(TAG, "Waiting for download thread to die ...");
					try {
						Thread.sleep(150);
					} catch (InterruptedException e) {
					}
				}
			}
			content = null; // release the content reference
		}
	}

}
