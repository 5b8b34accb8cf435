// Stand-in for sdk.contentdirect.webservice.models.ClosedCaptionSetting of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** One caption file of a media item: its language and where it is fetched from. */
public class ClosedCaptionSetting {
	public String Language;
	public String Url;
}
