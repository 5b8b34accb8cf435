// Stand-in for the DRM agent SDK's PKIType (com.obmelia.drmagent.v2; the SDK is not served):
// the certificates and keys CDDrmAgent installs.
package com.obmelia.drmagent.v2;

public enum PKIType {
    WMDRMPD_PRIVATE_KEY, WMDRMPD_TEMPLATE_CERTIFICATE, PLAYREADY_MODEL_PRIVATE_KEY, PLAYREADY_MODEL_CERTIFICATE
}
