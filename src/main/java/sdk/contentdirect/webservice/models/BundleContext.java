/*
 * Plain data holder for a bundle: its id and structure type, product context, orderable pricing
 * plans, and qualified and non-qualified picklist option lists. All fields are public and
 * nullable.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class BundleContext {

    public Integer Id;
    public Integer StructureType;
    public ProductContext ProductContext;
    public List<OrderablePricingPlan> OrderablePricingPlans;
    public List<ProductContext> PicklistOptions;
    public List<NonQualifiedPicklistOption> NonQualifiedPicklistOptions;
    public List<PicklistOrderablePricingPlan> PicklistOrderablePricingPlans;
}
