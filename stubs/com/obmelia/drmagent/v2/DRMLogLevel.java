// Stand-in for the DRM agent SDK's DRMLogLevel (com.obmelia.drmagent.v2; the SDK is not served):
// the agent log levels CDDrmAgent picks.
package com.obmelia.drmagent.v2;

public enum DRMLogLevel {
    INFO, DETAIL
}
