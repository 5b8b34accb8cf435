// Stand-in for sdk.contentdirect.webservice.models.SubscriberLoginSummary of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The summary of a subscriber's login. */
public class SubscriberLoginSummary {
	public String Login;
}
