// Stand-in for sdk.contentdirect.common.utilities.FileDownloadObj of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common.utilities;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DownloadExtraFileRequest;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

/** One file download: its request, the delegate told of the result, and the error if it failed. */
public class FileDownloadObj {
	public DownloadExtraFileRequest request;
	public DRMDownloadClientDelegate delegate;
	public DRMDownloadException error;
}
