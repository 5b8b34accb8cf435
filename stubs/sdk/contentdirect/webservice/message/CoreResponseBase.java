// Stand-in for sdk.contentdirect.webservice.message.CoreResponseBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

/** The answer of a call to the subscriber (core) services. */
public class CoreResponseBase extends WebServicesResponseBase {
}
