// Stand-in for the DRM agent SDK's licence acquisition handler (com.obmelia.drmagent.v2; the SDK is
// not served): the scheme a handler acquires licences for, which CDDrmAgent puts on its request.
package com.obmelia.drmagent.v2;

public interface DRMLicenseAcquisitionHandler {

    DRMScheme getRequiredDRMScheme();
}
