// Stand-in for sdk.contentdirect.webservice.models.StorefrontPageBranding of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The branding of a storefront page: the page it brands. */
public class StorefrontPageBranding {
	public Integer StorefrontPageId;
}
