/*
 * Download service that connects the app's notification handling to the SDK's
 * BaseDownloaderService. Each overridden notification hook logs a debug line and then forwards its
 * arguments unchanged to DownloadFeedbackSync. Other code sends download actions through
 * sendDownloadActionRequest, which packs the action and download info into an Intent addressed to
 * this service.
 */
package com.lanvarel.android.digital.services;

import android.content.Context;
import android.content.Intent;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.digital.download.DownloadFeedbackSync;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SharedPreferencesManager;

import sdk.contentdirect.drmdownload.BaseDownloaderService;

public class DownloaderService extends BaseDownloaderService {
	
	/**
	 * Returns true once startService has been called without throwing. Any exception, including
	 * one from JSON serialization or the application-context lookup, is logged and yields false.
	 * True only means the request was handed to Android, not that the action succeeded.
	 */
	public static boolean sendDownloadActionRequest(Enums.DownloadAction action, DownloadedInfo downloadInfo) {
		
		boolean isSent = false;
		try {
			Context context = ApplicationContext.getAndroidApplicationContext();
			Intent downloadIntent = new Intent(context, DownloaderService.class);
			downloadIntent.putExtra("__DOWNLOAD_ACTION", action);
			// Only a DOWNLOAD action gets transfer settings: Integer.MAX_VALUE as the maximum
			// manifest bitrate, the user's cellular preference (false when unset), a fixed SD card
			// path, and external storage turned off.
			if(action==Enums.DownloadAction.DOWNLOAD) {
				
				downloadIntent.putExtra("__DOWNLOAD_MANIFEST_DOWNLOAD_MAX_BITRATE", Integer.MAX_VALUE);
				downloadIntent.putExtra("__DOWNLOAD_CAN_DOWNLOAD_OVER_DATA", 
						SharedPreferencesManager.getBoolean("is_cellular_download_enabled", false));
				downloadIntent.putExtra("__DOWNLOAD_SD_CARD_PATH", "Movies/MediaMojo");
				downloadIntent.putExtra("__DOWNLOAD_CAN_DOWNLOAD_TO_EXTERNAL_STORAGE", false);
			}
				
			if (downloadInfo!=null) {
				// The download info travels as a Gson JSON string; when it is null the extra is
				// simply absent.
				downloadIntent.putExtra("__DOWNLOAD_INFO_FULL", new GsonBuilder().create().toJson(downloadInfo));
			}
			
			context.startService(downloadIntent);
			
			isSent = true;
			
		}
		catch(Exception e) {
			RBLogger.e(null, "Failed to sendDownloadActionRequest!", e);
		}

		return isSent;
	}
	
	@Override
	public void onCreate() {
		
		// Base-class setup runs first, then the creation is logged.
		super.onCreate();
		RBLogger.d(null, "DownloaderService.onCreate()");
	}
	
	@Override
	public void showDownloadErrorNotification(DownloadedInfo downloadInfo) {
		
		RBLogger.d(this, "DownloaderService.showDownloadErrorNotification()");
		DownloadFeedbackSync.showDownloadErrorNotification(downloadInfo);
	}
	

	@Override
	public void cancelDownloadingNotification() {
		
		RBLogger.d(this, "DownloaderService.cancelDownloadingNotification()");
		DownloadFeedbackSync.cancelDownloadingNotification();
	}

	@Override
	public void showDownloadCompleteNotification(DownloadedInfo downloadInfo) {
		RBLogger.d(this, "DownloaderService.showDownloadCompleteNotification()");
		DownloadFeedbackSync.showDownloadCompleteNotification(downloadInfo);
	}

	@Override
	public void updateDownloadingNotificationStatus(DownloadedInfo downloadInfo) {
		
		RBLogger.d(this, "DownloaderService.updateDownloadingNotificationStatus ()");
		DownloadFeedbackSync.updateDownloadingNotificationStatus(downloadInfo);
	}

	@Override
	public void createDownloadingNotificationStatus(DownloadedInfo downloadInfo, int queueSize) {
		
		RBLogger.d(this, "DownloaderService.createDownloadingNotificationStatus()");
		// The queue size is passed through untouched along with the download info.
		DownloadFeedbackSync.createDownloadingNotificationStatus(downloadInfo, queueSize);
	}

	@Override
	public void updateDownloadingNotificationQueuedStatus(int queueSize) {
		
		RBLogger.d(this, "DownloaderService.updateDownloadingNotificationQueuedStatus()");
		DownloadFeedbackSync.updateDownloadingNotificationQueuedStatus(queueSize);
	}
	
	@Override
	public void showNetworkConnectionError() {

		RBLogger.d(this, "DownloaderService.showNetworkConnectionError()");
		DownloadFeedbackSync.showNetworkConnectionError();		
	}
}
