// Stand-in for sdk.contentdirect.webservice.models.GuidanceRating of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A title's rating (e.g. PG-13). */
public class GuidanceRating {
	public String Name;
}
