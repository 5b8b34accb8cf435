// Stand-in for sdk.contentdirect.webservice.models.PhysicalDevice of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The device a registration made: its id, authentication key and serial number. */
public class PhysicalDevice {
	public String DeviceId;
	public String AuthenticationKey;
	public String SerialNumber;
}
