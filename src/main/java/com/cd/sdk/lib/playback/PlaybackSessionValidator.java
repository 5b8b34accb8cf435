/*
 * Reports the current playback position to the progress updater on a fixed schedule while playback
 * runs. start creates a single-thread scheduled executor that runs a ProgressUpdateRunnable every
 * 150 seconds, and stop cancels the task and shuts down the executor. The null check on
 * validationTask makes repeated start or stop calls no-ops, and calling stop then start builds a
 * fresh executor.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import sdk.contentdirect.common.CDLog;

public class PlaybackSessionValidator {

	private static final String logTag = PlaybackSessionValidator.class.getSimpleName();
	/**
	 * The runnable reads the mediaPlayer and progressUpdater fields of this instance, which is why
	 * those fields are package-visible.
	 */
	private final Runnable validationRunnable = new ProgressUpdateRunnable(this);
	private ScheduledFuture<?> validationTask;
	private ScheduledExecutorService scheduledService;

	IMediaProgressUpdater progressUpdater;
	IMediaPlayer mediaPlayer;

	public PlaybackSessionValidator(IMediaPlayer mediaPlayer, IMediaProgressUpdater progressUpdater) {
		this.mediaPlayer = mediaPlayer;
		this.progressUpdater = progressUpdater;
	}

	public void start() {
		if (validationTask == null) {
			CDLog.d(logTag, "Starting Playback Session Validator...");

			this.scheduledService = Executors.newScheduledThreadPool(1);
			// The first update runs 150 seconds after start, and later updates run every 150
			// seconds after that.
			this.validationTask = scheduledService.scheduleAtFixedRate(this.validationRunnable, 150L, 150L, TimeUnit.SECONDS);
		}
	}

	public void stop() {
		if (validationTask != null) {
			CDLog.d(logTag, "Stopping Playback Session Validator...");

			// cancel(true) interrupts an update already in progress; shutdown then releases the
			// executor's thread.
			this.validationTask.cancel(true);
			this.validationTask = null;
			this.scheduledService.shutdown();
			this.scheduledService = null;
		}
	}
}
