// Stand-in for sdk.contentdirect.webservice.models.StorefrontBrandingItem of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A keyed entry of the storefront branding file. */
public class StorefrontBrandingItem {
	public String Key;
	public StorefrontPageBranding Value;
}
