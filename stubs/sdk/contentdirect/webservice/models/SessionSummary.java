// Stand-in for sdk.contentdirect.webservice.models.SessionSummary of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The summary of a created session. */
public class SessionSummary {
	public Integer SubscriberId;
}
