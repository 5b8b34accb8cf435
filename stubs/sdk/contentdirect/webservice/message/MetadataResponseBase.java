// Stand-in for sdk.contentdirect.webservice.message.MetadataResponseBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

/** The answer of a call to the metadata services. */
public class MetadataResponseBase extends WebServicesResponseBase {
}
