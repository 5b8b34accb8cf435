/*
 * Parameters for deleting one downloaded product: the stored record plus flags for silent deletion
 * and for starting the next download.
 */
package com.cd.sdk.lib.models.requests;

import com.cd.sdk.lib.models.download.DownloadedInfo;

public class DeleteDownloadedProductRequest extends DRMDownloadRequestBase{
	public boolean IsSilent;
	public boolean StartNextDownload;
	public DownloadedInfo DownloadInfo;
}
