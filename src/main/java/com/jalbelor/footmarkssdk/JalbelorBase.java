/*
 * Bootstraps the SDK from static state. The init overloads record the context, check permissions
 * and Bluetooth, and persist an environment through FMSdkPrefs. On a one-thread executor they then
 * resolve a device ID, validate the key and secret, and log in to the server, reporting the
 * outcome through InitCallback on the main thread. The class also holds the shared helpers: the
 * request queue, experience manager, scan utility and command queue. Their getters create them
 * lazily, and init resets or replaces some of them. getDeviceId, getRequestQueue and isInitialized
 * read fields that this init flow fills in.
 */
package com.jalbelor.footmarkssdk;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JalbelorBase {
    /**
     * Set true only after a successful server login in doLogin and cleared again by logout.
     */
    private static boolean initialized = false;
    private static Application application;
    private static boolean isRestarting = false;
    private static Context applicationContext;
    /**
     * Holds the advertising ID when it could be read and ad tracking is not limited, otherwise
     * ANDROID_ID. getAdvertId resets it to an empty string before looking it up.
     */
    private static String deviceId;
    public static boolean isAdminApp = false;
    /**
     * Always ANDROID_ID, whichever ID deviceId ended up with; it is sent to the login alongside
     * adId.
     */
    protected static String actualDevId;
    /**
     * The advertising ID, or null when it could not be read or the user limits ad tracking.
     */
    protected static String adId;
    @Nullable
    static String appKey;
    @Nullable
    static String appSecret;
    private static RequestQueue requestQueue;
    @Nullable
    private static ExperienceManager experienceManager;
    private static ScanUtility scanUtility;
    @Nullable
    private static CommandQueue commandQueue;

    private static UserDevice deviceInfo;
    private static FMApplicationManager applicationManager;

    /**
     * When set by adminInit or setEnvironment, init uses this environment instead of building a
     * default one from the key and secret.
     */
    static Environment tempEnviron;

    @NonNull
    public static String getSdkVersion() {
        return "5";
    }

    @Nullable
    public static ExperienceManager getExperienceManagerInstance() {
        // init nulls this field, so the first call after each init builds a fresh manager for the
        // new session.
        if (experienceManager == null) {
            synchronized (ExperienceManager.class) {
                experienceManager = new ExperienceManager();
            }
        }
        return experienceManager;
    }

    private static ScanUtility getScanUtilityInstance() {
        if (scanUtility == null) {
            synchronized (ScanUtility.class) {
                scanUtility = new ScanUtility();
            }
        }
        return scanUtility;
    }

    @Nullable
    private static CommandQueue getCommandQueue() {
        if (commandQueue == null) {
            synchronized (CommandQueue.class) {
                commandQueue = new CommandQueue();
            }
        }
        return commandQueue;
    }

    /**
     * The queue is built from applicationContext, so an init overload or setApplicationContext
     * must run before the first call.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (RequestQueue.class) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
        }
        return requestQueue;
    }

    /**
     * Storing the environment in tempEnviron makes init persist it instead of the default
     * environment. The key and secret passed on still come from the same environment object.
     */
    public static void adminInit(@NonNull final Application application, @NonNull final Environment environment, final String username, @NonNull final InitCallback callback) {
        applicationContext = application.getApplicationContext();
        tempEnviron = environment;
        init(application, environment.appKey, environment.appSecret, username, callback);
    }

    public static void init(@NonNull final Application application, final String appKey, final String appSecret, final String username, @NonNull final InitCallback callback) {
        // Keeping the Application lets initAppManagerIfNeeded set up the application manager; the
        // Context-only overload leaves this unset.
        JalbelorBase.application = application;
        init(application.getApplicationContext(), appKey, appSecret, username, callback);
    }


    /**
     * Runs on the caller's thread up to setEnvironment, and everything after that is asynchronous.
     * If a basic condition fails, the callback gets that error and nothing further happens.
     */
    public static void init(@NonNull final Context appContext, final String appKey, final String appSecret, final String username, @NonNull final InitCallback callback) {
        applicationContext = appContext;
        setStrictMode();
        if (checkForBasicConditions(callback)) {
            if (AnalyticsTrackers.getInstance() == null)
                AnalyticsTrackers.initialize(appContext);
            // first set environment
            final Environment environment = new Environment("default", "", appKey, appSecret);
            setEnvironment(tempEnviron != null ? tempEnviron : environment, new Callbacks.OnDoneCallback() {
                @Override
                public void onDone(final boolean success) {
                    Log.i("sdk init", "init");
                    // Outside debug mode the SDK installs its own default uncaught exception
                    // handler, which then applies to every thread in the process.
                    if (!FMSdkPrefs.getInstance().getIsDebug()) {
                        Thread.setDefaultUncaughtExceptionHandler(new JalbelorSdkUncaughtExceptionHandler());
                    }
                    // Dropping these instances forces getExperienceManager and getFmCommandQueue
                    // to build new ones for this session.
                    experienceManager = null;
                    commandQueue = null;
                    initAppManagerIfNeeded();

                    try {
                        // The advertising ID lookup blocks, so it runs on a one-thread executor
                        // rather than the caller's thread. Calling shutdown right after execute
                        // still lets the queued task finish, but the executor accepts nothing
                        // more.
                        final ExecutorService advertExecutor = Executors.newScheduledThreadPool(1);
                        advertExecutor.execute(new Runnable() {
                            @Override
                            public void run() {

                                Log.i("sdk init", "startGetAdvert");
                                getAdvertId(JalbelorBase.applicationContext, new Callbacks.OnDoneCallback() {
                                    @Override
                                    public void onDone(boolean isSuccessful) {
                                        Log.i("sdk init", "doneGetAdvert");
                                        // The key and secret are validated only here, after the ID
                                        // lookup. When either is missing, an error is reported and
                                        // the login is skipped.
                                        if (setAppKeyAndSecret(appKey, appSecret, callback)) {
                                            String devId = getDeviceId();
                                            final String userName = setupUserName(username);
                                            doLogin(devId, userName, appKey, appSecret, callback);
                                        }
                                    }
                                });
                            }
                        });
                        advertExecutor.shutdown();

                    } catch (Exception e) {
                        ExceptionProcessor.getInstance().processExeption(e, "Sdk init failed");
                    }
                }
            });
        }
    }

    /**
     * The login response is handled on the main thread. A true result replaces the scan utility,
     * marks the SDK initialized, loads device info for deviceId and then calls onFinished. A false
     * result reports LOGIN_ERROR, and a null response calls neither callback method.
     */
    private static void doLogin(final String devId, final String username, String appKey, String appSecret, @NonNull final InitCallback callback) {
        JalbelorAccount.getInstance().loginToJalbelorServer(appKey, appSecret, devId, adId, actualDevId, username, new Callbacks.OnCallback<Response<Boolean>>() {
            @Override
            public void OnResponse(@Nullable final Response<Boolean> response) {
                Utils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            Boolean boolResponse = response.getResult();
                            if (boolResponse) {
                                scanUtility = new ScanUtility();
                                initialized = true;
                                deviceInfo = UserDevice.getInstance(deviceId);
                                // The device update is posted to run 30 × 1000 ms = 30 s later, so
                                // onFinished is called before the update is sent.
                                if (deviceInfo.needsUpdate())
                                    Utils.runOnMainThread(new Runnable() {
                                        public void run() {
                                            ServerCommunicator.updateUserDevice(deviceInfo);
                                        }
                                    }, 30 * 1000);
                                callback.onFinished();
                            } else
                                callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.LOGIN_ERROR, "Error logging in"));
                        }
                    }
                });
            }
        });
    }


    @Nullable
    protected static String username;

    @NonNull
    private static String setupUserName(@Nullable String username) {
        // Null and empty names both become an empty string, which is stored in the static field
        // and passed to the login.
        if (username == null || username.length() < 1) {
            username = "";
        }
        JalbelorBase.username = username;
        return username;
    }


    /**
     * The key is checked before the secret, so when both are missing only APPKEY_MISSING is
     * reported. The key has already been stored when the secret check fails.
     */
    private static boolean setAppKeyAndSecret(@Nullable String appKey, @Nullable String appSecret, @NonNull InitCallback callback) {
        if (appKey == null || appKey.length() < 1) {
            callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.APPKEY_MISSING, "You must supply an appKey"));
            return false;
        }
        JalbelorBase.appKey = appKey;

        if (appSecret == null || appSecret.length() < 1) {
            callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.APPSECRET_MISSING, "You must supply an appSecret"));
            return false;
        }
        JalbelorBase.appSecret = appSecret;
        return true;
    }

    private static void initAppManagerIfNeeded() {
        // Runs only when an Application was supplied, so the Context-only init skips application
        // manager setup.
        if (application != null && getApplicationManager().needsInit()) {
            Log.w("sdk init", "application manager needs init");
            Log.w("sdk init", "application is set = " + (application != null));
            getApplicationManager().init(application);
        }
    }

    /**
     * The checks run in a fixed order: permissions, BLE support, then Bluetooth on. They stop at
     * the first failure, so the callback receives exactly one error.
     */
    private static boolean checkForBasicConditions(@NonNull InitCallback callback) {
        FMAndroidPermissionsVerifier fmAndroidPermissionsVerifier = new FMAndroidPermissionsVerifier();
        if (!fmAndroidPermissionsVerifier.check()) {
            callback.onError(fmAndroidPermissionsVerifier.lastError());
            return false;
        } else if (!Utils.isBleSupported(applicationContext)) {
            callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.BLE_NOT_SUPPORTED, "Ble scanning not supported on this device"));
            return false;
        } else if (!Utils.isBluetoothEnabled(applicationContext)) {
            callback.onError(new JalbelorSdkError(JalbelorSdkError.Error.BLUETOOTH_NOT_ON, "Bluetooth is not enabled on this device. Turn it on from the system settings"));
            return false;
        }
        return true;
    }

    private static void setStrictMode() {
        // Only in debug mode: VM and thread policy violations are logged, with disk reads and
        // writes on a thread permitted.
        if (FMSdkPrefs.getInstance().getIsDebug()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .penaltyLog()
                    .build());

            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .permitDiskReads()
                    .permitDiskWrites()
                    .penaltyLog()
                    .build());
        }
    }

    public static void init(@NonNull final Context appContext, final String appKey, final String appSecret, String deviceId, final String username, @NonNull final InitCallback callback) {
        init(appContext, appKey, appSecret, username, callback);
    }

    /**
     * Clears the stored credentials, marks the SDK uninitialized and shuts down the beacon
     * manager. Logging in again takes a new init call.
     */
    public static void logout() {
        JalbelorAccount.getInstance().clearCredentials();
        initialized = false;
        FMCoreBeaconManager.getInstance().shutdown();
    }


    /**
     * Runs on the executor thread. Every exception is reported and then falls through to finally,
     * which picks the IDs and always posts onDone(true) to the main thread, even when the
     * advertising ID could not be read.
     */
    static void getAdvertId(@NonNull final Context context, @NonNull final Callbacks.OnDoneCallback callback) {
        deviceId = "";
        boolean advertReady = false;
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertReady = true;
        } catch (IOException e) {
            // Unrecoverable error connecting to Google Play services.
            ExceptionProcessor.getInstance().processExeption(e, "Unrecoverable error connecting to Google Play services ");
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available entirely.
            ExceptionProcessor.getInstance().processExeption(e, "Google play services not available");
        } catch (IllegalStateException | GooglePlayServicesRepairableException e) {
            ExceptionProcessor.getInstance().processExeption(e, "Google play services getAdvertisingIdInfo failed");
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Google play services getAdvertisingIdInfo failed");
        } finally {
            // For example, with limit-ad-tracking on, deviceId becomes ANDROID_ID and adId stays
            // null, just as when the lookup threw.
            if (advertReady && adInfo != null && !adInfo.isLimitAdTrackingEnabled()) {
                deviceId = adInfo.getId();
                adId = deviceId;
            } else {
                deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                adId = null;
            }

            actualDevId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Utils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onDone(true);
                }
            });
            Log.i("AdvertID", deviceId);
        }
    }

    @Nullable
    static CommandQueue getFmCommandQueue() {
        return getCommandQueue();
    }

    @Nullable
    public static ExperienceManager getExperienceManager() {
        return getExperienceManagerInstance();
    }

    public static ScanUtility getScanUtility() {
        return getScanUtilityInstance();
    }

    public static FMApplicationManager getApplicationManager() {
        return FMApplicationManager.getInstance();
    }

    public interface InitCallback {
        void onFinished();

        void onError(JalbelorSdkError error);
    }

    public static void disconnectBluetoothConnection() {
        if (getScanUtility() != null) {
        }
    }

    static String getDeviceId() {
        return deviceId;
    }

    static boolean isAdminApp() {
        return JalbelorBase.isAdminApp;
    }

    public static void setEnvironment(@NonNull Environment environment, @NonNull Callbacks.OnDoneCallback callback) {
        // Stored first so that a later init reuses this environment. An error in the debug check
        // is reported, and finally still hands the environment and callback to FMSdkPrefs.
        JalbelorBase.tempEnviron = environment;
        try {
            if (JalbelorDebug.getInstance().isDebugReady()) {
                FMSdkPrefs.getInstance().setIsDebug(true);
                JalbelorDebug.getInstance().setReceiver();
            }
        } catch (Exception e) {
            ExceptionProcessor.getInstance().processExeption(e, "Error in SetEnvironment");
        } finally {
            FMSdkPrefs.getInstance().setEnvironment(environment, callback);
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context appContext) {
        JalbelorBase.applicationContext = appContext;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Also sets applicationContext, so getRequestQueue and the ID lookups have a context.
     */
    public static void setApplication(@NonNull Application application) {
        JalbelorBase.application = application;
        setApplicationContext(application.getApplicationContext());
        Log.v("AppContext", "setApplication setting to %s", application.getApplicationContext() == null ? "null" : application.getApplicationContext());
    }
}
