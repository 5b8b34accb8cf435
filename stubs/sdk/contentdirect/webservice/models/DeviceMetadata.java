// Stand-in for sdk.contentdirect.webservice.models.DeviceMetadata of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The per-device metadata a channel or channel brand carries (nothing reads its parts). */
public class DeviceMetadata {
}
