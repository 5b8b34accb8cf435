/*
 * Holds the SDK's process-wide static state (context, credentials, device ids, environment,
 * experience manager) and runs startup and login. init stores the context, then runs three checks:
 * BLE support, permissions and Bluetooth. If any fails, it reports through callback.onError and
 * stops. Otherwise it saves the environment to prefs, starts LocationProvider and queues InitTask
 * on a background thread, so results arrive only through the callback. getAdvertId fills deviceId,
 * adId and actualDevId, which doLogin and reInit later send to JalbelorAccount. The context must
 * be set before any check or id lookup runs, because they read the static applicationContext.
 */
package com.jalbelor.footmarkssdkm2;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.experiences.ExperienceManager;
import com.jalbelor.footmarkssdkm2.location.LocationProvider;
import com.jalbelor.footmarkssdkm2.util.DebugSettings;
import com.jalbelor.footmarkssdkm2.util.DeviceInfo;
import com.jalbelor.footmarkssdkm2.util.ErrorReporter;
import com.jalbelor.footmarkssdkm2.util.ErrorReporter.Severity;
import com.jalbelor.footmarkssdkm2.util.JalbelorSdkPrefs;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

@Keep
public class JalbelorBase {
	private static final String LOG_TAG = "JalbelorBase";
	/**
	 * In this class appKey and appSecret are written only by setAppKeyAndSecret, each after
	 * passing its non-empty check; reInit resends whatever they hold.
	 */
	static @Nullable String appKey;
	static @Nullable String appSecret;
	protected static @Nullable String username;

	/**
	 * Holds the advertising id when ad tracking is allowed, otherwise the Android ID; getAdvertId
	 * blanks it to an empty string before choosing.
	 */
	static String deviceId;
	private static String adId;
	/**
	 * Holds the Android ID on each completed path through getAdvertId and is sent at login next to
	 * deviceId and adId.
	 */
	private static String actualDevId;
	public static boolean isAdminApp;

	static Context applicationContext;
	private static Application application;
	static boolean initialized; // whether the SDK has been initialized.
	private static ExperienceManager experienceManager;
	@Nullable static DeviceInfo deviceInfo;

	/**
	 * Environment last passed to setEnvironment; once set, init reuses it instead of the one built
	 * from its arguments.
	 */
	private static Environment savedEnviron;

	private JalbelorBase() {}

	/**
	 * Initializes the Jalbelor SDK.
	 *
	 * @param context  The application context.
	 * @param appKey   The app key.
	 * @param appSecret The app secret.
	 * @param username Value to identify a user.
	 * @param region The App's default region.
	 * @param callback Success/failure callback for this operation.
	 */
	 static void init(@NonNull final Context context, final String appKey, final String appSecret, final String username,
	                       @NonNull final JalbelorAPI.GLOBAL_REGION region,
	                       @NonNull final JalbelorAPI.InitCallback callback) {

		// Must come first: the BLE, permission and Bluetooth checks below read applicationContext.
		setApplicationContext(context);
		// A false result means the check has already reported through callback.onError, so init
		// stops before touching the environment, location or NFC.
		if (!reportPhoneSupportErrorIfNeeded(callback)) return;

		 if (!reportBasicErrorConditionsIfNeeded(callback)) return;

		setStrictMode();
		Environment defaultEnviron = new Environment("default", "", appKey, appSecret, region);
		// The saved environment wins: a second init call with a different key, secret or region
		// keeps the environment saved by the first, though InitTask still receives the new key and
		// secret.
		final Environment environ = savedEnviron != null ? savedEnviron : defaultEnviron;

		setEnvironment(environ);

		Log.i("sdk init", "init");

		LocationProvider.init();

		initNfc();

		try {
			Log.i("sdk init", "startGetAdvert");
			// AsyncTask.execute runs the task on the shared serial background executor, so init
			// returns before that work finishes.
			AsyncTask.execute(new InitTask(appKey, appSecret, callback, username));
		} catch (Exception e) {
			// Catches only failures while queuing; exceptions thrown inside the task run on
			// another thread and do not reach here.
			ErrorReporter.getInstance(Severity.FATAL).report(e, "Sdk init failed");
		}
	}

	private static void initNfc() {
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(JalbelorBase.getApplicationContext());
		Intent intent = new Intent(JalbelorBase.getApplicationContext(), NFCActivity.class);
		// SINGLE_TOP reuses an NFCActivity already at the top of the task and hands it the new
		// intent through onNewIntent instead of stacking another instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Mutable: NFC dispatch fills in the tag's data, which NFCActivity reads.
		PendingIntent pendingIntent = PendingIntent.getActivity(JalbelorBase.getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE);
		IntentFilter ndef = new IntentFilter(android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED);
		ndef.addDataScheme("https");
		ndef.addDataPath("mrefer.com", 3145728);
		ndef.addDataPath("/nfc", 5242880);

	}

	private static void initXLogger() {}

	public static boolean isAdminApp() {
		return isAdminApp;
	}

	public static boolean isInitialized() {
		return initialized;
	}
	/**
	 * Logs in again with the stored device id, user name, app key and app secret.
	 *
	 * @param callback callbacks for statuses while (re-) initializing the SDK
	 */
	public static void reInit(@NonNull JalbelorAPI.InitCallback callback) {
		// Uses whatever the statics hold right now, so it needs an earlier init to have filled
		// them; until setAppKeyAndSecret succeeds, appKey and appSecret are null.
		doLogin(getDeviceId(), username, appKey, appSecret, callback);
	}

	/**
	 * Blocks on Google Play services and must run off the main thread; getAdvertisingIdInfo throws
	 * IllegalStateException on the main thread, which a catch below turns into the Android ID
	 * fallback.
	 */
	static void getAdvertId(@NonNull Context appContext, @NonNull final Callbacks.OnDoneCallback callback) {
		deviceId = "";
		try {
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
			// Read before the branch so actualDevId holds the Android ID whichever id becomes
			// deviceId.
			actualDevId = Settings.Secure.getString(JalbelorBase.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			// Falls back to the Android ID when ad tracking is limited or no ad info is available.
			if ((adInfo != null) && !adInfo.isLimitAdTrackingEnabled()) {
				deviceId = adInfo.getId();
				// adId is set only on this path and cleared on the other, so login sends no
				// advertising id once ad tracking is limited. A lookup that throws keeps it.
				adId = deviceId;
			} else {
				deviceId = actualDevId;
				adId = null;
			}
		}catch (IOException e){
			ErrorReporter.getInstance().report(e,"Unrecoverable error connecting to Google Play services ");
			deviceId = Settings.Secure.getString(JalbelorBase.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			actualDevId = deviceId;

		}catch (GooglePlayServicesNotAvailableException e){
			ErrorReporter.getInstance().report(e,"Google play services not available");
			deviceId = Settings.Secure.getString(JalbelorBase.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			actualDevId = deviceId;
		}catch (GooglePlayServicesRepairableException | IllegalStateException e){
			ErrorReporter.getInstance().report(e,"Google play services getAdvertisingIdInfo failed");
			deviceId = Settings.Secure.getString(JalbelorBase.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			actualDevId = deviceId;
		}catch (Exception e){
			ErrorReporter.getInstance().report(e,"Google play services getAdvertisingIdInfo failed");
			deviceId = Settings.Secure.getString(JalbelorBase.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			actualDevId = deviceId;
		}
		finally{
			// Placed in finally so the caller's callback is posted to the UI thread whether the
			// lookup succeeded or fell back.
			Utils.runOnUIThread(new CallbackNotifier(callback));
			Log.i("AdvertID", deviceId);
		}
	}

	static boolean reportPhoneSupportErrorIfNeeded(@NonNull JalbelorAPI.InitCallback callback) {
		if (!Utils.isBleSupported(applicationContext)) {
			Log.e(LOG_TAG, "The device does not support BLE");
			callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.BLE_NOT_SUPPORTED, applicationContext.getString(R.string.error_message_ble_not_supported)));
			return false;
		}
		return true;
	}

	/**
	 * Permissions are checked before Bluetooth, so on a device lacking both, only the permission
	 * error reaches the callback.
	 */
	static boolean reportBasicErrorConditionsIfNeeded(@NonNull JalbelorAPI.InitCallback callback) {
		// Check perms
		PermissionChecker permissions = new PermissionChecker();
		if (!permissions.hasPermissions()) {
			Log.w(LOG_TAG, "The required permissions were not granted");
			if (callback!=null)
				callback.onError(permissions.getError());
			return false;
		}
		if (!Utils.isBluetoothEnabled(applicationContext)) {
			Log.w(LOG_TAG, "Bluetooth is not enabled");
			if (callback!=null) {
				callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.BLUETOOTH_NOT_ON,
						applicationContext.getString(R.string.error_message_bluetooth_enabled)));
			}
			return false;
		}
		return true;
	}

	/**
	 * The key is stored before the secret is checked, so a valid key with an empty secret updates
	 * appKey yet returns false with APPSECRET_MISSING, leaving the old appSecret in place.
	 */
	static boolean setAppKeyAndSecret(@Nullable String appKey, @Nullable String appSecret, @NonNull JalbelorAPI.InitCallback callback) {
		if ((appKey==null || appKey.length()<1)) {
			callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.APPKEY_MISSING, getApplicationContext().getString(R.string.error_message_appkey_missing)));
			return false;
		}
		JalbelorBase.appKey = appKey;
		if ((appSecret==null || appSecret.length()<1)) {
			callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.APPSECRET_MISSING, getApplicationContext().getString(R.string.error_message_appsecret_missing)));
			return false;
		}
		JalbelorBase.appSecret = appSecret;
		return true;
	}

	@NonNull
	static String setupUserName(@Nullable String username) {
		if (username==null || username.length()<1)
			username = "";
		JalbelorBase.username = username;
		return username;
	}

	/**
	 * Repeats only the BLE check, not permissions or Bluetooth; adId and actualDevId come from the
	 * statics set by getAdvertId rather than from parameters, and LoginCallback wraps the caller's
	 * callback.
	 */
	static void doLogin(String deviceId, String username, String appKey, String appSecret, @NonNull JalbelorAPI.InitCallback callback) {

		if (!reportPhoneSupportErrorIfNeeded(callback)) {
			Log.e(LOG_TAG, "The device does not support BLE");
			return;
		}

		JalbelorAccount.getInstance().loginToJalbelorServer(appKey, appSecret, deviceId,adId, actualDevId,username,
				new LoginCallback(callback));
	}

	private static void setEnvironment(@NonNull Environment env) {
		savedEnviron = env;

		// An exception while handling debug settings is reported at ERROR severity, and finally
		// still persists env to prefs.
		try {
			if (DebugSettings.getInstance().isEnabled()) {
				// Turn debugging on in prefs if enabled in debugSettings.
				JalbelorSdkPrefs.getInstance().setIsDebug(true);
				DebugSettings.getInstance().clear();
			}
		}
		catch (Exception e) {
			ErrorReporter.getInstance(Severity.ERROR).report(e,"Error in SetEnvironment");
		}
		finally {
			JalbelorSdkPrefs.getInstance().setEnvironment(env);
		}
	}

	/**
	 * Reads the debug flag; no strict mode policy is applied.
	 */
	private static void setStrictMode() {
		boolean isDebug = JalbelorSdkPrefs.getInstance().getIsDebug();
	}

	public static Context getApplicationContext() {
		return applicationContext;
	}

	public static String getDeviceId(){
		return deviceId;
	}

	/**
	 * Alias for {@link #getExperienceManagerInstance()}.
	 */
	@NonNull
	public static ExperienceManager getExperienceManager() {
		return getExperienceManagerInstance();
	}

	/**
	 * Returns the shared {@link ExperienceManager}, creating it on first use.
	 */
	@NonNull
	public static ExperienceManager getExperienceManagerInstance() {
		if (experienceManager==null) {
			// Checked again inside the lock so two threads racing on first use create one instance
			// between them.
			synchronized (ExperienceManager.class) {
				if (experienceManager == null)
					experienceManager = new ExperienceManager();
			}
		}
		return experienceManager;
	}

	public static void setApplicationContext(Context context) {
		// Stored as given; init's documentation asks for the application context, since this
		// static outlives any single activity.
		applicationContext = context;
		initXLogger();
		Log.v("Startup", String.valueOf(LocationProvider.getInstance()));
	}

	/**
	 * @return the version number of this SDK
	 */
	@NonNull
	public static String getSdkVersion() {
		return "7.1.0";
	}

}
