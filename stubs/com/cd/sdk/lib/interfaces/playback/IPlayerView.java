// Stand-in for com.cd.sdk.lib.interfaces.playback.IPlayerView of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.playback;

import android.content.Context;

/** The player screen that web-service and download delegates report to. */
public interface IPlayerView {
	Context getContext();
}
