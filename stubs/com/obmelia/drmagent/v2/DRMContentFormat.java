// Stand-in for the DRM agent SDK's DRMContentFormat (com.obmelia.drmagent.v2; the SDK is not served):
// the content formats CDDrmAgent tells apart by URL.
package com.obmelia.drmagent.v2;

public enum DRMContentFormat {
    HTTP_LIVE_STREAMING, WINDOWS_MEDIA, PLAYREADY_ASF, PIFF, SMOOTH_STREAMING, CFF, PLAYREADY_ENVELOPE
}
