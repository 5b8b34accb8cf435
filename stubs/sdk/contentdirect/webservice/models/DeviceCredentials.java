// Stand-in for sdk.contentdirect.webservice.models.DeviceCredentials of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The registered device's credentials, sent to recreate its session. */
public class DeviceCredentials {
	public String DeviceId;
	public String AuthenticationKey;
}
