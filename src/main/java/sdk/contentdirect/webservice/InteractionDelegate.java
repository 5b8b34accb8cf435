/*
 * Receives the result of the interaction request sent when a download completes and only logs the
 * outcome, success at debug level and failure at error level with the exception.
 */
package sdk.contentdirect.webservice;

import android.content.Context;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

final class InteractionDelegate extends JsonClientDelegate {
    
    /**
     * Default constructor.
     * 
     * @param listener
     *            Listener that initiated this request.
     * @param context
     *            Context object that has context of this request.
     */
    InteractionDelegate(DownloadCompletionListener listener, Context context) {
        super(context);
    }

    @Override
    public final void OnRequestSuccessful(WebServicesResponseBase response) {
        // Uses the download listener's tag so these messages appear alongside the download log
        // lines.
        CDLog.d(DownloadCompletionListener.TAG, "Create interaction successful");
    }
      
    @Override
    public final void OnRequestError(WebServiceException exception) {
        CDLog.e(DownloadCompletionListener.TAG, "Create interaction errored", exception);
    }
}
