package sdk.contentdirect.webservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import cd.sdk.interfaces.ICache;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.RetrieveCodesMetadata;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.models.ApplicationSettings;
import sdk.contentdirect.webservice.models.Code;
import sdk.contentdirect.webservice.models.CustomApplicationSettings;

/*
 * Class responsible for sharedpreference cache
 * for device/application settings values.
 * 
 */
public class DeviceAppSettingsCache implements ICache {

	public static final String DEVICE_APP_BROWSE_SETTINGS_KEY = "Code_browseApplicationSetting";
	public static final String DEVICE_APP_CUSTOM_SETTINGS_KEY = "Code_customApplication";
	public static final String DEVICE_APP_SETTINGS_KEY = "Code_deviceApplicationSetting";

	private static final String LOG_TAG = CDLog.makeLogTag(DeviceAppSettingsCache.class);
	
	private static final String SETTINGS_PREFS_NAME = LOG_TAG + "user_application_device_settings";
	
	/** Key used to store boolean value determining if there are any stored preferences */
	private static final String SETTINGS_STORED_KEY = LOG_TAG + "app_settings_stored";	
	
	private boolean settingsStored;
	private SharedPreferences prefs;
	private Context context;

	/**
	 * Primary constructor.
	 * 
	 * @param context
	 */
	public DeviceAppSettingsCache(Context context){
		super();
		this.context = context;
	}

	/**
	 * Method to store string objects in the cache.
	 */
	@Override
	public void storeObject(String key, Object object) {
		// Only non-null String values are written, with a synchronous commit. Anything else is
		// logged and dropped without throwing.
		if (key != null && object != null && object instanceof String) {
			String tempObj = (String)object;
			SharedPreferences.Editor edit = getPrefs().edit();
			edit.putString(key, tempObj);
			edit.commit();		
		} else {
			CDLog.d(LOG_TAG, "Error storing string in Application Settings Cache");
		}
	}
	
	/**
	 * Store multiple objects in SharedPreferences
	 * 
	 * @param objects
	 */
	public void storeMultipleObjects(List<Pair<String, String>> objects) {
		// All pairs go through one editor and one commit, so they are written together. If a key
		// repeats in the list, the later value wins. A null or empty list is only logged.
		if (objects != null && !objects.isEmpty()) {		
			SharedPreferences.Editor edit = getPrefs().edit();
			for (Pair<String, String> entry : objects) {
				edit.putString(entry.first, entry.second);
			}	
			edit.commit();
		} else {
			CDLog.d(LOG_TAG, "Error storing multiple objects in Application Settings cache");
		}
	}

	/**
	 * Method to retrieve string objects from the cache.
	 */
	@Override
	public Object getObject(String key, Object def) {
		String result = null;
		try{
			// The cast requires def to be a String or null. A non-String default, or a non-string
			// value stored under key, ends in the catch and returns null rather than def.
			result = getPrefs().getString(key, (String)def);
		}catch(Exception e){
			CDLog.d(LOG_TAG, "Error retrieving String from Application Settings Cache");
		}
	    return result;
	}

	/**
	 * Clears all shared preferences values
	 */
	@Override
	public void clearCache() {
		CDLog.d(LOG_TAG, "Clearing the Application Settings SharedPreferences cache");
		getPrefs().edit().clear().commit();
	}
	
	/**
	 * Initializes the SharedPreferences if it hasn't been initialized before
	 * 
	 * @return - SharedPreferences containing the Application Settings
	 */
	private SharedPreferences getPrefs(){
		//Initialize prefs if it isn't already.
		if(prefs == null){
			CDLog.d(LOG_TAG, "Initializing app settings shared preferences");
			// Created lazily from a private file whose name comes from the log tag, so every
			// instance shares the same file.
			prefs = context.getSharedPreferences(SETTINGS_PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	/**
	 * Determines if there are stored Application Settings, and after which 
	 * returns the resulting boolean
	 * 
	 * @return boolean containing the result of checking for stored settings
	 */
	public boolean checkForStoredAppSettings() {
		//Check the flag written when settings were persisted.
		settingsStored = false;
		if(getPrefs().getBoolean(SETTINGS_STORED_KEY, false)) {
			CDLog.d(LOG_TAG, "Shared preferences page for device app settings found");
			settingsStored = true;
		}
		
		// settingsStored is recomputed on each call, so it is false again after clearCache.
		return settingsStored;
	}
	
	/**
	 * Takes the incoming stacked response, parses the response for 
	 * Applications Settings and stores them in the cache.
	 * 
	 * @param response
	 */
	public void parseAppSettingsCodesResponse(StackedResponseBase response) {
		// Each bundled response is looked up by its own key. A missing entry passes null, and the
		// parser then returns settings with no codes, or null.
		CustomApplicationSettings customAppSettings = parseCustomSettings(
				(RetrieveCodesMetadata.Response)response.bundledResponses.get(
						"code_CustomApplicationSetting"));

		Code applicationSettings = parseDeviceSettings(
				(RetrieveCodesMetadata.Response)response.bundledResponses.get(
						"code_DeviceApplicationSetting"));
		
		CustomApplicationSettings customBrowseSettings = parseBrowseSettings(
				(RetrieveCodesMetadata.Response)response.bundledResponses.get(
						"code_browseSettings"));
		
		/*
		 * Begin persisting the Application Settings to the SharedPreferences
		 */
		Gson gson = new Gson();
		// Gson turns a null object into the text "null", so a missing setting is stored as that
		// text rather than left out.
		String json1 = gson.toJson(customAppSettings);
		String json2 = gson.toJson(applicationSettings);
		String json3 = gson.toJson(customBrowseSettings);
		
		//Clear the cache before persisting our new settings
		clearCache();
		
		ArrayList<Pair<String, String>> settings = new ArrayList<Pair<String, String>>();
		settings.add(new Pair<String, String>(DEVICE_APP_CUSTOM_SETTINGS_KEY, json1));
		settings.add(new Pair<String, String>(DEVICE_APP_SETTINGS_KEY, json2));
		settings.add(new Pair<String, String>(DEVICE_APP_BROWSE_SETTINGS_KEY, json3));
		
		CDLog.d(LOG_TAG, "SharedPreferences" + 
				" has device app settings stored: " + true);
		
		getPrefs().edit().putBoolean(SETTINGS_STORED_KEY, true).commit();
		
		storeMultipleObjects(settings);
	}
	
	/**
	 * Take a response returned from the codes service, and return
	 * the corresponding device/application settings
	 * 
	 * @param response
	 * @return CustomApplicationSettings object populated with returned codes
	 * or null
	 */
	private CustomApplicationSettings parseCustomSettings(RetrieveCodesMetadata.Response response) {
		//Initialize the CustomApplicationSettings with the verion name
		PackageInfo pinfo = null;
		// Stays null only when the package lookup fails.
		CustomApplicationSettings settings = null;
		try {
			pinfo = context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0);
			settings = new CustomApplicationSettings(pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			CDLog.e(LOG_TAG, "Error retrieving package info", e);
		}

		if (response != null && response.Codes != null) {
			CDLog.d(LOG_TAG,"Parsing custom device app settings, total number of codes retrieved : " + response.Codes.size());
	
			for (Code c : response.Codes) {
				c.convertToMap();
				// Codes that have no AdditionalPropertyMap after conversion are skipped. Browse
				// settings below keep every code.
				if (c.AdditionalPropertyMap != null) {
					settings.addCode(c);
				}
			}
		}
		
		return settings;
	}
	
	/**
	 * Take a response returned from the codes service, and return
	 * the corresponding browse settings
	 * 
	 * @param response
	 * @return CustomApplicationSettings object populated with returned codes
	 * or null
	 */
	private CustomApplicationSettings parseBrowseSettings(RetrieveCodesMetadata.Response response) {
		//Initialize the CustomApplicationSettings with the verion name
		PackageInfo pinfo = null;
		CustomApplicationSettings settings = null;
		try {
			pinfo = context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0);
			settings = new CustomApplicationSettings(pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			CDLog.e(LOG_TAG, "Error retrieving package info", e);
		}

		if (response != null && response.Codes != null) {
			CDLog.d(LOG_TAG,"Parsing custom browse settings, total number of codes retrieved : " + response.Codes.size());
	
			for (Code c : response.Codes) {
				c.convertToMap();
				settings.addCode(c);
			}
		}
		
		return settings;
	}	
	
	/**
	 * Take a response returned from the codes service, and return
	 * the corresponding device/application settings
	 * 
	 * @param response
	 * @return Code object populated with returned codes
	 * or null
	 */
	private Code parseDeviceSettings(RetrieveCodesMetadata.Response response) {

		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			CDLog.e(LOG_TAG, "Error retrieving package info", e);
		}
		if (response != null && response.Codes != null) {
			CDLog.d(LOG_TAG,"Parsing app settings, total number of codes retrieved : " + response.Codes.size());
	
			String val;
	
			Map<String, Code> exitingCodesTypes = new HashMap<String, Code>();
	
			// The device type as text, compared case-insensitively with each code's "device_type".
			String id = "" + ApplicationSettings.getLegacySettings().getDeviceType();
			for (Code c : response.Codes) {
				c.convertToMap();
				if (c.AdditionalPropertyMap != null){
					val = c.AdditionalPropertyMap.get("device_type");
					String deviceVersion = c.AdditionalPropertyMap.get("device_version");
					CDLog.d(LOG_TAG,"creating application setting with the  deviceType");
					// A code matching both the device type and the app version is returned at
					// once. Otherwise, codes whose version is this version or "default", and whose
					// type is this device or "1", are kept per type; a later code replaces an
					// earlier one of the same type. Example: device 5, version "2.1". A code (5,
					// "2.1") wins outright. Failing that, (5, "default") is picked over (1,
					// "2.1").
					if(id.equalsIgnoreCase(val) && pinfo.versionName.equalsIgnoreCase(deviceVersion)){
						CDLog.i(LOG_TAG, "Using device specific settings for version " + pinfo.versionName);
						return c;
					}else if ((pinfo.versionName.equalsIgnoreCase(deviceVersion) || "default".equalsIgnoreCase(deviceVersion))
								&& (id.equalsIgnoreCase(val) || "1".equalsIgnoreCase(val))){
						exitingCodesTypes.put(val, c);
					}
				}
			}
	
			if(exitingCodesTypes.containsKey(id)){
				CDLog.i(LOG_TAG, "Using device specific settings.");
				return exitingCodesTypes.get(id);
			}else{
				if(exitingCodesTypes.containsKey("1")){
					CDLog.i(LOG_TAG, "Using default specific settings.");
					return exitingCodesTypes.get("1");
				}
			}
		}
		
		// Also reached when the response or its Codes list is null, or when no code qualifies.
		return null;
	}
}
