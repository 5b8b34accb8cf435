/*
 * Plain data holder for one bundle child: its ids, structure type, quantity limits, picklist
 * options and pricing plans. All fields are nullable.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class BundleChild {

    public Integer Id;
    public  Integer GroupId;
    public  Integer ProductId;
    public Integer StructureType;
    public Integer MinimumQuantity;
    public Integer MaximumQuantity;
    public Integer DefaultQuantity;
    public List<PicklistOption> PicklistOptions;
    public List<PricingPlan> PricingPlans;
}
