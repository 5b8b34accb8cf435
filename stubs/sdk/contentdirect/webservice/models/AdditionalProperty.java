// Stand-in for sdk.contentdirect.webservice.models.AdditionalProperty of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.List;

/** A named extra value of a code, channel or category. */
public class AdditionalProperty {
	public String Name;
	public List<String> Values;
}
