/*
 * Base for download states in which every capability check returns false, so a subclass allows an
 * action only by overriding its method.
 */
package sdk.contentdirect.drmdownload.states;

public abstract class BaseDownloadState {
	public boolean canDownload() {
		return false;
	}

	public boolean canPause() {
		return false;
	}

	public boolean canDelete() {
		return false;
	}

	public boolean canPlay() {
		return false;
	}

	public boolean canResume() {
		return false;
	}
}
