/*
 * Holds one downloaded item as an ORMLite row in the "download" table. The row covers download
 * progress, local and remote paths, DRM license state, playback position and a copy of the
 * product's metadata. Fields marked @DatabaseField are stored. DownloadErrorOccured,
 * ErrorDescription, ExternalId and manifestDownloadMaxBitRate are not, so they exist only on the
 * object in memory. createDownloadsMap indexes a list of these records by ProductId, and toString
 * renders a multi-line text dump of most fields.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.BaseModel;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The table name comes from TABLE_NAME, so changing that constant changes which table ORMLite
 * reads and writes.
 */
@DatabaseTable(tableName = DownloadedInfo.TABLE_NAME)
public class DownloadedInfo extends BaseModel {

	public static final String TABLE_NAME = "download";
	
	// Previous table name.
	public static final String TABLE_NAME_OLD = "downloadedinfo";

	/**
	 * With generatedId the database assigns this value on insert, so it stays null on an object
	 * that has not been created in the table yet.
	 */
	@DatabaseField(generatedId = true)
	public Integer dbId;

	@DatabaseField
	public String ClosedCaptionFilePath;

	@DatabaseField
	public String ClosedCaptionURL;

	/**
	 * ENUM_INTEGER stores the constant's ordinal, so reordering or inserting CDDLStatus constants
	 * changes what rows already on disk decode to.
	 */
	@DatabaseField(dataType = DataType.ENUM_INTEGER)
	public Enums.CDDLStatus DownloadStatus;

	/**
	 * Progress is kept as two raw byte counts rather than a ratio; toString prints them as
	 * FileAmountDownloaded and FileTotalSize.
	 */
	@DatabaseField
	public long FileSizeDownloadedBytes;

	@DatabaseField
	public long FileSizeTotalBytes;

	@DatabaseField
	public boolean IsContentProtected;

	@DatabaseField
	public boolean IsReadyToPlay;

	@DatabaseField
	public boolean LicenseAcquired;

	@DatabaseField
	public String LocalVideoFilePath;

	@DatabaseField
	public String ContentURL;

	public boolean DownloadErrorOccured;

	public String ErrorDescription;

	public String ExternalId;

	// Custom serialized info stored with the download.
	@DatabaseField
	public String AdditionalInfo;
	
	@DatabaseField
	public Date FirstPlayDate;
	
	@DatabaseField
	public int PlaybackDuration;
	
	@DatabaseField
	public int PlaybackProgress;
	
	@DatabaseField
	public int PlaybackSecondsAvailable;
	
	@DatabaseField
	public Date LicenseExpirationDate;
	
	@DatabaseField
	public Integer ChromecastDCId;
	

	// product fields
	
	@DatabaseField
	public Integer ProductId;
	
	@DatabaseField
	public String ProductExternalId;
	
	@DatabaseField
	public String ProductName;
	
	@DatabaseField
	public String ProductIndexName;
	
	@DatabaseField
	public boolean IsHDQuality;
	
	@DatabaseField
	public boolean IsUltraviolet;
	
	@DatabaseField
	public String ProductThumbnailUrl;
	
	/**
	 * Product fields typed as Integer can be null when a value is absent, while primitive fields
	 * such as IsHDQuality fall back to false or 0.
	 */
	@DatabaseField
	public Integer ProductSeasonNumber;
	
	@DatabaseField
	public String ProductSeriesName;
	
	@DatabaseField
	public Integer ProductEpisodeNumber;
	
	@DatabaseField
	public Integer ProductStructureTypeCode;
	
	@DatabaseField
	public Date ProductReferenceDate;
	
	@DatabaseField
	public String ProductGuidanceRating;
	
	@DatabaseField
	public String ProductShortDescription;
	
	@DatabaseField
	public Integer ProductDeliveryCapabilityId;
	
	@DatabaseField
	public Integer ProductSeasonId;
	
	@DatabaseField
	public Integer ProductSeriesId;
	
	@DatabaseField
	public Integer ProductGuidanceRatingCode;
	
	@DatabaseField
	public String ProductGuidanceRatingFormatted;
	
	@DatabaseField
	public Integer EntitledPricingPlanId;
	
	@DatabaseField
	public Integer ContentType;
	
	@DatabaseField
	public Integer LicensePostInitialPlaybackHours;

	// The max bitrate to download; defaults to Integer.MAX_VALUE.
	public Integer manifestDownloadMaxBitRate = Integer.MAX_VALUE;
	
	/**
	 * Builds a HashMap keyed by ProductId, and a null list yields an empty map. Because put
	 * overwrites, a later record with the same ProductId replaces an earlier one: ProductIds 5, 7,
	 * 5 give two entries, with key 5 holding the third record. A null ProductId becomes the map's
	 * null key.
	 */
	public static HashMap<Integer,DownloadedInfo> createDownloadsMap(List<DownloadedInfo> currentDownloadedInfo) {
		HashMap<Integer,DownloadedInfo> map = new HashMap<Integer,DownloadedInfo>();
		if (currentDownloadedInfo != null)
		{
			for(DownloadedInfo info : currentDownloadedInfo)
			{
				map.put(info.ProductId, info);
			}
		}
		return map;
	}
	  /**
	   * Builds one tab-indented "Label: value" line per field, and null references print as
	   * "null". The playback, first-play, license-expiration and error fields are not included,
	   * and manifestDownloadMaxBitRate is printed under the label BitRate.
	   */
	  public String toString() 
	  {
		  String dbidInfo = "\tdbid: " + this.dbId + "\n";
		  String closedCaptionFilePath = "\tClosedCaptionFilePath: " + this.ClosedCaptionFilePath + "\n";
		  String closedCaptionUrl = "\tClosedCaptionURL: " + this.ClosedCaptionURL + "\n"; 
		  String downloadStatus = "\tDownloadStatus: " + this.DownloadStatus + "\n";
		  String fileAmountDown = "\tFileAmountDownloaded: " +  this.FileSizeDownloadedBytes  + "\n";
		  String fileTotalSize = "\tFileTotalSize: " + this.FileSizeTotalBytes  + "\n";
		  String isContentProtected = "\tIsContentProtected: " +  this.IsContentProtected  + "\n";
		  String isReadyToPlay = "\tIsReadyToPlay: " + this.IsReadyToPlay + "\n"; 	
		  String licenseAcquired = "\tLicenseAcquired: " +  this.LicenseAcquired  + "\n";
		  String localVideoFile = "\tLocalVideoFilePath: " + this.LocalVideoFilePath + "\n";
		  String contentUrl = "\tContentURL: " + this.ContentURL + "\n";
		  // This is a fixed text line, not a field value, placed between the download fields and
		  // the product fields in the output.
		  String versionStamp = "\tStarting database fields added at Shared version: 5.6.AN.2\n";
		  String productId = "\tProductId: " + this.ProductId + "\n";
		  String productExternalId = "\tProductExternalId: " + this.ProductExternalId + "\n";
		  String productName = "\tProductName: " + this.ProductName + "\n";
		  String productIndexName = "\tProductIndexName: " + this.ProductIndexName + "\n";
		  String productIsHDQuality = "\tIsHDQuality: " + this.IsHDQuality + "\n";
		  String productIsUltraviolet = "\tIsUltraviolet: " + this.IsUltraviolet + "\n";
		  String productThumbnailUrl = "\tProductThumbnailUrl: " + this.ProductThumbnailUrl + "\n";
		  String productSeasonNumber = "\tProductSeasonNumber: " + this.ProductSeasonNumber + "\n";
		  String productSeriesName = "\tProductSeriesName: " + this.ProductSeriesName + "\n";
		  String productEpisodeNumber = "\tProductEpisodeNumber: " + this.ProductEpisodeNumber + "\n";
		  String productStructureTypeCode = "\tProductStructureTypeCode: " + this.ProductStructureTypeCode + "\n";
		  String productReferenceDate = "\tProductReferenceDate: " + this.ProductReferenceDate + "\n";
		  String productGuidanceRating = "\tProductGuidanceRating: " + this.ProductGuidanceRating + "\n";
		  String productShortDesc = "\tProductShortDescription: " + this.ProductShortDescription + "\n";
		  String productDeliveryCapabilityId = "\tProductDeliveryCapabilityId: " + this.ProductDeliveryCapabilityId + "\n";
		  String productSeasonId = "\tProductSeasonId: " + this.ProductSeasonId + "\n";
		  String productSeriesId = "\tProductSeriesId: " + this.ProductSeriesId + "\n";
		  String productGuidanceRatingCode = "\tProductGuidanceRatingCode: " + this.ProductGuidanceRatingCode + "\n";
		  String productGuidanceRatingFormatted = "\tProductGuidanceRatingFormatted: " + this.ProductGuidanceRatingFormatted + "\n";
		  String bitRate = "\tBitRate: " + this.manifestDownloadMaxBitRate + "\n";
		  String entitledPricingPlanId = "\tEntitledPricingPlanId: " + this.EntitledPricingPlanId + "\n";
		  String contentType = "\tContentType: " + this.ContentType + "\n";
		  String chromecastDCId = "\tChromecastDCId" + this.ChromecastDCId + "\n";
		  String additionalInfo = "\tAdditionalInfo" + this.AdditionalInfo + "\n";
		  
		  // The order of this concatenation sets the order of lines in the output, after a
		  // "DownloadedInfo:" header line.
		  return "DownloadedInfo:\n" + dbidInfo + closedCaptionFilePath + closedCaptionUrl
				  + downloadStatus + fileAmountDown + fileTotalSize + isContentProtected + isReadyToPlay
				  + licenseAcquired + localVideoFile + contentUrl + versionStamp + productId + productExternalId
				  + productName + productIndexName + productIsHDQuality + productIsUltraviolet + productThumbnailUrl
				  + productSeasonNumber + productSeriesName + productEpisodeNumber + productStructureTypeCode
				  + productReferenceDate + productGuidanceRating + productShortDesc + productDeliveryCapabilityId
				  + productSeasonId + productSeriesId + productGuidanceRatingCode + productGuidanceRatingFormatted
				  + bitRate + entitledPricingPlanId + contentType + chromecastDCId + additionalInfo;
	  }

}
