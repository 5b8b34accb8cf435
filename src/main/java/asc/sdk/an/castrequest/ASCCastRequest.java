package asc.sdk.an.castrequest;

import android.util.Log;

import asc.sdk.an.cast.ASCVideoCastManager;

public class ASCCastRequest extends ASCCastBaseRequest {

    public static final String CONTRACT_PRICING_PLAN_ID = "pricingPlanId";

    private int mStartTimeInMilliseconds;
    private Integer mPricingPlanIdOrExtPricingId;

    public ASCCastRequest(String name,
                          String quality,
                          Integer productIdOrExtRef,
                          String productThumbnail,
                          boolean startPlayback,
                          String preferredLanguage,
                          String apiUrl,
                          String licenseUrl,
                          String systemId,
                          String channelId,
                          String domain,
                          String sessionId,
                          String languageHeader,
                          Integer pricingPlanIdOrExtPricingId,
                          Integer startTimeInMilliseconds) {
        super(name, quality, productIdOrExtRef, productThumbnail,
                startPlayback, preferredLanguage, apiUrl, licenseUrl,
                systemId, channelId, domain, sessionId, languageHeader);
        // These must be set before packageRequest(), which reads them.
        mPricingPlanIdOrExtPricingId = pricingPlanIdOrExtPricingId;
        // A missing start time means playback starts from the beginning.
        mStartTimeInMilliseconds = startTimeInMilliseconds != null ? startTimeInMilliseconds : 0;

        packageRequest();
    }

    public ASCCastRequest(String name,
                          String quality,
                          Integer productIdOrExtRef,
                          String productThumbnail,
                          Integer pricingPlanIdOrExtPricingId,
                          Integer startTimeInMilliseconds,
                          String sessionId) {

        // Starts playback with no preferred language. Settings come from ASCVideoCastManager, read
        // once at construction.
        this(name, quality, productIdOrExtRef, productThumbnail,
                true, null,
                ASCVideoCastManager.getApiUrl(), ASCVideoCastManager.getLicenseEndpoint(), ASCVideoCastManager.getSystemId(),
                ASCVideoCastManager.getDistributionChannelId(), ASCVideoCastManager.getServicesDomain(), sessionId,
                ASCVideoCastManager.getLanguageHeader(),
                pricingPlanIdOrExtPricingId, startTimeInMilliseconds);
    }

    /**
     * pricingPlanId is added after the base fields and before wrapping, so it ends up inside the
     * "video" object.
     */
    @Override
    protected void packageRequest() {
        super.packageRequest();
        try {
            // mCustomData is non-null here because the base assigns it before its own try. If this
            // accumulate throws, wrapping is skipped and mCustomData stays flat.
            mCustomData.accumulate(CONTRACT_PRICING_PLAN_ID, mPricingPlanIdOrExtPricingId);

            packageCustomData();
        } catch (Exception videoSerializationException) {
            Log.e(TAG, "Chromecast videoSerialization error", videoSerializationException);
        }
    }

    @Override
    protected boolean isPreview() {
        return false;
    }

    @Override
    public int getProgressSeconds() {
        return mStartTimeInMilliseconds / 1000;
    }

}
