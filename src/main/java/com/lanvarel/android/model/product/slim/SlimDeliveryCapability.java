/*
 * Serializable copy that keeps only a DeliveryCapability's code, used by
 * SlimDeliveryCapabilityAction to answer code lookups.
 */
package com.lanvarel.android.model.product.slim;

import com.lanvarel.android.sdk.networking.model.DeliveryCapability;

import java.io.Serializable;
import java.util.List;

class SlimDeliveryCapability implements Serializable
{
    private final Integer code;

    SlimDeliveryCapability (DeliveryCapability deliveryCapability)
    {
        this.code = deliveryCapability.getCode ();
    }

    /**
     * A null code never matches, even when codes contains null, and then codes is not read at all.
     */
    boolean containsAnyOfTheseDeliveryCapabilityCodes (List<Integer> codes)
    {
        return ( (code != null) && codes.contains (code));
    }

    public Integer getCode ()
    {
        return this.code;
    }
}
