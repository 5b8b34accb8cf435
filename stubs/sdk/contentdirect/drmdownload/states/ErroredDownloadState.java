// Stand-in for sdk.contentdirect.drmdownload.states.ErroredDownloadState of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.drmdownload.states;

/** The actions a download in this state allows (the others stay refused, see BaseDownloadState). */
public class ErroredDownloadState extends BaseDownloadState {
	public static ErroredDownloadState mInstance = null;

	private ErroredDownloadState() {
	}

	public static ErroredDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new ErroredDownloadState();
		}
		return mInstance;
	}

	@Override
	public boolean canDownload() {
		return true;
	}

	@Override
	public boolean canDelete() {
		return true;
	}
}
