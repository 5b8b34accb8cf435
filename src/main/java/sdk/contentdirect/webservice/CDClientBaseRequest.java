/*
 * Keeps the web service request values shared by all calls in a private SharedPreferences file and
 * copies them onto outgoing requests. These include system id, domain, device credentials, session
 * id and subscriber id. init writes the starting values and sets IsInitialized; sync then fills
 * each request, reading stored values lazily into inherited fields that act as a cache. The update
 * overloads store session and device data taken from successful responses, and close wipes the
 * file and drops the shared instance. Every instance opens the same file name, so objects built
 * through getInstance or init see the same stored values.
 */
package sdk.contentdirect.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.Login;
import sdk.contentdirect.webservice.message.RegisterDevice;
import sdk.contentdirect.webservice.message.UnregisterDevice;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.models.DeviceCredentials;

public class CDClientBaseRequest extends WebServicesRequestBase {
    private static String LOG_TAG = CDClientBaseRequest.class.getSimpleName();
    /**
     * The file is named CDClientBaseRequest_Cache, and each key below carries the same class-name
     * prefix, for example CDClientBaseRequest_SYSTEMID.
     */
    private static String CACHE_PREF_NAME = LOG_TAG + "_Cache";
    private static String PREF_DEVICE_TYPE = LOG_TAG + "_DEVICETYPE";
    private static String PREF_DIST_CHANNEL = LOG_TAG + "_DISTCHANNEL";
    private static String PREF_LANGUAGE = LOG_TAG + "_LANGUAGE";
    private static String PREF_SYSTEM_ID = LOG_TAG + "_SYSTEMID";
    private static String PREF_LOGIN = LOG_TAG + "_LOGIN";
    private static String PREF_DOMAIN = LOG_TAG + "_DOMAIN";
    private static String PREF_DEVICE_ID = LOG_TAG + "_DEVICEID";
    private static String PREF_SERIAL_NUMBER = LOG_TAG + "_SERIALNUMBER";
    private static String PREF_DEVICE_AUTH_KEY = LOG_TAG + "_DEVICEAUTHKEY";
    private static String PREF_SESSION_ID = LOG_TAG + "_SESSIONID";
    private static String PREF_SESSION_AUTH_TYPE = LOG_TAG + "_SESSIONAUTHTYPE";
    private static String PREF_SESSION_COUNTRY = LOG_TAG + "_SESSIONCOUNTRY";
    private static String PREF_SUBSCRIBER_ID = LOG_TAG + "_SUBSCRIBERID";
    private static String PREF_MANTLE_DOMAIN = LOG_TAG + "_SHARED_PREF_REQUEST_MANTLEDOMAIN";

    /**
     * Cached copy of the stored mantle domain, loaded on first sync; it is an empty string rather
     * than null when init was given a blank value.
     */
    private String mantleDomain;
    /**
     * Static, so it reflects the last init or close across all instances.
     */
    public static boolean IsInitialized = false;
    private SharedPreferences preferences = null;
    private static CDClientBaseRequest instance = null;
    private Context context;
    /**
     * Zero means not yet loaded; getAuthenticationType keeps reading the store while the field is
     * 0.
     */
    private Integer authenticationType = 0;

    protected CDClientBaseRequest(String request, Context context) {
        super(request);
        // Private mode keeps the file to this app.
        preferences = context.getSharedPreferences(CACHE_PREF_NAME, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Creates the shared instance on the first call; later calls return it and ignore the context
     * passed.
     */
    public static CDClientBaseRequest getInstance(Context context) {
        if (instance == null)
            instance = new CDClientBaseRequest("CDClientBaseRequest", context);
        return instance;
    }

    /**
     * Each getter like this returns the cached inherited field and fills it from the store only
     * while it is null, so once set it is not re-read.
     */
    public String getSystemId() {
        if(SystemId == null) {
            SystemId = preferences.getString(PREF_SYSTEM_ID, null);
        }
        return SystemId;
    }

    private String getDeviceId() {
        if(DeviceId == null) {
            DeviceId = preferences.getString(PREF_DEVICE_ID, null);
        }
        return DeviceId;
    }

    private String getAuthenticationKey() {     
        if(AuthenticationKey == null) {
            AuthenticationKey = preferences.getString(PREF_DEVICE_AUTH_KEY, null);
        }
        return AuthenticationKey;
    }

    /**
     * A stored 0, or no stored value, leaves the field at 0, so the store is read again on every
     * call.
     */
    public Integer getAuthenticationType() {        
        if(authenticationType == 0) {
            authenticationType = preferences.getInt(PREF_SESSION_AUTH_TYPE, 0);
        }
        return authenticationType;
    }

    /**
     * Not cached: always read from the store, where sync and update(Login.Response) write it.
     */
    public String getLogin() {      
        return preferences.getString(PREF_LOGIN, null);
    }

    public String getSessionId() {         
        if(SessionId == null) {
            SessionId = preferences.getString(PREF_SESSION_ID, null);
        }
        return SessionId;
    }

    /**
     * contains separates a missing id from a stored 0; with no key the result stays null instead
     * of becoming 0.
     */
    public Integer getSubscriberId() {          
        if(SubscriberId == null) {
            if(preferences.contains(PREF_SUBSCRIBER_ID)) {
                SubscriberId = preferences.getInt(PREF_SUBSCRIBER_ID, 0);
            }
        }
        return SubscriberId;
    }

    /**
     * Writing null through the editor removes the key, and the cached field is cleared too, so
     * getSessionId returns null until a new id is stored.
     */
    public void clearSessionId() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_SESSION_ID, null);
        editor.commit();
        SessionId = null;
    }

    /**
     * Remember the initial set of web service request values.
     * 
     * @param request the initial web service request values
     */
    public void init(WebServicesRequestBase request) {
        CDLog.d(LOG_TAG, "initalizing request values...");
        // Replaces the shared instance with a fresh one whose cached fields are empty, so its
        // getters load the values written below from the shared file.
        instance = null;
        instance = new CDClientBaseRequest("CDClientBaseRequest", context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_DEVICE_TYPE, request.DeviceType);
        editor.putString(PREF_DIST_CHANNEL, request.DistributionChannel);
        editor.putString(PREF_LANGUAGE, request.Language);
        editor.putString(PREF_SYSTEM_ID, request.SystemId);
        editor.putString(PREF_DOMAIN, request.ServicesDomain);
        editor.putString(PREF_DEVICE_ID, request.DeviceId);
        editor.putString(PREF_DEVICE_AUTH_KEY, request.AuthenticationKey);
        editor.putString(PREF_SESSION_ID, request.SessionId);
        // A null subscriber id removes the key so getSubscriberId returns null rather than an
        // earlier number.
        if(request.SubscriberId != null) {
            editor.putInt(PREF_SUBSCRIBER_ID, request.SubscriberId);
        } else {
            editor.remove(PREF_SUBSCRIBER_ID);
        }

        // A null or whitespace-only mantle domain is stored as an empty string, so sync later
        // hands out an empty string instead of null.
        if (request.mantleDomain != null && !request.mantleDomain.trim().isEmpty()) {
            editor.putString(PREF_MANTLE_DOMAIN, request.mantleDomain);
        } else {
            editor.putString(PREF_MANTLE_DOMAIN, "");
        }
        // commit writes synchronously, so the values are in the store before IsInitialized turns
        // true.
        editor.commit();
        IsInitialized = true;
    }

    /**
     * Will set the initial set of values that don't change, like system id, domain, device id, authentication key,
     * session id, and subscriber id.
     * 
     * @param request request to add the initial values to
     */
    public void sync(WebServicesRequestBase request) {
        // The stored services domain is the marker that init has run; without it the request is
        // left untouched and only a warning is logged.
        if (preferences.getString(PREF_DOMAIN, null)!= null) { 
            CDLog.d(LOG_TAG, "synching request values...");
            // Once a field here is loaded it is not re-read, so values written to the store later
            // do not reach requests made through this object.
            if(DeviceType == null)
                DeviceType = preferences.getString(PREF_DEVICE_TYPE, null);
            request.DeviceType = DeviceType;
            if(DistributionChannel == null)
                DistributionChannel = preferences.getString(PREF_DIST_CHANNEL, null);
            request.DistributionChannel = DistributionChannel;
            if(Language == null)
                Language = preferences.getString(PREF_LANGUAGE, null);
            request.Language = Language;
            request.SystemId = getSystemId();        
            if(ServicesDomain == null)
                ServicesDomain = preferences.getString(PREF_DOMAIN, null);
            request.ServicesDomain = ServicesDomain;
            request.SessionId = getSessionId();
            if (mantleDomain == null)
                mantleDomain = preferences.getString(PREF_MANTLE_DOMAIN, null);
            request.mantleDomain = mantleDomain;
            request.AuthenticationKey = getAuthenticationKey();

            // A device id already set on the request wins over the stored one.
            if(request.DeviceId == null) {
                request.DeviceId = getDeviceId();
            }
            request.SubscriberId = getSubscriberId();

            // For session creation the login being sent is recorded, which getLogin later returns.
            if(request instanceof CreateSession.Request) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(PREF_LOGIN, ((CreateSession.Request)request).Login);
                editor.commit();           
            }

            // Unregister requests go out without the authentication key that was copied onto them
            // above.
            if(request instanceof UnregisterDevice.Request) {
                request.AuthenticationKey = null;

            }

        } else {
            CDLog.w(LOG_TAG, "unable to synch request values. No values have been saved.");
        }
    }

    /**
     * Unlike sync, which sets the key and device id on the request itself, this wraps them in a
     * new DeviceCredentials object on a session request.
     */
    public void syncRecreateSession(CreateSession.Request request) {
        request.DeviceCredentials = new DeviceCredentials();
        request.DeviceCredentials.AuthenticationKey = getAuthenticationKey();
        request.DeviceCredentials.DeviceId = getDeviceId();
    }

    public void update(WebServicesResponseBase response) {
        // Only a response without a fault that carries an actual session id replaces the stored
        // and cached session id.
        if(response.Fault == null && response.ActualSessionId != null) {
            CDLog.d(LOG_TAG, "WebServicesResponseBase: updating to new actual session Id: " + response.ActualSessionId);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PREF_SESSION_ID, response.ActualSessionId);
            editor.commit();
            SessionId = response.ActualSessionId;
        }
    }

    /**
     * Stores the new session id, authentication type and country; the subscriber key is written
     * from the session summary or removed when that is absent.
     */
    public void update(CreateSession.Response response) {
        if(response.Fault == null) {
            CDLog.d(LOG_TAG, "CreateSessionResponse: updating session Id: " + response.SessionId);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PREF_SESSION_ID, response.SessionId);
            editor.putInt(PREF_SESSION_AUTH_TYPE, response.AuthenticationType);
            editor.putString(PREF_SESSION_COUNTRY, response.Country);
            if(response.SessionSummary != null && response.SessionSummary.SubscriberId != null) {
                editor.putInt(PREF_SUBSCRIBER_ID, response.SessionSummary.SubscriberId);
            } else {
                editor.remove(PREF_SUBSCRIBER_ID);
            }
            editor.commit();
            // Caching the type here means getAuthenticationType need not read it back from the
            // store.
            authenticationType = response.AuthenticationType;
            SessionId = response.SessionId;
        }
    }

    public void update(Login.Response response) {
        if(response.Fault == null) {
            CDLog.d(LOG_TAG, "LoginResponse: updating session Id: " + response.SessionId);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PREF_SESSION_ID, response.SessionId);
            editor.putString(PREF_SESSION_AUTH_TYPE, response.SessionAuthenticationType);
            editor.putString(PREF_SESSION_COUNTRY, response.SessionCountry);
            // The stored login is only replaced when the response includes a login summary.
            if(response.SubscriberLoginSummary != null) {
                editor.putString(PREF_LOGIN, response.SubscriberLoginSummary.Login);
            }
            editor.commit();
            SessionId = response.SessionId;
        }
    }

    public void update(RegisterDevice.Response response) {
        if(response.Fault == null) {
            SharedPreferences.Editor editor = preferences.edit();
            // A non-empty session id takes precedence and sets authentication type 4; otherwise a
            // non-null actual session id replaces only the session id, and with neither the
            // session is left as it was.
            if(response.SessionId != null && !response.SessionId.isEmpty()) {
                CDLog.d(LOG_TAG, "RegisterSubscriberDeviceResponse: updating session Id: " + response.SessionId);
                editor.putString(PREF_SESSION_ID, response.SessionId);
                editor.putInt(PREF_SESSION_AUTH_TYPE, 4);
                authenticationType = 4;
                SessionId = response.SessionId;
            }else if(response.ActualSessionId != null){
                CDLog.d(LOG_TAG, "RegisterSubscriberDeviceResponse: updating to new actual session Id: " + response.ActualSessionId);
                editor.putString(PREF_SESSION_ID, response.ActualSessionId);
                SessionId = response.ActualSessionId;
            }

            // Device id, authentication key and serial number are written in every successful
            // case, taken from the response's physical device.
            CDLog.d(LOG_TAG, "RegisterSubscriberDeviceResponse: updated device id to " + response.PhysicalDevice.DeviceId);
            editor.putString(PREF_DEVICE_ID, response.PhysicalDevice.DeviceId);
            CDLog.d(LOG_TAG, "RegisterSubscriberDeviceResponse: updated auth key.");
            editor.putString(PREF_DEVICE_AUTH_KEY, response.PhysicalDevice.AuthenticationKey);
            CDLog.d(LOG_TAG, "RegisterSubscriberDeviceResponse: updating serial number to " + response.PhysicalDevice.SerialNumber);
            editor.putString(PREF_SERIAL_NUMBER, response.PhysicalDevice.SerialNumber);
            editor.commit();
        }
    }

    public void close(WebServicesResponseBase response) {
        // Only on success: clears every key in the file, drops the shared instance and resets
        // IsInitialized, so sync warns and skips until init runs again.
        if (response.Fault == null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();

            instance = null;
            IsInitialized = false;
            CDLog.i(LOG_TAG, "Clearing all base request data.");
        }
    }
}
