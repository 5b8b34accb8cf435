// Stand-in for sdk.contentdirect.webservice.models.PricingPlan of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations.DeliveryCapabilityType;

/** An offer of a title (rent or buy, SD or HD) and the delivery capabilities it grants. */
public class PricingPlan {
	public Integer Id;
	public String Name;
	public float ChargeAmount;
	public Date OfferingStart;
	public Date OfferingEnd;
	public String RentalPolicyMessage;
	public Integer LicenseFirstPlayExpirationDays;
	public List<DeliveryCapability> DeliveryCapabilities;

	/** The delivery capability with this code, or null when the plan lacks it. */
	private DeliveryCapability dc(DeliveryCapabilityType type) {
		if (DeliveryCapabilities != null)
			for (DeliveryCapability d : DeliveryCapabilities)
				if (d != null && type.getValue().equals(d.Code))
					return d;
		return null;
	}

	public DeliveryCapability getPhoneStreamSDDC() {
		return dc(DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_STREAMING);
	}

	public DeliveryCapability getPhoneStreamHDDC() {
		return dc(DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_STREAMING);
	}

	public DeliveryCapability getTabletStreamSDDC() {
		return dc(DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_STREAMING);
	}

	public DeliveryCapability getTabletStreamHDDC() {
		return dc(DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_STREAMING);
	}

	public DeliveryCapability getPhoneDownloadSDDC() {
		return dc(DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD);
	}

	public DeliveryCapability getPhoneDownloadHDDC() {
		return dc(DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD);
	}

	public DeliveryCapability getTabletDownloadSDDC() {
		return dc(DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD);
	}

	public DeliveryCapability getTabletDownloadHDDC() {
		return dc(DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD);
	}

	public DeliveryCapability getChromecastDC() {
		return dc(DeliveryCapabilityType.CHROMECAST);
	}

	public boolean canStreamSDOnPhone() {
		return getPhoneStreamSDDC() != null;
	}

	public boolean canStreamHDOnPhone() {
		return getPhoneStreamHDDC() != null;
	}

	public boolean canStreamSDOnTablet() {
		return getTabletStreamSDDC() != null;
	}

	public boolean canStreamHDOnTablet() {
		return getTabletStreamHDDC() != null;
	}

	public boolean canStreamOnPhone() {
		return canStreamSDOnPhone() || canStreamHDOnPhone();
	}

	public boolean canStreamOnTablet() {
		return canStreamSDOnTablet() || canStreamHDOnTablet();
	}

	public boolean canDownloadSDOnPhone() {
		return getPhoneDownloadSDDC() != null;
	}

	public boolean canDownloadHDOnPhone() {
		return getPhoneDownloadHDDC() != null;
	}

	public boolean canDownloadSDOnTablet() {
		return getTabletDownloadSDDC() != null;
	}

	public boolean canDownloadHDOnTablet() {
		return getTabletDownloadHDDC() != null;
	}
}
