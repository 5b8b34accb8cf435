// Stand-in for the DRM agent SDK's exception (com.obmelia.drmagent.v2; the SDK is not served):
// unchecked, as CDDrmAgent throws it from methods that declare none.
package com.obmelia.drmagent.v2;

public class DRMAgentException extends RuntimeException {

    public DRMAgentException(String message) {
        super(message);
    }

    public DRMAgentException(String message, Throwable cause) {
        super(message, cause);
    }
}
