// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast;

/** The receiver's playback state. */
public class MediaStatus {
    private final long streamPosition;

    public MediaStatus(long streamPosition) {
        this.streamPosition = streamPosition;
    }

    public long getStreamPosition() {
        return streamPosition;
    }
}
