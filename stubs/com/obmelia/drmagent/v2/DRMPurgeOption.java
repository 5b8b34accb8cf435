// Stand-in for the DRM agent SDK's DRMPurgeOption (com.obmelia.drmagent.v2; the SDK is not served):
// what a clean-up removes.
package com.obmelia.drmagent.v2;

public enum DRMPurgeOption {
    ALL
}
