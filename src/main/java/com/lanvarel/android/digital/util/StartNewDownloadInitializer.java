package com.lanvarel.android.digital.util;

import com.cd.sdk.lib.obmelia.drm.CDDrmAgent;
import com.cd.sdk.lib.interfaces.playback.ICaptionManager;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.playback.SideloadedCaptions;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;
import com.cd.sdk.lib.playback.PlayerHelper;
import com.cd.sdk.lib.playback.StreamingSideloadedCaptionManager;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.download.DownloadEngine;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.services.RetrieveViewContentAndMediaMetadataTask;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.RBLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.contentdirect.common.JsonConverter;
import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;
import sdk.contentdirect.common.utilities.StorageHelper;
import sdk.contentdirect.webservice.message.RetrieveMediaMetadata;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.models.DeliveryCapability;
import sdk.contentdirect.webservice.models.MergedProduct;
import sdk.contentdirect.webservice.models.ProductMetadata;
import sdk.contentdirect.webservice.models.PurchasedProductPolicy;
import sdk.contentdirect.webservice.util.Enumerations;

/**
 * <p>Runs FirstViewContent, MediaMetadata, AcquireLicense and Captions in order after a download is initiated.</p>
 *
 * <p>FirstViewContentAsyncCallback gets the first viewContent and media metadata returned to it.
 * This then causes the downloadedInfo object to be built</p>
 *
 * <p>We use AcquireLicense only if there is a LicenseRequestToken in the first viewContent, which we can check then.
 * Captions are loaded only if media metadata is present.</p>
 *
 * <p>At the bottom of a lot of these methods is the startDownload() method which indicates the end of the download setup,
 * at which point the downloadedInfo is handed to the download engine.</p>
 */
public class StartNewDownloadInitializer {

    private final int mProductId;
    private final MergedProduct mMergedProduct;
    private final DeliveryCapability mDeliveryCapability;
    private final Callbacks mCallbacks;
    /**
     * This is read from the global config when the object is created, before the constructor body
     * runs.
     */
    private final int mDeviceTypeCode =
            Whiteboard.getInstance().getConfig().getDeviceTypeCode();
    private final String mPlot;

    private int mProperDeliveryCapabilityId;
    private ViewContent.Response mViewContentResponse;
    private RetrieveMediaMetadata.Response mMediaMetadataResponse;

    /**
     * Simple Initializer
     * @param productId Selected product ID
     * @param mergedProduct Merged Product
     * @param plot Plot
     * @param callbacks Callbacks
     */
    public static void go(int productId, MergedProduct mergedProduct, String plot, Callbacks callbacks) {
        // The instance is not kept. All work starts inside the constructor, and the pending
        // callbacks reach the instance through their inner classes.
        new StartNewDownloadInitializer(productId, mergedProduct,plot, callbacks);
    }

    /**
     * Make new Download Driver
     * If DRM init or DC fail, ensure to inform call backs
     * @param productId Selected product ID
     * @param mergedProduct Merged Product
     * @param callbacks Callbacks
     * @param plot Plot
     */
    private StartNewDownloadInitializer(int productId, MergedProduct mergedProduct, String plot,Callbacks callbacks) {
        mProductId = productId;
        mMergedProduct = mergedProduct;
        mPlot = plot;
        mCallbacks = callbacks;
        mDeliveryCapability = DigitalUtil.getDownloadDeliveryCapability(mMergedProduct);
        boolean isDrmInitialized = Whiteboard.getInstance().isDigitalDRMInitialized();

        // DRM is checked first, then the delivery capability. Either failure ends the flow before
        // any request is sent.
        if (!isDrmInitialized) {
            mCallbacks.onDRMInitializedFailure();
        } else {
            if (mDeliveryCapability == null) {
                mCallbacks.onDeliveryCapablitiesFailure();
            } else {
                // The id chosen here is sent with the view content request and later decides
                // isHDQuality.
                mProperDeliveryCapabilityId = PlayerHelper.getProperDCId(mDeviceTypeCode, mMergedProduct.getEntitledPricingPlan(), mDeliveryCapability.Code, true, true);
                mCallbacks.onInitialViewContentStart();
                DigitalService.getInstance().retrieveViewContentAndMediaMetadata(mProductId, mMergedProduct.getEntitledPricingPlan().Id, mProperDeliveryCapabilityId, mDeliveryCapability.ContentItemId, new FirstViewContentAsyncCallback());
            }
        }
    }

    /**
     * Acquires the DRM license for the download, then loads captions or starts the download
     * @param info Downloaded info object to be saved
     */
    @SuppressWarnings("unchecked")
    private void acquireDownloadLicense(final DownloadedInfo info) {
        // The delegate continues the chain. On success, captions or the download follow. On error,
        // only onAcquireLicenseFailure is called and the download never starts.
        DRMDownloadClientDelegate<AcquireLicenseResponse> delegate = new DRMDownloadClientDelegate<AcquireLicenseResponse>() {

            @Override
            public void OnRequestSuccessful(AcquireLicenseResponse arg0) {
                super.OnRequestSuccessful(arg0);
                info.LicenseAcquired = true;
                mCallbacks.onAcquireLicenseFinish();
                // This is the same caption branch as the unprotected path in
                // buildDownloadedInfoObject, so protected content gets captions only after its
                // license is acquired.
                if (mMediaMetadataResponse != null && mMediaMetadataResponse.Media != null) {
                    getCaptionsAndStartDownload(info, (List<SideloadedCaption>) mMediaMetadataResponse.Media.getSideloadedCaptions("Captions"));
                } else {
                    startDownload(info);
                }
            }

            @Override
            public void OnRequestError(DRMDownloadException arg0) {
                super.OnRequestError(arg0);
                mCallbacks.onAcquireLicenseFailure(arg0);
            }

        };
        mCallbacks.onAcquireLicenseStart();
        CDDrmAgent agent = CDDrmAgent.getInstance(ApplicationContext.getAndroidApplicationContext());
        AcquireLicenseRequest request = new AcquireLicenseRequest();
        request.contentURL = info.ContentURL;
        // This reads the token stored by FirstViewContentAsyncCallback. The method is reached only
        // when licenseRequestTokenIsNullOrEmpty returned false.
        request.authToken = mViewContentResponse.LicenseRequestToken;
        request.ServicesDomain = Whiteboard.getInstance().getConfig().getServicesDomain();
        agent.acquireLicenseAsync(request, delegate);
    }

    /**
     * Builds up download Obj
     * If it Has License Request Token, it is marked protected and the license is acquired; otherwise captions and download follow directly
     */
    @SuppressWarnings("unchecked")
    private void buildDownloadedInfoObject() {
        DownloadedInfo info = new DownloadedInfo();
        ProductMetadata metadata = mMergedProduct.getProductMetadata();

        /* Sets download information including DL start status, URL to download, etc */
        info.DownloadStatus = Enums.CDDLStatus.CDDLStatusNotLoaded;
        info.ContentURL = mViewContentResponse.ContentUrl;
        info.ChromecastDCId = DigitalUtil.getChromecastDeliveryCapabilityCode(mMergedProduct);
        info.IsContentProtected = false;
        info.LicenseAcquired = false;
        info.ProductId = mProductId;
        info.IsHDQuality = isHDQuality();
        info.ProductName = metadata.Name;
        info.ProductThumbnailUrl = metadata.ThumbnailUrl;
        // Runtime is multiplied by 60, so a Runtime of 120 gives 7200. A missing Runtime gives 0.
        info.PlaybackDuration = metadata.Runtime == null ? 0 : metadata.Runtime * 60;
        info.manifestDownloadMaxBitRate = Integer.MAX_VALUE;
        info.EntitledPricingPlanId = mMergedProduct.getEntitledPricingPlan().Id;

        String year;
        if(metadata.ReleaseDate == null) {
            // The year is the last four characters of the date's string form, so that form must
            // end with the year. ReferenceDate is used only when ReleaseDate is null.
            year = metadata.ReferenceDate.toString().substring(metadata.ReferenceDate.toString().length() - 4);
        } else {
            year = metadata.ReleaseDate.toString().substring(metadata.ReleaseDate.toString().length() - 4);
        }
        String quality;
        if (isHDQuality()) {
            quality = "HD";
        } else {
            quality = "SD";
        }
        // If a put throws, the keys added before it stay, and the partial object is still saved
        // into AdditionalInfo.
        JSONObject temp = new JSONObject();
        try {
            temp.put("Runtime", metadata.Runtime);
            temp.put("Year",year);
            temp.put("Quality", quality);
            temp.put("imageUrl", metadata.ImageUrl);
            temp.put("plot", mPlot);
            // Only the first guidance rating is kept.
            if (metadata.GuidanceRatings != null && metadata.GuidanceRatings.size() > 0) {
                temp.put("GuidanceRatings", metadata.GuidanceRatings.get(0).Name.toString());
            }
        } catch (JSONException e) {
            RBLogger.e(this, "JSON Exception trying to save additional info!",e);
        }
        info.AdditionalInfo = temp.toString();

        info.LicenseExpirationDate = mMergedProduct.locateDownloadExpirationInfo();
        // Post-playback hours are set only when an expiration date exists and the plan gives
        // first-play days. For example, 2 days gives 48 hours.
        if (info.LicenseExpirationDate != null) {
            Integer licenseFirstPlayExpirationDays = mMergedProduct.getEntitledPricingPlan().LicenseFirstPlayExpirationDays;
            if (licenseFirstPlayExpirationDays != null) {
                info.LicensePostInitialPlaybackHours = licenseFirstPlayExpirationDays * 24;
            }
        }

        /* Update policies */
        if (mViewContentResponse.UpdatedPolicies != null) {
            PurchasedProductPolicy existingPolicy;

            // Returned policy values are copied onto the matching policy of the shared
            // MergedProduct, matched by ActionCode. Returned policies with no match are dropped.
            for (PurchasedProductPolicy newPolicy : mViewContentResponse.UpdatedPolicies) {
                existingPolicy = mMergedProduct.locatePurchasedProductPolicy(newPolicy.ActionCode);
                if (existingPolicy != null) {
                    existingPolicy.AccessCount = newPolicy.AccessCount;
                    existingPolicy.AccessRequestsRemaining = newPolicy.AccessRequestsRemaining;
                    existingPolicy.Available = newPolicy.Available;
                    existingPolicy.ExpirationDate = newPolicy.ExpirationDate;
                    existingPolicy.FirstAccessDate = newPolicy.FirstAccessDate;
                    existingPolicy.LastAccessDate = newPolicy.LastAccessDate;
                    existingPolicy.LicenseCount = newPolicy.LicenseCount;
                    existingPolicy.LicenseRequestsRemaining = newPolicy.LicenseRequestsRemaining;
                }
            }
        }

        /* Sets local file path */
        info.LocalVideoFilePath = StorageHelper.getLocalVideoDownloadFolder(ApplicationContext.getAndroidApplicationContext(), "Movies/MediaMojo", false);

        // An empty token counts the same as a missing one: the content stays unprotected and no
        // license is requested.
        if (licenseRequestTokenIsNullOrEmpty()) {
            mCallbacks.onAcquireLicenseEmpty();
            if (mMediaMetadataResponse != null && mMediaMetadataResponse.Media != null) {
                getCaptionsAndStartDownload(info, (List<SideloadedCaption>) mMediaMetadataResponse.Media.getSideloadedCaptions("Captions"));
            } else {
                startDownload(info);
            }
        } else {
            // The item is marked protected before the license call, so the flag is set whether or
            // not acquisition succeeds.
            info.IsContentProtected = true;
            acquireDownloadLicense(info);
        }
    }

    /**
     * Loads captions from the SDK, saves their metadata on disk and sets the captions path in the DownloadObj.
     * @param info Download Info obj
     * @param sideloadedCaptionUrls List of Side Loaded Captions. Each of these are different language captions
     */
    private void getCaptionsAndStartDownload(final DownloadedInfo info, List<SideloadedCaption> sideloadedCaptionUrls) {
        mCallbacks.onCaptionsStart();
        if (mMediaMetadataResponse.Media == null) {
            mCallbacks.onCaptionsNotPresent();
            startDownload(info);
        } else {
            // A fresh random folder per download keeps the caption files of different downloads
            // apart.
            String uuid = UUID.randomUUID().toString();
            String videoFileName = uuid;
            String ccStorageFolder = getCCStorageDirectory(videoFileName);
            RBLogger.d(this, "CC storage folder: " + ccStorageFolder);
            StreamingSideloadedCaptionManager streamingSideloadedCaptionsManager = new StreamingSideloadedCaptionManager(ApplicationContext.getAndroidApplicationContext(), ccStorageFolder);
            ICaptionManager.IListener iListener = new ICaptionManager.IListener() {

                @Override
                public void onCaptionsPartiallyLoaded(List<SideloadedCaption> localCaptionPaths) {
                    RBLogger.d(this, "Captions partially loaded");
                    SaveCaptionMetadataOnDisk(info, new SideloadedCaptions(localCaptionPaths));
                    mCallbacks.onCaptionsLoaded();
                    startDownload(info);

                }

                @Override
                public void onCaptionsLoaded(List<SideloadedCaption> localCaptionPaths) {
                    SaveCaptionMetadataOnDisk(info, new SideloadedCaptions(localCaptionPaths));
                    mCallbacks.onCaptionsLoaded();
                    startDownload(info);
                }

                @Override
                public void onCaptionsLoadFailed() {
                    mCallbacks.onCaptionsLoadFailed();
                    RBLogger.e(this, "Captions failed to load. Starting download...");
                    startDownload(info);
                }

                /**
                 * Writes the captions metadata as json into the captions directory
                 */
                private void SaveCaptionMetadataOnDisk(DownloadedInfo info, SideloadedCaptions newValue) {
                    OutputStreamWriter outputStreamWriter = null;
                    List<SideloadedCaption> localCaptionPaths = newValue.getSideloadedCaptions();
                    // The folder comes from the first caption's local path, and all captions are
                    // taken to share it. An empty list leaves ClosedCaptionFilePath unset.
                    if (newValue != null && newValue.getSideloadedCaptions() != null && newValue.getSideloadedCaptions().size() != 0) {
                        SideloadedCaption localCaption = localCaptionPaths.get(0);
                        File localCaptionFile = new File(localCaption.getLocalPath());
                        String captionPathOnDisk = localCaptionFile.getParent() + "/";

                        JsonConverter<SideloadedCaptions> jsonConverter = new JsonConverter<SideloadedCaptions>();
                        String data = jsonConverter.toJson(newValue);

                        String captionsMetadataFilePath = captionPathOnDisk + "captions.json";
                        try {
                            File dir = new File(captionPathOnDisk);
                            File captionsMetadataFile = new File(dir, "captions.json");
                            FileOutputStream fileOutputStream = new FileOutputStream(captionsMetadataFile);
                            outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                            outputStreamWriter.write(data);
                            outputStreamWriter.close();
                        } catch (Exception e) {
                            RBLogger.e(this, "Error writting to file: " + captionsMetadataFilePath, e);
                        } finally {
                            // The writer may already have been closed in the try; closing it again
                            // has no effect.
                            if (outputStreamWriter != null) {
                                try {
                                    outputStreamWriter.close();
                                } catch (IOException e) {
                                    RBLogger.e(this, "Error writting to file: " + captionsMetadataFilePath, e);
                                }
                            }
                        }
                        RBLogger.d(this, "Captions metadata stored at: " + captionsMetadataFilePath);
                        RBLogger.d(this, "Storing caption directory in db as: " + captionPathOnDisk);
                        // This is set even when writing captions.json failed, because the write
                        // error is only logged.
                        info.ClosedCaptionFilePath = captionPathOnDisk;
                    } else {
                        RBLogger.d(this, "No captions found. So not saving path to downloadinfo");
                    }
                }

            };
            streamingSideloadedCaptionsManager.loadCaptions(iListener, sideloadedCaptionUrls);
        }
    }

    /**
     * Creates directory of where captions of corresponding close captions file will be stored
     * @param dbId Id of the sub folder the captions are stored in
     * @return file path of captions
     */
    private String getCCStorageDirectory(String dbId) {
        // Null is rejected so the path never ends in a folder literally named null.
        if (dbId == null) {
            throw new IllegalArgumentException("DbId to store captions cannot be null");
        }
        StringBuilder directoryPath = new StringBuilder();
        String baseUrl = StorageHelper.getLocalVideoDownloadFolder(ApplicationContext.getAndroidApplicationContext(), "Movies/MediaMojo", false);
        String ccFolder = "/ClosedCaptions/";
        directoryPath.append(baseUrl).append(ccFolder);
        if (directoryPath.charAt(directoryPath.length() - 1) != '/') {
            directoryPath.append('/');
        }

        // For example, a base of /sd/Movies/MediaMojo gives
        // /sd/Movies/MediaMojo/ClosedCaptions/<id>/.
        directoryPath.append(dbId).append('/');
        return directoryPath.toString();
    }

    /**
     * Grabs the error from the response
     * @param data View Content data returned in a map
     * @return error, either a Fault object or an RBError object
     */
    @SuppressWarnings("unchecked")
    private Object getErrorFromViewContentResponse(Map<String, Object> data) {
        Object error = null;

        // A Fault key wins over everything else. When success is true and there is no Fault,
        // null is returned, and the same happens when neither error nor data exists. Callers
        // receive that null as the error.
        if (data.containsKey("Fault")) {
            error = Fault.createFromJSONObject((JSONObject) data.get("Fault"));
        } else if (data.containsKey("success") == false || !Boolean.TRUE.equals(data.get("success"))) {
            if (data.containsKey("error")) {
                error = (RBError) data.get("error");
            } else if (data.containsKey("data")) {
                Fault fault = Fault.createFromJSONObject((JSONObject) data.get("data"));
                // Fault data is wrapped in an RBError with the fixed code -999.
                error = new RBError(fault.getMessage(), -999);
            }
        }
        return error;
    }

    /**
     * Chekcs if the view content response has an error
     * @param data View Content data returned in a map
     * @return boolean if view content response has error
     */
    @SuppressWarnings("unchecked")
    private boolean initialViewContentResponseHasError(Map<String, Object> data) {
        // No error requires all three: a success key, its value true, and data of the result type.
        // Anything else counts as an error.
        if (data.containsKey("success")) {
            if ((Boolean) data.get("success") == true) {
                if (data.containsKey("data") && data.get("data") instanceof RetrieveViewContentAndMediaMetadataTask.Result) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares with viewConetent deliveryCapabilityType code to see if it HD
     * @return boolean if view content response is HD
     */
    private boolean isHDQuality() {
        // Only the phone and tablet HD download types count as HD; every other id is SD.
        return mProperDeliveryCapabilityId == Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue().intValue() ||
                mProperDeliveryCapabilityId == Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue().intValue();
    }

    /**
     * Check if view content response has no license request token
     * @return boolean response of whether viewContent has a non empty LicenseRequestToken
     */
    private boolean licenseRequestTokenIsNullOrEmpty() {
        return mViewContentResponse.LicenseRequestToken == null ||
                mViewContentResponse.LicenseRequestToken.isEmpty();
    }

    /**
     * Hands the download info to the download engine and reports completion
     * @param info DownloadInfo object
     */
    private void startDownload(DownloadedInfo info) {
        // The engine receives the info before onComplete fires, so callers get it only after it
        // has been handed over.
        DownloadEngine.getInstance().download(info);
        mCallbacks.onComplete(info);
    }

    /** After the initial call to get the content url happens, the below runs
     * This is the call that is used to initiate the rest of the calls
     */
    private class FirstViewContentAsyncCallback implements AsyncCallback {

        @SuppressWarnings("unchecked")
        @Override
        public void onComplete(Object result) {
            // A null result gets its own callback, separate from a failed call.
            if (result == null) {
                mCallbacks.onNullInitialViewContentResponseFailure();
            } else {
                Map<String, Object> data = (Map<String, Object>) result;
                if (initialViewContentResponseHasError(data)) {
                    mCallbacks.onInitialViewContentCallFailure(getErrorFromViewContentResponse(data));
                } else {
                    RetrieveViewContentAndMediaMetadataTask.Result dataAsTypeResult = (RetrieveViewContentAndMediaMetadataTask.Result) data.get("data");
                    if (dataAsTypeResult == null) {
                        mCallbacks.onInitialViewContentCallFailure(null);
                    } else {
                        // Both responses are stored before building, because
                        // buildDownloadedInfoObject, acquireDownloadLicense and the caption path
                        // all read these fields.
                        mViewContentResponse = dataAsTypeResult.getViewContentResponse();
                        mMediaMetadataResponse = dataAsTypeResult.getMediaMetadataResponse();
                        mCallbacks.onInitialViewContentFinished();
                        buildDownloadedInfoObject();
                    }
                }
            }
        }

    }

    /**
     * These hooks are called in flow order. A run ends in onComplete or in one of the DRM,
     * delivery capability, view content or license failure callbacks. Caption failures still lead
     * to onComplete.
     */
    public interface Callbacks {
        void onDRMInitializedFailure();
        void onInitialViewContentStart();
        void onInitialViewContentCallFailure(Object error);
        void onInitialViewContentFinished();
        void onNullInitialViewContentResponseFailure();
        void onDeliveryCapablitiesFailure();
        void onAcquireLicenseStart();
        void onAcquireLicenseFinish();
        void onAcquireLicenseEmpty();
        void onAcquireLicenseFailure(DRMDownloadException error);
        void onCaptionsStart();
        void onCaptionsNotPresent();
        void onCaptionsLoaded();
        void onCaptionsLoadFailed();
        void onComplete(DownloadedInfo info);
    }

}
