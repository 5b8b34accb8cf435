// Stand-in for the DRM agent SDK's callback listener (com.obmelia.drmagent.v2; the SDK is not
// served): what CDDrmAgent registers with the agent. The stand-in agent has no events to report.
package com.obmelia.drmagent.v2;

public interface DRMCallbackListener {
}
