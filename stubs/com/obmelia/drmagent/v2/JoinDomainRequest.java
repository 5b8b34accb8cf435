// Stand-in for the DRM agent SDK's join-domain request (com.obmelia.drmagent.v2; the SDK is not
// served): the licence server's response that asked for it and the custom data to send.
package com.obmelia.drmagent.v2;

public class JoinDomainRequest {

    final byte[] licenseResponse;
    String customData;

    public JoinDomainRequest(byte[] licenseResponse) {
        this.licenseResponse = licenseResponse;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
