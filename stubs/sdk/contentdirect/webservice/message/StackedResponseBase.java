// Stand-in for sdk.contentdirect.webservice.message.StackedResponseBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.contentdirect.webservice.util.WebServiceException;

/** The answers and the failures of stacked calls, under their requests' keys. */
public class StackedResponseBase extends WebServicesResponseBase {
	public final Map<String, WebServicesResponseBase> bundledResponses = new ConcurrentHashMap<String, WebServicesResponseBase>();
	public final Map<String, WebServiceException> bundledFaults = new ConcurrentHashMap<String, WebServiceException>();
}
