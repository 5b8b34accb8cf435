// Stand-in for sdk.contentdirect.webservice.models.PreviewThumbnail of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A preview (trailer) of a title, by its thumbnail. */
public class PreviewThumbnail {
	public Integer Id;
	public String ThumbnailUrl;
}
