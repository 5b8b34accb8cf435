/*
 * Offers static access to the app's default SharedPreferences, which are opened from the
 * application context on first use and then cached. Typed getters return the given default when a
 * key is absent. Put and remove calls commit synchronously on the calling thread. Each lazy
 * variant runs the same write on a new thread, so the order of lazy writes is not guaranteed. Keys
 * holds the key strings that other classes share.
 */
package com.lanvarel.android.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesManager {
	private SharedPreferencesManager() {}// shut the compiler warnings up

	/**
	 * Null until the first call to get().
	 */
	private static SharedPreferences mShared = null;
	
	/**
	 * Shared Preferences Keys
	 *
	 */
	public static class Keys  {

        public static final String UPSELL_OPT_OUT = "upsellOptOut";
		public static final String USER_EMAIL = "user_email";
		/**
		 * Holds the Base64 RSA ciphertext written by PersistentLogInUtils, not the plain password.
		 */
		public static final String SAVED_PASSWORD = "savedPass";
		public static final String PERSIST_LOG_IN = "persistLogIn";
		/**
		 * Wall-clock time in milliseconds, written by saveForceLoginPageLastLoginTime.
		 */
		public static final String FORCE_LOGIN_PAGES_LAST_LOG_IN = "forceLoginPagesLastLogIn";
		/**
		 * Wall-clock time in milliseconds of the last account save or background login.
		 */
		public static final String ACCOUNT_LAST_UPDATED = "accountLastUpdated";
		public static final String IS_PUSH_NOTIFICATION_ENABLED_PREFS_KEY = "is_push_notification_enabled";
		public static final String IS_CELLULAR_STREAMING_ENABLED_PREFS_KEY = "is_cellular_streaming_enabled";
		public static final String IS_CELLULAR_DOWNLOAD_ENABLED_PREFS_KEY = "is_cellular_download_enabled";
		public static final String RB_DEVICE_ID = "rb_device_id";
		public static final String NOTIFICATION_APID_CACHE_PREFS_KEY = "notification_apid_cache";
		public static final String NOTIFICATION_GROUP_TAG_PREFS_KEY = "notification_group_tag";

		public static final String NAV_DRAWER_SHOWN = "hasNavDrawerBeenShown";
		public static final String LAST_OPEN_PAGE_PREF_KEY = "last_open_page";
		public static final String LAST_CACHE_UPDATE = "lastCacheUpdate";
		public static final String TITLES_LAYOUT = "layout";

		public static final class Digital {
			public static final String AUTHENTICATION_KEY = "authenticationKey";
			public static final String DEVICE_ID = "authenticationKey";
		}
	}
	
	public static boolean contains(String key) {
		return get().contains(key);
	}
	
	/**
	 * commit blocks until the change is written.
	 */
	public static void remove(String key) {
		get().
			edit().
			remove(key).
			commit();
	}
	
	/** just spawns new thread to call remove */
	public static void lazyRemove(final String key) {
		// Each call starts its own thread, so two lazy writes to the same key may land in either
		// order, and a read right after the call may still see the old value.
		new Thread(new Runnable() {
			@Override public void run() {
				remove(key);
			}
		}).start();
	}
	
	/**
	 * As with SharedPreferences, a key that holds a value of another type throws
	 * ClassCastException.
	 */
	public static boolean getBoolean(String key, boolean defaultValue) {
		return get().getBoolean(key, defaultValue);
	}
	
	public static int getInteger(String key, int defaultValue) {
		return get().getInt(key, defaultValue);
	}
	
	public static long getLong(String key, long defaultValue) {
		return get().getLong(key, defaultValue);
	}
	
	public static String getString(String key, String defaultValue) {
		return get().getString(key, defaultValue);
	}
	
	public static void putBoolean(String key, boolean val) {
		// The write is committed synchronously, so a read right after it sees the new value.
		SharedPreferences.Editor edit = get().edit();
		edit.putBoolean(key, val);
		edit.commit();
	}
	
	/** just spawns new thread to call putBoolean */
	public static void lazyPutBoolean(final String key, final boolean val) {
		new Thread(new Runnable() {
			@Override public void run() {
				putBoolean(key, val);
			}
		}).start();
	}
	
	public static void putInteger(String key, int val) {
		SharedPreferences.Editor edit = get().edit();
		edit.putInt(key, val);
		edit.commit();
	}
	
	/** just spawns new thread to call putInteger */
	public static void lazyPutInteger(final String key, final int val) {
		new Thread(new Runnable() {
			@Override public void run() {
				putInteger(key, val);
			}
		}).start();
	}
	
	public static void putLong(String key, long val) {
		SharedPreferences.Editor edit = get().edit();
		edit.putLong(key, val);
		edit.commit();
	}
	
	public static void putString(String key, String val) {
		SharedPreferences.Editor edit = get().edit();
		edit.putString(key, val);
		edit.commit();
	}

	/** just spawns new thread to call putString */
	public static void lazyPutString(final String key, final String val) {
		new Thread(new Runnable() {
			@Override public void run() {
				putString(key, val);
			}
		}).start();
	}

	public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		get().registerOnSharedPreferenceChangeListener(listener);
	}

	public static void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		get().unregisterOnSharedPreferenceChangeListener(listener);
	}
	
	/**
	 * The first call needs the application context to be available; later calls reuse the cached
	 * instance.
	 */
	private static SharedPreferences get() {
		if (mShared == null) {
			mShared = PreferenceManager.getDefaultSharedPreferences(ApplicationContext.getAndroidApplicationContext());
		}
		
		return mShared;
	}
}
