/*
 * Parcelable status snapshot of one download, built from a DownloadedInfo and an optional
 * DRMDownloadException and carried between components as an intent extra. Enum values are kept as
 * ordinal ints and turned back into enums by the getters, so sender and receiver must share the
 * same enum order. Marshalling is left to ParcelableBase through the Parcel constructor and
 * writeToParcel, and CREATOR rebuilds instances through DownloadStatusBroadcastMessageCreator.
 */
package sdk.contentdirect.common.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import sdk.contentdirect.common.utilities.ParcelableBase;

public class DownloadStatusBroadcastMessage extends ParcelableBase implements Parcelable {
    private int downloadedProductId;
    private String productExternalId;
    /**
     * Ordinal of Enums.CDDLStatus, read back through getCDDLStatus.
     */
    private int downloadStatus;
    private long fileSizeTotalBytes;
    private long fileSizeDownloadedBytes;
    private String localVideoFilePath;
    private String entitlementId;
    private String errorMessage;
    private int downloadedInfoId;
    /**
     * Ordinal of Enums.CDDRMDownloadExceptionType; it stays 0 when no exception type was given.
     */
    private int downloadExceptionType;
    private int playbackSecondsAvailable;
    private int playbackDuration;
    private String localCCFilePath;
    /**
     * Boxed, so it can stay null when the source info has no content type.
     */
    private Integer contentType;
    private String additionalInfo;

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, for example
     * inside getParcelableExtra.
     */
    public static final Creator<DownloadStatusBroadcastMessage> CREATOR = new DownloadStatusBroadcastMessageCreator();

    public DownloadStatusBroadcastMessage() {
        super();
    }

    public DownloadStatusBroadcastMessage(DownloadedInfo downloadedInfo) {
        // When dbId is null the id stays 0, the int default.
        if (downloadedInfo.dbId != null) {
            setDownloadedInfoId(downloadedInfo.dbId);
        }
        // Stores the ordinal: a status whose ordinal is 3 is sent as 3 and decoded as
        // CDDLStatus.values()[3].
        setDownloadstatus(downloadedInfo.DownloadStatus.ordinal());
        setFileSizeTotalBytes(downloadedInfo.FileSizeTotalBytes);
        setFileSizeDownloadedBytes(downloadedInfo.FileSizeDownloadedBytes);
        setLocalVideoFilePath(downloadedInfo.LocalVideoFilePath);
        setDownloadedProductId(downloadedInfo.ProductId);
        setPlaybackDuration(downloadedInfo.PlaybackDuration);
        setPlaybackSecondsAvailable(downloadedInfo.PlaybackSecondsAvailable);
        setLocalCCFilePath(downloadedInfo.ClosedCaptionFilePath);
        setProductExternalId(downloadedInfo.ProductExternalId);
        setContentType(downloadedInfo.ContentType);
        setAdditionalInfo(downloadedInfo.AdditionalInfo);
    }

    /**
     * With a null exception, or one without a type, the error fields keep their defaults: a null
     * message and type ordinal 0.
     */
    public DownloadStatusBroadcastMessage(DownloadedInfo downloadedInfo, DRMDownloadException exception) {
        this(downloadedInfo);
        if (exception != null) {
            setErrorMessage(exception.message);
            if (exception.exceptionType != null) {
                setDownloadExceptionType(exception.exceptionType);
            }
        }
    }

    /**
     * Used by the creator; restoring field contents is left to the ParcelableBase constructor.
     */
    protected DownloadStatusBroadcastMessage(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the superclass writes to the parcel, so this class adds nothing beyond what
        // ParcelableBase writes.
        super.writeToParcel(dest, flags);
    }

    public int getPlaybackDuration() {
        return playbackDuration;
    }

    public void setPlaybackDuration(int playbackDuration) {
        this.playbackDuration = playbackDuration;
    }

    public int getPlaybackSecondsAvailable() {
        return playbackSecondsAvailable;
    }

    public void setPlaybackSecondsAvailable(int playbackSecondsAvailable) {
        this.playbackSecondsAvailable = playbackSecondsAvailable;
    }

    public String getEntitlementId() {
        return entitlementId;
    }

    public void setEntitlementId(String entitlementId) {
        this.entitlementId = entitlementId;
    }

    public void setLocalCCFilePath(String localCCFilePath) {
        this.localCCFilePath = localCCFilePath;
    }

    public String getLocalCCFilePath() {
        return localCCFilePath;
    }

    public int getDownloadedProductId() {
        return downloadedProductId;
    }

    public void setDownloadedProductId(int downloadedProductId) {
        this.downloadedProductId = downloadedProductId;
    }

    public void setProductExternalId(String externalId) {
        productExternalId = externalId;
    }

    public String getProductExternalId() {
        return productExternalId;
    }

    public int getDownloadstatus() {
        return downloadStatus;
    }

    public void setDownloadstatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getFileSizeTotalBytes() {
        return fileSizeTotalBytes;
    }

    public void setFileSizeTotalBytes(long fileSizeTotalBytes) {
        this.fileSizeTotalBytes = fileSizeTotalBytes;
    }

    public long getFileSizeDownloadedBytes() {
        return fileSizeDownloadedBytes;
    }

    public void setFileSizeDownloadedBytes(long fileSizeDownloadedBytes) {
        this.fileSizeDownloadedBytes = fileSizeDownloadedBytes;
    }

    public String getLocalVideoFilePath() {
        return localVideoFilePath;
    }

    public void setLocalVideoFilePath(String localVideoFilePath) {
        this.localVideoFilePath = localVideoFilePath;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // entitlementId is printed, but no constructor sets it, so it reads null unless
        // setEntitlementId was called.
        return "EntitlementId = " + getEntitlementId() + "\nDownloadInfoId = " + getDownloadedInfoId() + "\n" +
                "DownloadStatus = " + getDownloadstatus() + "\n" +
                "FileSizeTotalBytes = " + getFileSizeTotalBytes() + "\n" +
                "FileSizeDownloadedBytes = " + getFileSizeDownloadedBytes() + "\n" +
                "";
    }

    /**
     * Indexes the enum by the stored ordinal; an ordinal outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public Enums.CDDLStatus getCDDLStatus() {
        return Enums.CDDLStatus.values()[this.downloadStatus];
    }

    public int getDownloadedInfoId() {
        return downloadedInfoId;
    }

    public void setDownloadedInfoId(int downloadedInfoId) {
        this.downloadedInfoId = downloadedInfoId;
    }

    /**
     * Same ordinal lookup as getCDDLStatus; with no exception recorded, this returns the constant
     * at index 0.
     */
    public Enums.CDDRMDownloadExceptionType getDownloadExceptionType() {
        return Enums.CDDRMDownloadExceptionType.values()[this.downloadExceptionType];
    }

    public void setDownloadExceptionType(Enums.CDDRMDownloadExceptionType exceptionType) {
        this.downloadExceptionType = exceptionType.ordinal();
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
