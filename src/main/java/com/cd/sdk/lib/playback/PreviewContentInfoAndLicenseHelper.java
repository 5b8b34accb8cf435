/*
 * Requests content and media metadata like ContentInfoAndLicenseHelper, but with the view-content
 * type set to PREVIEW.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import sdk.contentdirect.common.interfaces.ILicenseAcquirer;
import sdk.contentdirect.webservice.util.Enumerations;

public class PreviewContentInfoAndLicenseHelper extends ContentInfoAndLicenseHelper {

	public PreviewContentInfoAndLicenseHelper(Context context, OnDemandEstContentRequestArgs requestArgs, ILicenseAcquirer licenseRequestTracker, String appRentalId) {
		super(context, requestArgs, licenseRequestTracker, appRentalId);
	}

	@Override
	public void requestContentWithMediaMetadata(MediaInitializationDelegate callback) {
		// The type is set before the base call so that the request it builds uses PREVIEW.
		this.mType = Enumerations.ViewContentTypeEnum.PREVIEW;
		super.requestContentWithMediaMetadata(callback);
	}
}
