// Stand-in for com.cd.sdk.lib.interfaces.playback.IMediaPlayer of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.playback;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.List;

/** A video player: plays a content URL and reports through the event listener it was made with. */
public interface IMediaPlayer {

	enum PlayerState {
		IDLE(0), OPENING(1), PLAYING(2), PAUSED(3), STOPPED(4);

		private final int value;

		PlayerState(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	void play(String contentUrl, boolean isProtected, int startPositionSeconds,
			Enums.CaptionTypePreference captionTypePreference, List<SideloadedCaption> sideloadedCaptions);

	void pause();

	void resume();

	void stop();

	void cleanup();

	void clearCaptions();

	/** Milliseconds; the position reached. */
	int seekTo(int positionMillis);

	/** Milliseconds. */
	int getContentDuration();

	int getPlaybackPositionSeconds();

	/** A PlayerState value. */
	int getPlayerState();

	boolean getIsLiveStream();

	void setLiveStreamSought(boolean sought);

	void setAudioSelection(int manifestIndex);

	void setCCSelection(Integer position);
}
