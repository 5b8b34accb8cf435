package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;
import com.obmelia.drmagent.v2.DRMContent;

import java.util.Date;
import java.util.List;

/**
 * Result of a license check: the content location, the license validity window, the rights status
 * and the audio, text and video tracks reported for the content.
 */
public class CheckLicenseResponse extends DRMDownloadResponseBase {
	public String contentURLOrPath;
	public Date licenseStartDate;
	public Date licenseEndDate;
	public CDDRMLicenseRightsStatus rightsStatus;
	public String webInitiatorURL;
	public List<DRMContent.AudioTrack> audioTrackInfo;
	public List<DRMContent.SubtitleTrack> textTrackInfo;
	public List<DRMContent.VideoQualityLevel> videoTrackInfo;

	public enum CDDRMLicenseRightsStatus {
		ClearText, // content is not DRM protected
		NoRights, // there are no rights.
		ValidRights, // there are current valid rights
		RightsInFuture, // there are rights that are valid in the future
		ExpiredRights, // there are rights for the content but they have expired
		UnknownRights
	}
}
