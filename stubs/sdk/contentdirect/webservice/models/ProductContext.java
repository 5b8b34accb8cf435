// Stand-in for sdk.contentdirect.webservice.models.ProductContext of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

/** The subscriber's standing with a title: entitled plan, purchase policies, viewing progress. */
public class ProductContext {
	public Integer ProductId;
	public Integer EntitledPricingPlanId;
	public List<PurchasedProductPolicy> PurchasePolicies;
	public int ContentProgressSeconds;
	public int ContentProgressPercentage;
	public Date ContentProgressDate;
}
