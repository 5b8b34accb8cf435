/*
 * Holds one product's catalogue metadata together with its local download, license and playback
 * state, as plain fields behind public getters and mostly protected setters. The protected
 * JSONObject constructor restores an instance by reading each key in its own try block, so a
 * missing or mistyped key only logs and leaves that field at its initializer default, while
 * getJSONObject writes the fields into a fresh JSONObject. A few values are derived on read:
 * getUniqueId falls back to productId and pricingPlanId, getStatusMsg turns the status into
 * display text, and isExpired and isProductLicenseExpired compare the expiration date with the
 * current clock.
 */
package sdk.contentdirect.productstore.legacy;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.contentdirect.common.CDLog;

public class ProductInfo
{
    /**
     * Starts as the empty string rather than null and stays so when saved data has no title key;
     * the String constructor and setTitle can still store null.
     */
    private           String                 title                          = "";
    private           String                 contentUrl                     = null;
    private           String                 manifestUrl                    = null;
    /**
     * Null until set; clearProperties puts it and contentUrl back to null.
     */
    private           String                 localVidFilePath               = null;

    /**
     * Total asset size, kept apart from deviceFileSize, which only setDeviceFileSize writes and
     * which, unlike this field and bytesDownloaded, is neither written to nor read from JSON.
     */
    private           long                   fileSizeInBytes                = 0;
    private           long                   deviceFileSize                 = 0;
    /**
     * Has no initializer, so Java starts it at 0 like the other long counters.
     */
    private           long                   bytesDownloaded;
    private           long                   boxOfficeGross                 = 0;
    /**
     * Starts at NotLoaded and clearProperties returns it there; it is saved through getStatus and
     * restored with CDProductInfoStatus.valueOf.
     */
    private           CDProductInfoStatus    status                         = CDProductInfoStatus.CDProductInfoStatusNotLoaded;
    /**
     * These flags, like isCFFFile, isExternalProduct and isSideloadedContent below, are Boolean
     * wrappers, so their setters accept null and a caller unboxing the getter result would then
     * throw NullPointerException.
     */
    private           Boolean                licenseAcquired                = false;
    private           Boolean                isReadyToPlay                  = false;
    private           Boolean                showFileSizeProgress           = true;
    private           String                 thumbnailLocalPath             = "";
    private           String                 captionFileLocalPath           = "";
    private           String                 displayTag                     = "";
    private           Date                   expirationDate;
    private           Date                   availabilityStartDate;
    private           Date                   availabilityEndDate;
    /**
     * The reference type codes are primitive ints, so an unset or unreadable value is 0, not null.
     */
    private           int externalProductReferenceType;
    private           String externalProductReferenceValue;
    private           int externalPricingPlanReferenceType;
    private           String externalPricingPlanReferenceValue;
    /**
     * When null or empty, getUniqueId builds an id from productId and pricingPlanId instead of
     * returning this field.
     */
    private           String uniqueId;
    /**
     * Nullable wrappers: until set they are null, and getUniqueId and getDebugInfo then print the
     * text null.
     */
    private           Integer                productId;
    private           Integer                pricingPlanId;
    private           String                 pricingPlanName;
    private           String                 runtime;
    private           Date                   purchaseDate;
    private           String                 language;
    private           String                 guidanceRating;
    private           String                 shortDescription               = "";
    private           String                 thumbnailUrl;
    private           String                 captionFileUrl;
    private           int                    currentProgress                = 0;
    private           boolean                isContentProtected             = false;
    private           String                 contentId;
    private           boolean                canStream;
    private           boolean                canDownload;
    private           boolean                isProductMetadataAdded;
    private           int                    structureType;
    /**
     * Null until addParentId or removeParentId first runs; being a HashSet it drops duplicate ids
     * and keeps no insertion order.
     */
    private           Set<Integer>           parentIds;
    private           Boolean                isCFFFile                      = false;
    private           String                 runLength;
    private           String                 indexName;
    private           Boolean                isExternalProduct              = false;
    private           Boolean                isSideloadedContent            = false;
    private           String                 deceMediaProfile;
    private           int                    releaseYear;

    /**
     * Both default to the empty string, not null.
     */
    private            String activeParentUniqueId = "";
    private            String viewContentReference = "";

    /**
     * Reachable only through protected accessors and, like wvDeviceId and wvDRMServer, not part of
     * the JSON form.
     */
    private            String authToken = null;
    protected          String  wvDeviceId = null;
    protected          String  wvDRMServer = null;

    /**
     * The JSON constructor restores a status with valueOf, so saved values must be exact constant
     * names; renaming a constant makes older saved statuses fail to parse, leaving the field at
     * NotLoaded.
     */
    public enum CDProductInfoStatus
    {
        CDProductInfoStatusNotLoaded,
        CDProductInfoStatusDownloadQueued,
        CDProductInfoStatusDownloadStarting,
        CDProductInfoStatusDownloading,
        CDProductInfoStatusDownloadPaused,
        CDProductInfoStatusDownloadSuspended,
        CDProductInfoStatusComplete,
        CDProductInfoStatusMixedChildStatuses,
    }

    /**
     * Constructor used to create a ProductInfo from a title string.
     * @param title - Title for the ProductInfo.
     */
    public ProductInfo(String title)
    {
        // No null check, so a null title is stored as given.
        this.setTitle(title);
    }

    /**
     * Constructor used to create a ProductInfo instance from a JSON object.
     * @param jsonObject - Instance to the JSONObject that contains the details of the ProductInfo.
     */
    protected ProductInfo(JSONObject jsonObject)
    {
        // Each key gets its own try block so one absent or wrongly typed value only logs, at warn
        // for some keys and info for others, and the remaining keys still load; a field whose key
        // fails keeps its initializer, for example title stays empty and status stays NotLoaded.
        try
        {
            setTitle(jsonObject.getString("title"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set Title from saved data.");
        }

        try
        {
            setContentUrl(jsonObject.getString("contentUrl"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set contentUrl from saved data.");
        }
        try
        {
            setManifestUrl(jsonObject.getString("manifestUrl"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set manifestUrl from saved data.");
        }

        try
        {
            // The log call evaluates getLong itself, so a missing or non-numeric key throws here
            // and the setter is skipped, leaving the field at 0; bytesDownloaded below behaves the
            // same way.
            CDLog.i("ContentDirectAPI: ProductInfo", "fileSizeInBytes = " + jsonObject.getLong("fileSizeInBytes"));
            setFileSizeInBytes(jsonObject.getLong("fileSizeInBytes"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set contentUrl from saved data.");
        }
        try
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "bytesDownloaded = " + jsonObject.getLong("bytesDownloaded"));
            setBytesDownloaded(jsonObject.getLong("bytesDownloaded"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set contentUrl from saved data.");
        }
        try
        {
            setBoxOfficeGross(jsonObject.getLong("boxOfficeGross"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set boxOfficeGross from saved data.");
        }
        try
        {
            // valueOf needs the full constant name: a saved value of CDProductInfoStatusComplete
            // parses, while Complete throws IllegalArgumentException, which the catch below logs.
            setStatus(CDProductInfoStatus.valueOf( jsonObject.getString("status")));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set status from saved data.");
        }
        try
        {
            // org.json getBoolean also accepts the strings true and false in any case, so
            // string-valued flags load as booleans too; the other boolean keys follow the same
            // rule.
            setLicenseAcquired(jsonObject.getBoolean("licenseAcquired"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set licenseAcquired from saved data.");
        }
        try
        {
            setIsReadyToPlay(jsonObject.getBoolean("isReadyToPlay"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set isReadyToPlay from saved data.");
        }
        try
        {
            setShowFileSizeProgress(jsonObject.getBoolean("showFileSizeProgress"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set showFileSizeProgress from saved data.");
        }
        try
        {
            setUniqueId(jsonObject.getString("uniqueId"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set uniqueId from saved data.");
        }
        try
        {
            // getInt takes any JSON number or numeric string and narrows it to an int, so a saved
            // 12.9 loads as 12.
            setProductId(jsonObject.getInt("productId"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set productId from saved data.");
        }
        try
        {
            setPricingPlanId(jsonObject.getInt("pricingPlanId"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set pricingPlanId from saved data.");
        }
        try
        {
            setRuntime(jsonObject.getString("runtime"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set runtime from saved data.");
        }
        try
        {
            // The cast works only when the stored value is a Date object, as getJSONObject puts
            // it; any other value, such as a date string, throws ClassCastException and
            // purchaseDate stays null. The three date keys below follow the same rule.
            setPurchaseDate((Date) jsonObject.get("purchaseDate"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set purchaseDate from saved data.");
        }
        try
        {
            setLanguage(jsonObject.getString("language"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set language from saved data.");
        }
        try
        {
            setLocalVidFilePath(jsonObject.getString("localVidFilePath"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set localVidFilePath from saved data.");
        }

        try
        {
            setGuidanceRating(jsonObject.getString("guidanceRatingCode"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set guidanceRatingCode from saved data.");
        }
        try
        {
            setShortDescription(jsonObject.getString("shortDescription"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set shortDescription from saved data.");
        }
        try
        {
            setThumbnailUrl(jsonObject.getString("thumbnailUrl"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set thumbnailUrl from saved data.");
        }
        try
        {
            setThumbnailLocalPath(jsonObject.getString("thumbnailLocalPath"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set thumbnailLocalPath from saved data.");
        }
        try
        {
            setCaptionFileUrl(jsonObject.getString("captionFileUrl"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set captionFilelUrl from saved data.");
        }
        try
        {
            setCaptionFileLocalPath(jsonObject.getString("captionFileLocalPath"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set captionFileLocalPath from saved data.");
        }
        try
        {
            setDisplayTag(jsonObject.getString("displayTag"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set displayTag from saved data.");
        }
        try
        {
            setExpirationDate( (Date) jsonObject.get("expirationDate"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set expirationDate from saved data.");
        }
        try
        {
            setAvailabilityStartDate( (Date)jsonObject.get("availabilityStartDate"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set availabilityStartDate from saved data.");
        }
        try
        {
            setAvailabilityEndDate( (Date)jsonObject.get("availabilityEndDate"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set availabilityEndDate from saved data.");
        }
        try
        {
            setExternalProductReferenceType(jsonObject.getInt("externalProductReferenceType"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set externalProductReferenceType from saved data.");
        }
        try
        {
            setExternalProductReferenceValue(jsonObject.getString("externalProductReferenceValue"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set externalProductReferenceValue from saved data.");
        }
        try
        {
            setExternalPricingPlanReferenceType(jsonObject.getInt("externalPricingPlanReferenceType"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set externalPricingPlanReferenceType from saved data.");
        }
        try
        {
            setExternalPricingPlanReferenceValue(jsonObject.getString("externalPricingPlanReferenceValue"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set externalPricingPlanReferenceValue from saved data.");
        }
        try
        {
            setCurrentProgress(jsonObject.getInt("currentProgress"));
        }
        catch (Exception ex)
        {
            CDLog.i("ContentDirectAPI: ProductInfo", "Unable to set currentProgress from saved data.");
        }

        try
        {
            setIsContentProtected(jsonObject.getBoolean("isContentProtected"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set isContentProtected from saved data.");
        }

        try
        {
            setStructureType(jsonObject.getInt("structureType"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set structureType from saved data.");
        }

        try
        {
            JSONArray parentIdsArray = jsonObject.getJSONArray("parentIds");
            // Ids go through addParentId one at a time, so duplicates collapse; if an element is
            // not an int the loop stops there and the ids already added are kept.
            for(int itr = 0; itr < parentIdsArray.length(); itr++)
            {
                this.addParentId(parentIdsArray.getInt(itr));
            }
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set parentIds from saved data.");
        }

        try
        {
            setIsProductMetadataAdded(jsonObject.getBoolean("isProductMetadataAdded"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set isProductMetadataAdded from saved data.");
        }

        try
        {
            setIsCFFFile(jsonObject.getBoolean("isCFFFile"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set isCFFFile from saved data.");
        }

        try
        {
            setIsExternalProduct(jsonObject.getBoolean("isExternalProduct"));
        }
        catch (Exception ex)
        {
            CDLog.w("ContentDirectAPI: ProductInfo", "Unable to set isExternalProduct from saved data.");
        }
    }

    /**
     * Returns the JSON representation of the ProductInfo object.
     */
    protected JSONObject getJSONObject()
    {
        // Builds a new object on every call and leaves the instance unchanged.
        JSONObject productInfoJSON = new JSONObject();

        // All puts share one try block, so a JSONException from any put skips every later key and
        // the partly filled object is still returned after the error is logged.
        try
        {
            // org.json removes a key when put receives null, so null fields such as contentUrl
            // after clearProperties are simply absent, and on reload their getString fails and the
            // field keeps its default.
            productInfoJSON.put("title",         getTitle() );
            productInfoJSON.put("contentUrl",    getContentUrl());
            productInfoJSON.put("manifestUrl",   getManifestUrl() );
            productInfoJSON.put("uniqueId", getUniqueId());
            productInfoJSON.put("fileSizeInBytes", getFileSizeInBytes());
            productInfoJSON.put("bytesDownloaded", getBytesDownloaded());
            productInfoJSON.put("boxOfficeGross", getBoxOfficeGross());
            productInfoJSON.put("status", getStatus());
            productInfoJSON.put("licenseAcquired", getLicenseAcquired());
            productInfoJSON.put("isReadyToPlay", getIsReadyToPlay());
            productInfoJSON.put("showFileSizeProgress", getShowFileSizeProgress() );
            productInfoJSON.put("productId", getProductId() );
            productInfoJSON.put("pricingPlanId", getPricingPlanId() );
            productInfoJSON.put("runtime", getRuntime() );
            // Dates are stored as Date objects, which is what the (Date) casts in the JSON
            // constructor expect.
            productInfoJSON.put("purchaseDate", getPurchaseDate() );
            productInfoJSON.put("language", getLanguage() );
            productInfoJSON.put("localVidFilePath", getLocalVidFilePath() );
            productInfoJSON.put("guidanceRating", getGuidanceRating() );
            productInfoJSON.put("shortDescription", getShortDescription() );
            productInfoJSON.put("thumbnailUrl", getThumbnailUrl() );
            productInfoJSON.put("thumbnailLocalPath", getThumbnailLocalPath() );
            productInfoJSON.put("captionFileUrl", getCaptionFileUrl() );
            productInfoJSON.put("captionFileLocalPath", getCaptionFileLocalPath() );
            productInfoJSON.put("displayTag", getDisplayTag() );
            productInfoJSON.put("expirationDate", getExpirationDate() );
            productInfoJSON.put("availabilityStartDate", getAvailabilityStartDate() );
            productInfoJSON.put("availabilityEndDate", getAvailabilityEndDate() );
            productInfoJSON.put("externalProductReferenceType", getExternalProductReferenceType() );
            productInfoJSON.put("externalProductReferenceValue", getExternalProductReferenceValue() );
            productInfoJSON.put("externalPricingPlanReferenceType", getExternalPricingPlanReferenceType() );
            productInfoJSON.put("externalPricingPlanReferenceValue", getExternalPricingPlanReferenceValue() );
            productInfoJSON.put("currentProgress", getCurrentProgress() );
            productInfoJSON.put("isContentProtected", getIsContentProtected());
            productInfoJSON.put("structureType", getStructureType());
            productInfoJSON.put("parentids", getParentIds());
            productInfoJSON.put("isProductMetadataAdded", isProductMetadataAdded());
            productInfoJSON.put("isCFFFile", getIsCFFFile());
            // Fields with no key here, such as canStream, canDownload, contentId, pricingPlanName,
            // runLength, indexName, releaseYear, deceMediaProfile, isSideloadedContent,
            // deviceFileSize, viewContentReference and activeParentUniqueId, do not survive a save
            // and reload.
            productInfoJSON.put("isExternalProduct", getIsExternalProduct());
        }
        catch (JSONException ex)
        {
            CDLog.e("ContentDirectAPI: ProductInfo", ex);
        }

        return (productInfoJSON);
    }

    /**
     * Resets the download and playback state of the ProductInfo.
     */
    protected void clearProperties()
    {
        // Resets only status, license, content URL, local file path and the ready flag;
        // bytesDownloaded, fileSizeInBytes, currentProgress and all metadata keep their values.
        this.setStatus(CDProductInfoStatus.CDProductInfoStatusNotLoaded);
        this.setLicenseAcquired(false);
        this.setContentUrl(null);
        this.setLocalVidFilePath(null);
        this.setIsReadyToPlay(false);
    }

    /**
     * Returns a friendlier string to describe the ProductInfoStatus.
     */
    public String getStatusMsg()
    {
        // Also the result for CDProductInfoStatusMixedChildStatuses, which has no case below; a
        // null status, which setStatus accepts, makes the switch throw NullPointerException.
        String statusMsg = "Not Loaded";

        switch (this.status)
        {
            case CDProductInfoStatusNotLoaded:
                statusMsg = "Not Loaded";
                break;
            case CDProductInfoStatusDownloadSuspended:
                statusMsg = "Download Suspended";
                break;
            case CDProductInfoStatusDownloadQueued:
                statusMsg = "Download Queued";
                break;
            case CDProductInfoStatusDownloadPaused:
                statusMsg = "Download Paused";
                break;
            case CDProductInfoStatusDownloadStarting:
                statusMsg = "Download starting...";
                break;
            case CDProductInfoStatusDownloading:
                statusMsg = "Downloading";
                break;
            case CDProductInfoStatusComplete:
                statusMsg = "Download Complete";
                break;
        }

        return (statusMsg);
    }

    /**
     * Returns true if the expiration date on the product has passed, otherwise false.
     */
    public Boolean isExpired()
    {
        // after is strict, so an expiration equal to the current instant counts as expired:
        // expiring at t ms and checked at t ms returns true. A null date never expires.
        if(  expirationDate != null && !expirationDate.after(new Date()) )
        {
            return (true);
        }
        return (false);
    }

    /**
     * Returns the title for the ProductInfo object.
     */
    public String getTitle()
    {
        return this.title;
    }
    
    protected void setTitle(String title)
    {
        this.title = title;
    }

    public String getDebugInfo()
    {
        StringBuilder sb = new StringBuilder();
        // Example: title Movie, productId 12, pricingPlanId 3 and no uniqueId give Movie [12/3]
        // UniqueId: 12:3.
        sb.append(getTitle()).append(" [").append(getProductId()).append("/").append(getPricingPlanId()).append("] UniqueId: ").append(getUniqueId());

        return sb.toString();
    }
        
    /**
     * Returns the contentUrl for the ProductInfo object.
     */
    public String getContentUrl()
    {
        return this.contentUrl;
    }

    protected void setContentUrl(String contentUrl)
    {
        this.contentUrl = contentUrl;
    }

    /**
     * Returns the manifest url for the ProductInfo object.
     */
    public String getManifestUrl()
    {
        return this.manifestUrl;
    }

    public void setManifestUrl(String manifestUrl)
    {
        this.manifestUrl = manifestUrl;
    }

    /**
     * Returns the Unique ID of the ProductInfo. If one has not been set, then return "productId:pricingPlanId" value.
     */
    public String getUniqueId()
    {
        // Example: productId 12 and pricingPlanId 3 give 12:3, and with pricingPlanId unset the
        // result is 12:null. The fallback is computed on each call and never stored in uniqueId.
        if ((this.uniqueId == null) || (this.uniqueId.isEmpty()))
        {
            return (this.productId + ":" + this.pricingPlanId);
        }

        return this.uniqueId;
    }

    public void setUniqueId(String uniqueId)
    {
        this.uniqueId = uniqueId;
    }

    public String getLocalVidFilePath()
    {
        return this.localVidFilePath;
    }
  
    protected void setLocalVidFilePath(String localVidFilePath)
    {
        this.localVidFilePath = localVidFilePath;
    }

    /**
     * Returns the size of the asset in bytes.
     */
    public long getFileSizeInBytes()
    {
        return (this.fileSizeInBytes);
    }

    protected void setFileSizeInBytes(long fileSizeInBytes)
    {
        this.fileSizeInBytes = fileSizeInBytes;
    }

    /**
     * Bytes currently downloaded on the device.
     */
    public long getBytesDownloaded()
    {
        return (bytesDownloaded);
    }

    protected void setBytesDownloaded(long bytesDownloaded)
    {
        this.bytesDownloaded = bytesDownloaded;
    }

    public long getBoxOfficeGross()
    {
        return boxOfficeGross;
    }

    protected void setBoxOfficeGross(long boxOfficeGross)
    {
        this.boxOfficeGross = boxOfficeGross;
    }

    public CDProductInfoStatus getStatus()
    {
        return this.status;
    }

    protected void setStatus(CDProductInfoStatus status)
    {
        this.status = status;
    }

    /**
     * Returns true when the license for the ProductInfo has been acquired.
     */
    public Boolean getLicenseAcquired()
    {
        return this.licenseAcquired;
    }

    protected void setLicenseAcquired(Boolean licenseAcquired)
    {
        this.licenseAcquired = licenseAcquired;
    }

    /**
     * Returns true when the ProductInfo is ready to play.
     */
    public Boolean getIsReadyToPlay()
    {
        return this.isReadyToPlay;
    }

    protected void setIsReadyToPlay(Boolean isReadyToPlay)
    {
        this.isReadyToPlay = isReadyToPlay;
    }

    public Boolean getShowFileSizeProgress()
    {
        return this.showFileSizeProgress;
    }

    protected void setShowFileSizeProgress(Boolean showFileSizeProgress)
    {
        this.showFileSizeProgress = showFileSizeProgress;
    }

    public Integer getProductId()
    {
        return productId;
    }

    protected void setProductId(Integer productId)
    {
        this.productId = productId;
    }

    public Integer getPricingPlanId()
    {
        return pricingPlanId;
    }

    protected void setPricingPlanId(Integer pricingPlanId)
    {
        this.pricingPlanId = pricingPlanId;
    }

    public String getRuntime()
    {
        return runtime;
    }

    protected void setRuntime(String runtime)
    {
        this.runtime = runtime;
    }

    public Date getPurchaseDate()
    {
        return purchaseDate;
    }

    protected void setPurchaseDate(Date purchaseDate)
    {
        this.purchaseDate = purchaseDate;
    }

    public String getLanguage()
    {
        return language;
    }

    protected void setLanguage(String language)
    {
        this.language = language;
    }

    public String getGuidanceRating()
    {
        return guidanceRating;
    }

    protected void setGuidanceRating(String guidanceRating)
    {
        this.guidanceRating = guidanceRating;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    protected void setShortDescription(String shortDescription)
    {
        this.shortDescription = shortDescription;
    }

    /**
     * Url location of the caption file
     */
    public String getCaptionFileUrl()
    {
        return captionFileUrl;
    }

    protected void setCaptionFileUrl(String captionFileUrl)
    {
        this.captionFileUrl = captionFileUrl;
    }
    
    /**
     * Local path of the caption file
     */
    public String getCaptionFileLocalPath()
    {
        return captionFileLocalPath;
    }

    protected void setCaptionFileLocalPath(String captionFileLocalPath)
    {
        this.captionFileLocalPath = captionFileLocalPath;
    }

    /**
     * Url location of the video thumbnail
     */
    public String getThumbnailUrl()
    {
        return thumbnailUrl;
    }

    protected void setThumbnailUrl(String thumbnailUrl)
    {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Only writer of deviceFileSize; the value is independent of fileSizeInBytes and
     * bytesDownloaded.
     */
    protected void setDeviceFileSize( long size )
    {
        deviceFileSize = size;
    }

    /**
     * Local path of the video thumbnail
     */
    public String getThumbnailLocalPath()
    {
        return thumbnailLocalPath;
    }

    protected void setThumbnailLocalPath(String thumbnailLocalPath)
    {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public String getDisplayTag()
    {
        return displayTag;
    }

    protected void setDisplayTag(String displayTag)
    {
        this.displayTag = displayTag;
    }

    /**
     * Expiration date of this product
     */
    public Date getExpirationDate()
    {
        return expirationDate;
    }

    protected void setExpirationDate(Date expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public Date getAvailabilityStartDate()
    {
        return availabilityStartDate;
    }

    protected void setAvailabilityStartDate(Date availabilityStartDate)
    {
        this.availabilityStartDate = availabilityStartDate;
    }

    public Date getAvailabilityEndDate()
    {
        return availabilityEndDate;
    }

    protected void setAvailabilityEndDate(Date availabilityEndDate)
    {
        this.availabilityEndDate = availabilityEndDate;
    }

    public int getExternalProductReferenceType()
    {
        return externalProductReferenceType;
    }

    protected void setExternalProductReferenceType(int externalProductReferenceType)
    {
        this.externalProductReferenceType = externalProductReferenceType;
    }

    public String getExternalProductReferenceValue()
    {
        return externalProductReferenceValue;
    }

    protected void setExternalProductReferenceValue(String externalProductReferenceValue)
    {
        this.externalProductReferenceValue = externalProductReferenceValue;
    }

    public int getExternalPricingPlanReferenceType()
    {
        return externalPricingPlanReferenceType;
    }

    protected void setExternalPricingPlanReferenceType(int externalPricingPlanReferenceType)
    {
        this.externalPricingPlanReferenceType = externalPricingPlanReferenceType;
    }

    public String getExternalPricingPlanReferenceValue()
    {
        return externalPricingPlanReferenceValue;
    }

    protected void setExternalPricingPlanReferenceValue(String externalPricingPlanReferenceValue)
    {
        this.externalPricingPlanReferenceValue = externalPricingPlanReferenceValue;
    }

    public String getPricingPlanName()
    {
        return pricingPlanName;
    }

    protected void setPricingPlanName(String pricingPlanName)
    {
        this.pricingPlanName = pricingPlanName;
    }
    
    /**
     * Autoboxes the primitive field, so it never returns null.
     */
    public Boolean isProductMetadataAdded()
    {
        return isProductMetadataAdded;
    }

    /**
     * Unboxes into a primitive field, so passing null throws NullPointerException.
     */
    public void setIsProductMetadataAdded(Boolean isProductMetadataAdded)
    {
        this.isProductMetadataAdded = isProductMetadataAdded;
    }

    public int getCurrentProgress()
    {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress)
    {
        this.currentProgress = currentProgress;
    }

    public String getViewContentReference()
    {
        return viewContentReference;
    }

    public void setViewContentReference(String viewContentReference)
    {
        this.viewContentReference = viewContentReference;
    }

    public boolean getIsContentProtected()
    {
        return isContentProtected;
    }

    protected void setIsContentProtected(boolean isContentProtected)
    {
        this.isContentProtected = isContentProtected;
    }

    /**
     * Protected, so only subclasses and classes in this package can read the token.
     */
    protected String getAuthToken()
    {
        return authToken;
    }

    protected void setAuthToken(String authToken)
    {
        this.authToken = authToken;
    }
    
    public int getStructureType()
    {
        return structureType;
    }

    public void setStructureType(int structureType)
    {
        this.structureType = structureType;
    }

    public Integer[] getParentIds()
    {
        // Copies the set into a new array on each call, so changing the array leaves the set
        // untouched; with no ids it returns an empty array, never null, and element order follows
        // HashSet iteration.
        return this.parentIds != null ? this.parentIds.toArray( new Integer[this.parentIds.size()] ) : new Integer[0];
    }

    public void addParentId(int parentId)
    {
        // Creates the set lazily; the same guard in removeParentId means removing from a fresh
        // object also leaves an empty set instead of null.
        if(this.parentIds == null)
        {
            this.parentIds = new HashSet<Integer>();
        }

        // Set membership is by value, so adding an id already present changes nothing.
        this.parentIds.add(new Integer(parentId));
    }

    public void removeParentId(int parentId)
    {
        if(this.parentIds == null)
        {
            this.parentIds = new HashSet<Integer>();
        }

        // Removing an id that is not present leaves the set unchanged.
        this.parentIds.remove(new Integer(parentId));
    }

    public long getDeviceFileSize()
    {
        return deviceFileSize;
    }

    /**
     * False until setCanStream runs, including on an instance restored from JSON; canDownload
     * behaves the same.
     */
    public boolean getCanStream()
    {
        return canStream;
    }

    protected void setCanStream(boolean canStream)
    {
        this.canStream = canStream;
    }

    public boolean getCanDownload()
    {
        return canDownload;
    }

    protected void setCanDownload(boolean canDownload)
    {
        this.canDownload = canDownload;
    }

    public boolean isProductLicenseExpired()
    {
        boolean licenseExpired = false;
        // Same test as isExpired, written with compareTo: an expiration at or before now counts as
        // expired and a null date does not; this version also logs a debug line naming the title.
        Date currentDate = new Date(System.currentTimeMillis());
        Date expirationDate = getExpirationDate();

        if(expirationDate != null && expirationDate.compareTo(currentDate) <= 0)
        {
            licenseExpired = true;
            CDLog.d("ContentDirectAPI: ProductInfo", getTitle() + " seems to be Expired !!! ");
        }
        return licenseExpired;
    }

    public String getActiveParentUniqueId()
    {
        return activeParentUniqueId;
    }

    public void setActiveParentUniqueId(String activeParentUniqueId)
    {
        this.activeParentUniqueId = activeParentUniqueId;
    }

    public Boolean getIsCFFFile()
    {
        return isCFFFile;
    }

    public String getContentId()
    {
        return contentId;
    }

    public String getDeceMediaProfile()
    {
        return deceMediaProfile;
    }

    protected void setDeceMediaProfile(String deceMediaProfile)
    {
        this.deceMediaProfile = deceMediaProfile;
    }

    protected void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public String getRunLength()
    {
        return runLength;
    }

    protected void setRunLength(String runLength)
    {
        this.runLength = runLength;
    }

    public String getIndexName()
    {
        return indexName;
    }

    protected void setIndexName(String indexName)
    {
        this.indexName = indexName;
    }

    /**
     * Stays 0 until setReleaseYear runs, since the JSON constructor never reads it.
     */
    public int getReleaseYear()
    {
        return releaseYear;
    }

    protected void setReleaseYear(int releaseYear)
    {
        this.releaseYear = releaseYear;
    }

    protected void setIsCFFFile(Boolean isCFFFile)
    {
        this.isCFFFile = isCFFFile;
    }

    public Boolean getIsExternalProduct()
    {
        return isExternalProduct;
    }

    protected void setIsExternalProduct(Boolean isExternalProduct)
    {
        this.isExternalProduct = isExternalProduct;
    }

    public Boolean getIsSideloadedContent()
    {
        return isSideloadedContent;
    }

    protected void setIsSideloadedContent(Boolean isSideloadedContent)
    {
        this.isSideloadedContent = isSideloadedContent;
    }
}
