// Stand-in for com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.playback;

/** Reports how far a title has been watched. */
public interface IMediaProgressUpdater {
	void updateContentProgress(Integer progressSeconds);

	void contentStopped(Integer progressSeconds);

	void contentViewingComplete();
}
