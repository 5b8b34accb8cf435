package sdk.contentdirect.drmdownload.states;

public class ActiveDownloadState extends BaseDownloadState {
	public static ActiveDownloadState mInstance = null;

	// Protected constructor: the queued and suspended states, which allow the same, extend it
	protected ActiveDownloadState() {
	}

	/**
	 * Creates the shared instance on the first call. An in-progress download may be paused or
	 * deleted.
	 */
	public static ActiveDownloadState getInstance() {
		if (mInstance == null) {
			mInstance = new ActiveDownloadState();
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
