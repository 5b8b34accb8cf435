/*
 * Task scheduled by PlaybackSessionValidator that sends the current playback position to its
 * progress updater, sending 0 while there is no media player.
 */
package com.cd.sdk.lib.playback;

final class ProgressUpdateRunnable implements Runnable {

	private PlaybackSessionValidator validator;

	ProgressUpdateRunnable(PlaybackSessionValidator validator) {
		this.validator = validator;
	}

	@Override
	public final void run() {

		int positionSeconds = this.validator.mediaPlayer != null ? this.validator.mediaPlayer.getPlaybackPositionSeconds() : 0;
		this.validator.progressUpdater.updateContentProgress(positionSeconds);
	}
}
