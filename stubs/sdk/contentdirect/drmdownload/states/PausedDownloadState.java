// Stand-in for sdk.contentdirect.drmdownload.states.PausedDownloadState of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.drmdownload.states;

/** The actions a download in this state allows (the others stay refused, see BaseDownloadState). */
public class PausedDownloadState extends BaseDownloadState {
	public static PausedDownloadState mInstance = null;

	private PausedDownloadState() {
	}

	public static PausedDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new PausedDownloadState();
		}
		return mInstance;
	}

	@Override
	public boolean canResume() {
		return true;
	}

	@Override
	public boolean canDelete() {
		return true;
	}
}
