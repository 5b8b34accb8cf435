// Stand-in for sdk.contentdirect.drmdownload.states.NotStartedDownloadState of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.drmdownload.states;

/** The actions a download in this state allows (the others stay refused, see BaseDownloadState). */
public class NotStartedDownloadState extends BaseDownloadState {
	public static NotStartedDownloadState mInstance = null;

	private NotStartedDownloadState() {
	}

	public static NotStartedDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new NotStartedDownloadState();
		}
		return mInstance;
	}

	@Override
	public boolean canDownload() {
		return true;
	}
}
