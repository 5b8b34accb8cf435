/*
 * Delete result holding the record's database id, flags for file removal and queue removal, and
 * the download record.
 */
package com.cd.sdk.lib.models.responses;

import com.cd.sdk.lib.models.download.DownloadedInfo;

/**
 * The Class DeleteDownloadedProductResponse.
 *
 */
public class DeleteDownloadedProductResponse extends DRMDownloadResponseBase {

	public int DownloadInfoDbId;
	
	public boolean FileRemoved;
	
	public boolean RemovedFromQueue;
	
	public DownloadedInfo DownloadInfo;
	
}
