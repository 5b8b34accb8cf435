// Stand-in for the DRM agent SDK's base licence handler (com.obmelia.drmagent.v2.utils; the SDK is not
// served), which PlayReadyDRMLicenseAcquisitionHandler extends: the agent and content it works for,
// the outcome hooks (acknowledged, cancelled, error: logged here, subclasses act on them) and the
// licence request. The stand-in agent holds no DRM keys, so a licence request ends in error().
package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMLicenseAcquisitionHandler;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.HTTPConnectionHelper;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.exception.ResponseException;

import java.net.URL;
import java.util.List;
import java.util.Map;

public abstract class AbstractDRMLicenseAcquisitionHandler implements DRMLicenseAcquisitionHandler {

    protected final String TAG = getClass().getSimpleName();
    protected final DRMAgent mDRMAgent;
    protected DRMContent mDRMContent;
    private final DRMScheme mDRMScheme;

    protected AbstractDRMLicenseAcquisitionHandler(DRMAgent drmAgent, DRMScheme drmScheme) {
        mDRMAgent = drmAgent;
        mDRMScheme = drmScheme;
    }

    @Override
    public DRMScheme getRequiredDRMScheme() {
        return mDRMScheme;
    }

    protected abstract Map<String, List<String>> retrieveDRMSpecificHeaders();

    public abstract void processResponse(URL laURL, ResponseException rne);

    protected abstract void licenseAcknowledgementRequested(URL laURL, String message);

    /** The licence and acknowledgement services share the licence URL. */
    protected URL rewriteURL(HTTPConnectionHelper.RequestType requestType, URL url) {
        return url;
    }

    protected void acquireLicense(DRMContent drmContent, URL laURL, String challenge) {
        mDRMContent = drmContent;
        error("No DRM agent on this device: no licence from " + laURL + " can be installed",
                new DRMAgentException("No DRM agent on this device"));
    }

    /** Nothing here cancels a request. */
    protected boolean isCancelled() {
        return false;
    }

    protected void licenseAcknowledged() {
        CacheLog.logDebug(TAG, "Licence acknowledged");
    }

    protected void cancelled() {
        CacheLog.logDebug(TAG, "Licence request cancelled");
    }

    protected void error(String message, Exception error) {
        CacheLog.logError(TAG, message, error);
    }
}
