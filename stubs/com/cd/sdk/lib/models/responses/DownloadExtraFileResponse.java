// Stand-in for com.cd.sdk.lib.models.responses.DownloadExtraFileResponse of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.responses;

public class DownloadExtraFileResponse extends DRMDownloadResponseBase {
	public String savePath;
	public String token;
}
