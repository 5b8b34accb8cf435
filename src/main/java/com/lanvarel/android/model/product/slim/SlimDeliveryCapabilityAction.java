/*
 * Serializable copy of a DeliveryCapabilityAction: its action code plus each delivery capability
 * reduced to a SlimDeliveryCapability. SlimPricingPlan queries it to tell whether an action is
 * streaming and which capability codes it offers.
 */
package com.lanvarel.android.model.product.slim;

import com.lanvarel.android.sdk.networking.model.DeliveryCapability;
import com.lanvarel.android.sdk.networking.model.DeliveryCapabilityAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SlimDeliveryCapabilityAction implements Serializable
{
    private final List <SlimDeliveryCapability> deliveryCapabilities = new ArrayList <> ();
    private final Integer code;

    SlimDeliveryCapabilityAction (DeliveryCapabilityAction action)
    {
        this.code = action.getCode ();

        // A null capability list leaves this one empty rather than null, so
        // getDeliveryCapabilities never returns null.
        if (action.getDeliveryCapabilities () != null)
            //noinspection Convert2streamapi
            for (DeliveryCapability deliveryCapability : action.getDeliveryCapabilities ())
                this.deliveryCapabilities.add (new SlimDeliveryCapability (deliveryCapability));
    }

    List <SlimDeliveryCapability> getDeliveryCapabilities ()
    {
        return deliveryCapabilities;
    }

    /**
     * Returns the requested code when present and 0 otherwise, so 0 serves as not-found; asking
     * for 7 with codes [3, 7] returns 7, asking for 5 returns 0. A capability with a null code
     * makes the unboxing comparison throw.
     */
    int getDeliveryCapabilityCode (int deliveryCapabilityCodeToVerify)
    {
        for (SlimDeliveryCapability deliveryCapability : deliveryCapabilities)
        {
            if (deliveryCapability.getCode () == deliveryCapabilityCodeToVerify)
                return deliveryCapabilityCodeToVerify;
        }

        return 0;
    }

    boolean hasAnyDeliveryCapabilities ()
    {
        return !deliveryCapabilities.isEmpty ();
    }

    /**
     * The null check avoids unboxing a null code, so an action without a code matches nothing.
     */
    boolean hasDeliveryCapabilityActionCode (int deliveryCapabilityActionCodeToVerify)
    {
        return (code != null) && (code == deliveryCapabilityActionCodeToVerify);
    }
}
