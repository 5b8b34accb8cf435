// Stand-in for com.cd.sdk.lib.models.enums.Enums of the content playback SDK copy (not served, not in the first commit): written from its callers.
package com.cd.sdk.lib.models.enums;

import sdk.contentdirect.webservice.util.Enumerations;

public class Enums {

	/** Stored by ordinal (DownloadedInfo, broadcasts): keep the order. */
	public enum CDDLStatus {
		CDDLStatusNotLoaded, CDDLStatusDownloadQueued, CDDLStatusDownloadStarted, CDDLStatusDownloading,
		CDDLStatusDownloadPaused, CDDLStatusDownloadSuspended, CDDLStatusDownloadComplete,
		CDDLStatusDownloadErrored, CDDLStatusDownloadDeleted
	}

	/** Sent by ordinal in broadcasts: keep the order. */
	public enum CDDRMDownloadExceptionType {
		MiscException, DownloadException, DiskSpaceException, NoExternalStorageException, FileDeleteException,
		LicenseAcquisitionException, ModelCertificateInvalidException, IO_HTTP_ERROR, IO_NETWORK_ERROR,
		CACHE_CONTENT_RETRIEVAL_ERROR
	}

	public enum CaptionTypePreference {
		SideloadedOnly, SideLoadedOverInStream
	}

	public enum DeliveryCapabilityActionType {
		STREAMING(1), DOWNLOAD(2);

		private final int value;

		DeliveryCapabilityActionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum DeliveryCapabilityType {
		ANDROID_PHONE_SD_VIDEO_DOWNLOAD(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD),
		ANDROID_PHONE_HD_VIDEO_DOWNLOAD(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD),
		ANDROID_TABLET_SD_VIDEO_DOWNLOAD(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD),
		ANDROID_TABLET_HD_VIDEO_DOWNLOAD(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD);

		private final Integer value;

		DeliveryCapabilityType(Enumerations.DeliveryCapabilityType code) {
			this.value = code.getValue();
		}

		public Integer getValue() {
			return value;
		}
	}

	public enum DeviceType {
		ANDROID_PHONE(Enumerations.DeviceType.ANDROID_PHONE), ANDROID_TABLET(Enumerations.DeviceType.ANDROID_TABLET);

		private final int value;

		DeviceType(Enumerations.DeviceType code) {
			this.value = code.getValue();
		}

		public int getValue() {
			return value;
		}
	}

	public enum DownloadAction {
		DOWNLOAD, PAUSE, RESUME, RESTART, DELETE, DELETE_SILENT, INTERRUPT
	}

	public enum InteractionType {
		DownloadComplete(1);

		private final int value;

		InteractionType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum LanguageAudioCCEnum {
		AUDIO, CLOSED_CAPTIONS
	}

	public enum LicenseAcquisitionResult {
		NONE, SUCCESS, ERROR, TIMEOUT, JOIN_DOMAIN_REQUIRED, LICENSE_ACKNOWLEDGEMENT_REQUESTED
	}

	public enum ProductViewSettingTypeEnum {
	}
}
