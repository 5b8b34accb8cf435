package com.lanvarel.android.digital.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cd.sdk.lib.obmelia.drm.CDDrmAgent;
import com.cd.sdk.lib.models.EnvironmentSettings;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.playback.PlayerHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvarel.android.activity.IProgressSpinnerMethods;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.activity.DigitalLibraryActivity;
import com.lanvarel.android.digital.activity.DigitalTitleDetailActivity;
import com.lanvarel.android.digital.activity.base.RBBaseAppCompatActivity;
import com.lanvarel.android.digital.model.DigitalTitleDetailData;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.model.RedboxMergedProduct;
import com.lanvarel.android.digital.model.SearchLocker;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveProductContextTask;
import com.lanvarel.android.fragment.LoginFragment;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.lanvarel.android.utils.Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.contentdirect.db.message.RetrieveDownloadedInfoByProductRequest;
import sdk.contentdirect.db.message.RetrieveDownloadsRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.drmdownload.states.ActiveDownloadState;
import sdk.contentdirect.drmdownload.states.BaseDownloadState;
import sdk.contentdirect.drmdownload.states.CompletedDownloadState;
import sdk.contentdirect.drmdownload.states.ErroredDownloadState;
import sdk.contentdirect.drmdownload.states.NotStartedDownloadState;
import sdk.contentdirect.drmdownload.states.PausedDownloadState;
import sdk.contentdirect.drmdownload.states.QueuedDownloadState;
import sdk.contentdirect.drmdownload.states.SuspendedDownloadState;
import sdk.contentdirect.productstore.ProductStoreClient;
import sdk.contentdirect.productstore.ProductStoreException;
import sdk.contentdirect.webservice.models.DeliveryCapability;
import sdk.contentdirect.webservice.models.MergedProduct;
import sdk.contentdirect.webservice.models.PricingPlan;
import sdk.contentdirect.webservice.models.PurchasedProductPolicy;

/**
 * {@code DigitalUtil} is a static utility class with helper functions for Digital-related functionality.
 */
public final class DigitalUtil {

    /**
     * {@code mHardcodedToOneSpanSizeLookup} is a constant from which to retrieve a {@link android.support.v7.widget.GridLayoutManager.SpanSizeLookup}
     * that hardcodes a span count of 1.
     */
    private static final GridLayoutManager.SpanSizeLookup mHardcodedToOneSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Every position takes exactly one column, whatever the grid's span count.
            return 1;
        }
    };

    /**
     * This is the fallback from getSafeProgressSpinnerMethods. Every call is silently ignored.
     */
    private static final IProgressSpinnerMethods noOpProgressSpinnerMethods = new IProgressSpinnerMethods() {
        @Override
        public void showProgressDialog(String message) {
        }

        @Override
        public void showProgressDialog(String message, Boolean setCancellable) {
        }

        @Override
        public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        }

        @Override
        public void showProgressDialog(String message, Boolean setCancellable, DialogInterface.OnCancelListener cancelListener) {
        }

        @Override
        public void removeProgressDialog() {
        }
    };

    /**
     * The private constructor blocks instantiation, since this class has only static members.
     */
    private DigitalUtil() { }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * PhysicalDevice JSON.
     *
     * @return A formatted {@code JSONObject} containing metadata
     * about a physical device for usage in up-service calls.
     */
    public static JSONObject buildPhysicalDeviceJSONObject() {
        JSONObject physicalDeviceHttpPayload = null;
        try {
            // Build JSON payload
            physicalDeviceHttpPayload = new JSONObject();

            Config whiteboardConfig = Whiteboard.getInstance().getConfig();

            physicalDeviceHttpPayload.put("DeviceId", DigitalUtil.getDeviceUUID());
            physicalDeviceHttpPayload.put("DeviceTypeCode", whiteboardConfig.getDeviceTypeCode());
            physicalDeviceHttpPayload.put("PhysicalDeviceTypeCode", whiteboardConfig.getPhysicalDeviceTypeCode());

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating PhysicalDevice JSON object!", e);
            // This resets to null so a caller never receives a half-filled payload. Every builder
            // here follows this rule, so callers must check for null.
            physicalDeviceHttpPayload = null;
        }
        return physicalDeviceHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * RegisterMobile call payload.
     *
     * @return A formatted {@code JSONObject} containing metadata
     * about a mobile device for usage in up-service calls.
     */
    public static JSONObject buildRegisterMobilePayload() {
        JSONObject registerMobileHttpPayload = null;
        try {
            // Build JSON payload
            registerMobileHttpPayload = new JSONObject();

            registerMobileHttpPayload.put("DistributionChannel", getDistributionChannel());
            // If the nested build failed it yields null, and JSONObject.put with a null value
            // removes the key. The payload is then sent without "PhysicalDevice" instead of
            // throwing.
            registerMobileHttpPayload.put("PhysicalDevice",
                    buildPhysicalDeviceJSONObject());

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RegisterDevice call!", e);
            registerMobileHttpPayload = null;
        }
        return registerMobileHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * UnregisterMobile call payload.
     *
     * @return A formatted {@code JSONObject} containing metadata
     * about a mobile device for usage in up-service calls.
     */
    public static JSONObject buildUnregisterMobilePayload() {
        JSONObject unregisterMobileHttpPayload = null;
        try {
            // Build JSON payload
            unregisterMobileHttpPayload = new JSONObject();

            unregisterMobileHttpPayload.put("DistributionChannel", getDistributionChannel());
            // When no key is stored, get() returns null and put drops "AuthenticationKey" from the
            // payload.
            unregisterMobileHttpPayload.put("AuthenticationKey", DigitalUtil.AuthenticationKey.get());
            unregisterMobileHttpPayload.put("DeviceId", getDeviceUUID());

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for UnregisterDevice call!", e);
            unregisterMobileHttpPayload = null;
        }
        return unregisterMobileHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * SearchLocker call payload.
     *
     * @param pageNumber The page number to request.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildSearchLockerPayload(int pageNumber) {
        JSONObject searchLockerHttpPayload = null;
        try {
            // Build JSON payload
            searchLockerHttpPayload = new JSONObject();

            searchLockerHttpPayload.put("DistributionChannel", getDistributionChannel());
            searchLockerHttpPayload.put("PageNumber", pageNumber);

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for SearchLocker call!", e);
            searchLockerHttpPayload = null;
        }

        return searchLockerHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * RetrieveProductContext call payload.
     *
     * @param productId The product id.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildRetrieveProductContextPayload(long productId) {
        JSONObject retrieveProductContextHttpPayload = null;
        try {
            // Build JSON payload
            retrieveProductContextHttpPayload = new JSONObject();

            retrieveProductContextHttpPayload.put("DistributionChannel", getDistributionChannel());
            // Key names and their mixed casing are exactly what the service receives. Changing the
            // case changes the request.
            retrieveProductContextHttpPayload.put("productId", productId);

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RetrieveProductContext call!", e);
            retrieveProductContextHttpPayload = null;
        }
        return retrieveProductContextHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * RetrieveViewContent call payload.
     *
     * @param productId The product id.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildRetrieveViewContentPayload(long productId, int pricingPlanId, int deliveryCapability) {
        JSONObject retrieveViewContentHttpPayload = null;
        try {
            // Build JSON payload
            retrieveViewContentHttpPayload = new JSONObject();

            retrieveViewContentHttpPayload.put("productId", productId);
            retrieveViewContentHttpPayload.put("pricingPlanId", pricingPlanId);
            retrieveViewContentHttpPayload.put("DeliveryCapability", deliveryCapability);
            // The device type code is read from the current config on every call, not cached.
            retrieveViewContentHttpPayload.put("DeviceTypeCode", Whiteboard.getInstance().getConfig().getDeviceTypeCode());
            retrieveViewContentHttpPayload.put("DistributionChannel", DigitalUtil.getDistributionChannel());

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RetrieveProductContext call!", e);
            retrieveViewContentHttpPayload = null;
        }
        return retrieveViewContentHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * preview RetrieveViewContent call payload.
     *
     * @param productId The product id.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildRetrievePreviewViewContentPayload(long productId, int viewContentType, int deliveryCapability) {
        JSONObject retrieveViewContentHttpPayload = null;
        try {
            // Build JSON payload
            retrieveViewContentHttpPayload = new JSONObject();

            retrieveViewContentHttpPayload.put("productId", productId);
            retrieveViewContentHttpPayload.put("ViewContentType", viewContentType);
            retrieveViewContentHttpPayload.put("DeliveryCapability", deliveryCapability);
            retrieveViewContentHttpPayload.put("DeviceTypeCode", Whiteboard.getInstance().getConfig().getDeviceTypeCode());
            retrieveViewContentHttpPayload.put("DistributionChannel", DigitalUtil.getDistributionChannel());

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RetrieveProductContext call!", e);
            retrieveViewContentHttpPayload = null;
        }
        return retrieveViewContentHttpPayload;
    }


    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * UpdateContentProgress call payload.
     *
     * @param productId The product id.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildUpdateContentProgress(long productId, int pricingPlanId,
                                                        long updatedProgressSeconds, boolean viewingIsComplete,
                                                        boolean streamingIsComplete, String viewContentRef) {

        JSONObject updateContentProgressHttpPayload = null;
        try {
            updateContentProgressHttpPayload = new JSONObject();

            updateContentProgressHttpPayload.put("productId", productId);
            updateContentProgressHttpPayload.put("pricingPlanId", pricingPlanId);
            updateContentProgressHttpPayload.put("ProgressSeconds", updatedProgressSeconds);
            updateContentProgressHttpPayload.put("ViewingComplete", viewingIsComplete);
            updateContentProgressHttpPayload.put("StreamingComplete", streamingIsComplete);
            updateContentProgressHttpPayload.put("DeviceTypeCode", Whiteboard.getInstance().getConfig().getDeviceTypeCode());
            updateContentProgressHttpPayload.put("ViewContentReference", viewContentRef);
            updateContentProgressHttpPayload.put("DistributionChannel", getDistributionChannel());
        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RetrieveProductContext call!", e);
            updateContentProgressHttpPayload = null;
        }
        return updateContentProgressHttpPayload;
    }


    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * DigitalAddCart call payload.
     *
     * @param productId     The product id.
     * @param pricingPlanId The pricing plan id.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildDigitalAddCartPayload(long productId,
                                                        int pricingPlanId) {
        JSONObject digitalAddCartHttpPayload = null;
        try {
            // Build JSON payload
            digitalAddCartHttpPayload = new JSONObject();

            digitalAddCartHttpPayload.put("productId", productId);
            digitalAddCartHttpPayload.put("pricingPlanId", pricingPlanId);

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RetrieveProductContext call!", e);
            digitalAddCartHttpPayload = null;
        }
        return digitalAddCartHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * DigitalCheckoutSubmit call payload.
     *
     * @param paymentMethodId The payment method id.
     * @param productId       The product id.
     * @param pricingPlanId   The pricing plan id.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildDigitalCheckoutSubmitPayload(int paymentMethodId, int productId,
                                                               int pricingPlanId, String couponCode) {
        JSONObject datalCheckoutSubmitHttpPayload = null;
        try {
            // Build JSON payload
            datalCheckoutSubmitHttpPayload = new JSONObject();

            datalCheckoutSubmitHttpPayload.put("PaymentInstrumentId", paymentMethodId);
            datalCheckoutSubmitHttpPayload.put("productId", productId);
            datalCheckoutSubmitHttpPayload.put("pricingPlanId", pricingPlanId);
            // A null coupon code removes the "couponCode" key rather than sending a null value.
            // The same applies in the checkout update payload.
            datalCheckoutSubmitHttpPayload.put("couponCode", couponCode);

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RetrieveProductContext call!", e);
            datalCheckoutSubmitHttpPayload = null;
        }
        return datalCheckoutSubmitHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * DigitalCheckoutUpdate call payload.
     *
     * @param paymentMethodId The payment method id.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildDigitalCheckoutUpdatePayload(int paymentMethodId, String couponCode) {
        JSONObject datalCheckoutUpdateHttpPayload = null;
        try {
            // Build JSON payload
            datalCheckoutUpdateHttpPayload = new JSONObject();

            datalCheckoutUpdateHttpPayload.put("PaymentInstrumentId", paymentMethodId);
            datalCheckoutUpdateHttpPayload.put("couponCode", couponCode);

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for RetrieveProductContext call!", e);
            datalCheckoutUpdateHttpPayload = null;
        }
        return datalCheckoutUpdateHttpPayload;
    }

    /**
     * Builds a formatted {@link org.json.JSONObject} containing the
     * SearchProductsByString call payload.
     *
     * @param searchString The text to search for.
     * @return A formatted {@code JSONObject} for usage in up-service calls.
     */
    public static JSONObject buildDigitalSearchByStringPayload(String searchString) {
        JSONObject digitalSearchByStringHttpPayload = null;
        try {
            // Build JSON payload
            digitalSearchByStringHttpPayload = new JSONObject();

            digitalSearchByStringHttpPayload.put("SearchString", searchString);

        } catch (JSONException e) {
            RBLogger.e(null, "Error creating http payload for SearchProducts call!", e);
            digitalSearchByStringHttpPayload = null;
        }
        return digitalSearchByStringHttpPayload;
    }


    /**
     * Checks if a digital service call result contains an error, and shows it if so.
     *
     * @param result   The results of the call as a HashMap
     * @param activity The activity to present the modal to
     * @return Whether or not there is not an error in the results
     */
    public static boolean resultDoesNotHaveError(Map<String, Object> result,
                                                 Activity activity) {
        boolean noError = false;

        String errorMessage = null;
        // The checks run in priority order. An "error" entry wins over a "Fault", and a result
        // with neither is still an error if "data" is missing.
        if (result.containsKey("error")) {
            RBError rbError = (RBError) result.get("error");
            errorMessage = rbError.getErrorMessage();
        } else if (result.containsKey("Fault")) {
            JSONObject faultRaw = (JSONObject) result.get("Fault");
            Fault fault = Fault.createFromJSONObject(faultRaw);
            // A fault with code 0 carries no usable message, so the generic catalog-load message
            // is shown instead.
            if (fault.getCode() == 0) {
                errorMessage = activity.getString(R.string.unable_to_load_digital_catalog);
            } else {
                errorMessage = fault.getMessage();
            }
        } else if (!result.containsKey("data")) {
            errorMessage = activity.getString(R.string.unable_to_load_digital_catalog);
        } else {
            noError = true;
        }

        if (noError == false) {
            // The alert appears only for these two activity types. Any other activity still gets
            // false back but sees no message.
            if (activity instanceof RBBaseActivity) {
                ((RBBaseActivity) activity).showAlertDialog(errorMessage);
            } else if (activity instanceof RBBaseAppCompatActivity) {
                ((RBBaseAppCompatActivity) activity).showAlertDialog(errorMessage);
            }
        }

        return noError;
    }


    /**
     * @return The general distribution channel specific to the current digital environment.
     */
    private static String getDistributionChannel() {
        return Whiteboard.getInstance().getConfig().getDistributionChannel();
    }

    /**
     * Retrieves the digital device UUID from the DRM agent.
     *
     * @return The UUID as a String object, or an empty String if unavailable.
     */
    private static String getDeviceUUID() {
        String deviceId;
        CDDrmAgent cdDrmAgent = CDDrmAgent.getInstance(ApplicationContext.getAndroidApplicationContext());
        try {
            // The agent is initialized before the identifier is read. A null UUID or a
            // DRMDownloadException both fall back to an empty string, so this method never returns
            // null.
            cdDrmAgent.initialize();
            CDDrmAgent drmAgent = CDDrmAgent.getInstance(ApplicationContext.getAndroidApplicationContext());
            UUID uuid = drmAgent.getDeviceIdentifier();
            if (uuid == null) {
                deviceId = new String();
            } else {
                deviceId = uuid.toString();
            }
        } catch (DRMDownloadException e) {
            deviceId = new String();
        }
        return deviceId;
    }

    //----------------------------------------------------- BEGIN SDK Accessors


    /**
     * Helper method that uses the SDK's playback state methods to discern if a given
     * download may be started.
     *
     * @param digitalDownload The {@link DownloadedInfo} object
     *                        representing a content download.
     * @return {@code true} if {@link #canPlayDownload(DownloadedInfo)} returns {@code true}
     * AND the {@code PlaybackProgress} property of the passed in download is {@code 0}.
     * {@code false} otherwise.
     */
    public static boolean canStartPlayingDownload(DownloadedInfo digitalDownload) {
        // Together with canContinuePlayingDownload, a playable download with progress 0 can be
        // started and one with progress above 0 can be continued. A negative progress matches
        // neither.
        return (canPlayDownload(digitalDownload) && digitalDownload.PlaybackProgress == 0);
    }

    /**
     * Helper method that uses the SDK's playback state methods to discern if a given
     * download may be continued.
     *
     * @param digitalDownload The {@link DownloadedInfo} object
     *                        representing a content download.
     * @return {@code true} if {@link #canPlayDownload(DownloadedInfo)} returns {@code true}
     * AND the {@code PlaybackProgress} property of the passed in download is greater than {@code 0}.
     * {@code false} otherwise.
     */
    public static boolean canContinuePlayingDownload(DownloadedInfo digitalDownload) {
        return (canPlayDownload(digitalDownload) && digitalDownload.PlaybackProgress > 0);
    }

    /**
     * @return A {@link java.lang.String} representation of the number of gigabytes of
     * free space available on the external storage, formatted to
     * two decimal places.
     */
    @SuppressLint("NewApi")
    public static String getGBStorageAvailableString() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double bytesPerBlock = (double) stat.getBlockSize();
        double availableBlocks = (double) stat.getAvailableBlocks();

        // This divides by 1024³ = 1,073,741,824, which still fits in an int, so the result is
        // binary gigabytes. For example, 4096-byte blocks × 262,144 available blocks = 1.00 GB.
        double gigabytesAvailable = (bytesPerBlock * availableBlocks) / (1024 * 1024 * 1024);

        // String.format uses the default locale, so the decimal separator may be a comma on some
        // devices. "%.02f" rounds to two places just like "%.2f".
        return String.format("%.02f GB", gigabytesAvailable);
    }

    /**
     * Provides an interface that structurally represents download percentages.
     */
    public interface DownloadPercentages {
        /**
         * The whole integer value.
         *
         * @return an integer value.
         */
        int getWhole();

        /**
         * @return the double value of a percentage as a decimal.
         */
        double getDecimal();
    }

    /**
     * Helper method for discerning the percent the associated download is complete.
     *
     * @param digitalDownload The {@link DownloadedInfo} object
     *                        representing a content download.
     * @return {@link DownloadPercentages} object
     */
    public static DownloadPercentages getDownloadPercentages(DownloadedInfo digitalDownload) {
        DownloadPercentages downloadPercentages;

        if (digitalDownload == null) {
            // A null download reports 0 for both values, so callers can render progress without a
            // null check.
            downloadPercentages = new DigitalUtil.DownloadPercentages() {
                @Override
                public int getWhole() {
                    return 0;
                }

                @Override
                public double getDecimal() {
                    return 0.0;
                }
            };
        } else {

            // The cast on the divisor forces floating-point division, so partial progress keeps
            // its fraction. For example, 512 of 2048 bytes gives 0.25 × 100 = 25.0.
            final double fullPercentage = (digitalDownload.FileSizeTotalBytes == 0) ? 0.0
                    : ((double)(digitalDownload.FileSizeDownloadedBytes / (double)digitalDownload.FileSizeTotalBytes)) * 100;
            // Math.round rounds halves up, so a decimal of 12.5 reports a whole of 13. The decimal
            // keeps the unrounded value.
            final int wholePercentage = (int) Math.round(fullPercentage);

            downloadPercentages = new DigitalUtil.DownloadPercentages() {
                @Override
                public int getWhole() {
                    return wholePercentage;
                }

                @Override
                public double getDecimal() {
                    return fullPercentage;
                }
            };
        }

        return downloadPercentages;
    }

    /**
     * Helper method for discerning the percentage a licensed content file has been played.
     *
     * @param digitalDownload The {@link DownloadedInfo} object
     *                        representing a content download.
     * @return The percentage [0..100] of a licensed content file that has been played.
     */
    public static int getPlaybackPercentage(DownloadedInfo digitalDownload) {
        int playbackPercentage = 0;

        // A zero duration is excluded so the division below never divides by zero, and a null
        // download or zero duration reports 0.
        if (digitalDownload != null && digitalDownload.PlaybackDuration != 0) {

            double singlePlaybackPercentage = (digitalDownload.PlaybackProgress * 100);
            // Multiplying by 100 before dividing gives a percentage directly. For example,
            // progress 1234 of duration 5640 gives 123400 / 5640 ≈ 21.88, which rounds to 22.
            double fullPlaybackPercentage = singlePlaybackPercentage / digitalDownload.PlaybackDuration;

            playbackPercentage = (int) Math.round(fullPlaybackPercentage);
        }

        return playbackPercentage;
    }

    /**
     * Helper method for displaying the filesize of a completed download in a
     * nicely formatted manner.
     *
     * @param theDownload The {@link DownloadedInfo} object for
     *                    which to determine file size.
     * @return The {@link java.lang.String} representation of the filesize of a completed download.
     * Example: {@code Size: 1.64 GB}
     */
    public static String getCompletedDownloadFileSize(DownloadedInfo theDownload) {
        String completedDownloadSize;

        // Both a null download and one not yet complete yield an empty string, so in-progress
        // downloads show no size.
        if (theDownload == null) {
            completedDownloadSize = "";
        } else if (theDownload.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloadComplete) {
            completedDownloadSize = "";
        } else {

            double completedDownloadSizeInGigabytes = 0;
            // This is 1024³ bytes, matching the free-space calculation. For example, 1,760,936,591
            // downloaded bytes ≈ 1.64 GB, which becomes "Size: 1.64 GB".
            double numGBsInBytes = (double) (1024 * 1024 * 1024);

            completedDownloadSizeInGigabytes = ((double) theDownload.FileSizeDownloadedBytes / numGBsInBytes);

            completedDownloadSize = String.format("Size: %.2f GB", completedDownloadSizeInGigabytes);
        }

        return completedDownloadSize;
    }

    /**
     * Helper method that determines whether a given {@link DownloadedInfo}
     * object's status indicates a download that is started, downloading, queued or paused.
     *
     * @param downloadedInfo The {@link DownloadedInfo} object for
     *                       which to discern if a download is in progress.
     * @return {@code true} if download is in progress, {@code false} otherwise.
     */
    public static boolean isDownloadInProgress(DownloadedInfo downloadedInfo) {
        // Paused and queued downloads count as in progress. Complete, errored, suspended and
        // not-loaded downloads do not.
        return (downloadedInfo != null && (
                downloadedInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadPaused ||
                        downloadedInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadQueued ||
                        downloadedInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadStarted ||
                        downloadedInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloading));
    }

    /**
     * Gets the correct {@link sdk.contentdirect.drmdownload.states.BaseDownloadState}
     * representation of an Enums object.
     *
     * @param downloadStatus The Enums object.
     * @return the correct robust object representation.
     */
    public static BaseDownloadState getDownloadState(Enums.CDDLStatus downloadStatus) {

        // Any status without a case below keeps this NotStarted default.
        BaseDownloadState theDownloadState = NotStartedDownloadState.getInstance();

        // Switching on a null enum throws NullPointerException, so downloadStatus must be
        // non-null. Started and Downloading both map to the same active state.
        switch (downloadStatus) {
            case CDDLStatusDownloadComplete:
                theDownloadState = CompletedDownloadState.getInstance();
                break;
            case CDDLStatusDownloadErrored:
                theDownloadState = ErroredDownloadState.getInstance();
                break;
            case CDDLStatusDownloadPaused:
                theDownloadState = PausedDownloadState.getInstance();
                break;
            case CDDLStatusDownloadQueued:
                theDownloadState = QueuedDownloadState.getInstance();
                break;
            case CDDLStatusDownloadStarted:
                theDownloadState = ActiveDownloadState.getInstance();
                break;
            case CDDLStatusDownloadSuspended:
                theDownloadState = SuspendedDownloadState.getInstance();
                break;
            case CDDLStatusDownloading:
                theDownloadState = ActiveDownloadState.getInstance();
                break;
            case CDDLStatusNotLoaded:
                theDownloadState = NotStartedDownloadState.getInstance();
                break;
        }

        return theDownloadState;
    }

    /**
     * Helper function to retrieve a list of all downloads. This will access the data store and
     * return a sorted list (by dbid) with the most recent download first.
     *
     * @return List of {@link DownloadedInfo} objects, or null if none were found
     */
    public static List<DownloadedInfo> getDownloads() {
        List<DownloadedInfo> foundDownloads = null;

        // retrieve download info
        Context localContext = ApplicationContext.getAndroidApplicationContext();
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(localContext);
        ProductStoreClient localDb = new ProductStoreClient(localContext);

        PersistAccessResponse<DownloadedInfo> response = null;
        try {
            response = localDb.RetrieveDownloads(request);

            // sort descending so the most recent download will be found first
            if (response.itemList != null && !response.itemList.isEmpty()) {
                // This sorts response.itemList in place, by dbId descending. The explicit
                // comparisons avoid the overflow that subtracting ids could cause. For example,
                // ids 3, 7, 5 sort to 7, 5, 3.
                Collections.sort(response.itemList, new Comparator<DownloadedInfo>() {
                    @Override
                    public int compare(DownloadedInfo lhs, DownloadedInfo rhs) {
                        return lhs.dbId.intValue() < rhs.dbId.intValue() ? 1 : (lhs.dbId.intValue() > rhs.dbId.intValue() ? -1 : 0);
                    }
                });

                // An empty result stays null instead of becoming an empty list, so every caller
                // must check for null.
                foundDownloads = response.itemList;
            }
        } catch (ProductStoreException e) {
            // A store failure is only logged, and the method returns null just as it does when
            // there are no downloads.
            RBLogger.d(null, "Problem finding the download due to: " + e.toString());
        }

        return foundDownloads;
    }

    /**
     * Helper function to retrieve the number of downloads in a data store.
     *
     * @return zero if no downloads, otherwise the number of downloads found.
     */
    public static int getDownloadCount() {

        List<DownloadedInfo> downloads = getDownloads();

        // This turns the null used for "no downloads" into a count of 0.
        return (downloads != null) ? downloads.size() : 0;

    }

    /**
     * Helper function to retrieve the first download found for a product.
     *
     * @param productId product id
     * @return {@link DownloadedInfo} object or null if the product was not downloaded.
     */
    public static DownloadedInfo getDownloadForProductId(int productId) {
        DownloadedInfo foundDownload = null;

        List<DownloadedInfo> foundDownloads = getDownloadsForProductId(productId);
        if (foundDownloads != null) {
            // get(0) cannot fail here because getDownloadsForProductId returns null rather than an
            // empty list. "First" means the store's order, since this list is not sorted the way
            // getDownloads sorts.
            foundDownload = foundDownloads.get(0);
        }

        return foundDownload;
    }

    /**
     * Helper function to retrieve all downloads by product.
     *
     * @param productId the product id
     * @return list of {@link DownloadedInfo} objects or null if the product was not downloaded.
     */
    public static List<DownloadedInfo> getDownloadsForProductId(int productId) {
        List<DownloadedInfo> foundDownloads = null;

        // retrieve download info
        Context localContext = ApplicationContext.getAndroidApplicationContext();
        RetrieveDownloadedInfoByProductRequest productRequest = new RetrieveDownloadedInfoByProductRequest(localContext);

        productRequest.ProductId = productId;
        ProductStoreClient localDb = new ProductStoreClient(localContext);

        PersistAccessResponse<DownloadedInfo> response = null;
        try {
            response = localDb.RetrieveDownloadByProduct(productRequest);
            // As in getDownloads, an empty list becomes null, and a ProductStoreException also
            // leaves the result null.
            if (response.itemList != null && !response.itemList.isEmpty()) {
                foundDownloads = response.itemList;
            }

        } catch (ProductStoreException e) {
            RBLogger.d(null, "Problem finding the download due to: " + e.toString());
        }

        return foundDownloads;
    }


    /**
     * Shows the login fragment and, after a successful login, continues with the given callback.
     *
     * @param activity The activity that is implementing this logic.
     */
    public static void unpersistentLoginAndAction(final RBBaseActivity activity,
                                                  final AsyncCallback cb) {
        Bundle extra = new Bundle();
        extra.putInt("extra_action_key", 1002);
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(extra);
        loginFragment.setCallbacks(new LoginFragment.Callbacks() {

            @Override
            public void onStop() {

            }

            @Override
            public void onLogin(boolean loginSuccessful) {
                // Start processing as normal
                if (loginSuccessful) {
                    activity.removeProgressDialog();
                    RBLogger.d(this, "Background login succeeded");
                    // The login spinner is replaced by an "authenticating" one, which is left for
                    // the callback chain to remove.
                    activity.showProgressDialog(activity.getString(R.string.authenticating));
                    // The callback receives a null result. A failed login never invokes it.
                    cb.onComplete(null);
                }
            }
        });
        // With a null activity no login fragment is shown, so the callbacks above never run.
        if (activity != null) {
            activity.removeProgressDialog();
            Util.addFragment(activity.getSupportFragmentManager(), loginFragment);
        }
    }

    public static void unpersistentLoginAndAction(final RBBaseAppCompatActivity activity,
                                                  final AsyncCallback cb) {
        Bundle extra = new Bundle();
        extra.putInt("extra_action_key", 1002);
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(extra);
        loginFragment.setCallbacks(new LoginFragment.Callbacks() {

            @Override
            public void onStop() {

            }

            @Override
            public void onLogin(boolean loginSuccessful) {
                // Start processing as normal
                if (loginSuccessful) {
                    activity.removeProgressDialog();
                    RBLogger.d(this, "Background login succeeded");
                    activity.showProgressDialog(activity.getString(R.string.authenticating));
                    // Unlike the RBBaseActivity overload, a successful login here runs
                    // unregisterMobile. cb receives that call's result instead of null.
                    DigitalService.getInstance().unregisterMobile(cb);
                }
            }
        });
        if (activity != null) {
            activity.removeProgressDialog();
            Util.addFragment(activity.getSupportFragmentManager(), loginFragment);
        }
    }

    /**
     * Converts a running time into duration format needed for player and film data pages
     *
     * @param runningTime ie 94 min
     * @return the formatted duration ie 1:34
     */
    public static String formatRunningTime(String runningTime) {
        // Null and empty input return the literal "0:0". This is not what the formatter produces,
        // since it would render 0 as "0:00".
        if (runningTime == null) {
            return "0:0";
        }
        if (runningTime.equals("")) {
            return "0:0";
        }
        // Input other than "0:0" must be plain digits such as "94", which formats as "1:34". Text
        // such as "94 min" makes parseInt throw NumberFormatException.
        if (!runningTime.equals("0:0")) {
            return formatRunningTime(Integer.valueOf(Integer.parseInt(runningTime)));
        }
        return runningTime;
    }

    /**
     * Converts a running time into duration format (h:m) needed for player and film data pages
     *
     * @param runningTime ie 94 min
     * @return the formatted duration ie 1:34
     */
    public static String formatRunningTime(Integer runningTime) {
        String TIME_FORMAT = "%d:%02d";
        if (runningTime == null) {
            return "0:0";
        }
        // Minutes become h:mm with zero-padded minutes. For example, 125 gives "2:05" and 45 gives
        // "0:45".
        return String.format(TIME_FORMAT, runningTime / 60, runningTime % 60);
    }

    /**
     * Gets the expiration date for the stream action. This is a helper function to extract the
     * date from the list of purchase policies.
     *
     * @param policies list of policies
     * @return Date object from the stream action otherwise null.
     */
    public static Date getExpirationDateFromPurchasePolicies(List<PurchasedProductPolicy> policies) {
        int streamActionCode = Enums.DeliveryCapabilityActionType.STREAMING.getValue();

        if (policies != null) {

            for(PurchasedProductPolicy policy: policies) {
                // The first STREAMING policy wins, and any later ones are ignored. Null or empty
                // policies, or no match, return null.
                if (policy.ActionCode.intValue() == streamActionCode) {

                    return policy.ExpirationDate;
                }
            }

        }

        // no expiration date found
        return null;
    }

    /**
     * Make the Product Context call, then navigate to the DTD page.
     * Intended for use in search results and not in the locker,
     * which does not have entitled pricing plans.
     **/
    public static void callProductContextAndLoadDigitalTitleDetail(final Activity activity,
                                                                   int prodId) {
        // An activity that cannot show a progress spinner gets no service call and no navigation
        // at all.
        if (activity instanceof IProgressSpinnerMethods) {
            final IProgressSpinnerMethods methods = (IProgressSpinnerMethods) activity;
            AsyncCallback callback = new AsyncCallback() {
                @Override
                public void onComplete(Object result) {
                    // The spinner is removed before the error check, so it is dismissed on both
                    // the success and error paths.
                    methods.removeProgressDialog();
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>) result;
                    // Check for data error in the product context result
                    if (RetrieveProductContextTask
                            .retrieveProductContextCallDoesNotHaveError(activity, map)) {

                        RedboxMergedProduct mergedProduct = (RedboxMergedProduct) map.get("data");

                        // If we make it here then there are no errors
                        DigitalTitleDetailData.DeepLinkBuilder builder = new DigitalTitleDetailData.DeepLinkBuilder();
                        builder.scrapeMergedProduct(mergedProduct);
                        builder.embedMergedProduct(mergedProduct);

                        // DRM readiness is checked only after the product call returns. If it is
                        // not ready, the user stays on the current screen and sees a toast.
                        if (Whiteboard.getInstance().isDigitalDRMInitialized()) {
                            // Load the digital title details activity page
                            Intent intent = new Intent(activity, DigitalTitleDetailActivity.class);
                            intent.putExtra("LockerItemJson", builder.toJson());
                            activity.startActivity(intent);
                            // finish() removes the calling screen, so Back from title detail does
                            // not return to it.
                            activity.finish();
                        } else {
                            // Could not launch title details because DRM is not initialized
                            Toast.makeText(activity, R.string.digital_drm_init_failure,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
            };

            methods.showProgressDialog(activity.getString(R.string.retrieving_product_information));
            DigitalService.getInstance().retrieveProductContext(prodId, callback);
        }
    }

    /**
     * The user is not using WIFI and has not enabled cellular data usage.
     * They will be prompted to enable
     */
    public static boolean wifiDisabledAndUseCellularDataOff(Context ctx, String key) {
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // This checks whether the Wi-Fi radio is enabled, not whether a network is connected. A
        // missing preference counts as cellular use being off.
        return (wifiManager.isWifiEnabled() == false && SharedPreferencesManager.getBoolean(key, false) == false);
    }

    /**
     * If the user is not using wifi and has not enabled downloading on cellular data
     * Show a dialog with an 'Enable' and 'Cancel' button.
     */
    public static void promptUserToTurnOnCellularData(final Activity act,
                                                      View.OnClickListener callbackYes, View.OnClickListener callbackCancel) {
        // Cancel comes before Enable here, matching the argument order of
        // buildAndShowChoiceDialog.
        buildAndShowChoiceDialog (act,
                R.string.wifi_alert_title,
                act.getString(R.string.wifi_dl_alert_text),
                R.string.cancel,
                callbackCancel,
                R.string.enable,
                callbackYes );
    }

    /**
     * Queries the DeliveryCapability object from within the
     * Pricing Plan object
     *
     * @return DeliveryCapability object for streaming or playing a title
     */
    public static DeliveryCapability getStreamOrPlaybackDeliveryCapability(MergedProduct mergedProduct) {
        // This uses the stream/playback capability, while getDownloadDeliveryCapability passes
        // true for downloads.
        return getProductDeliveryCapability(false, mergedProduct);
    }


    public static DeliveryCapability getDownloadDeliveryCapability(MergedProduct mergedProduct) {
        return getProductDeliveryCapability(true, mergedProduct);
    }

    /**
     * Sets venture specific settings into the SDK's environment wrapper.
     */
    public static void setDigitalEnvironmentSettings() {
        EnvironmentSettings environmentSettings = EnvironmentSettings.getInstance(ApplicationContext.getAndroidApplicationContext());
        Config config = Whiteboard.getInstance().getConfig();

        // The values are copied into the SDK settings at call time. Later config changes take
        // effect only if this runs again.
        environmentSettings.setDistributionChannelId(config.getDistributionChannel());
        environmentSettings.setSystemId(config.getSystemId());
        environmentSettings.setServicesDomain(config.getServicesDomain());
    }

    /**
     * Get the delivery capability code for chromecast, if available
     */
    public static int getChromecastDeliveryCapabilityCode(MergedProduct mergedProduct) {
        PricingPlan pp = mergedProduct.getEntitledPricingPlan();
        DeliveryCapability dc = pp.getChromecastDC();
        // This returns 0 when the entitled plan has no Chromecast delivery capability.
        return (dc != null) ? dc.Code.intValue() : 0;
    }


    // --------------------------------------------------- END SDK Accessors

    // ------------------------------------------------------ BEGIN UTIL Inner Classes


    /**
     * {@code AuthenticationKey} is a helper class for retrieving, saving, and clearing
     * the authentication key from SharedPreferences. The static methods in this class
     * are straight-forward enough to serve as documentation.
     */
    public static final class AuthenticationKey {
        public static String get() {
            // This returns null when no key has been stored. All five methods share the
            // "authenticationKey" preference name.
            return SharedPreferencesManager.getString("authenticationKey", null);
        }

        public static boolean exists() {
            return SharedPreferencesManager.contains("authenticationKey");
        }

        public static boolean doesNotExist() {
            return (!exists());
        }

        public static void set(String authenticationKey) {
            SharedPreferencesManager.putString("authenticationKey", authenticationKey);
        }

        public static void clear() {
            SharedPreferencesManager.remove("authenticationKey");
        }
    }

    // --------------------------------------------------- END UTIL Inner Classes

    // ---------------------------------------------------- BEGIN UTIL Properties Methods

    /**
     * Determines if the download represented by the passed in {@link DownloadedInfo}
     * object is ready for playback.
     *
     * @param theDownload The download for which to check playback capabilities.
     * @return {@code true} if the download state for {@code theDownload.DownloadStatus}
     * allows playback, {@code false} otherwise.
     */
    public static boolean canPlayDownload(DownloadedInfo theDownload) {
        boolean canPlay = false;

        if (theDownload != null) {

            // canPlayDownload guards only a null download. A null DownloadStatus still reaches the
            // switch in getDownloadState.
            BaseDownloadState downloadState = getDownloadState(theDownload.DownloadStatus);

            // Whether a status is playable is decided entirely by its state object from
            // getDownloadState.
            canPlay = downloadState.canPlay();
        }

        return canPlay;
    }

    // ---------------------------------------------------- END UTIL Properties Methods


    /*
     * Returns the Device Type Code as set in the Whiteboard
     */
    public static int getDeviceTypeCode() {
        return Whiteboard.getInstance().getConfig().getDeviceTypeCode();
    }


    /**
     * Pass in a context and a view which will produce a modal showing
     * that the user will be leaving the app
     * Takes user to the web storefront upon release
     */
    public static void addWebStoreFrontClickThrough(final Context context, View clickableView) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Generate DialogBox
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.help_center_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(view);
                final AlertDialog alertDialog = alertDialogBuilder.create();

                // Set layout contents
                final TextView textView = (TextView) view.findViewById(R.id.help_center_dialog_text);
                final String messageText = context.getString(R.string.digital_util_web_storefront_message);
                // Html.fromHtml renders markup contained in the string resource.
                textView.setText(Html.fromHtml(messageText));

                // Set up 'Continue' Button
                Button btnContinue = (Button) view.findViewById(R.id.help_center_btn_go);
                btnContinue.setText(context.getString(R.string.digital_util_web_storefront_continue));
                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the browser launches, so it is not left open
                        // behind it.
                        alertDialog.dismiss();
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("http://www.storefront.example/digital-home"));
                            context.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // ActivityNotFoundException means no installed app handles ACTION_VIEW
                            // for the URL. A toast is shown instead of crashing.
                            Toast.makeText(context, R.string.digital_util_cannot_connect_to_web_storefront, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // Set up 'Cancel' button
                Button btnCancel = (Button) view.findViewById(R.id.help_center_btn_cancel);
                btnCancel.setText(context.getString(R.string.digital_util_web_storefront_no_thanks));
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                // View message
                alertDialog.show();
            }
        };

        // setOnClickListener replaces any listener already set on the view.
        clickableView.setOnClickListener(listener);

    }

    /**
     * A {@link android.support.v7.widget.GridLayoutManager.SpanSizeLookup} for digital
     * UI elements that is hardcoded to span one column.
     *
     * @return {@link #mHardcodedToOneSpanSizeLookup}
     */
    public static GridLayoutManager.SpanSizeLookup getHardcodedToOneSpanSizeLookup() {
        return mHardcodedToOneSpanSizeLookup;
    }


    /**
     * Builds and displays a digital choice AlertDialog box
     *
     * @param context         used to reference a file resources
     * @param titleID         String resource id shown in the custom title of the <code>AlertDialog</code>
     * @param body            will become the <code>body</code> of the <code>AlertDialog</code> and can handle <code>html</code>
     * @param cancelButtonID  String resource id to show on the cancel button
     * @param cancelCallback  OnClickCallback to execute on clicking the cancel button
     * @param okButtonID      String resource id to show on the ok button
     * @param okCallback      OnClickCallback to execute on clicking the OK button
     */
    public static void buildAndShowChoiceDialog(final Context context,
                                                int titleID,
                                                String body,
                                                int cancelButtonID, final View.OnClickListener cancelCallback,
                                                int okButtonID, final View.OnClickListener okCallback) {

        // Generate DialogBox
        Resources res = context.getResources();
        TextView title = new TextView(context);
        title.setText(res.getString(titleID));
        title.setBackgroundColor(res.getColor(R.color.dialog_digital_choice_title_background));
        title.setGravity(Gravity.LEFT);
        int paddingHorz = res.getDimensionPixelSize(R.dimen.dialog_digital_choice_title_horizontal_padding);
        int paddingVert = res.getDimensionPixelSize(R.dimen.dialog_digital_choice_title_vertical_padding);
        title.setPadding(paddingHorz, paddingVert, paddingHorz, paddingVert);
        title.setTextColor(res.getColor(R.color.blue));

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_digital_choice, null);

        TextView bodyText = (TextView) view.findViewById(R.id.dialog_digital_choice_body_text);

        // getTextSize is already in pixels, so setting it with COMPLEX_UNIT_PX avoids scaling for
        // density a second time. For example, a 42px body makes a 54.6px title.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyText.getTextSize() * 1.3f);

        bodyText.setText(Html.fromHtml(body));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Redbox_Dialog);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCustomTitle(title);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        // Set up 'OK' Button
        Button btnOk = (Button) view.findViewById(R.id.dialog_digital_choice_ok);
        btnOk.setText(okButtonID);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. Both callbacks must be
                // non-null, since they are invoked unconditionally with the clicked button.
                alertDialog.dismiss();
                okCallback.onClick(v);
            }
        });

        // Set up 'Cancel' Button
        Button btnCancel = (Button) view.findViewById(R.id.dialog_digital_choice_cancel);
        btnCancel.setText(cancelButtonID);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                cancelCallback.onClick(v);
            }
        });

        // View message
        alertDialog.show();
    }

    /**
     * Builds DeliveryCapability from MergedProduct object
     *
     * @param isDownload flag to determine if we're querying for download DC or stream DC
     * @return DeliveryCapability object for the requested action
     */
    private static DeliveryCapability getProductDeliveryCapability(boolean isDownload, MergedProduct mergedProduct) {
        PricingPlan pp = mergedProduct.getEntitledPricingPlan();
        // The flag chooses download (true) or stream/playback (false). The device type comes from
        // the current config.
        return PlayerHelper.getDC(isDownload, pp, Whiteboard.getInstance().getConfig().getDeviceTypeCode(), true);
    }

    /**
     * @param activity The activity to which is implementing the interface method.
     * @return {@param activity} if {@param activity} is an instance of {@link IProgressSpinnerMethods}, {@link #noOpProgressSpinnerMethods} otherwise
     */
    public static IProgressSpinnerMethods getSafeProgressSpinnerMethods(Activity activity) {
        // Falling back to the no-op instance lets callers show and remove the spinner without
        // checking the activity type.
        return ((activity != null) && (activity instanceof IProgressSpinnerMethods)) ? (IProgressSpinnerMethods) activity : noOpProgressSpinnerMethods;
    }

    /**
     * Searches the locker and starts the locker activity
     *
     * @param activity The activity to which is implementing the interface method.
     */
    public static void startSearchLocker(final Activity activity) {
        final IProgressSpinnerMethods progressSpinnerMethods = DigitalUtil.getSafeProgressSpinnerMethods(activity);

        // set the return of search locker
        AsyncCallback callback = new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                progressSpinnerMethods.removeProgressDialog();
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) result;
                if (DigitalUtil.resultDoesNotHaveError(map, activity)) {
                    JSONObject data = (JSONObject) map.get("data");
                    SearchLocker searchLocker = SearchLocker.createFromJSONObject(data);
                    // Begin a new activity called DigitalLibraryActivity
                    Intent intent = new Intent(activity, DigitalLibraryActivity.class);

                    // If DRM is not initialized, the spinner is already gone and no screen opens
                    // and no message is shown.
                    if (Whiteboard.getInstance().isDigitalDRMInitialized()) {
                        Gson gson = new GsonBuilder().create();
                        String searchLockerAsJsonString = gson.toJson(searchLocker);
                        intent.putExtra("LockerJson", searchLockerAsJsonString);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        };
        // Display progress dialog and make search locker call

        progressSpinnerMethods.showProgressDialog(activity.getString(R.string.retrieving_digital_library));
        // The initial locker request always asks for page 1.
        DigitalService.getInstance().searchLocker(1, callback);
    }

}
