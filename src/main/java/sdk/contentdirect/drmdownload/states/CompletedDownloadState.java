/*
 * Lazily created singleton state for a finished download that allows deletion and playback. Pause
 * and resume stay false as inherited from BaseDownloadState, and download is overridden to false
 * again.
 */
package sdk.contentdirect.drmdownload.states;

public class CompletedDownloadState extends BaseDownloadState {
	public static CompletedDownloadState mInstance = null;

	// Private constructor
	private CompletedDownloadState() {
	}

	public static CompletedDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new CompletedDownloadState();
		}
		return mInstance;
	}
	
	@Override
	public boolean canDelete() {
		return true;
	}
	
	@Override
	public boolean canPlay() {
		return true;
	}
	
	@Override
	public boolean canDownload() {
		return false;
	}
}
