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
	private static final String KEY = "app.contentdirect.shared.player.";

	public Integer productId;
	public Integer pricingPlanId;
	public Integer deliveryCapabilityId;
	public Integer contentItemId;
	public String productName;
	public String productThumbnailUrl;
	public Integer rewindSeconds;
	public Enums.CaptionTypePreference captionTypePreference;
	public boolean isProtected;
	public int startPosition;
	public String productExternalReferenceType;
	public String productExternalReference;
	public String contentUrl;
	public Integer downloadedInfoDbId;
	public List<SideloadedCaption> sideloadedCaptions;
	public String viewContentStreamToClose;
	private boolean streaming;
	private boolean preview;

	protected PlayMediaRequest() {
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
		PlayMediaRequest r = describe(new PlayMediaRequest(), productId, pricingPlanId, productName, productThumbnailUrl,
				rewindSeconds, captionTypePreference, isProtected);
		r.streaming = true;
		r.contentItemId = contentItemId;
		r.deliveryCapabilityId = deliveryCapabilityId;
		r.productExternalReferenceType = productExternalReferenceType;
		r.productExternalReference = productExternalReference;
		return r;
	}

	public static PlayMediaRequest createPreviewRequest(Integer productId, String productName, String productThumbnailUrl,
			String guidanceRating, int deviceTypeCode, Integer rewindSeconds, Enums.CaptionTypePreference captionTypePreference,
			String productExternalReferenceType, String productExternalReference, int startPosition) {
		PlayMediaRequest r = createStreamingRequest(productId, null, null, productName, productThumbnailUrl, null, guidanceRating,
				deviceTypeCode, rewindSeconds, captionTypePreference, false, null, null, 0, false,
				productExternalReferenceType, productExternalReference, false, 0);
		r.preview = true;
		r.startPosition = startPosition;
		return r;
	}

	public static PlayMediaRequest createDownloadedRequest(String contentUrl, boolean isProtected, int startPosition,
			Integer downloadedInfoDbId, String productName, String guidanceRating, String productThumbnailUrl,
			int deviceTypeCode, Integer rewindSeconds, Enums.CaptionTypePreference captionTypePreference,
			String downloadFolder, String captionFolder, int initialAudioTrack, boolean isLiveStream,
			Integer productId, Integer pricingPlanId, int chromecastDCId) {
		PlayMediaRequest r = describe(new PlayDownloadedMediaRequest(), productId, pricingPlanId, productName, productThumbnailUrl,
				rewindSeconds, captionTypePreference, isProtected);
		r.contentUrl = contentUrl;
		r.startPosition = startPosition;
		r.downloadedInfoDbId = downloadedInfoDbId;
		return r;
	}

	/**
	 * The title and how the player shows it, which every kind of request carries (the player reads
	 * none of the other arguments: guidance rating, device type, folders, audio track, live,
	 * rental preview and cast ids).
	 */
	private static PlayMediaRequest describe(PlayMediaRequest r, Integer productId, Integer pricingPlanId, String productName,
			String productThumbnailUrl, Integer rewindSeconds, Enums.CaptionTypePreference captionTypePreference, boolean isProtected) {
		r.productId = productId;
		r.pricingPlanId = pricingPlanId;
		r.productName = productName;
		r.productThumbnailUrl = productThumbnailUrl;
		r.rewindSeconds = rewindSeconds;
		r.captionTypePreference = captionTypePreference;
		r.isProtected = isProtected;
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
		intent.putExtra(KEY + "REWIND_SECONDS", rewindSeconds);
		intent.putExtra(KEY + "CAPTION_TYPE_PREFERENCE", captionTypePreference);
		intent.putExtra(KEY + "IS_PROTECTED", isProtected);
		intent.putExtra(KEY + "START_POSITION", startPosition);
		intent.putExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE_TYPE", productExternalReferenceType);
		intent.putExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE", productExternalReference);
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
		r.rewindSeconds = (Integer) intent.getSerializableExtra(KEY + "REWIND_SECONDS");
		r.captionTypePreference = (Enums.CaptionTypePreference) intent.getSerializableExtra(KEY + "CAPTION_TYPE_PREFERENCE");
		r.isProtected = intent.getBooleanExtra(KEY + "IS_PROTECTED", false);
		r.startPosition = intent.getIntExtra(KEY + "START_POSITION", 0);
		r.productExternalReferenceType = intent.getStringExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE_TYPE");
		r.productExternalReference = intent.getStringExtra(KEY + "PRODUCT_EXTERNAL_REFERENCE");
		r.contentUrl = intent.getStringExtra(KEY + "CONTENT_URL");
		r.downloadedInfoDbId = (Integer) intent.getSerializableExtra(KEY + "DOWNLOAD_ID");
		return r;
	}
}
