// Stand-in for com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.drm;

import java.io.InputStream;

/** The device's PlayReady and WM keys and certificates. */
public interface IPlayreadyResourceProvider {
	InputStream getWMPrivateKeyResource();

	InputStream getWMCertificateResource();

	InputStream getPRPrivateKeyResource();

	InputStream getPRCertificateResource();
}
