// Stand-in for the DRM agent SDK's configuration (com.obmelia.drmagent.v2; the SDK is not served):
// the settings CDDrmAgent, Whiteboard and the player screen set, kept as given.
package com.obmelia.drmagent.v2;

import java.util.HashMap;
import java.util.Map;

public class DRMAgentConfiguration {

    private final Map<String, String> deviceProperties = new HashMap<>();
    boolean useHeadlessHLS;
    int httpConnectionTimeout;
    int httpConnectionDataTimeout;
    boolean offlineMode;
    int nativePlayerBufferSize;
    String userAgent;
    DRMLicenseAcquisitionHandler licenseAcquisitionHandler;

    public Map<String, String> getDeviceProperties() {
        return deviceProperties;
    }

    public void setUseHeadlessHLS(boolean useHeadlessHLS) {
        this.useHeadlessHLS = useHeadlessHLS;
    }

    public void setHttpConnectionTimeout(int seconds) {
        this.httpConnectionTimeout = seconds;
    }

    public void setHttpConnectionDataTimeout(int seconds) {
        this.httpConnectionDataTimeout = seconds;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void setNativePlayerBufferSize(int size) {
        this.nativePlayerBufferSize = size;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setDRMLicenseAcquisitionHandler(DRMLicenseAcquisitionHandler handler) {
        this.licenseAcquisitionHandler = handler;
    }
}
