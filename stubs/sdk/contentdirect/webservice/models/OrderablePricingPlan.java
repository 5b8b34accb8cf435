// Stand-in for sdk.contentdirect.webservice.models.OrderablePricingPlan of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** A pricing plan of a bundle that can be ordered (nothing reads its parts). */
public class OrderablePricingPlan {
}
