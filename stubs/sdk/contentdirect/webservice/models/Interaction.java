// Stand-in for sdk.contentdirect.webservice.models.Interaction of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A subscriber interaction reported to the content service (e.g. a download completed). */
public class Interaction {
	public Integer Type;
	public String Description;
}
