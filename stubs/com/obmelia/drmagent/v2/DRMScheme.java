// Stand-in for the DRM agent SDK's DRMScheme (com.obmelia.drmagent.v2; the SDK is not served):
// the protection schemes the app asks for.
package com.obmelia.drmagent.v2;

public enum DRMScheme {
    PLAYREADY, CLEARTEXT
}
