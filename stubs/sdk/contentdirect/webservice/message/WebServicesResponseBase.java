// Stand-in for sdk.contentdirect.webservice.message.WebServicesResponseBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/** The answer of a content service call: a fault, or the fields of its result (subclasses). */
public class WebServicesResponseBase {
	public Fault Fault;
	public String ActualSessionId;
	/** The name of the call answered (set by the client, not read from the answer). */
	public transient String ServiceName;

	/** The fault as an exception, or null without a fault. */
	public WebServiceException getException() {
		return Fault != null ? new WebServiceException(Fault) : null;
	}
}
