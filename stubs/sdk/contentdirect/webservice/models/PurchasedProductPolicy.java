// Stand-in for sdk.contentdirect.webservice.models.PurchasedProductPolicy of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.Date;

/** What a purchase allows for one action (stream or download): access counts, licences, expiry. */
public class PurchasedProductPolicy {
	public Integer ActionCode;
	public boolean Available;
	public Date ExpirationDate;
	public Integer AccessCount;
	public Integer AccessRequestsRemaining;
	public Date FirstAccessDate;
	public Date LastAccessDate;
	public Integer LicenseCount;
	public Integer LicenseRequestsRemaining;
}
