// Stand-in for com.cd.sdk.lib.models.requests.PlayMediaRequest of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.requests;

import android.content.Context;
import android.content.Intent;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.List;

/**
 * What the player screen is asked to play: a streamed title (by product, plan and delivery
 * capability, the content URL fetched later), its preview, or a download on the device. It
 * travels to the player as intent extras (getIntent) and is read back with createRequest.
 */
public class PlayMediaRequest extends RequestBase {
	public static final int REQUEST_TYPE = 1;
	private static final String KEY = "app.contentdirect.shared.player.";

	public Integer productId;
	public Integer pricingPlanId;
	public Integer deliveryCapabilityId;
	public Integer contentItemId;
	public String productName;
	public String productThumbnailUrl;
	public String guidanceRating;
	public int deviceTypeCode;
	public Integer rewindSeconds;
	public Enums.CaptionTypePreference captionTypePreference;
	public boolean isProtected;
	public String downloadFolder;
	public String captionFolder;
	public int startPosition;
	public int initialAudioTrack;
	public boolean isLiveStream;
	public String productExternalReferenceType;
	public String productExternalReference;
	public boolean isRentalPreview;
	public int chromecastDCId;
	public String contentUrl;
	public Integer downloadedInfoDbId;
	public List<SideloadedCaption> sideloadedCaptions;
	public String viewContentStreamToClose;
	private boolean streaming;
	private boolean preview;

	protected PlayMediaRequest() {
	}

	public int getRequestType() {
		return REQUEST_TYPE;
	}

	public boolean isStreamingPlayback() {
		return streaming;
	}

	public boolean isStreamingPreview() {
		return preview;
	}

	public static PlayMediaRequest createStreamingRequest(Integer productId, Integer pricingPlanId, Integer contentItemId,
			String productName, String productThumbnailUrl, Integer deliveryCapabilityId, String guidanceRating,
			int deviceTypeCode, Integer rewindSeconds, Enums.CaptionTypePreference captionTypePreference, boolean isProtected,
			String downloadFolder, String captionFolder, int initialAudioTrack, boolean isLiveStream,
			String productExternalReferenceType, String productExternalReference, boolean isRentalPreview, int chromecastDCId) {
		PlayMediaRequest r = new PlayMediaRequest();
		r.streaming = true;
		r.productId = productId;
		r.pricingPlanId = pricingPlanId;
		r.contentItemId = contentItemId;
		r.productName = productName;
		r.productThumbnailUrl = productThumbnailUrl;
		r.deliveryCapabilityId = deliveryCapabilityId;
		r.guidanceRating = guidanceRating;
		r.deviceTypeCode = deviceTypeCode;
		r.rewindSeconds = rewindSeconds;
		r.captionTypePreference = captionTypePreference;
		r.isProtected = isProtected;
		r.downloadFolder = downloadFolder;
		r.captionFolder = captionFolder;
		r.initialAudioTrack = initialAudioTrack;
		r.isLiveStream = isLiveStream;
		r.productExternalReferenceType = productExternalReferenceType;
		r.productExternalReference = productExternalReference;
		r.isRentalPreview = isRentalPreview;
		r.chromecastDCId = chromecastDCId;
		return r;
	}

	public static PlayMediaRequest createPreviewRequest(Integer productId, String productName, String productThumbnailUrl,
			String guidanceRating, int deviceTypeCode, Integer rewindSeconds, Enums.CaptionTypePreference captionTypePreference,
			String productExternalReferenceType, String productExternalReference, int startPosition) {
		PlayMediaRequest r = new PlayMediaRequest();
		r.streaming = true;
		r.preview = true;
		r.productId = productId;
		r.productName = productName;
		r.productThumbnailUrl = productThumbnailUrl;
		r.guidanceRating = guidanceRating;
		r.deviceTypeCode = deviceTypeCode;
		r.rewindSeconds = rewindSeconds;
		r.captionTypePreference = captionTypePreference;
		r.productExternalReferenceType = productExternalReferenceType;
		r.productExternalReference = productExternalReference;
		r.startPosition = startPosition;
		return r;
	}

	public static PlayMediaRequest createDownloadedRequest(String contentUrl, boolean isProtected, int startPosition,
			Integer downloadedInfoDbId, String productName, String guidanceRating, String productThumbnailUrl,
			int deviceTypeCode, Integer rewindSeconds, Enums.CaptionTypePreference captionTypePreference,
			String downloadFolder, String captionFolder, int initialAudioTrack, boolean isLiveStream,
			Integer productId, Integer pricingPlanId, int chromecastDCId) {
		PlayDownloadedMediaRequest r = new PlayDownloadedMediaRequest();
		r.contentUrl = contentUrl;
		r.isProtected = isProtected;
		r.startPosition = startPosition;
		r.downloadedInfoDbId = downloadedInfoDbId;
		r.productName = productName;
		r.guidanceRating = guidanceRating;
		r.productThumbnailUrl = productThumbnailUrl;
		r.deviceTypeCode = deviceTypeCode;
		r.rewindSeconds = rewindSeconds;
		r.captionTypePreference = captionTypePreference;
		r.downloadFolder = downloadFolder;
		r.captionFolder = captionFolder;
		r.initialAudioTrack = initialAudioTrack;
		r.isLiveStream = isLiveStream;
		r.productId = productId;
		r.pricingPlanId = pricingPlanId;
		r.chromecastDCId = chromecastDCId;
		return r;
	}

	/** The intent that starts the player activity with this request. */
	public Intent getIntent(Context context, Class activityClass) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra(KEY + "STREAMING", streaming);
		intent.putExtra(KEY + "PREVIEW", preview);
		intent.putExtra(KEY + "PRODUCT_ID", productId);
		intent.putExtra(KEY + "PRICING_PLAN_ID", pricingPlanId);
		intent.putExtra(KEY + "DELIVERY_CAPABILITY_ID", deliveryCapabilityId);
		intent.putExtra(KEY + "CONTENT_ITEM_ID", contentItemId);
		intent.putExtra(KEY + "PRODUCT_NAME", productName);
		intent.putExtra(KEY + "PRODUCT_THUMBNAIL_URL", productThumbnailUrl);
		intent.putExtra(KEY + "GUIDANCE_RATING", guidanceRating);
		intent.putExtra(KEY + "DEVICE_TYPE_CODE", deviceTypeCode);
		intent.putExtra(KEY + "REWIND_SECONDS", rewindSeconds);
		intent.putExtra(KEY + "CAPTION_TYPE_PREFERENCE", captionTypePreference);
		intent.putExtra(KEY + "IS_PROTECTED", isProtected);
		intent.putExtra(KEY + "DOWNLOAD_FOLDER", downloadFolder);
		intent.putExtra(KEY + "CAPTION_FOLDER", captionFolder);
		intent.putExtra(KEY + "START_POSITION", startPosition);
		intent.putExtra(KEY + "INITIAL_AUDIO_TRACK", initialAudioTrack);
		intent.putExtra(KEY + "IS_LIVE_STREAM", isLiveStream);
		intent.putExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE_TYPE", productExternalReferenceType);
		intent.putExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE", productExternalReference);
		intent.putExtra(KEY + "IS_RENTAL_PREVIEW", isRentalPreview);
		intent.putExtra(KEY + "CHROMECAST_DC_ID", chromecastDCId);
		intent.putExtra(KEY + "CONTENT_URL", contentUrl);
		return intent;
	}

	/** The request an intent made by getIntent carries (a download's when IS_DOWNLOAD is set). */
	public static PlayMediaRequest createRequest(Intent intent) {
		PlayMediaRequest r = intent.getBooleanExtra(KEY + "IS_DOWNLOAD", false) ? new PlayDownloadedMediaRequest() : new PlayMediaRequest();
		r.streaming = intent.getBooleanExtra(KEY + "STREAMING", false);
		r.preview = intent.getBooleanExtra(KEY + "PREVIEW", false);
		r.productId = (Integer) intent.getSerializableExtra(KEY + "PRODUCT_ID");
		r.pricingPlanId = (Integer) intent.getSerializableExtra(KEY + "PRICING_PLAN_ID");
		r.deliveryCapabilityId = (Integer) intent.getSerializableExtra(KEY + "DELIVERY_CAPABILITY_ID");
		r.contentItemId = (Integer) intent.getSerializableExtra(KEY + "CONTENT_ITEM_ID");
		r.productName = intent.getStringExtra(KEY + "PRODUCT_NAME");
		r.productThumbnailUrl = intent.getStringExtra(KEY + "PRODUCT_THUMBNAIL_URL");
		r.guidanceRating = intent.getStringExtra(KEY + "GUIDANCE_RATING");
		r.deviceTypeCode = intent.getIntExtra(KEY + "DEVICE_TYPE_CODE", 0);
		r.rewindSeconds = (Integer) intent.getSerializableExtra(KEY + "REWIND_SECONDS");
		r.captionTypePreference = (Enums.CaptionTypePreference) intent.getSerializableExtra(KEY + "CAPTION_TYPE_PREFERENCE");
		r.isProtected = intent.getBooleanExtra(KEY + "IS_PROTECTED", false);
		r.downloadFolder = intent.getStringExtra(KEY + "DOWNLOAD_FOLDER");
		r.captionFolder = intent.getStringExtra(KEY + "CAPTION_FOLDER");
		r.startPosition = intent.getIntExtra(KEY + "START_POSITION", 0);
		r.initialAudioTrack = intent.getIntExtra(KEY + "INITIAL_AUDIO_TRACK", 0);
		r.isLiveStream = intent.getBooleanExtra(KEY + "IS_LIVE_STREAM", false);
		r.productExternalReferenceType = intent.getStringExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE_TYPE");
		r.productExternalReference = intent.getStringExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE");
		r.isRentalPreview = intent.getBooleanExtra(KEY + "IS_RENTAL_PREVIEW", false);
		r.chromecastDCId = intent.getIntExtra(KEY + "CHROMECAST_DC_ID", 0);
		r.contentUrl = intent.getStringExtra(KEY + "CONTENT_URL");
		r.downloadedInfoDbId = (Integer) intent.getSerializableExtra(KEY + "DOWNLOAD_ID");
		return r;
	}
}
