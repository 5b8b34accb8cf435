// Stand-in for sdk.contentdirect.webservice.message.WebServicesRequestBase of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.json.JsonClientResponseParser;

/**
 * A call to the content service. The fields declared here travel as headers (or pick the host);
 * a subclass's own fields make the JSON body (see JsonClientRequestParser).
 */
public class WebServicesRequestBase {
	public String RequestName;
	public String ServicesDomain;
	public String SystemId;
	public String DistributionChannel;
	public String DeviceType;
	public String Language;
	public String SessionId;
	public Integer SubscriberId;
	public String DeviceId;
	public String AuthenticationKey;
	public String SubscriberExternalReference;
	public String SubscriberExternalReferenceType;
	public String mantleDomain;
	/** A call answered with an expired session recreates the session and is sent again. */
	public boolean handleSessionExpired = true;
	public boolean cacheResponse;
	public boolean refreshCachedResponse;

	public WebServicesRequestBase(String requestName) {
		this.RequestName = requestName;
	}

	/** The path of a metadata call under the metadata host. */
	public String GetRequestUrl() {
		return RequestName;
	}

	public String getRequestKey() {
		return RequestName;
	}

	/** The class of this call's answer. */
	protected Class<? extends WebServicesResponseBase> getResponseClass() {
		return WebServicesResponseBase.class;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public WebServicesResponseBase parseResponse(String json) {
		WebServicesResponseBase response = new JsonClientResponseParser(getResponseClass()).fromJSONResponse(json);
		response.ServiceName = RequestName;
		return response;
	}

	public WebServicesResponseBase getEmptyResponse() {
		try {
			WebServicesResponseBase response = getResponseClass().newInstance();
			response.ServiceName = RequestName;
			return response;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
