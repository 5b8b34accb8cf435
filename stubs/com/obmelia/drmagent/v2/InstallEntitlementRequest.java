// Stand-in for the DRM agent SDK's entitlement request (com.obmelia.drmagent.v2; the SDK is not
// served): a PlayReady initiator document and its custom data, as CDDrmAgent builds it.
package com.obmelia.drmagent.v2;

public class InstallEntitlementRequest {

    public enum InstallEntitlementRequestType {
        PR_INITIATOR
    }

    final InstallEntitlementRequestType type;
    final String document;
    String customData;

    public InstallEntitlementRequest(InstallEntitlementRequestType type, String document) {
        this.type = type;
        this.document = document;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
