// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import java.util.HashMap;
import java.util.Map;

/** Drives the media of a cast session: what is loaded and where it stands. */
public class RemoteMediaClient {
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    private final Map<ProgressListener, Long> progressListeners = new HashMap<>();
    private MediaInfo mediaInfo;
    private MediaStatus mediaStatus;

    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        this.mediaInfo = mediaInfo;
        this.mediaStatus = new MediaStatus(options.getPlayPosition());
    }

    public boolean isPlaying() {
        return mediaInfo != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    /** The position in the ad break clip being played; no ads play here. */
    public long getApproximateAdBreakClipPositionMs() {
        return 0L;
    }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        progressListeners.put(listener, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }
}
