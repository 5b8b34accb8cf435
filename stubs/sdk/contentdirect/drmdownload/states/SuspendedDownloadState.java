// Stand-in for sdk.contentdirect.drmdownload.states.SuspendedDownloadState of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.drmdownload.states;

/** The actions a download in this state allows (the others stay refused, see BaseDownloadState). */
public class SuspendedDownloadState extends BaseDownloadState {
	public static SuspendedDownloadState mInstance = null;

	private SuspendedDownloadState() {
	}

	public static SuspendedDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new SuspendedDownloadState();
		}
		return mInstance;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canDelete() {
		return true;
	}
}
