/*
 * Serializable, reduced copy of a PricingPlan that also works out, at construction, which
 * streaming capability codes apply to this device. The constructor copies id, name, price and
 * offering dates, wraps each delivery capability action, then getDC scans for the first streaming
 * action to pick a Chromecast code and a phone or tablet code. isInOfferingWindow filters plans by
 * a fixed set of rent and buy names and the current time, and trimmedNameEquals compares names
 * loosely.
 */
package com.lanvarel.android.model.product.slim;

import com.lanvarel.android.sdk.ActionCode;
import com.lanvarel.android.sdk.DeliveryCapabilityCode;
import com.lanvarel.android.sdk.DeviceType;
import com.lanvarel.android.sdk.networking.model.DeliveryCapabilityAction;
import com.lanvarel.android.sdk.networking.model.PricingPlan;
import com.lanvarel.android.singletons.ApplicationRepository;

import org.koin.java.KoinJavaComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SlimPricingPlan implements Serializable
{
    /**
     * Transient, so Java serialization skips it and a deserialized instance holds null here; only
     * getDC reads it, and getDC runs solely from the constructor.
     */
    private final transient ApplicationRepository applicationRepository = KoinJavaComponent.get (ApplicationRepository.class);

    private final List <SlimDeliveryCapabilityAction> deliveryCapabilityActions = new ArrayList <> ();
    private final int id;

    private final String name;
    private final float chargeAmount;
    private final Date offeringStart;
    private final Date offeringEnd;
    /**
     * Chromecast HD or SD code set by getDC, or 0 when the streaming action offers neither.
     */
    private int chromeCastId;
    /**
     * Device-specific streaming code chosen by getDC, or 0 when none matched or the device is
     * neither a phone nor a tablet.
     */
    private int deliveryCapabilityCode;

    /**
     * Holds the four rent and buy plan names, in SD and HD, that mark a plan as relevant.
     */
    final class Names
    {
        static final String RentSD = "Rent SD";
        static final String RentHD = "Rent HD";
        static final String BuySD = "Buy SD";
        static final String BuyHD = "Buy HD";
    }

    /**
     * contains uses String.equals, so a plan name must match one of these exactly, including case
     * and spacing.
     */
    private static final List <String> relevantPricingPlanNames = new ArrayList <> (Arrays.asList (Names.BuyHD, Names.BuySD, Names.RentHD, Names.RentSD));

    SlimPricingPlan (PricingPlan pricingPlan)
    {
        this.id = pricingPlan.getId ();
        this.name = pricingPlan.getName ();
        this.chargeAmount = pricingPlan.getChargeAmount ();
        this.offeringStart = pricingPlan.getOfferingStart ();
        this.offeringEnd = pricingPlan.getOfferingEnd ();

        if (pricingPlan.getDeliveryCapabilityActions () != null)
            //noinspection Convert2streamapi
            for (DeliveryCapabilityAction deliveryCapabilityAction : pricingPlan.getDeliveryCapabilityActions ())
                this.deliveryCapabilityActions.add (new SlimDeliveryCapabilityAction (deliveryCapabilityAction));

        // Must run after the actions list is filled, since getDC reads it to set chromeCastId and
        // deliveryCapabilityCode.
        getDC ();
    }

    /**
     * Only the first action whose code is STREAMING is examined; the break ends the loop after it
     * whether or not any capability matched. Chromecast prefers HD over SD. With a phone device
     * and capabilities [phone SD, Chromecast HD], chromeCastId becomes the Chromecast HD code and
     * deliveryCapabilityCode the phone SD code.
     */
    private void getDC ()
    {
        int deviceType = applicationRepository.getDeviceTypeCode ();

        for (SlimDeliveryCapabilityAction action : deliveryCapabilityActions)
        {
            if (action.hasDeliveryCapabilityActionCode (ActionCode.STREAMING.getValue ()))
            {
                if (action.getDeliveryCapabilities () != null)
                {
                    if (action.getDeliveryCapabilityCode (DeliveryCapabilityCode.CHROMECAST_HD.getValue ()) != 0)
                        chromeCastId = DeliveryCapabilityCode.CHROMECAST_HD.getValue ();
                    else if (action.getDeliveryCapabilityCode (DeliveryCapabilityCode.CHROMECAST_SD.getValue ()) != 0)
                        chromeCastId = DeliveryCapabilityCode.CHROMECAST_SD.getValue ();

                    if (deviceType == DeviceType.ANDROID_PHONE.getValue ())
                    {
                        if (action.getDeliveryCapabilityCode (DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_STREAMING.getValue ()) != 0)
                        {
                            this.deliveryCapabilityCode = action.getDeliveryCapabilityCode (DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_STREAMING.getValue ());
                        }
                        else
                        {
                            // When SD is also absent this lookup returns 0, leaving
                            // deliveryCapabilityCode at 0.
                            this.deliveryCapabilityCode = action.getDeliveryCapabilityCode (DeliveryCapabilityCode.ANDROID_PHONE_SD_VIDEO_STREAMING.getValue ());
                        }
                    }
                    else if (deviceType == DeviceType.ANDROID_TABLET.getValue ())
                    {
                        if (action.getDeliveryCapabilityCode (DeliveryCapabilityCode.ANDROID_TABLET_HD_VIDEO_STREAMING.getValue ()) != 0)
                        {
                            this.deliveryCapabilityCode = action.getDeliveryCapabilityCode (DeliveryCapabilityCode.ANDROID_TABLET_HD_VIDEO_STREAMING.getValue ());
                        }
                        else
                        {
                            this.deliveryCapabilityCode = action.getDeliveryCapabilityCode (DeliveryCapabilityCode.ANDROID_TABLET_SD_VIDEO_STREAMING.getValue ());
                        }
                    }
                }

                break;
            }
        }
    }

    public float getChargeAmount ()
    {
        return chargeAmount;
    }

    int getChromeCastId ()
    {
        return chromeCastId;
    }

    List <SlimDeliveryCapabilityAction> getDeliveryCapabilityActions ()
    {
        return deliveryCapabilityActions;
    }

    int getDeliveryCapabilityCode ()
    {
        return deliveryCapabilityCode;
    }

    int getDeliveryCapabilityContentItemId ()
    {
        return 0;
    }

    public int getId ()
    {
        return id;
    }

    public String getName ()
    {
        return name;
    }

    boolean hasAnyDeliveryCapabilityActions ()
    {
        return !deliveryCapabilityActions.isEmpty ();
    }

    boolean hasName ()
    {
        return name != null;
    }

    /**
     * Plans whose name is not in the relevant list are out of window regardless of dates. Missing
     * bounds are open: no dates means always in window, only an end means before it, only a start
     * means after it. Both bounds are exclusive, so the exact start or end instant is out; with
     * start yesterday and no end, the result is true.
     */
    public boolean isInOfferingWindow ()
    {
        if (!relevantPricingPlanNames.contains (name))
            return false;

        if ( (offeringStart == null) && (offeringEnd == null))
            return true;

        Date now = new Date ();
        return (offeringStart == null) ? now.before (offeringEnd) : (offeringEnd == null) ? now.after (offeringStart) : now.after (offeringStart) && now.before (offeringEnd);
    }

    /**
     * Trims both sides and ignores case, so " rent hd " equals "Rent HD"; a null name or argument
     * throws, and hasName lets callers guard the name side.
     */
    boolean trimmedNameEquals (String stringToCompare)
    {
        return name.trim ().equalsIgnoreCase (stringToCompare.trim ());
    }
}
