/*
 * Keeps one process-wide record of the signed-in user and registered device, persisted as JSON in
 * private SharedPreferences. getInstance loads it on first use, decrypting the stored text with a
 * seed from the device's ANDROID_ID, and attaches the caller's context. Setters only change
 * memory, so callers must call store to write the fields back, encrypted with the same seed. clear
 * wipes the preferences file and drops the cached instance, so the next getInstance starts over.
 */
package sdk.contentdirect.common.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import cd.sdk.interfaces.IUserDeviceAuthInfo;

import com.cd.sdk.lib.models.exceptions.ContentDirectException;
import com.google.gson.Gson;

import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SimpleCrypto;

public class UserDeviceAuthInfo implements IUserDeviceAuthInfo {
    /**
     * Cached singleton; null until the first successful getInstance, and null again after clear.
     */
    private static UserDeviceAuthInfo instance = null;
    private static String LOG_TAG = UserDeviceAuthInfo.class.getSimpleName();

    private String _userName;
    private String _deviceNickname;
    private String _userKey;
    private String _deviceId;
    private String _deviceAuthenticationKey;
    private Integer _subscriberId;
    private String _serialNumber;
    private Boolean _isUltraVioletLinked;
    private boolean _joinUVDomainWasSuccessful;
    private String _maxMPAA;
    private String _maxVCHIP;
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    /**
     * Starts at 0 on an instance built by the constructor, unlike the other boxed fields, which
     * start null.
     */
    private Integer mAuthenticationType = 0;
    private List<Integer> mGuidanceRatingCategories;

    /**
     * Marked transient so Gson leaves it out of the stored JSON; getInstance sets it after
     * loading, and store and clear need it set.
     */
    private transient Context context;


    private UserDeviceAuthInfo() {
    }

    /**
     * store and getInstance both pass this seed to SimpleCrypto, so it must give the same value on
     * each call for stored data to round-trip. Concatenating onto a String turns a null ANDROID_ID
     * into the text "null" rather than a null seed.
     */
    private static String getSeed(Context context) {
        String str = "";
        str += Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        return str;
    }

    /**
     * Only the first call does any work; afterwards the context argument is ignored and the cached
     * object is returned. A failure while reading preferences or parsing the JSON is wrapped in a
     * ContentDirectException that carries the original exception.
     */
    public static UserDeviceAuthInfo getInstance(Context context) throws ContentDirectException {
        if (instance == null) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("__CD_USERSETTINGS__", Context.MODE_PRIVATE);
                String userInfo = prefs.getString("userDeviceInfo", null);

                // A missing or empty preference means nothing has been stored yet, so a blank
                // instance is built instead of parsing.
                if (userInfo != null && !userInfo.isEmpty()) {
                    try
                    {
                        CDLog.d(LOG_TAG, "Reading user info");
                        // If decryption throws, only a warning is logged, and userInfo keeps the
                        // stored text, which Gson then parses unchanged.
                        userInfo = SimpleCrypto.decrypt(getSeed(context), userInfo);
                    } catch (Exception e) {
                        CDLog.w(LOG_TAG, "Nope, decryption didn't work. " + e.toString());
                     }

                    instance = new Gson().fromJson(userInfo, UserDeviceAuthInfo.class);

                    CDLog.d(LOG_TAG, "User info read successfully");
                } else {
                    instance = new UserDeviceAuthInfo();
                    CDLog.d(LOG_TAG, "Creating new user info");
                }

                // Gson does not restore the transient context, so it is set here on both paths.
                // The context from this first call is the one that every later store and clear
                // uses.
                instance.context = context; //make app context available for saving, etc. in this instance

            } catch (Exception e) {
                ContentDirectException qpe = new ContentDirectException();
                qpe.setMessage("Error occurred loading the user device auth info.");
                qpe.setOriginalException(e);
                throw qpe;
            }//catch
        } //if instance null
        return instance;
    }

    @Override
    public void store() {
        try {
            // Serializes every non-transient instance field, so a field added to the class is
            // persisted with no change here.
            String userInfo = new Gson().toJson(this);

            try {
                // If encryption throws, the warning is logged and the unencrypted JSON is what
                // gets stored.
                userInfo = SimpleCrypto.encrypt(getSeed(context), userInfo);
            } catch (Exception e) {
                CDLog.w(LOG_TAG,"Failed to encrypt the user data: " + e.toString());
            }

            SharedPreferences prefs = context.getSharedPreferences("__CD_USERSETTINGS__", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("userDeviceInfo", userInfo);
            // commit writes before returning; any exception in this method is only logged, so
            // store never throws.
            editor.commit();
        }
        catch(Exception e) {
            CDLog.e("UserDeviceAuthInfo","Failed to store the user's device authentication information: " + e.toString());
        }
    }

    @Override
    public void clear() {
        try{
            CDLog.d(LOG_TAG,"Clearing the users authentication information...");

            SharedPreferences prefs = context.getSharedPreferences("__CD_USERSETTINGS__", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Removes every key in this preferences file, not only userDeviceInfo.
            editor.clear();
            editor.commit();
            // Dropping the cache makes the next getInstance load or build a new object; references
            // already held to this one keep their field values.
            instance = null;
        }
        catch(Exception e) {
            CDLog.e("UserDeviceAuthInfo","Failed to Clear the user's device authentication information: " + e.toString());
        }
    }

    @Override
    public String getUserKey() {
        return _userKey;
    }

    @Override
    public void setUserKey(String _userKey) {
        this._userKey = _userKey;
    }

    @Override
    public String getDeviceNickname() {
        return _deviceNickname;
    }

    @Override
    public void setDeviceNickname(String _deviceNickname) {
        this._deviceNickname = _deviceNickname;
    }

    @Override
    public String getAuthenticationKey() {
        return _deviceAuthenticationKey;
    }

    @Override
    public void setAuthenticationKey(String deviceAuthenticationKey) {
        this._deviceAuthenticationKey = deviceAuthenticationKey;
    }

    @Override
    public String getDeviceId() {
        return _deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this._deviceId = deviceId;
    }

    @Override
    public String getSerialNumber() {
        return _serialNumber;
    }

    @Override
    public void setSerialNumber(String _serialNumber) {
        this._serialNumber = _serialNumber;
    }

    @Override
    public Integer getSubscriberId() {
        return _subscriberId;
    }

    @Override
    public void setSubscriberId(Integer _subscriberId) {
        this._subscriberId = _subscriberId;
    }

    @Override
    public String getUserName() {
        return _userName;
    }

    @Override
    public void setUserName(String _userName) {
        this._userName = _userName;
    }

    /**
     * The backing field is a primitive boolean, so this returns false until set. The setter
     * unboxes its argument, so passing null throws NullPointerException.
     */
    @Override
    public Boolean getJoinUVDomainWasSuccessful() {
        return _joinUVDomainWasSuccessful;
    }

    @Override
    public void setJoinUVDomainWasSuccessful(Boolean _joinUVDomainWasSuccessful) {
        this._joinUVDomainWasSuccessful = _joinUVDomainWasSuccessful;
    }

    /**
     * Unlike the join flag, this field is a Boolean, so it returns null until it is set or loaded.
     */
    @Override
    public Boolean isUltraVioletLinked() {
        return _isUltraVioletLinked;
    }

    @Override
    public void setIsUltraVioletLinked(Boolean _isUltraVioletLinked) {
        this._isUltraVioletLinked =_isUltraVioletLinked;
    }

    @Override
    public String getMaxMPAA() {
        return _maxMPAA;
    }

    @Override
    public void setMaxMPAA(String _maxMPAA) {
        this._maxMPAA = _maxMPAA;
    }

    @Override
    public String getMaxVCHIP() {
        return _maxVCHIP;
    }

    @Override
    public void setMaxVCHIP(String _maxVCHIP) {
        this._maxVCHIP = _maxVCHIP;
    }

	@Override
	public List<Integer> getGuidanceRatingCategories() {
		return mGuidanceRatingCategories;
	}

	@Override
	public void setGuidanceRatingCategories(List<Integer> _maxGRC) {
		this.mGuidanceRatingCategories = _maxGRC;
	}

    @Override
    public String getFirstName() {
        return mFirstName;
    }

    @Override
    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    @Override
    public String getLastName() {
        return mLastName;
    }

    @Override
    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public Integer getAuthenticationType() {
        return mAuthenticationType;
    }

    public void setAuthenticationType(Integer type) {
        this.mAuthenticationType = type;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    /**
     * True only when both the device id and the authentication key are non-null; empty strings
     * still count as registered.
     */
    public boolean isDeviceRegistered() {
        if (getDeviceId() != null && getAuthenticationKey() != null) return true; else return false;
    }

}
