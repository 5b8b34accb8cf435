// Stand-in for com.cd.sdk.lib.interfaces.playback.ICaptionManager of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.playback;

import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.List;

/** Fetches a title's side-loaded caption files. */
public interface ICaptionManager {
	void loadCaptions(IListener listener, List<SideloadedCaption> captions);

	interface IListener {
		void onCaptionsLoaded(List<SideloadedCaption> localCaptionPaths);

		void onCaptionsPartiallyLoaded(List<SideloadedCaption> localCaptionPaths);

		void onCaptionsLoadFailed();
	}
}
