// Stand-in for sdk.contentdirect.webservice.util.Enumerations of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.util;

/**
 * Codes of the content service. Each constant carries its code; the SDK's other enum sets
 * (com.cd.sdk.lib.models.enums.Enums) take theirs from here.
 */
public class Enumerations {

	public enum DeviceType {
		ANDROID_PHONE(1), ANDROID_TABLET(2);

		private final Integer value;

		DeviceType(int value) {
			this.value = value;
		}

		public Integer getValue() {
			return value;
		}
	}

	public enum DeliveryCapabilityType {
		ANDROID_PHONE_SD_VIDEO_DOWNLOAD(1), ANDROID_PHONE_HD_VIDEO_DOWNLOAD(2),
		ANDROID_TABLET_SD_VIDEO_DOWNLOAD(3), ANDROID_TABLET_HD_VIDEO_DOWNLOAD(4),
		ANDROID_PHONE_SD_VIDEO_STREAMING(5), ANDROID_PHONE_HD_VIDEO_STREAMING(6),
		ANDROID_TABLET_SD_VIDEO_STREAMING(7), ANDROID_TABLET_HD_VIDEO_STREAMING(8), CHROMECAST(9);

		private final Integer value;

		DeliveryCapabilityType(int value) {
			this.value = value;
		}

		public Integer getValue() {
			return value;
		}
	}

	public enum StatusEnum {
		ACTIVE(1), REMOVED(2);

		private final int value;

		StatusEnum(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/** The constant with this code, or null. */
		public static StatusEnum getEnum(Integer value) {
			if (value != null)
				for (StatusEnum s : values())
					if (s.value == value)
						return s;
			return null;
		}
	}

	public enum ViewContentTypeEnum {
		CONTENT_ITEM(1), PREVIEW(2);

		private final int value;

		ViewContentTypeEnum(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
