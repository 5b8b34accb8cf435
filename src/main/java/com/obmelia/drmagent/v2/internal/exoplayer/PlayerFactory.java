/*
 * Builds a ready-to-prepare player for one piece of DRM content. It picks a bandwidth meter,
 * chooses a renderer builder from the content format, then starts a dedicated looper thread that
 * creates the audio session controller and the player inside its looper callback. The calling
 * thread blocks on a latch until that callback has run, because the controller and player fields
 * are only set there. Track choices stored on the content are applied through the controller
 * before prepare, and any failure quits the thread and surfaces as a DRMAgentException.
 */
package com.obmelia.drmagent.v2.internal.exoplayer;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.obmelia.android.exoplayer.DefaultLoadControl;
import com.obmelia.android.exoplayer.upstream.BufferPool;
import com.obmelia.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.obmelia.android.exoplayer.upstream.DefaultHttpDataSource;
import com.obmelia.android.exoplayer.upstream.HttpDataSource;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMError;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.exoplayer.extractor.ExtractorRendererBuilder;
import com.obmelia.drmagent.v2.internal.exoplayer.hls.HlsRendererBuilder;
import com.obmelia.drmagent.v2.internal.exoplayer.smoothstreaming.SmoothStreamingRendererBuilder;
import com.obmelia.drmagent.v2.internal.nativeplayer.NativePlayerConfig;
import com.obmelia.drmagent.v2.internal.nativeplayer.NativeTrackSelector;
import com.obmelia.drmagent.v2.internal.player.Player;
import com.obmelia.drmagent.v2.utils.AudioTrackHelper;

import java.util.concurrent.CountDownLatch;

public final class PlayerFactory {

   public static Player createPlayer(Context context, final DRMContentImpl content) {

      PlayerImpl player;
      PlayerThread playerThread = null;

      try {
         // The result is discarded; the conversion makes a malformed or non-absolute content URI
         // throw here, before any thread is started, so it is reported through the catch blocks
         // below.
         content.getOriginalContentURI().toURL().toString();

         // buffer size used by the buffer pool
         int totalLoaderBufferSize = 64 * 1024;

         // setup the buffer manager
         DefaultLoadControl loadControl = new DefaultLoadControl(new BufferPool(totalLoaderBufferSize));

         final DefaultBandwidthMeter bandwidthMeter;
         //Adaptive Throughput feature
         if (DRMContentFormat.HTTP_LIVE_STREAMING == content.getDRMContentFormat()
                  && NativePlayerConfig.get(NativePlayerConfig.Adaptive.Throughput.enabled)) {

            // The fallback bitrate is computed once, so every early estimate override returns the
            // same value.
            final long bitrate = getBitrate(content);
            final long minBitrate = NativePlayerConfig.get(NativePlayerConfig.Adaptive.Throughput.minBitrate);
            final int minTransfers = NativePlayerConfig.get(NativePlayerConfig.Adaptive.Throughput.minTransfers);

            // Early low estimates are replaced with the fallback until enough transfers have
            // finished; for example, with minBitrate 500000, minTransfers 3 and a fallback of
            // 2000000, an estimate of 300000 after one finished transfer returns 2000000, but once
            // the third transfer ends, 300000 is returned as is.
            bandwidthMeter = new DefaultBandwidthMeter() {

               // Number of finished transfers; it is only read and changed inside the synchronized
               // overrides, which share the meter's lock.
               int count;

               @Override
               public synchronized long getBitrateEstimate() {
                  long estimate = super.getBitrateEstimate();
                  if (estimate < minBitrate) {
                     if (count < minTransfers) {
                        return bitrate;
                     }
                  }
                  return estimate;
               }

               @Override
               public synchronized void onTransferEnd() {
                  // Counting before delegating means the next estimate request already sees this
                  // transfer as finished.
                  count++;
                  super.onTransferEnd();
               }
            };
         }
         else {
            bandwidthMeter = new DefaultBandwidthMeter();
         }

         BaseRendererBuilder builder;

         switch (content.getDRMContentFormat()) {
            case PIFF:
               //Fall-through
            case CFF:
               // PIFF and CFF share this builder, which takes no Android context, unlike the MP4
               // case below.
               builder = new ExtractorRendererBuilder(content, loadControl);
               break;
            case SMOOTH_STREAMING:
               // Each data source reports to the same bandwidth meter, so its transfers drive the
               // estimate and the early-transfer override; download-and-play content gets a source
               // whose timeouts are converted from seconds to milliseconds.
               builder = new SmoothStreamingRendererBuilder(content, new HttpDataSourceFactory() {
                  @Override
                  public HttpDataSource createDataSource() {
                     return content.isDownloadAndPlay()
                           ? new DownloadAndPlayDataSource(content, CacheLog.getUserAgent(), bandwidthMeter,
                              CacheLog.CONNECT_TIMEOUT_SECONDS * 1000, CacheLog.READ_TIMEOUT_SECONDS * 1000)
                           : new DefaultHttpDataSource(CacheLog.getUserAgent(), null, bandwidthMeter);
                  }
               }, loadControl, bandwidthMeter);
               break;
            case HTTP_LIVE_STREAMING:

               // what is the minimum number of segments to keep buffered before playing
               final int minBufferSegments = NativePlayerConfig.get(NativePlayerConfig.Buffering.Hls.minBufferSegments);

               // what is the maximum number of microseconds to keep max pre-buffered
               final long maxBufferUs = NativePlayerConfig.get(NativePlayerConfig.Buffering.Hls.maxBufferUs);

               // what is the minimum number of microseconds to keep buffered
               final long minBufferUs = NativePlayerConfig.get(NativePlayerConfig.Buffering.Hls.minBufferUs);

               // what is the playback start position if not the start of the stream
               final long startPositionUs = NativePlayerConfig.get(NativePlayerConfig.Buffering.Hls.startPositionUs);

               // What is the preferred index
               final int preferredIndex = NativePlayerConfig.isSet(NativePlayerConfig.Buffering.Hls.preferredIndex)
                     ? NativePlayerConfig.get(NativePlayerConfig.Buffering.Hls.preferredIndex) : -1;

               // Same data source choice as smooth streaming; a preferred index of -1 is passed
               // when the configuration leaves it unset.
               builder = new HlsRendererBuilder(content, new HttpDataSourceFactory() {
                  @Override
                  public HttpDataSource createDataSource() {
                     return content.isDownloadAndPlay()
                           ? new DownloadAndPlayDataSource(content, CacheLog.getUserAgent(), bandwidthMeter,
                              CacheLog.CONNECT_TIMEOUT_SECONDS * 1000, CacheLog.READ_TIMEOUT_SECONDS * 1000)
                           : new DefaultHttpDataSource(CacheLog.getUserAgent(), null, bandwidthMeter);
                  }
               }, bandwidthMeter, preferredIndex, minBufferSegments, maxBufferUs, minBufferUs, startPositionUs);
               break;
            case MP4:
               builder = new ExtractorRendererBuilder(context, content, loadControl);
               break;
            default:
               throw new DRMAgentException("Unhandled DRM content format: " + content.getDRMContentFormat(), DRMError.NOT_SUPPORTED);
         }

         // the minimum number of segments to keep buffered during playback
         int minBufferSegments = NativePlayerConfig.get(NativePlayerConfig.Buffering.Segments.min);
         // the maximum number of segments to keep buffered during playback
         int maxBufferSegments = NativePlayerConfig.get(NativePlayerConfig.Buffering.Segments.max);

         // we use this latch to make sure we have a looper, needed for creating the player object.
         final CountDownLatch latch = new CountDownLatch(1);
         // The builder is handed to the thread as its playback listener, and the main looper is
         // passed so the player is created on that looper rather than on the new thread's own.
         playerThread =
                  new PlayerThread("ExoPlayer/Inside", content, builder, Looper.getMainLooper(), minBufferSegments, maxBufferSegments) {

                     @Override
                     protected void onLooperPrepared() {
                        // The superclass call sets the controller and player before the latch
                        // opens, so after the wait the caller never reads them as null.
                        super.onLooperPrepared();
                        // let the main thread know it can get the looper now
                        latch.countDown();
                     }
                  };

         // The wait on the latch that follows must come after start, since the getters below
         // return null until onLooperPrepared has run on the new thread.
         playerThread.start();

         // wait for the looper to be ready.
         latch.await();

         AudioSessionListener controller = playerThread.getController();

         // Audio selection is only sent when a non-default track is requested and it differs from
         // the first listed audio track, which needs no switch; renderer index 1 is used for audio
         // and index 2 for subtitles.
         if (content.getAudioTrack() != DRMContent.DEFAULT_AUDIO_TRACK) {
            if (!AudioTrackHelper.isSame(content.getAudioTrack(), content.getAudioTracks().get(0))) {
               // audio
               controller.selectTrack(
                        1,
                        NativeTrackSelector.select(content.getAudioTracks(),
                              content.getAudioTrack()));
            }
         }

         if (content.getSubtitleTrack() != DRMContent.NO_SUBTITLE_TRACK) {
            // subtitles
            controller.selectTrack(
                     2,
                     NativeTrackSelector.select(content.getSubtitleTracks(),
                           content.getSubtitleTrack()));
         }

         player = playerThread.getPlayer();
         player.prepare();
      }
      catch (DRMAgentException e) {
         // Quitting stops the looper of a thread that has already started, so a failed setup does
         // not leave it running; a DRMAgentException keeps its own error, while other exceptions
         // are wrapped as UNEXPECTED_CONTENT_ERROR.
         if (playerThread != null) {
            playerThread.quit();
         }
         throw e;
      }
      catch (Exception e) {
         if (playerThread != null) {
            playerThread.quit();
         }
         throw new DRMAgentException("Error while preparing player: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
      }

      return player;
   }

   /**
    * A configured fallback bitrate wins; otherwise a single quality level gives its own bitrate
    * and several give their integer average, for example 1000000 and 3000000 give 4000000 / 2 =
    * 2000000; with no levels, the division by zero throws and is wrapped by the caller's catch
    * block.
    */
   private static long getBitrate(DRMContentImpl content) {
      final long bitrate;
      if (NativePlayerConfig.isSet(NativePlayerConfig.Adaptive.Throughput.fallbackBitrate)) {
         bitrate = NativePlayerConfig.get(NativePlayerConfig.Adaptive.Throughput.fallbackBitrate);
      }
      else if (content.getVideoQualityLevels().size() == 1) {
         bitrate = content.getVideoQualityLevels().get(0).mBitRate;
      }
      else {
         int total = 0;
         for (DRMContent.VideoQualityLevel videoQualityLevel : content.getVideoQualityLevels()) {
            total += videoQualityLevel.mBitRate;
         }
         bitrate = Math.round(total / content.getVideoQualityLevels().size());
      }
      return bitrate;
   }

   /**
    * Looper thread whose fields are written in onLooperPrepared on the new thread and read by the
    * creating thread only after the latch opens.
    */
   public static class PlayerThread extends HandlerThread {

      private AudioSessionListener controller;
      private PlayerImpl player;
      private DRMContentImpl content;
      private AudioSessionListener.PlaybackListener renderer;
      private Looper looper;
      private int minBuffer;
      private int maxBuffer;

      public PlayerThread(String name, DRMContentImpl content, AudioSessionListener.PlaybackListener renderer, Looper looper, int minBuffer, int maxBuffer) {
         super(name);
         this.content = content;
         this.renderer = renderer;
         this.looper = looper;
         this.minBuffer = minBuffer;
         this.maxBuffer = maxBuffer;
      }

      @Override
      protected void onLooperPrepared() {
         // The controller runs on this thread's looper and gets a reference to this thread, while
         // the player is bound to the looper given to the constructor.
         controller =
                  new AudioSessionListener(content, getLooper(), renderer, minBuffer, maxBuffer, this);

         // create player on the player thread
         player = new PlayerImpl(content, looper, controller);
      }

      public final PlayerImpl getPlayer() {
         return player;
      }

      public final AudioSessionListener getController() {
         return controller;
      }

   }
}
