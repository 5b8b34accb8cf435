// Stand-in for com.cd.sdk.lib.interfaces.playback.IBaseMediaPlayer of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.interfaces.playback;

import android.content.Context;

import cd.sdk.interfaces.IApplicationSettings;

/** The player screen a presenter drives. */
public interface IBaseMediaPlayer {
	Context getContext();

	void setLanguageIconVisibility(boolean visibility);

	void showLanguageSettingsScreen();

	void updateVideoContent();

	IApplicationSettings getApplicationSettings();

	void showProcessing(boolean processing);

	void showUnknownError();

	void showNetworkConnectionError();

	void showMaintenanceError();

	void showTechnicalDifficultiesError();

	void executeOnUiThread(Runnable runnable);
}
