// Stand-in for sdk.contentdirect.drmdownload.states.QueuedDownloadState of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.drmdownload.states;

/** The actions a download in this state allows (the others stay refused, see BaseDownloadState). */
public class QueuedDownloadState extends BaseDownloadState {
	public static QueuedDownloadState mInstance = null;

	private QueuedDownloadState() {
	}

	public static QueuedDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new QueuedDownloadState();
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
