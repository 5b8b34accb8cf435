// Stand-in for com.cd.sdk.lib.obmelia.drm.LicenseAcquirer of the content playback SDK copy (its licence server is not to be had, not in the first commit): written from its callers.
package com.cd.sdk.lib.obmelia.drm;

import android.content.Context;

import com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;
import sdk.contentdirect.common.interfaces.ILicenseAcquirer;

/**
 * Acquires PlayReady licences from the licence server of the services domain, which cannot be
 * had: every request is refused with a licence acquisition error.
 */
public class LicenseAcquirer implements ILicenseAcquirer {
	private final IPlayreadyResourceProvider resources;
	private final Context context;
	private final String servicesDomain;

	public LicenseAcquirer(IPlayreadyResourceProvider resources, Context context, String servicesDomain) {
		this.resources = resources;
		this.context = context;
		this.servicesDomain = servicesDomain;
	}

	@Override
	public void acquireLicense(String entitlementId, String playbackUrl, DRMDownloadClientDelegate<AcquireLicenseResponse> delegate) {
		if (delegate != null)
			delegate.OnRequestError(new DRMDownloadException("No licence was granted for this content.",
					Enums.CDDRMDownloadExceptionType.LicenseAcquisitionException));
	}
}
