// Stand-in for sdk.contentdirect.webservice.models.ExternalReference of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** An id of a title in another system. */
public class ExternalReference {
	public String ExternalId;
	public String Value;
}
