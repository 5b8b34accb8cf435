// Stand-in for the DRM agent SDK's entitlement response (com.obmelia.drmagent.v2; the SDK is not
// served): the outcomes CDDrmAgent tells apart. The stand-in agent installs no entitlement, so it
// never makes one.
package com.obmelia.drmagent.v2;

public class InstallEntitlementResponse {

    public enum InstallEntitlementResponseType {
        SUCCESS, JOIN_DOMAIN_REQUIRED, LICENSE_ACKNOWLEDGEMENT_REQUESTED
    }

    private final InstallEntitlementResponseType type;

    InstallEntitlementResponse(InstallEntitlementResponseType type) {
        this.type = type;
    }

    public InstallEntitlementResponseType getInstallEntitlementResponseType() {
        return type;
    }
}
