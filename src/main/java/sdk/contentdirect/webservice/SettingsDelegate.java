/*
 * Handles the asynchronous result of the settings codes request started by
 * CDWebServiceClientSimple. On success it lets the base delegate process the response first, then
 * reads the app's version name through the client's context for logging. It then walks the
 * returned codes and builds a DeviceVersionUpgradeCode for each; errors go to the base handler
 * only.
 */
package sdk.contentdirect.webservice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.RetrieveCodesMetadata;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.models.Code;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Handles the application settings returned by the web services
 */
final class SettingsDelegate extends JsonClientDelegate {

    /**
     * Gives access to the client's context and log tag.
     */
    private CDWebServiceClientSimple simpleClient;

    /**
     * Default constructor.
     * 
     * @param cdClientAsync
     *            Client that initiated this request.
     * @param context
     *            Context object that has context of this request.
     */
    SettingsDelegate(CDWebServiceClientSimple cdClientAsync,Context context) {
        super(context);
        simpleClient = cdClientAsync;
        
    }

    @Override
    public final void OnRequestSuccessful(WebServicesResponseBase desResponse) {
        RetrieveCodesMetadata.Response response = (RetrieveCodesMetadata.Response)desResponse;
        super.OnRequestSuccessful(response);
        
        PackageInfo pinfo = null;
        try {
            // Looks up this app's own package; the version name read from it appears only in the
            // log line below.
            pinfo = simpleClient.context.getPackageManager().getPackageInfo(simpleClient.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            CDLog.d(simpleClient.TAG, "Error retrieving package info", e);
        }
        String versionNumber = pinfo.versionName;

        CDLog.i(simpleClient.TAG, "getting Device Application Settings: " + versionNumber);
        if (response != null && response.Codes != null) {

            CDLog.e(simpleClient.TAG, "response for the settings code web service" + response.Codes.size());
            CDLog.v(simpleClient.TAG, response.toString());

            for (Code code : response.Codes) {
                // The inner-class object is not kept here, so any effect comes from its
                // constructor, which is given the same code.
                code.new DeviceVersionUpgradeCode(code);

            }
        }
    }

    @Override
    public final void OnRequestError(WebServiceException exception) {
        super.OnRequestError(exception);
    }
    
    
}
