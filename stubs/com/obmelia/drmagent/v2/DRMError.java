// Stand-in for the DRM agent SDK's error codes (com.obmelia.drmagent.v2; the SDK is not served): the
// code the agent's player state machine gives a refused state change.
package com.obmelia.drmagent.v2;

public enum DRMError {
    INVALID_STATE
}
