/*
 * Reports facts about the running device. A cached two-way screen size classification backs the
 * phone and tablet codes. Static readers return the OS, model, resolution, density, carrier,
 * locale and app version. getMetrics gathers those readers into one JSON object and returns it
 * URL-encoded. The instance methods go through a lazily created singleton that keeps the context
 * passed on the first getInstance call.
 */
package sdk.contentdirect.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cd.sdk.lib.models.enums.Enums;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class gets information about the current Device running the SDK
 */
public class DeviceInfo {

    protected static final String TAG = CDLog.makeLogTag(DeviceInfo.class.getSimpleName());

    private Context                 context;
    /**
     * Created on the first getInstance call; contexts passed to later calls are ignored.
     */
    private static DeviceInfo       instance = null;
    /**
     * Cached result of getDeviceSize, null until it is first computed.
     */
    private Integer                 deviceSize;

    /**
     * returns the DeviceInfo
     *
     * @param context The current context
     * @return the shared DeviceInfo instance
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) { instance = new DeviceInfo(context); }
        return instance;
    }

    public int getPhysicalDeviceTypeCode(){
        // Small screens get 1000 and large ones 1001; getDeviceSize yields only those two sizes,
        // so no third code occurs.
        return (getDeviceSize() == Configuration.SCREENLAYOUT_SIZE_SMALL) ? 1000 : 1001;
    }

    public int getDeviceSize(){

        // Computed once per process and then reused, so a later configuration change does not
        // alter the result.
        if(deviceSize == null) {
            Configuration config = context.getResources().getConfiguration();

            // XLARGE and LARGE both map to LARGE, while NORMAL, SMALL and any undefined size map
            // to SMALL, so only those two values are ever stored.
            if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                deviceSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                deviceSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
            } else if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
            }
            else
                deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;

        }
        return deviceSize;
    }
    /**
     * Determines whether the device is a phone or tablet using the screen size
     *
     * @return  DeviceTypeEnum      A code indicating the device type
     */
    public int getDeviceType(){

        // A normal-sized screen counts as a phone here, because getDeviceSize folds NORMAL into
        // SMALL.
        if(getDeviceSize() == Configuration.SCREENLAYOUT_SIZE_SMALL){
            return Enums.DeviceType.ANDROID_PHONE.getValue();
        }
        return Enums.DeviceType.ANDROID_TABLET.getValue();
    }

    /**
     * Constructor
     *
     * @param context
     */
    private DeviceInfo(Context context) { this.context = context; }

    public static String getOS()
    {
        return "Android";
    }

    public static String getOSVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getDevice()
    {
        return Build.MODEL;
    }

    public static String getResolution(Context appContext) {
        Display display =  ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels+"x"+dm.heightPixels; // For e.g. 1080x1920

    }

    public static String getDensity(Context appContext) {
        int densityDpi = appContext.getResources().getDisplayMetrics().densityDpi;
        String densityName = "";
        // Densities not listed, such as higher buckets or non-standard values, leave the result as
        // an empty string.
        switch(densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityName = "LDPI"; break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityName = "MDPI"; break;
            case DisplayMetrics.DENSITY_TV:
                densityName = "TVDPI"; break;
            case DisplayMetrics.DENSITY_HIGH:
                densityName = "HDPI"; break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityName = "XHDPI"; break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityName = "XXHDPI"; break;
        }
        return densityName;
    }

    public static String getCarrier(Context appContext) {
        String provider = "";

        // A missing telephony service makes the call below throw; catching that leaves the carrier
        // as an empty string.
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE));
            provider = telephonyManager.getNetworkOperatorName();
        } catch (NullPointerException e) {
            CDLog.e("Countly", "No carrier found ", e);
        }
        return provider;
    }

    public static String getLocale() {
        Locale l = Locale.getDefault();
        // Language and country codes joined by an underscore, e.g. "en_US"; with no country the
        // result ends in "_".
        return l.getLanguage() + "_" + l.getCountry();
    }

    public static String appVersion(Context context) {
        // Kept when the package lookup fails.
        String result = "1.0";

        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        return result;
    }

    public static String getMetrics(Context context) {
        JSONObject json = new JSONObject();

        // A JSONException stops filling the object, so the later keys are missing but the partial
        // object is still returned.
        try {
            json.put("_device", getDevice());
            json.put("_os", getOS());
            json.put("_os_version", getOSVersion());
            json.put("_carrier", getCarrier(context));
            json.put("_resolution", getResolution(context));
            json.put("_density", getDensity(context));
            json.put("_locale", getLocale());
            json.put("_app_version", appVersion(context));

        } catch (JSONException e) { CDLog.e(DeviceInfo.TAG, e); }

        String metrics = json.toString();

        try {
            // Encoded as UTF-8 so the JSON can go into a URL query; if encoding failed, the raw
            // JSON would be returned.
            metrics = URLEncoder.encode(metrics, "UTF-8");
        } catch (UnsupportedEncodingException e) { }

        return metrics;
    }
}
