/*
 * Serializable copy of an OrderablePricingPlan keeping its id, discounted amount and original
 * amount, built only through fromPricingPlanContext. SlimProductContext matches these by id
 * against a SlimPricingPlan to find discount and original prices.
 */
package com.lanvarel.android.model.product.slim;

import com.lanvarel.android.sdk.networking.model.OrderablePricingPlan;

import java.io.Serializable;

class SlimPricingPlanContext implements Serializable
{
    private int id;
    /**
     * Boxed, so a missing discount or original amount stays null rather than becoming 0.
     */
    private Float discountedAmount;
    private Float originalAmount;

    static SlimPricingPlanContext fromPricingPlanContext (OrderablePricingPlan orderablePricingPlan)
    {
        SlimPricingPlanContext slimPricingPlanContext = new SlimPricingPlanContext ();
        slimPricingPlanContext.id = orderablePricingPlan.getId ();
        slimPricingPlanContext.discountedAmount = orderablePricingPlan.getDiscountedAmount ();
        slimPricingPlanContext.originalAmount = orderablePricingPlan.getAmount ();

        return slimPricingPlanContext;
    }

    public Float discountedAmount ()
    {
        return this.discountedAmount;
    }

    public int id ()
    {
        return this.id;
    }

    Float originalAmount ()
    {
        return this.originalAmount;
    }
}
