// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast;

/** How the receiver starts the media: autoplay and the position in milliseconds. */
public class MediaLoadOptions {
    private boolean autoplay = true;
    private long playPosition;

    public boolean getAutoplay() {
        return autoplay;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setAutoplay(boolean autoplay) {
            options.autoplay = autoplay;
            return this;
        }

        public Builder setPlayPosition(long playPosition) {
            options.playPosition = playPosition;
            return this;
        }

        public MediaLoadOptions build() {
            return options;
        }
    }
}
