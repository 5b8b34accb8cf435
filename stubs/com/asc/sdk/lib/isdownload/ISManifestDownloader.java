// Stand-in for com.asc.sdk.lib.isdownload.ISManifestDownloader of the Smooth Streaming manifest download library (not served, not in the first commit): written from its callers.
package com.asc.sdk.lib.isdownload;

import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

/**
 * Downloads of Smooth Streaming manifests need the vendor's DRM download engine, which cannot
 * be had: such a download ends at once with a download error, so the queue goes on.
 */
public class ISManifestDownloader extends DownloaderBase {
	private final ICDDrmAgentInitDependencyContainer dependencies;

	public ISManifestDownloader(DownloaderRequest request, ICDDrmAgentInitDependencyContainer dependencies) {
		super(request);
		this.dependencies = dependencies;
	}

	@Override
	protected String getLOG_TAG() {
		return "ISManifestDownloader";
	}

	@Override
	public void run() {
		cancelDownload(downInfo, new DRMDownloadException("Manifest downloads are not available on this device.",
				Enums.CDDRMDownloadExceptionType.DownloadException));
		mDownloaderRequest.Downloader = null;
	}

	@Override
	public void deleteDownload() {
		downInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadDeleted;
		mDownloaderRequest.Downloader = null;
	}
}
