/*
 * Empty handler for DRM download request results of response type M, for callers that need no
 * handling or that override only some methods.
 */
package sdk.contentdirect.common.delegates;

import com.cd.sdk.lib.interfaces.drm.IDRMDownloadRequestDelegate;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

public class DRMDownloadClientDelegate<M extends DRMDownloadResponseBase> implements IDRMDownloadRequestDelegate<M> {

    @Override
    public void OnRequestSuccessful(M response) {
    }

    @Override
    public void OnRequestError(DRMDownloadException exception) {

    }

    /**
     * Overload with a source argument; it is not part of the interface.
     */
    public void OnRequestError(Object source, DRMDownloadException exception) {

    }
}
