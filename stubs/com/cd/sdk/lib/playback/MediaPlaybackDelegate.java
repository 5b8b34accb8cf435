// Stand-in for com.cd.sdk.lib.playback.MediaPlaybackDelegate of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.playback;

/** The player screen's playback delegate (held by the screen; none of its members is called). */
public class MediaPlaybackDelegate {
}
