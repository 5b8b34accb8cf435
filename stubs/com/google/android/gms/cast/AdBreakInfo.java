// Stand-in for Google Play services Cast (com.google.android.gms:play-services-cast, not served by
// any registry) AdBreakInfo: an ad break at a position with its clip ids. Only the members the app calls.
package com.google.android.gms.cast;

public final class AdBreakInfo {
    private final long playbackPositionInMs;
    private final String id;
    private final String[] breakClipIds;

    private AdBreakInfo(long playbackPositionInMs, String id, String[] breakClipIds) {
        this.playbackPositionInMs = playbackPositionInMs;
        this.id = id;
        this.breakClipIds = breakClipIds;
    }

    public long getPlaybackPositionInMs() {
        return playbackPositionInMs;
    }

    public String getId() {
        return id;
    }

    public String[] getBreakClipIds() {
        return breakClipIds;
    }

    public static final class Builder {
        private final long playbackPositionInMs;
        private String id;
        private String[] breakClipIds = new String[0];

        public Builder(long playbackPositionInMs) {
            this.playbackPositionInMs = playbackPositionInMs;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setBreakClipIds(String[] breakClipIds) {
            this.breakClipIds = breakClipIds;
            return this;
        }

        public AdBreakInfo build() {
            return new AdBreakInfo(playbackPositionInMs, id, breakClipIds);
        }
    }
}
