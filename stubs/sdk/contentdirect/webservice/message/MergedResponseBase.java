// Stand-in for sdk.contentdirect.webservice.message.MergedResponseBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

/** An answer made of a core answer and a metadata answer, merged once both are in. */
public abstract class MergedResponseBase extends WebServicesResponseBase {
	public CoreResponseBase coreResponse;
	public MetadataResponseBase metaResponse;
	public boolean shouldMerge = true;

	public abstract void mergeResponses();
}
