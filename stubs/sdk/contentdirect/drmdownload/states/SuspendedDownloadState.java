// Stand-in for sdk.contentdirect.drmdownload.states.SuspendedDownloadState of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.drmdownload.states;

/** Allows what an active download allows (pause and delete), so it takes ActiveDownloadState's answers. */
public class SuspendedDownloadState extends ActiveDownloadState {
	public static SuspendedDownloadState mInstance = null;

	private SuspendedDownloadState() {
	}

	public static SuspendedDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new SuspendedDownloadState();
		}
		return mInstance;
	}
}
