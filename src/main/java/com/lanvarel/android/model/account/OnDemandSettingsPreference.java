package com.lanvarel.android.model.account;

/**
 * Whether on-demand videos may be downloaded and streamed; stored as JSON by
 * SharedPreferencesManager. Both are off until the user turns them on.
 */
public class OnDemandSettingsPreference {
    private boolean videoDownloadable;
    private boolean videoStreamable;

    public boolean isVideoDownloadable() {
        return videoDownloadable;
    }

    public void setVideoDownloadable(boolean videoDownloadable) {
        this.videoDownloadable = videoDownloadable;
    }

    public boolean isVideoStreamable() {
        return videoStreamable;
    }

    public void setVideoStreamable(boolean videoStreamable) {
        this.videoStreamable = videoStreamable;
    }
}
