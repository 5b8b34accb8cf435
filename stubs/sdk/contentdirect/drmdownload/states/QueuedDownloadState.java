// Stand-in for sdk.contentdirect.drmdownload.states.QueuedDownloadState of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.drmdownload.states;

/** Allows what an active download allows (pause and delete), so it takes ActiveDownloadState's answers. */
public class QueuedDownloadState extends ActiveDownloadState {
	public static QueuedDownloadState mInstance = null;

	private QueuedDownloadState() {
	}

	public static QueuedDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new QueuedDownloadState();
		}
		return mInstance;
	}
}
