// Stand-in for cd.sdk.interfaces.IDependencyContainer of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;

/** What the application gives the SDK: the listener told of each finished download. */
public interface IDependencyContainer {
	IDownloadCompletionListener getDownloadCompletionListener();
}
