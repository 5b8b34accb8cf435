// Stand-in for sdk.contentdirect.webservice.models.PicklistOrderablePricingPlan of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** An orderable pricing plan of a bundle's picklist option (nothing reads its parts). */
public class PicklistOrderablePricingPlan {
}
