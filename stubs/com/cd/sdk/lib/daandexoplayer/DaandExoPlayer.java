// Stand-in for com.cd.sdk.lib.daandexoplayer.DaandExoPlayer of the content playback SDK copy (the DRM agent's player is not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.daandexoplayer;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.obmelia.drmagent.v2.DRMAgent;

import java.util.List;

/**
 * The player over the vendor DRM agent's ExoPlayer, which cannot be had: a plain player that
 * opens no content. play() reports the initialization and then that the content cannot be
 * opened, so the player screen shows its error and closes.
 */
public class DaandExoPlayer implements IMediaPlayer {
	public static final String TAG = "DaandExoPlayer";

	private final Activity activity;
	private final TextView subtitlesView;
	private final DaandExoPlayerInitArgs initArgs;
	private final SurfaceView surfaceView;
	private int state = PlayerState.IDLE.getValue();
	private boolean liveStreamSought;

	public DaandExoPlayer(Activity activity, TextView subtitlesView, DaandExoPlayerInitArgs initArgs, SurfaceView surfaceView) {
		this.activity = activity;
		this.subtitlesView = subtitlesView;
		this.initArgs = initArgs;
		this.surfaceView = surfaceView;
	}

	@Override
	public void play(String contentUrl, boolean isProtected, int startPositionSeconds,
			Enums.CaptionTypePreference captionTypePreference, List<SideloadedCaption> sideloadedCaptions) {
		state = PlayerState.OPENING.getValue();
		PlaybackEventListener listener = initArgs.getEventListener();
		if (listener != null) {
			listener.onInitializingPlayback();
			listener.onError(PlaybackEventListener.PlaybackErrorType.CANNOT_OPEN_CONTENT_ERROR, contentUrl);
		}
		state = PlayerState.STOPPED.getValue();
	}

	@Override
	public void pause() {
		if (state == PlayerState.PLAYING.getValue())
			state = PlayerState.PAUSED.getValue();
	}

	@Override
	public void resume() {
		if (state == PlayerState.PAUSED.getValue())
			state = PlayerState.PLAYING.getValue();
	}

	@Override
	public void stop() {
		state = PlayerState.STOPPED.getValue();
	}

	@Override
	public void cleanup() {
		state = PlayerState.IDLE.getValue();
		clearCaptions();
	}

	@Override
	public void clearCaptions() {
		if (subtitlesView != null)
			subtitlesView.setText("");
	}

	@Override
	public int seekTo(int positionMillis) {
		return 0;
	}

	@Override
	public int getContentDuration() {
		return 0;
	}

	@Override
	public int getPlaybackPositionSeconds() {
		return 0;
	}

	@Override
	public int getPlayerState() {
		return state;
	}

	@Override
	public boolean getIsLiveStream() {
		return false;
	}

	@Override
	public void setLiveStreamSought(boolean sought) {
		liveStreamSought = sought;
	}

	@Override
	public void setAudioSelection(int manifestIndex) {
	}

	@Override
	public void setCCSelection(Integer position) {
	}

	/** The DRM agent that the app started (the agent's factory keeps one), or null before it starts. */
	public DRMAgent getDRMAgent() {
		return DRMAgent.DRMAgentFactory.getInstance();
	}

	/** Fits the video surface to the given size. */
	public void resize(int width, int height) {
		if (surfaceView != null) {
			ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
			if (lp != null) {
				lp.width = width;
				lp.height = height;
				surfaceView.setLayoutParams(lp);
			}
		}
	}
}
