package com.cd.sdk.lib.models.responses;

/**
 * The Class AcquireLicenseResponse.
 *
 */
public class AcquireLicenseResponse extends DRMDownloadResponseBase {
}
