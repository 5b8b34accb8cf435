/*
 * Builds a detail-screen model of one digital title by combining a merged product (metadata plus
 * per-user context), an optional download record, and fields scraped from a locker item,
 * storefront product, download record or deep-linked product. A builder subclass first scrapes its
 * source, which sets the data type and basic fields, and then embedMergedProduct fills rating,
 * runtime, year, formats, rental policy, expiration, rating title id and download info, keeping
 * any name and image URLs already scraped. The builder hands the result on as JSON through toJson,
 * and fromJson restores it. After that, getters work out pricing, streaming and download state on
 * demand, while download broadcasts and playback updates change the shared product context and
 * download record.
 */
package com.lanvarel.android.digital.model;

import android.content.res.Resources;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.google.gson.Gson;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.download.DownloadEngine;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.digital.util.StartNewDownloadInitializer;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.C;
import com.lanvarel.android.utils.RBLogger;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;
import sdk.contentdirect.webservice.message.RetrieveProductContext;
import sdk.contentdirect.webservice.models.DeliveryCapability;
import sdk.contentdirect.webservice.models.ExternalReference;
import sdk.contentdirect.webservice.models.PreviewThumbnail;
import sdk.contentdirect.webservice.models.PricingPlan;
import sdk.contentdirect.webservice.models.ProductContext;
import sdk.contentdirect.webservice.models.ProductMetadata;
import sdk.contentdirect.webservice.models.PurchasedProductPolicy;

public class DigitalTitleDetailData {

    /**
     * Id of the external reference whose Value embedMergedProduct parses into mRatingTitleID.
     */
    private static final String EXTERNAL_REFERENCE_TITLE_ID = "title_id";

    /**
     * Which source the instance was scraped from. DeepLinkBuilder never sets it, so for
     * deep-linked data all three is*Data checks return false.
     */
    private enum DataType {
        LOCKER_ITEM,
        STORE_FRONT,
        DOWNLOAD
    }

    // Fields
    private RedboxMergedProduct mMergedProduct;
    /**
     * Download record for this product, or null when there is none; getDownloadStatus then reports
     * CDDLStatusNotLoaded.
     */
    private DownloadedInfo mInfo;

    /**
     * One of "SD", "HD", "SD,HD" or the empty string, as produced by getFormatString.
     */
    private String mFormat;
    private String mGenres;
    /**
     * Product id; incoming broadcast messages and download records must match it before they
     * change mInfo.
     */
    private int mId;
    private String mImageUrl;
    private String mName;
    private String mPlot;
    private String mRating;
    private String mRentalPolicy;
    private String mRunningTime;
    private String mStarring;
    private String mThumbnailUrl;
    /**
     * Last four characters of the release or reference date's toString.
     */
    private String mYear;
    private DataType mDataType;
    /**
     * Non-null marks the title as rented, whatever the date; isExpired compares it with the
     * current time.
     */
    private Date mExpirationDate;
    /**
     * 0 when the product context has no entitled plan; isTitleAvailable treats 0 as unavailable.
     */
    private int mEntitledPricingPlanId;
    /**
     * Stays 0 unless a matching title_id external reference is found.
     */
    private int mRatingTitleID;

    // Constructors
    private DigitalTitleDetailData() {
        /** (Instances come from the builders or from Gson.) **/
    }

    // Static Methods
    private static String getFormatString(ProductMetadata metadata) {
        // A plan counts only when its name matches one of the four names, ignoring case, and it
        // has the matching capability on phone or tablet: streaming for rentals, and download or
        // streaming for purchases. For example, a tablet-streamable "Rent HD" plus a
        // phone-downloadable "Buy SD" gives "SD,HD". Unlike getPricingPlans, offering dates are
        // not checked here.
        boolean hasSDFormat = false;
        boolean hasHDFormat = false;
        for (PricingPlan plan : metadata.PricingPlans) {
            if (plan.Name.equalsIgnoreCase("Rent HD") && (plan.canStreamHDOnPhone() || plan.canStreamHDOnTablet())) {
                hasHDFormat = true;
            } else if (plan.Name.equalsIgnoreCase("Rent SD") && (plan.canStreamSDOnPhone() || plan.canStreamSDOnTablet())) {
                hasSDFormat = true;
            } else if (plan.Name.equalsIgnoreCase("Buy HD") && (plan.canDownloadHDOnPhone() || plan.canDownloadHDOnTablet() || plan.canStreamHDOnPhone() || plan.canStreamHDOnTablet())) {
                hasHDFormat = true;
            } else if (plan.Name.equalsIgnoreCase("Buy SD") && ((plan.canDownloadSDOnPhone() || plan.canDownloadSDOnTablet()) || plan.canStreamSDOnPhone() || plan.canStreamSDOnTablet())) {
                hasSDFormat = true;
            }
        }

        if (hasSDFormat && hasHDFormat) {
            return "SD,HD";
        } else if (hasHDFormat) {
            return "HD";
        } else if (hasSDFormat) {
            return "SD";
        }
        return "";
    }

    /**
     * Returns true only when the product is non-null, its context response has a non-empty
     * purchase policy list, and the policy found for the action type exists and is Available;
     * otherwise it returns false. The context response is cast to RetrieveProductContext.Response.
     */
    private static boolean validatePurchasedPolicy(RedboxMergedProduct product, int actionType) {
        boolean result = false;
        if (product != null) {
            if (((RetrieveProductContext.Response) product.contextResponse).ProductContext.PurchasePolicies != null
                    && !((RetrieveProductContext.Response) product.contextResponse).ProductContext.PurchasePolicies.isEmpty()) {
                PurchasedProductPolicy policy = product.locatePurchasedProductPolicy(Integer.valueOf(actionType));
                result = (policy != null && policy.Available);
            }
        }
        return result;
    }

    /**
     * Parse JSON string to create a {@link DigitalTitleDetailData} object.
     */
    public static DigitalTitleDetailData fromJson(String json) {
        // Restores an instance written by Builder.toJson; fields missing from the JSON keep their
        // Java defaults (null or 0).
        return new Gson().fromJson(json, DigitalTitleDetailData.class);
    }

    // Getters
    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public String getRentalPolicy() {
        return mRentalPolicy;
    }

    public String getCompletedDownloadFileSize() {
        return DigitalUtil.getCompletedDownloadFileSize(mInfo);
    }

    public DigitalUtil.DownloadPercentages getDownloadPercentages() {
        return DigitalUtil.getDownloadPercentages(mInfo);
    }

    public Enums.CDDLStatus getDownloadStatus() {
        return (mInfo == null) ? Enums.CDDLStatus.CDDLStatusNotLoaded : mInfo.DownloadStatus;
    }

    public int getPlaybackPercentage() {
        return DigitalUtil.getPlaybackPercentage(mInfo);
    }

    public int getPlaybackSeconds() {
        // Reads the shared product context, so embedMergedProduct must have run;
        // updatePlaybackSeconds writes the same field.
        return mMergedProduct.getProductContext().ContentProgressSeconds;
    }

    public boolean canStartPlayingDownload() {
        return DigitalUtil.canStartPlayingDownload(mInfo);
    }

    public boolean canContinuePlayingDownload() {
        return DigitalUtil.canContinuePlayingDownload(mInfo);
    }

    /**
     * Wraps a non-null entitled plan. formatTerm gives "HD" for the "Rent HD" and "Buy HD" names
     * and "SD" for every other name.
     */
    private class EntitledPricingPlanPiecesData implements EntitledPricingPlanPieces {
        private PricingPlan _plan;

        public EntitledPricingPlanPiecesData(PricingPlan plan) {
            _plan = plan;
        }

        @Override
        public boolean exists() {
            return (_plan != null);
        }

        @Override
        public int id() {
            return _plan.Id;
        }

        @Override
        public String formatTerm() {
            return isHighDefinitionPricingPlan(_plan) ? "HD" : "SD";
        }
    }

    private class EntitledPricingPlanPiecesDataDoesntExist implements EntitledPricingPlanPieces {
        @Override
        public boolean exists() {
            return false;
        }

        @Override
        public int id() {
            return 0;
        }

        @Override
        public String formatTerm() {
            return "";
        }
    }

    /**
     * Picks between the two wrappers according to whether the merged product reports an entitled
     * plan.
     */
    public EntitledPricingPlanPieces getEntitledPricingPlanData() {
        PricingPlan entitledPlan = mMergedProduct.getEntitledPricingPlan();
        return ((entitledPlan != null) ? new EntitledPricingPlanPiecesData(entitledPlan) : new EntitledPricingPlanPiecesDataDoesntExist());
    }

    public String getFormat() {
        return mFormat;
    }

    public String getGenres() {
        return mGenres;
    }

    public int getProductId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getName() {
        return mName;
    }

    public String getPlot() {
        return mPlot;
    }

    public List<PreviewThumbnail> getPreviews() {
        return mMergedProduct.getProductMetadata().Previews;
    }

    /**
     * Decides by name only, ignoring case; capabilities are not looked at.
     */
    private boolean isHighDefinitionPricingPlan(PricingPlan plan) {
        return ((plan.Name.equalsIgnoreCase("Rent HD") || plan.Name.equalsIgnoreCase("Buy HD")));
    }

    /**
     * Groups the currently offered plans into rental and purchase sides, each with an optional SD
     * and HD plan and the lowest charge among them.
     */
    public interface PricingPlans {
        boolean hasRental();

        Plan getRental();

        float getLowestRentalPrice();

        boolean hasPurchase();

        Plan getPurchase();

        float getLowestPurchasePrice();

        interface Plan {
            boolean hasBothSDAndHDFormats();

            boolean hasSDFormat();

            boolean hasHDFormat();

            PricingPlan getSDPlan();

            PricingPlan getHDPlan();
        }
    }

    /**
     * Thin view over the two DataResult objects filled by getPricingPlans; it adds no logic of its
     * own.
     */
    private class PricingPlansResult implements PricingPlans {
        private DataResult mRental;
        private DataResult mPurchase;

        public PricingPlansResult(DataResult rental, DataResult purchase) {
            mRental = rental;
            mPurchase = purchase;
        }

        @Override
        public boolean hasRental() {
            return mRental.hasPlan();
        }

        @Override
        public Plan getRental() {
            return mRental;
        }

        @Override
        public float getLowestRentalPrice() {
            // Float.MAX_VALUE when no rental plan matched, so check hasRental first.
            return mRental.getLowestPrice();
        }

        @Override
        public boolean hasPurchase() {
            return mPurchase.hasPlan();
        }

        @Override
        public Plan getPurchase() {
            return mPurchase;
        }

        @Override
        public float getLowestPurchasePrice() {
            return mPurchase.getLowestPrice();
        }
    }

    /**
     * Collects the plans of one side. mLowestPrice starts at Float.MAX_VALUE so that the first
     * charge seen always replaces it.
     */
    private class DataResult implements PricingPlans.Plan {
        private boolean mHasSD = false;
        private boolean mHasHD = false;
        private PricingPlan mSDPlan = null;
        private PricingPlan mHDPlan = null;
        private float mLowestPrice = Float.MAX_VALUE;

        public boolean hasPlan() {
            return (mHasSD || mHasHD);
        }

        @Override
        public boolean hasBothSDAndHDFormats() {
            return (mHasSD && mHasHD);
        }

        @Override
        public boolean hasSDFormat() {
            return mHasSD;
        }

        @Override
        public boolean hasHDFormat() {
            return mHasHD;
        }

        @Override
        public PricingPlan getSDPlan() {
            // The plan is returned only after setHasSDFormat has been called; otherwise null.
            return (mHasSD ? mSDPlan : null);

        }

        /**
         * A later plan with the same name replaces the stored plan, but the lowest price still
         * keeps the minimum of all charges seen. For example, "Rent SD" at 3.99 followed by "Rent
         * SD" at 2.99 leaves the second plan and 2.99.
         */
        public void setSDPlan(PricingPlan sdPlan) {
            mSDPlan = sdPlan;
            setLowestPrice(sdPlan.ChargeAmount);
        }

        @Override
        public PricingPlan getHDPlan() {
            return (mHasHD ? mHDPlan : null);
        }

        public void setHDPlan(PricingPlan hdPlan) {
            mHDPlan = hdPlan;
            setLowestPrice(hdPlan.ChargeAmount);
        }

        public float getLowestPrice() {
            return mLowestPrice;
        }

        /**
         * Can only lower the value: with "Rent SD" at 4.99 and "Rent HD" at 5.99 the rental lowest
         * price stays 4.99.
         */
        private void setLowestPrice(float candidate) {
            if (mLowestPrice > candidate) {
                mLowestPrice = candidate;
            }
        }

        public void setHasSDFormat() {
            mHasSD = true;
        }

        public void setHasHDFormat() {
            mHasHD = true;
        }
    }

    /**
     * Matches the name ignoring case, then applies the offering window. With no start and no end
     * the plan always applies. With only an end, now must be before it; with only a start, now
     * must be after it; with both, now must lie strictly between them. Both boundaries are
     * exclusive.
     */
    private boolean pricingPlanIsApplicableFor(PricingPlan plan, String forName) {
        boolean result = false;

        if (plan.Name.equalsIgnoreCase(forName)) {
            result = true;

            // Within availability date range?
            Date p_start = plan.OfferingStart;
            Date p_end = plan.OfferingEnd;
            if (p_start != null || p_end != null) {
                result = false;

                Date now = new Date();
                if (p_start == null) {
                    result = now.before(p_end);
                } else if (p_end == null) {
                    result = now.after(p_start);
                } else if (now.after(p_start) && now.before(p_end)) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Each plan goes into at most one slot, chosen by the first applicable name in the order Rent
     * SD, Rent HD, Buy SD, Buy HD. Plans outside their offering window or with other names are
     * ignored.
     */
    public PricingPlans getPricingPlans() {
        DataResult rental = new DataResult();
        DataResult purchase = new DataResult();

        List<PricingPlan> availablePlans = mMergedProduct.getProductMetadata().PricingPlans;

        for (PricingPlan p : availablePlans) {
            if (pricingPlanIsApplicableFor(p, "Rent SD")) {
                rental.setHasSDFormat();
                rental.setSDPlan(p);
            } else if (pricingPlanIsApplicableFor(p, "Rent HD")) {
                rental.setHasHDFormat();
                rental.setHDPlan(p);
            } else if (pricingPlanIsApplicableFor(p, "Buy SD")) {
                purchase.setHasSDFormat();
                purchase.setSDPlan(p);
            } else if (pricingPlanIsApplicableFor(p, "Buy HD")) {
                purchase.setHasHDFormat();
                purchase.setHDPlan(p);
            }
        }

        return new PricingPlansResult(rental, purchase);
    }

    public String getRating() {
        return mRating;
    }

    public String getRunningTime() {
        return mRunningTime;
    }

    public String getStarring() {
        return mStarring;
    }

    public int getRatingTitleID() {
        return mRatingTitleID;
    }

    public int getStreamingPercent() {
        return mMergedProduct.getProductContext().ContentProgressPercentage;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public String getYear() {
        return mYear;
    }

    public boolean isLockerItemData() {
        return (mDataType == DataType.LOCKER_ITEM);
    }

    public boolean isLockerItemOrDownloadData() {
        return (mDataType == DataType.LOCKER_ITEM || mDataType == DataType.DOWNLOAD);
    }

    public boolean isStoreFrontData() {
        return (mDataType == DataType.STORE_FRONT);
    }

    public boolean isTitleAvailable() {
        // Needs an entitled plan id and no expiry, neither from the merged product nor from the
        // stored expiration date.
        return mEntitledPricingPlanId != 0 && !isExpired();
    }

    public boolean hasNoStreamingProgress() {
        ProductContext productContext = mMergedProduct.getProductContext();
        // A missing progress date or a percentage of exactly 0 both count as no progress.
        return (productContext.ContentProgressDate == null || productContext.ContentProgressPercentage == 0);
    }

    public boolean hasStreamingProgress() {
        ProductContext productContext = mMergedProduct.getProductContext();
        return ((productContext.ContentProgressDate != null) && productContext.ContentProgressPercentage > 0);
    }

    /**
     * True only when an entitled plan exists that can stream on phone or tablet, no download is in
     * progress, no download is playable, and the STREAMING purchase policy is available. A
     * playable or running download therefore hides streaming.
     */
    public boolean isStreamingButtonAvailable() {

        boolean result = false;

        if (mMergedProduct.doesEntitledPricingPlanExist()) {
            PricingPlan entitledPlan = mMergedProduct.getEntitledPricingPlan();
            if (entitledPlan.canStreamOnPhone() || entitledPlan.canStreamOnTablet()) {
                if (DigitalUtil.isDownloadInProgress(mInfo) == false &&
                        DigitalUtil.canPlayDownload(mInfo) == false) {
                    result = validatePurchasedPolicy(mMergedProduct, Enums.DeliveryCapabilityActionType.STREAMING.getValue());
                }
            }
        }

        return result;
    }

    public boolean isRented() {
        return mExpirationDate != null;
    }

    public boolean isExpired() {
        // The merged product's own expiry takes precedence; otherwise a title without an
        // expiration date never expires here.
        if (mMergedProduct.isExpired()) {
            return true;
        } else if (mExpirationDate == null) {
            return false;
        } else {
            return (new Date()).after(mExpirationDate);
        }
    }

    public void initializeNewDownload(StartNewDownloadInitializer.Callbacks callbacks) {
        // Passes the product id, merged product and plot; results come back through the callbacks.
        StartNewDownloadInitializer.go(mId, mMergedProduct, mPlot, callbacks);
    }

    public void deleteDownload() {
        // Pause and resume below work the same way: each hands the current record, which may be
        // null, to the shared engine instance.
        DownloadEngine.getInstance().delete(mInfo);
    }

    public void pauseDownload() {
        DownloadEngine.getInstance().pause(mInfo);
    }

    public void resumeDownload() {
        DownloadEngine.getInstance().resume(mInfo);
    }

    /**
     * Ignores messages for other products. When no record exists one is created, and then only the
     * status, size, path and playback fields are overwritten; any other fields of an existing
     * record stay as they were.
     */
    public void updateDownloadedInfoFromReceiverMessage(DownloadStatusBroadcastMessage message) {
        if (mId == message.getDownloadedProductId()) {
            if (mInfo == null) {
                mInfo = new DownloadedInfo();
            }
            // Download status fields
            mInfo.dbId = message.getDownloadedInfoId();
            mInfo.ProductId = message.getDownloadedProductId();
            mInfo.DownloadStatus = message.getCDDLStatus();
            mInfo.FileSizeDownloadedBytes = message.getFileSizeDownloadedBytes();
            mInfo.FileSizeTotalBytes = message.getFileSizeTotalBytes();
            mInfo.LocalVideoFilePath = message.getLocalVideoFilePath();
            mInfo.PlaybackSecondsAvailable = message.getPlaybackSecondsAvailable();
            mInfo.PlaybackDuration = message.getPlaybackDuration();
            mInfo.ClosedCaptionFilePath = message.getLocalCCFilePath();
        }
    }

    /**
     * Replaces the whole record, but only when the product ids match.
     */
    public void updateDownloadedInfoFromSame(DownloadedInfo info) {
        if (mId == info.ProductId) {
            mInfo = info;
        }
    }

    /**
     * Runtime is in minutes and is turned into seconds; when it is missing, 5 hours (18000 s) is
     * used instead. The percentage is round(seconds * 100 / runtimeSeconds): 1800 s with Runtime
     * 120 gives 1800*100/7200 = 25, and without a runtime 1800*100/18000 = 10. The values are
     * written into the shared product context, so getPlaybackSeconds and getStreamingPercent see
     * them at once.
     */
    public void updatePlaybackSeconds(final int seconds) {
        final double notPresentPlaybackSecondsDefaultDuration = 5.0 * 60.0 * 60.0;

        final ProductMetadata metadata = mMergedProduct.getProductMetadata();

        final double runningTime = (metadata.Runtime != null)
                ? metadata.Runtime * 60
                : notPresentPlaybackSecondsDefaultDuration;

        final double percentage = seconds * 100;

        final ProductContext productContext = mMergedProduct.getProductContext();
        productContext.ContentProgressSeconds = seconds;
        productContext.ContentProgressPercentage = (int) Math.round(percentage / runningTime);

        // The download record tracks the same position, so a later createPlayDownloadRequest
        // resumes from it.
        if (mInfo != null) {
            mInfo.PlaybackProgress = seconds;
        }
    }

    public PlayMediaRequest createPlayPreviewRequest() {
        final PlayMediaRequest request = PlayMediaRequest
                .createPreviewRequest(
                        mId,
                        mName,
                        mThumbnailUrl,
                        "N/A",
                        DigitalUtil.getDeviceTypeCode(),
                        30,
                        C.Digital.Constants.CAPTION_PREFERENCE_TYPE,
                        C.Digital.Constants.PRODUCT_EXTERNAL_REFERENCE_TYPE,
                        C.Digital.Constants.PRODUCT_EXTERNAL_REFERENCE,
                        0);

        // 0 is sent when the context has no entitled plan.
        request.pricingPlanId = (mMergedProduct.getProductContext().EntitledPricingPlanId != null) ? mMergedProduct.getProductContext().EntitledPricingPlanId : 0;

        // The delivery capability code is set only when one is found; otherwise the request keeps
        // what createPreviewRequest gave it.
        final DeliveryCapability dc = DigitalUtil.getStreamOrPlaybackDeliveryCapability(mMergedProduct);
        if (dc != null) {
            request.deliveryCapabilityId = dc.Code;
        }

        return request;
    }

    public PlayMediaRequest createPlayStreamingRequest() {
        // -1 stands in for a missing content item id.
        DeliveryCapability currentDC = DigitalUtil.getStreamOrPlaybackDeliveryCapability(mMergedProduct);
        Integer tempGetContentItem = -1;
        Integer tempGetCode = null;
        if (currentDC != null) {
            // Without a delivery capability the content item id is -1 and the capability code
            // stays null.
            tempGetContentItem = currentDC.ContentItemId != null ? currentDC.ContentItemId : -1;
            tempGetCode = currentDC.Code;
        }
        final PlayMediaRequest request = PlayMediaRequest
                .createStreamingRequest(
                        mId,
                        (mMergedProduct.getProductContext().EntitledPricingPlanId != null) ? mMergedProduct.getProductContext().EntitledPricingPlanId : 0,
                        tempGetContentItem,
                        mName,
                        mThumbnailUrl,
                        tempGetCode,
                        "N/A",
                        DigitalUtil.getDeviceTypeCode(),
                        30,
                        C.Digital.Constants.CAPTION_PREFERENCE_TYPE,
                        true,
                        "Movies/MediaMojo",
                        "/ClosedCaptions/",
                        0,
                        false,
                        C.Digital.Constants.PRODUCT_EXTERNAL_REFERENCE_TYPE,
                        C.Digital.Constants.PRODUCT_EXTERNAL_REFERENCE,
                        false,
                        0);

        return request;
    }

    public PlayMediaRequest createPlayDownloadRequest() {
        String pathToSend = mInfo.LocalVideoFilePath;
        if (mInfo.LocalVideoFilePath.toLowerCase().startsWith("http") == false) {
            // It isn't an HTTP path, so it is a local file and needs to be prefixed.
            File file = new File(mInfo.LocalVideoFilePath);
            pathToSend = ("file://" + file.getAbsolutePath());
        }
        // The entitled plan id comes from the download record itself, not from the merged product,
        // and is 0 when absent.
        final PlayMediaRequest result = PlayMediaRequest
                .createDownloadedRequest(
                        pathToSend,
                        mInfo.IsContentProtected,
                        mInfo.PlaybackProgress,
                        mInfo.dbId,
                        mInfo.ProductName,
                        mInfo.ProductGuidanceRating,
                        null,
                        Whiteboard.getInstance().getConfig().getDeviceTypeCode(),
                        30,
                        C.Digital.Constants.CAPTION_PREFERENCE_TYPE,
                        "Movies/MediaMojo",
                        "/ClosedCaptions/",
                        0,
                        false,
                        mInfo.ProductId,
                        (mInfo.EntitledPricingPlanId != null) ? mInfo.EntitledPricingPlanId : 0, 0);
        return result;
    }

    public boolean isDownloadable() {
        // Any title carrying an expiration date, even a past one, is treated as not downloadable.
        return !isRented();
    }

    public void embedDownloadedInfo(DownloadedInfo info) {
        // Unlike updateDownloadedInfoFromSame, this replaces the record without checking the
        // product id.
        mInfo = info;
    }

    // Abstract Static Builder Class
    protected abstract static class Builder {
        /**
         * Each builder owns one instance created together with it; the scrape method and
         * embedMergedProduct write into it, and the builders here pass it on only as JSON through
         * toJson.
         */
        protected DigitalTitleDetailData mData = new DigitalTitleDetailData();

        public String toJson() {
            return new Gson().toJson(mData);
        }

        /**
         * Call this after the scrape method: the name and image URLs at the end are filled only
         * when still null, so scraped values win. The download record lookup near the end replaces
         * any record already embedded.
         */
        public void embedMergedProduct(RedboxMergedProduct product) {
            final Resources resources = ApplicationContext.getAndroidApplicationContext().getResources();
            mData.mMergedProduct = product;
            ProductMetadata metadata = product.getProductMetadata();
            // An item might have no rating.
            if (metadata.GuidanceRatings != null && metadata.GuidanceRatings.size() > 0) {
                // Use the first rating.
                mData.mRating = metadata.GuidanceRatings.get(0).Name;
            }
            // Runtime is passed as-is to the formatter, including when it is null.
            mData.mRunningTime = DigitalUtil.formatRunningTime(metadata.Runtime);
            // Check for Metadata release date and fall back on metadata reference date if null
            mData.mYear = (metadata.ReleaseDate == null)
                    ? metadata.ReferenceDate.toString().substring(metadata.ReferenceDate.toString().length() - 4)
                    : metadata.ReleaseDate.toString().substring(metadata.ReleaseDate.toString().length() - 4);
            mData.mFormat = getFormatString(metadata);
            if (metadata.People == null) {
                mData.mStarring = null;
            } else {
                // The People list's toString with brackets, parentheses and braces removed, so
                // "[A, B]" becomes "A, B".
                mData.mStarring = product.getProductMetadata().People.toString().replaceAll("[\\[\\](){}]", "");
            }
            mData.mGenres = product.getProductMetadata().Genre;
            mData.mExpirationDate = DigitalUtil.getExpirationDateFromPurchasePolicies(product.getProductContext().PurchasePolicies);
            mData.mEntitledPricingPlanId = (product.getProductContext().EntitledPricingPlanId != null)
                    ? product.getProductContext().EntitledPricingPlanId : 0;

            // Rental policy of the entitled pricing plan
            for (PricingPlan pricingPlan : product.getProductMetadata().PricingPlans) {
                if (pricingPlan.Id == mData.mEntitledPricingPlanId) {
                    if (pricingPlan.RentalPolicyMessage != null) {
                        mData.mRentalPolicy = pricingPlan.RentalPolicyMessage;
                        break;
                    }
                }
            }

            // If the Entitled Pricing Plane doesn't contain a policy, fall back to any plans that do.
            if (mData.mRentalPolicy == null) {
                // The first plan in list order that has any message wins, whether or not it is
                // entitled.
                for (PricingPlan pricingPlan : product.getProductMetadata().PricingPlans) {
                    if (pricingPlan.RentalPolicyMessage != null) {
                        mData.mRentalPolicy = pricingPlan.RentalPolicyMessage;
                        break;
                    }
                }
            }

            // If the searching for a policy still turned up null we should set things to the default policy.
            if (mData.mRentalPolicy == null) {
                // Built-in text used when no plan has a policy message.
                mData.mRentalPolicy = resources.getString(R.string.rental_policy_popup);
            }

            // Search for reference titleI id to rate the title.
            if (metadata.ExternalReferences != null && metadata.ExternalReferences.size() > 0) {
                for (ExternalReference res : metadata.ExternalReferences) {
                    // The first reference with this id wins; its Value is parsed as a decimal
                    // integer.
                    if (res.ExternalId.equals(EXTERNAL_REFERENCE_TITLE_ID)) {
                        mData.mRatingTitleID = Integer.parseInt(res.Value);
                        break;
                    }
                }
            }

            // Looks up the download by the metadata's product id; a null result clears mInfo.
            mData.embedDownloadedInfo(DigitalUtil.getDownloadForProductId(product.getProductMetadata().Id));

            if (mData.mName == null) {
                mData.mName = metadata.Name;
            }
            if (mData.mImageUrl == null) {
                mData.mImageUrl = metadata.ImageUrl;
            }
            if (mData.mThumbnailUrl == null) {
                mData.mThumbnailUrl = metadata.ThumbnailUrl;
            }
        }
    }

    // Builders
    public static class LockerBuilder extends Builder {
        /**
         * Sets the locker type and copies id, name, plot and both image URLs, which
         * embedMergedProduct then keeps.
         */
        public void scrapeLockerItem(LockerItem item) {
            mData.mDataType = DataType.LOCKER_ITEM;

            mData.mId = item.getProductId();
            mData.mImageUrl = item.getImageUrl();
            mData.mName = item.getName();
            mData.mPlot = item.getPlot();
            mData.mThumbnailUrl = item.getThumbnailImageUrl();
        }
    }

    public static class StoreFrontItemBuilder extends Builder {
        /**
         * Sets the storefront type; when the product has no thumbnail, the full image URL is used
         * for it.
         */
        public void scrapeStoreFrontItem(CSGProduct item) {
            mData.mDataType = DataType.STORE_FRONT;

            mData.mId = item.getId();
            mData.mImageUrl = item.getImageUrl();
            mData.mName = item.getName();
            mData.mPlot = item.getShortDescription();

            String thumb = item.getThumbnailUrl();
            if (thumb == null) {
                thumb = item.getImageUrl();
            }
            mData.mThumbnailUrl = thumb;
        }
    }

    public static class DownloadBuilder extends Builder {
        /**
         * Id, name and thumbnail come from the record. Image URL and plot are read from the
         * AdditionalInfo JSON; if parsing fails the error is logged and those fields stay null. If
         * only "plot" is missing, imageUrl has already been set before the exception.
         */
        public void scrapeDownloadedInfo(DownloadedInfo info) {
            mData.mDataType = DataType.DOWNLOAD;

            mData.mId = info.ProductId;
            mData.mName = info.ProductName;
            mData.mThumbnailUrl = info.ProductThumbnailUrl;

            // Now attempt to obtain best fields from JSON string, if we can.
            String json = info.AdditionalInfo;
            try {
                JSONObject jsonObject = new JSONObject(json);
                mData.mImageUrl = jsonObject.getString("imageUrl");
                mData.mPlot = jsonObject.getString("plot");
            } catch (JSONException e) {
                RBLogger.e(this, "JSON Exception trying to scrape DownloadedInfo AdditionalInfo field!", e);
            }
        }
    }

    public static class DeepLinkBuilder extends Builder {
        /**
         * Copies everything from the product itself and leaves mDataType null, so none of the
         * is*Data checks match.
         */
        public void scrapeMergedProduct(RedboxMergedProduct mergedProduct) {
            mData.mId = mergedProduct.getProductContext().ProductId;
            mData.mImageUrl = mergedProduct.getProductMetadata().ImageUrl;
            mData.mName = mergedProduct.getProductMetadata().Name;
            mData.mPlot = mergedProduct.getProductMetadata().ShortDescription;
            mData.mThumbnailUrl = mergedProduct.getProductMetadata().ThumbnailUrl;
        }
    }

    /**
     * Returned by getEntitledPricingPlanData; id and formatTerm are meaningful only when exists()
     * is true.
     */
    public interface EntitledPricingPlanPieces {
        boolean exists();

        int id();

        String formatTerm();
    }
}
