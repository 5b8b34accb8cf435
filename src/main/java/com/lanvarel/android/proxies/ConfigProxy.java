package com.lanvarel.android.proxies;

import android.content.Context;
import android.net.Uri;

import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;

import java.util.Map;

/**
 * Proxy to request Configuration data
 */
public class ConfigProxy extends RBProxy {

	public static final String CONFIG = "config";
	private static final String GET_CONFIG_API = "api/Mobile/Configuration";
	private static final String PLATFORM = "platform";
	private static final String VERSION = "version";
	private static final String ANDROID = "Android";

	/**
	 * Constructor with url
	 * 
	 * @param url
	 */
	public ConfigProxy(String url) {
		super(url);
	}

	/**
	 * Constructor with url and listener
	 * 
	 * @param url
	 * @param listener
	 */
	public ConfigProxy(String url, RBProxyListener listener) {
		super(url, listener);
	}

	/**
	 * Returns the configuration for Android platform
	 * 
	 * @return Map The map containing the request result
	 */
	public Map<String, Object> getConfig() {
		String platform = ANDROID;
		Context context = ApplicationContext.getAndroidApplicationContext();
		// Tablets send the platform "Android-Tablet", so phones and tablets pass different
		// platform values to the same endpoint.
		if (Util.deviceIsTablet(context)) {
			platform = platform + "-Tablet";
		}
		Uri.Builder builder = Uri.parse(m_url).buildUpon();

		// path() replaces any path already in m_url, so only its scheme, host and query are kept.
		// The result looks like ".../api/Mobile/Configuration?platform=Android&version=<name>".
		builder.path(GET_CONFIG_API).appendQueryParameter(PLATFORM, platform).appendQueryParameter(VERSION,
				Util.getRBVersionName(false));
		String thisUrl = builder.build().toString();
		RBLogger.d(this, thisUrl);
		return executeGetRequest(thisUrl);
	}
}
