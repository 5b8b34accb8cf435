package sdk.contentdirect.webservice;

import android.content.Context;
import android.content.res.Configuration;

import sdk.contentdirect.webservice.message.RetrieveCodesMetadata;
import sdk.contentdirect.webservice.models.ApplicationSettings;
import sdk.contentdirect.webservice.util.Enumerations;

/**
 * Handles all application settings
 */
public class CDWebServiceClientSimple {
    /**
     * Also used as the log tag by SettingsDelegate.
     */
    String TAG = CDWebServiceClientSimple.class.getSimpleName();
    Context context;
    private Integer deviceSize;

     /*
      * Constructor for the class
      * 
      * @param context
      * context is required
      * 
      */
     public CDWebServiceClientSimple(Context context) {
         this.context = context;
     }

     /*
      * Requests the application settings from the web services
      * 
      * @param systemId
      * systemId parameter is required
      * @param servicesDomain 
      * servicesDomain parameter is required
      * @return ApplicationSettings
      * always null; the settings are handled in the asynchronous callback
      * 
      */
     public ApplicationSettings getApplicationSetting(String systemId, String servicesDomain) {
         CDWebServiceClient client = CDWebServiceClient.getInstance(context);
         RetrieveCodesMetadata.Request request = RetrieveCodesMetadata.createEmptyRequest();
         
         request.Type = 329;
         // Sent as the string form of the phone or tablet enumeration value.
         request.DeviceType = Integer.toString(getDeviceType());
         request.SystemId = systemId;
         request.ServicesDomain = servicesDomain;
         
         // setup server side callback
         SettingsDelegate delegate = new SettingsDelegate(this, context);
         client.RetrieveCodesMetadata(request, delegate);
         
         // The settings arrive in SettingsDelegate; this method never returns them.
         return null;
     }

    /*
     * Get device type
     * 
     * @return integer
     * method will return an integer that reflects the type of device
     * 
     */
    public int getDeviceType(){
        // Only a size of 1 maps to phone; large and extra-large screens map to tablet.
        if (getDeviceSize() == 1)
            return Enumerations.DeviceType.ANDROID_PHONE.getValue();
        else
            return Enumerations.DeviceType.ANDROID_TABLET.getValue();
    }

    /*
     * Get device size
     * 
     * @return integer
     * 3 for large and extra large screens, 1 for all others
     * 
     */
    protected int getDeviceSize() {
        // Cached after the first call, so later configuration changes are not picked up.
        if (deviceSize == null) {
            Configuration config = context.getResources().getConfiguration();

            // Extra-large is folded into SCREENLAYOUT_SIZE_LARGE (3), so the result is always 3 or
            // 1. Small and undefined sizes also give 1.
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_XLARGE)
                deviceSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
            else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_LARGE)
                deviceSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
            else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)== Configuration.SCREENLAYOUT_SIZE_NORMAL)
                deviceSize = 1;
            else
                deviceSize = 1;
        }
        return deviceSize;
    }
}
