// Stand-in for sdk.contentdirect.webservice.models.DeliveryCapability of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A way a pricing plan delivers a title (stream or download, device, quality), by its code. */
public class DeliveryCapability {
	public Integer Code;
	public Integer ContentItemId;
}
