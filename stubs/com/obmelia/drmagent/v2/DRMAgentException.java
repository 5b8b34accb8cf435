// Stand-in for the DRM agent SDK's exception (com.obmelia.drmagent.v2; the SDK is not served):
// unchecked, as CDDrmAgent throws it from methods that declare none; it may carry an error code.
package com.obmelia.drmagent.v2;

public class DRMAgentException extends RuntimeException {

    private DRMError error;

    public DRMAgentException(String message) {
        super(message);
    }

    public DRMAgentException(String message, Throwable cause) {
        super(message, cause);
    }

    public DRMAgentException(String message, DRMError error) {
        super(message);
        this.error = error;
    }

    public DRMError getError() {
        return error;
    }
}
