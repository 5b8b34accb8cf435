// Stand-in for the DRM agent SDK's licence request (com.obmelia.drmagent.v2; the SDK is not served):
// the content, its handler and the settings CDDrmAgent gives before DRMAgent.acquireLicense.
package com.obmelia.drmagent.v2;

public class AcquireLicenseRequest {

    final DRMContent content;
    final DRMLicenseAcquisitionHandler handler;
    DRMScheme scheme;
    String customData;
    boolean useAsync = true;

    public AcquireLicenseRequest(DRMContent content, DRMLicenseAcquisitionHandler handler) {
        this.content = content;
        this.handler = handler;
        this.scheme = handler == null ? null : handler.getRequiredDRMScheme();
    }

    public void setDRMScheme(DRMScheme scheme) {
        this.scheme = scheme;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setUseAsync(boolean useAsync) {
        this.useAsync = useAsync;
    }
}
