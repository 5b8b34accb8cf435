/*
 * Contract for getting a license for an entitlement and playback URL, with the outcome reported
 * through the given delegate.
 */
package sdk.contentdirect.common.interfaces;

import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

public interface ILicenseAcquirer {
    void acquireLicense(String entitlementId, String playbackUrl, DRMDownloadClientDelegate<AcquireLicenseResponse> delegate);
}
