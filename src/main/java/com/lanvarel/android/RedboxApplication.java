/*
 * Sets up process-wide services when the app starts: crash reporting, tracking, the global
 * context, an asynchronous config load, the shared JSON mapper, push notifications and a bitmap
 * cache. It also supplies the DRM agent and download SDK with their context, PlayReady resources
 * and a download completion listener. Once the loaded config enables tags, a repeating alarm sends
 * tags through a service. Going to the background for over a second, or terminating, fires that
 * alarm's intent once and cancels it. The whiteboard config, the singleton reference and the
 * isTagScheduled flag are shared by these paths, so initTagScheduler only works after a config has
 * been set.
 */
package com.lanvarel.android;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;

import cd.sdk.interfaces.IDependencyContainer;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;
import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;
import com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalbelor.footmarkssdk.JalbelorBase;
import com.google.android.gms.maps.model.LatLng;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.configservices.ConfigService;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.digital.util.CastManagerInstance;
import com.lanvarel.android.digital.util.PlayreadyResourceProvider;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.push.RichPushNotificationFactory;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.lanvarel.android.utils.StorageUtils;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.location.LocationRequestOptions;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpStatus;

import sdk.contentdirect.webservice.DownloadCompletionListener;

import uk.co.senab.bitmapcache.BitmapLruCache;

public class RedboxApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener,
		IDependencyContainer, ICDDrmAgentInitDependencyContainer{

	/**
	 * Shared by the whole app; onCreate turns off failing on unknown properties, so
	 * deserialization before that point still rejects them.
	 */
	public static final ObjectMapper mapper;

	static {
		mapper = new ObjectMapper();
	}

	/**
	 * Assigned in init() during onCreate, so get() returns null before the application is created.
	 */
	private static RedboxApplication mInstance;
	/**
	 * Public mutable statics shared across the app; this class never reads or writes them.
	 */
	public static Object kioskLocations;
	public static LatLng currentLatLng;
	public static Store newSelectedStore;
	private Whiteboard mWb;
	private BitmapLruCache mCache;
	/**
	 * Built by initTagScheduler and kept so the same intent can be sent and cancelled in
	 * sendTagsAndStopSchedule.
	 */
	private PendingIntent sendTagsOperation;
	/**
	 * Held so onTerminate can cancel a config load that is still running.
	 */
	private CancellableTask loadConfigTask;

	public static RedboxApplication get() {
		return mInstance;
	}
	/**
	 * Bound to the thread that constructs the application, so onBackgroundRunnable runs on that
	 * thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Makes repeated initTagScheduler calls no-ops and keeps sendTagsAndStopSchedule from acting
	 * when no alarm exists.
	 */
	private boolean isTagScheduled = false;


	/**
	 * The 1000 ms delay lets a quick return cancel the flush: background at t=0 and foreground at
	 * t=500 ms sends nothing.
	 */
	public void setBackground(boolean isBackground){
		if(isBackground){
			mHandler.postDelayed(onBackgroundRunnable, 1000);

		}else{
			mHandler.removeCallbacks(onBackgroundRunnable);
		}
	}

	private Runnable onBackgroundRunnable = new Runnable(){
		@Override
		public void run() {
			sendTagsAndStopSchedule();
		}
	};

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public boolean getUseTelephonyManagerToInitDRM() {
		return false;
	}

	@Override
	public boolean getAcquireLicenseShouldParseContentInfo() {
		return true;
	}

	@Override
	public IPlayreadyResourceProvider getPlayReadyResourceProvider() {
		return PlayreadyResourceProvider.getInstance(this);
	}

	@Override
	public IDownloadCompletionListener getDownloadCompletionListener() {
		return DownloadCompletionListener.getInstance(this);
	}

	@Override
	public void onCreate() {
		// Order matters: init() sets mInstance before it is passed on, and mWb must exist before
		// the config callback runs; mCache stays null until initBitmapCache, which onLowMemory
		// relies on.
		super.onCreate();

		Crashlytics.start(this);

		RBTracker.setContext(this);

		//Init global application context
		init();

		//Init and register application with jalbelor sdk
		JalbelorBase.setApplication(mInstance);

		// init whiteboard
		mWb = Whiteboard.getInstance();

		loadConfig();

		// init jackson mapper configure
		initJacksonConfig();

		// init urbanairship config
		initUAConfig();

		// init bitmap cache
		initBitmapCache();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing multidex here makes classes in secondary dex files loadable before onCreate
		// runs.
		MultiDex.install(this);
	}

	/**
	 * init tag scheduler after loading config and determined whether enables
	 * push notification tags or not
	 * and register device with webservice if neccesary
	 */
	public void initTagScheduler() {

		// mWb.getConfig() must already be set, which happens once loadConfig's callback has run.
		if (mWb.getConfig().isEnableTags() && !isTagScheduled) {

			// need to resend the reg. Urban Airship device ID to webservice if
			// RB device ID is not stored
			if (SharedPreferencesManager
					.contains("notification_apid_cache")
					&& !SharedPreferencesManager
							.contains("rb_device_id")) {

				// Re-registers when a push ID is cached but no device ID is stored, preferring the
				// live channel ID, then the cached one, then "unregistered".
				Intent intent = new Intent(this, TagService.class);
				intent.setAction("action_register_device");
				intent.putExtra("apid_extra_key",
						UAirship.shared().getPushManager().getChannelId() == null
								? SharedPreferencesManager.getString(
										"notification_apid_cache",
										"unregistered")
								: UAirship.shared().getPushManager()
										.getChannelId());
				startService(intent);
			}

			Intent intent = new Intent(this, TagService.class);
			intent.setAction("action_send_tags");
			// A fixed request code with FLAG_UPDATE_CURRENT yields a matching PendingIntent, so
			// AlarmManager.cancel can find this alarm.
			sendTagsOperation = PendingIntent.getService(this, 321, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			long interval = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
			AlarmManager amgr = (AlarmManager) getSystemService(ALARM_SERVICE);
			// RTC does not wake the device; the first run is 15 minutes from now, then every 15
			// minutes.
			amgr.setRepeating(AlarmManager.RTC, System.currentTimeMillis()
					+ interval, interval, sendTagsOperation);

			RBLogger.d(this, "Tag Scheduler initiated");
			isTagScheduled = true;
		}
	}

	public void sendTagsAndStopSchedule() {
		// Sends once right away, then cancels the alarm even if the send threw CanceledException.
		if (sendTagsOperation != null && isTagScheduled) {
			try {
				sendTagsOperation.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
			AlarmManager amgr = (AlarmManager) getSystemService(ALARM_SERVICE);
			amgr.cancel(sendTagsOperation);

			RBLogger.d(this, "Tag Scheduler stopped");
			isTagScheduled = false;
		}
	}

	private void loadConfig() {

		// check internet connection first
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Having no connection is only logged; the config request is still made.
		if (netInfo == null || !netInfo.isConnected()) {
			RBLogger.w(this, getString(R.string.no_connection));
		}
		loadConfigTask = ConfigService.getInstance().getConfig(new AsyncCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onComplete(Object result) {
				// The callback map holds a status string, then either "config" on success or
				// "error" otherwise.
				Map<String, Object> resultMap = (Map<String, Object>) result;
				String resultStr = (String) resultMap.get("reuslt");
				Config config = null;

				if ("success".equals(resultStr)) {
					config = (Config) resultMap.get("config");
				} else {
					RBError error = (RBError) resultMap.get("error");
					RBLogger.e(RedboxApplication.this, "Load config: " + error.toString());

					// On failure the current whiteboard config is reused and marked FAILED instead
					// of being replaced.
					config = mWb.getConfig();
					config.setState(Config.State.FAILED);

					// Error code 503 switches the config into maintenance mode
					if (error.getErrorCode() == HttpStatus.SC_SERVICE_UNAVAILABLE) {
						config.setMaintenanceMode(true);
					}
				}
				// Reached on both branches, so the cast manager is always initialized with
				// whichever config was chosen.
				mWb.setConfig(config);
				CastManagerInstance.initialize(getApplicationContext(), config);

			}
		});
	}

	@Override
	public void onLowMemory() {
		// Frees cached bitmaps before the platform handles low memory.
		mCache.trimMemory();
		super.onLowMemory();
	}

	public BitmapLruCache getBitmapCache() {
		return mCache;
	}

	private void init() {
		mInstance = this;

		ApplicationContext.setAndroidApplicationContext(getApplicationContext());
		RBLogger.d(this, getPackageName());
	}

	private void initBitmapCache() {
		File cacheLocation = StorageUtils.getCacheDirectory(RedboxApplication.this);
		BitmapLruCache.Builder rbBuilder = new BitmapLruCache.Builder(this);
		// Memory cache is sized from the heap and disk cache capped at 20 * 1024 * 1024 =
		// 20,971,520 bytes.
		rbBuilder.setMemoryCacheEnabled(true).setDiskCacheEnabled(true)
				.setMemoryCacheMaxSizeUsingHeapSize()
				.setDiskCacheMaxSize(20 * (1024 * 1024))
				.setDiskCacheLocation(cacheLocation)
				.setRecyclePolicy(BitmapLruCache.RecyclePolicy.ALWAYS);
		mCache = rbBuilder.build();
	}

	private void initJacksonConfig() {
		// Lets JSON carrying fields with no matching property still deserialize.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	private void initUAConfig() {
		// registered shared prefs listener
		SharedPreferencesManager.registerOnSharedPreferenceChangeListener(this);

		// urban airship basic config
		RichPushNotificationFactory builder = new RichPushNotificationFactory(
				this);
		// Lollipop and later get the app logo with a red accent; older versions use the SDK icon
		// and color 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setSmallIconId(R.drawable.redbox_logo_action_bar);
			builder.setColor(ApplicationContext.getAndroidApplicationContext().getResources().getColor(R.color.redbox_red));
		} else {
			builder.setSmallIconId(asc.sdk.an.R.drawable.ic_notification);
			builder.setColor(0);
		}

		AirshipConfigOptions options = AirshipConfigOptions
				.loadDefaultOptions(this);

		// takeOff must precede every UAirship.shared() call below.
		UAirship.takeOff(this, options);

		// define tags group for device
		Set<String> tags = new HashSet<String>();

		tags.add(getString(R.string.push_notification_tag));

		// nextInt(70) gives 0..69, so the group number is 1..70; a draw of 41 gives group 42.
		String newDeviceTagGroup = String.format(
				getString(R.string.notification_tag_group), new Random()
						.nextInt(70) + 1);
		String deviceTagGroup = newDeviceTagGroup;

		// The first run stores the random group, so later launches reuse it rather than drawing a
		// new one.
		if (SharedPreferencesManager.contains("notification_group_tag")) {
			deviceTagGroup = SharedPreferencesManager.getString(
					"notification_group_tag", newDeviceTagGroup);
		} else {
			SharedPreferencesManager.putString("notification_group_tag",
					newDeviceTagGroup);
		}

		RBLogger.d(this, "Push notification group for device is " + deviceTagGroup);

		tags.add(deviceTagGroup);

		UAirship airship = UAirship.shared();
		airship.getPushManager().setTags(tags);
		airship.getPushManager().setUserNotificationsEnabled(true);
		airship.getPushManager().setNotificationFactory(builder);
		airship.getLocationManager().setLocationUpdatesEnabled(true);
		airship.getLocationManager().setBackgroundLocationAllowed(true);

		// Location updates need at least 1609 metres of movement and one hour between fixes.
		LocationRequestOptions locationOptions = new LocationRequestOptions.Builder()
				.setPriority(2)
				.setMinDistance(1609)
				.setMinTime(1, TimeUnit.HOURS).create();

		airship.getLocationManager().setLocationRequestOptions(locationOptions);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		// Cancels the pending config load, stops listening for preference changes, then flushes
		// tags.
		if (loadConfigTask != null) {
			loadConfigTask.cancelTask();
		}

		// unregister shared prefs listener
		SharedPreferencesManager.unregisterOnSharedPreferenceChangeListener(this);

		// send tags
		sendTagsAndStopSchedule();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Only this key is handled; a missing value reads as false, and it sets push and user
		// notifications alike.
		if ("is_push_notification_enabled".equals(key)) {
			boolean isPushEnabled = prefs.getBoolean(
					"is_push_notification_enabled", false);

			RBLogger.d(this, "Push notifications setting changed: " + (isPushEnabled ? "enabled" : "disbled"));
			UAirship.shared().getPushManager().setPushEnabled(isPushEnabled);
			UAirship.shared().getPushManager().setUserNotificationsEnabled(isPushEnabled);
		}
	}
}
