// Stand-in for com.cd.sdk.lib.models.EnvironmentSettings of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models;

import android.content.Context;
import android.content.SharedPreferences;

/** The content service environment the SDK talks to (system, distribution channel, domain), kept on the device. */
public class EnvironmentSettings {
	private static final String PREFS = "__CD_ENVIRONMENT__";
	private static EnvironmentSettings instance;
	private final SharedPreferences prefs;

	private EnvironmentSettings(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized EnvironmentSettings getInstance(Context context) {
		if (instance == null)
			instance = new EnvironmentSettings(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		return instance;
	}

	public String getServicesDomain() {
		return prefs.getString("ServicesDomain", null);
	}

	public void setServicesDomain(String servicesDomain) {
		prefs.edit().putString("ServicesDomain", servicesDomain).apply();
	}

	public String getSystemId() {
		return prefs.getString("SystemId", null);
	}

	public void setSystemId(String systemId) {
		prefs.edit().putString("SystemId", systemId).apply();
	}

	public String getDistributionChannelId() {
		return prefs.getString("DistributionChannelId", null);
	}

	public void setDistributionChannelId(String distributionChannelId) {
		prefs.edit().putString("DistributionChannelId", distributionChannelId).apply();
	}
}
