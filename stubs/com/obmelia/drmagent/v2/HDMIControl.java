// Stand-in for the DRM agent SDK's HDMIControl (com.obmelia.drmagent.v2; the SDK is not served):
// the HDMI output setting the player applies (the app stores its ordinal; 0 when unset).
package com.obmelia.drmagent.v2;

public enum HDMIControl {
    ALLOW, BLOCK
}
