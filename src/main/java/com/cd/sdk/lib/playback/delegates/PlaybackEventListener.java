/*
 * Abstract callback set that a playback client extends to hear about player start-up, content
 * info, buffering, progress, stopping, errors, end of content and seek completion; the two track
 * hooks have defaults, so subclasses override them only when needed.
 */
package com.cd.sdk.lib.playback.delegates;

import com.cd.sdk.lib.playback.MediaPlaybackInfo;

public abstract class PlaybackEventListener
{
    public enum PlaybackErrorType
    {
        INITIALIZATION_ERROR,
        CANNOT_OPEN_CONTENT_ERROR,
        LICENSE_UNAVAILABLE,
        LICENSE_EXPIRED,
        DRM_GENERAL,
        PLAYER_GENERAL
    }

    public abstract void onInitializingPlayback();

    public abstract void onPlaybackContentInformationAvailable(MediaPlaybackInfo info);

    public abstract void onBufferingBegin();

    public abstract void onBufferingEnd();

    public abstract void onPlaybackProgress(int percentage);

    public abstract void onBeforePlaybackStopped();

    public abstract void onPlaybackStopped();

    public abstract void onPlaybackStarted();

    /**
     * extra is typed as Object, so receivers must check its runtime type before casting it.
     */
    public abstract void onError(PlaybackErrorType errorType, Object extra);

    public abstract void onEndOfContent();

    public abstract void onSeekComplete();

    /**
     * Returning null, the default here and in the subtitle hook below, leaves the initial track
     * choice unset.
     */
    public Integer getInitialAudioTrack() { return null; }

    public Integer getInitialSubtitleTrack() { return null; }
}
