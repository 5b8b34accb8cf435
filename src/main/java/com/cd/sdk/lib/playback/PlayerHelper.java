/*
 * Holds the state of one playback session, built from the launching Intent, and provides static
 * helpers that choose a pricing plan's delivery capability by device type, download or stream, and
 * HD preference. It returns a result Intent with the downloaded-item id, position and duration
 * when playback ended with RESULT_OK. It also derives the caption file extension and posts
 * progress-dialog updates to the UI thread. The two request keys name the entries in the stacked
 * response maps read by AdditionalCallsDelegate.
 */
package com.cd.sdk.lib.playback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.cd.sdk.lib.models.requests.PlayDownloadedMediaRequest;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.interfaces.ILicenseAcquirer;
import sdk.contentdirect.webservice.models.DeliveryCapability;
import sdk.contentdirect.webservice.models.PricingPlan;
import sdk.contentdirect.webservice.util.Enumerations;

public class PlayerHelper {
	private static final String logTag = PlayerHelper.class.getSimpleName();

	/**
	 * Keys under which the view-content and media-metadata requests appear in stacked responses
	 * and faults.
	 */
	protected static final String VIEW_CONTENT_REQUEST_KEY = "viewContent";
	protected static final String MEDIA_METADATA_REQUEST_KEY = "mediaMetadataRequest";

	public PlayMediaRequest mPlayMediaRequest = null;
	public String productReferenceId;
	public int playbackResultCode;
	public int playbackDuration;
	public String closedCaptionUrl;
	private Context context;

	/**
	 * Returns the Code of the capability chosen by getDC, or null when none applies.
	 */
	public static Integer getDCWithAllowHdConfig(boolean isDownload, PricingPlan plan, int deviceType, boolean useHD){
		DeliveryCapability dc = getDC(isDownload, plan, deviceType, useHD);
		return dc != null ? dc.Code : null;
	}

	/**
	 * Returns null when the plan is null or the device type is neither phone nor tablet. HD is
	 * chosen only when the plan allows HD for that device and mode and useHD is true; otherwise
	 * the SD getter is used. Example: phone, streaming, useHD true, canStreamHDOnPhone false gives
	 * the phone stream SD capability.
	 */
	public static DeliveryCapability getDC(boolean isDownload, PricingPlan plan, int deviceType, boolean useHD){
		DeliveryCapability dc = null;
		if(isDownload){
			if (plan != null && deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue().intValue()) {
				if (plan.canDownloadHDOnPhone() && useHD) {
					dc = plan.getPhoneDownloadHDDC();
				} else {
					dc = plan.getPhoneDownloadSDDC();
				}
			} else if (plan != null && deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue().intValue()) {
				if (plan.canDownloadHDOnTablet() && useHD) {
					dc = plan.getTabletDownloadHDDC();
				} else {
					dc = plan.getTabletDownloadSDDC();
				}
			}
		}else{
			if (plan != null && deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue().intValue()) {
				if (plan.canStreamHDOnPhone() && useHD) {
					dc = plan.getPhoneStreamHDDC();
				} else {
					dc = plan.getPhoneStreamSDDC();
				}
			} else if (plan != null && deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue().intValue()) {
				if (plan.canStreamHDOnTablet() && useHD) {
					dc = plan.getTabletStreamHDDC();
				} else {
					dc = plan.getTabletStreamSDDC();
				}
			}
		}
		return dc;
	}

	/**
	 * When HD is not allowed, maps an HD delivery capability id to the matching SD one for the device type.
	 */
	public static Integer getProperDCId(int deviceType, PricingPlan plan, Integer dcId, boolean isDownload, boolean useHD) {
		// With useHD true the id comes back unchanged. Otherwise any non-tablet device type is
		// treated as a phone, and plan must not be null.
		if (!useHD) {
			boolean isTabletDeviceType = deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue().intValue();

			DeliveryCapability hdDC = null;
			if (isDownload) {
				hdDC = isTabletDeviceType ? plan.getTabletDownloadHDDC() : plan.getPhoneDownloadHDDC();
				// Only an id equal to the plan's HD code is swapped for the SD code; any other id
				// passes through.
				if (hdDC != null && dcId != null && hdDC.Code == dcId){
					dcId = isTabletDeviceType ? plan.getTabletDownloadSDDC().Code : plan.getPhoneDownloadSDDC().Code;
				}
			}else {
				hdDC = isTabletDeviceType ? plan.getTabletStreamHDDC() : plan.getPhoneStreamHDDC();
				if (hdDC != null && dcId != null && hdDC.Code == dcId){
					dcId = isTabletDeviceType ? plan.getTabletStreamSDDC().Code : plan.getPhoneStreamSDDC().Code;
				}
			}
		}
		return dcId;
	}

	public PlayerHelper(Context context, Intent intent, ILicenseAcquirer licenseAquirer){
		this.context = context;
		// The license acquirer argument is not stored.
		this.mPlayMediaRequest = PlayMediaRequest.createRequest(intent);
	}

	public void kickOffAdditionalWebServiceCalls(MediaInitializationDelegate callback){
		// Only downloaded-media requests complete here, and they go straight to START_PLAYBACK;
		// for other requests this method does nothing.
		if(mPlayMediaRequest instanceof PlayDownloadedMediaRequest){
			CDLog.d(logTag, "No additional work needed to begin playback.");
			callback.onComplete(MediaInitializationDelegate.MediaInitializationSteps.START_PLAYBACK, MediaInitializationDelegate.MediaInitializationStates.SUCCESS);
		}
	}

	public String getFileExtension(){
		String fileExtension = null;
		if(closedCaptionUrl!=null){
			int lastIndexOf = closedCaptionUrl.lastIndexOf('.');
			// A dot at index 0, or no dot at all, leaves the result null; for example
			// "captions.dfxp" gives "dfxp" and "captions" gives null.
			if(lastIndexOf>0){
				fileExtension = closedCaptionUrl.substring(lastIndexOf + 1);
			}
		}else{
			// A missing URL yields the marker "ERROR", which differs from the null returned for a
			// URL with no usable dot.
			fileExtension = "ERROR";
			CDLog.d(logTag, "No CC URL, which probably means this is an embedded CC.");
		}
		return fileExtension;
	}

	public Intent getPlaybackCompleteIntent(){
		Intent intent = null;
		// Any result code other than RESULT_OK returns a null Intent.
		if(playbackResultCode == Activity.RESULT_OK){
			CDLog.d(logTag, "Finishing and sending player progress...");
	        intent = new Intent();
	        intent.putExtra("downloadedInfoId", mPlayMediaRequest.downloadedInfoDbId);
	        // The progress reported is the request's startPosition field.
	        intent.putExtra("playbackProgress", mPlayMediaRequest.startPosition);
	        intent.putExtra("playbackDuration", playbackDuration);
		}
		return intent;
	}

	/* Ok to call this from a background thread - it will post back to the UI thread */
	public void updateProgressDialog(ProgressDialog dialog, String infMessage) {
		// The context must be an Activity; any other Context fails this cast.
		Activity activity = (Activity) context;
		activity.runOnUiThread(new ShowProgressDialogRunnable(this, dialog, infMessage));
	}
}
