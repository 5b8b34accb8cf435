// Stand-in for the DRM agent SDK's HTTP helper (com.obmelia.drmagent.v2; the SDK is not served):
// the kinds of request a licence handler may rewrite the URL of.
package com.obmelia.drmagent.v2;

public class HTTPConnectionHelper {

    public enum RequestType {
        PLAYREADY_LICENSE_ACQUISITION, PLAYREADY_LICENSE_ACKNOWLEDGEMENT
    }
}
