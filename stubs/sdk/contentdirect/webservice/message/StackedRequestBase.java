// Stand-in for sdk.contentdirect.webservice.message.StackedRequestBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import java.util.LinkedHashMap;
import java.util.Map;

/** Calls sent together, each under its key; their answers come back under the same keys. */
public class StackedRequestBase extends WebServicesRequestBase {
	public final Map<String, WebServicesRequestBase> bundledRequests = new LinkedHashMap<String, WebServicesRequestBase>();

	public StackedRequestBase() {
		super("StackedRequest");
	}

	@Override
	public String getRequestKey() {
		return RequestName + bundledRequests.keySet();
	}
}
