/*
 * Serializable, reduced snapshot of a ProductContext describing a user's standing with one
 * product: entitlement, rental expiry, streaming progress, blocking downloads on other devices,
 * Chromecast and HD availability, orderable plan prices and per-episode contexts. The constructor
 * copies fields and derives the rest in order: rental expiry from the streaming purchase policy,
 * then the Chromecast code and HD flag from the available actions, then plan contexts and the
 * episode map. Pricing methods look up a SlimPricingPlan's id among the orderable plans to apply a
 * discount or return the original price.
 */
package com.lanvarel.android.model.product.slim;

import android.os.Build;

import com.lanvarel.android.sdk.ActionCode;
import com.lanvarel.android.sdk.DeliveryCapabilityCode;
import com.lanvarel.android.sdk.networking.model.AvailableDeliveryCapabilityAction;
import com.lanvarel.android.sdk.networking.model.BlockingDownloads;
import com.lanvarel.android.sdk.networking.model.OrderablePricingPlan;
import com.lanvarel.android.sdk.networking.model.ProductContext;
import com.lanvarel.android.sdk.networking.model.PurchasePolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SlimProductContext implements Serializable
{
    private final Integer entitledPricingPlanId;
    private final boolean expired;
    private final Date rentalExpirationDate;
    private final List <SlimPricingPlanContext> orderablePricingPlans = new ArrayList <> ();
    private final Date streamingContentProgressDate;
    /**
     * Public and not final, so code outside this class can change progress after construction.
     */
    public Integer streamingContentProgressPercentage;
    public Integer streamingContentProgressSeconds;
    private final List <BlockingDownloads> mBlockingDownloads;
    private final List <AvailableDeliveryCapabilityAction> availableDeliveryCapabilityActions;
    private final Integer chromecastDCID;
    private final boolean isHD;
    /**
     * Maps each episode's product id to that episode's ProductContext; stays null when the product
     * has no episodic context.
     */
    private HashMap <Integer, ProductContext> mEpisodicContextMap;
    public boolean viewingComplete;

    public SlimProductContext (ProductContext productContext)
    {
        this.entitledPricingPlanId = productContext.getEntitledPricingPlanId ();
        // A null expired flag counts as not expired.
        this.expired = (productContext.getExpired () == null) ? false : productContext.getExpired ();
        this.rentalExpirationDate = getStreamingExpirationDateFromPurchasePolicies (productContext.getPurchasePolicies ());
        this.streamingContentProgressDate = productContext.getContentProgressDate ();
        this.streamingContentProgressPercentage = productContext.getContentProgressPercentage ();
        this.streamingContentProgressSeconds = productContext.getContentProgressSeconds ();
        this.mBlockingDownloads = productContext.getBlockingDownloads ();
        this.availableDeliveryCapabilityActions = productContext.getAvailableDeliveryCapabilityActions ();
        // Must follow the assignment of availableDeliveryCapabilityActions, since getChromecastId
        // iterates that field; a null action list leaves chromecastDCID null, which
        // getChromecastDCID reports as 0.
        this.chromecastDCID = (productContext.getAvailableDeliveryCapabilityActions () == null) ? null : getChromecastDeliveryCapabilityID ();
        // isHDProduct also reads the action list set above, and handles a null list by returning
        // false.
        this.isHD = isHDProduct ();

        if (productContext.getOrderablePricingPlans () != null)
            //noinspection Convert2streamapi
            for (OrderablePricingPlan orderablePricingPlan : productContext.getOrderablePricingPlans ())
                this.orderablePricingPlans.add (SlimPricingPlanContext.fromPricingPlanContext (orderablePricingPlan));

        buildEpisodicContextMap (productContext);

        this.viewingComplete = productContext.getViewingComplete ();
    }

    private void buildEpisodicContextMap (ProductContext productContext)
    {
        // The null check on the map makes this a one-time build. Episodes sharing a product id
        // keep only the last one put.
        if ( (mEpisodicContextMap == null) && (productContext.getEpisodicContext () != null))
        {
            mEpisodicContextMap = new HashMap<> ();

            for (ProductContext episodeContext : productContext.getEpisodicContext ())
                mEpisodicContextMap.put (episodeContext.getProductId (), episodeContext);

        }
    }

    /**
     * HD takes priority; SD is tried only when HD is absent, and 0 means neither is offered.
     */
    private int getChromecastDeliveryCapabilityID ()
    {
        int id = getChromecastId (DeliveryCapabilityCode.CHROMECAST_HD.getValue ());

        if (id == 0)
            id = getChromecastId (DeliveryCapabilityCode.CHROMECAST_SD.getValue ());

        return id;
    }

    /**
     * Only the first STREAMING action is checked; the break stops the search after it, so a later
     * streaming action offering the code is ignored. Returns the requested code when present,
     * otherwise 0.
     */
    private int getChromecastId (int deliveryCapabilityCode)
    {
        for (AvailableDeliveryCapabilityAction availableDC : availableDeliveryCapabilityActions)
        {
            if (availableDC.getCode () == ActionCode.STREAMING.getValue ())
            {
                if (availableDC.getDeliveryCapabilities () == null)
                    return 0;
                else if (availableDC.getDeliveryCapabilities ().contains (deliveryCapabilityCode))
                    return deliveryCapabilityCode;

                break;
            }
        }

        return 0;
    }

    /**
     * This device is identified as MANUFACTURER/MODEL, and a download whose nickname equals that
     * is treated as its own and skipped, as are downloads with a null nickname. Returns the first
     * other-device download active now: added before now and either never ended or ending later.
     */
    private BlockingDownloads getNotSelfBlockingDownload ()
    {
        String deviceName = Build.MANUFACTURER + "/" + Build.MODEL;

        for (BlockingDownloads download : mBlockingDownloads)
        {
            if ( (download.getDeviceNickname () != null) && (!download.getDeviceNickname ().equals (deviceName)))
            {
                Date now = new Date (System.currentTimeMillis ());

                if (now.after (download.getAdded ()) && ( (download.getEnded () == null) || (now.before (download.getEnded ()))))
                {
                    return download;
                }
            }
        }

        return null;
    }

    /**
     * Takes the expiration date of the first policy with the STREAMING action code; returns null
     * when the list is null, no policy matches, or that policy has no date.
     */
    private static Date getStreamingExpirationDateFromPurchasePolicies (List <PurchasePolicy> purchasePolicies)
    {
        int actionCode = ActionCode.STREAMING.getValue ();

        if (purchasePolicies != null)
        {
            for (PurchasePolicy purchasePolicy : purchasePolicies)
            {
                if ( (purchasePolicy.getActionCode () != null) && (purchasePolicy.getActionCode () == actionCode))
                    return purchasePolicy.getExpirationDate ();
            }
        }

        return null;
    }

    /**
     * Looks only at the first STREAMING action: true if it offers phone HD, tablet HD or
     * Chromecast HD, false otherwise, including when it has no capability list.
     */
    private boolean isHDProduct ()
    {
        if (availableDeliveryCapabilityActions == null)
            return false;

        for (AvailableDeliveryCapabilityAction action : availableDeliveryCapabilityActions)
        {
            if (action.getCode () == ActionCode.STREAMING.getValue ())
            {
                List <Integer> deliveryCapabilities = action.getDeliveryCapabilities ();

                if (deliveryCapabilities == null)
                    return false;

                return (deliveryCapabilities.contains (DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_STREAMING.getValue ()) ||
                        deliveryCapabilities.contains (DeliveryCapabilityCode.ANDROID_TABLET_HD_VIDEO_STREAMING.getValue ()) ||
                        deliveryCapabilities.contains (DeliveryCapabilityCode.CHROMECAST_HD.getValue ()));
            }
        }

        return false;
    }

    /**
     * Starts from the plan's charge amount and replaces it with the matching orderable plan's
     * discounted amount only when that is lower. A charge of 4.99 with discount 3.99 gives 3.99; a
     * discount of 5.99 or null keeps 4.99. Only the first context with the same id is used, and a
     * plan with no match returns its own charge.
     */
    public Float adjustToTPRPriceForPricingPlan (SlimPricingPlan pricingPlan)
    {
        if (pricingPlan == null)
            return null;

        Float chargeAmount = pricingPlan.getChargeAmount ();

        for (SlimPricingPlanContext pricingPlanContext : orderablePricingPlans)
        {
            if (pricingPlan.getId () == pricingPlanContext.id ())
            {
                if ( (pricingPlanContext.discountedAmount () != null) && (pricingPlanContext.discountedAmount () < chargeAmount))
                    chargeAmount = pricingPlanContext.discountedAmount ();

                break;
            }
        }

        return chargeAmount;
    }

    public List <AvailableDeliveryCapabilityAction> getAvailableDeliveryCapabilityActions ()
    {
        return availableDeliveryCapabilityActions;
    }

    public String getBlockingDeviceName ()
    {
        //just return not self blocking download
        if (hasBlockingDownloads ())
        {
            // getNotSelfBlockingDownload runs twice, once to test and once to read. A returned
            // download always has a non-null nickname, and an empty string means no other device
            // blocks.
            return (getNotSelfBlockingDownload () == null) ? "" : getNotSelfBlockingDownload ().getDeviceNickname ();
        }
        else
        {
            return "";
        }
    }

    public Integer getChromecastDCID ()
    {
        // A null code, set when there were no available actions, becomes 0, the same value as when
        // no Chromecast capability was found.
        return (chromecastDCID == null) ? 0 : chromecastDCID;
    }

    public Integer getEntitledPricingPlanId ()
    {
        // Null maps to 0; hasEntitledPricingPlanId treats 0 and negative ids as no entitlement.
        return (entitledPricingPlanId == null) ? 0 : entitledPricingPlanId;
    }

    public HashMap <Integer, ProductContext> getEpisodicContextMap ()
    {
        return mEpisodicContextMap;
    }

    /**
     * Returns the original amount of the first orderable plan with the same id, or null when no
     * plan matches or its amount is missing.
     */
    public Float getOriginalAmount (SlimPricingPlan pricingPlan)
    {
        if (pricingPlan == null)
            return null;

        for (SlimPricingPlanContext pricingPlanContext : orderablePricingPlans)
        {
            if (pricingPlan.getId () == pricingPlanContext.id ())
            {
                if (pricingPlanContext.originalAmount () != null)
                    return pricingPlanContext.originalAmount ();

                break;
            }
        }

        return null;
    }

    public Date getRentalExpirationDate ()
    {
        return rentalExpirationDate;
    }

    public Integer getStreamingContentProgressSeconds ()
    {
        return this.streamingContentProgressSeconds;
    }

    public Integer getStreamingPercentage ()
    {
        return this.streamingContentProgressPercentage;
    }

    public boolean hasBlockingDownloads ()
    {
        return ( (mBlockingDownloads != null) && !mBlockingDownloads.isEmpty ());
    }

    public boolean hasEntitledPricingPlanId ()
    {
        return ( (entitledPricingPlanId != null) && entitledPricingPlanId > 0);
    }

    public boolean hasRentalExpirationDate ()
    {
        return (rentalExpirationDate != null);
    }

    /**
     * Progress counts only with a date and a positive seconds value, so 0 seconds means not
     * started.
     */
    public boolean hasStreamingProgress ()
    {
        return ( (streamingContentProgressDate != null) && (streamingContentProgressSeconds != null) && (streamingContentProgressSeconds > 0));
    }

    public boolean isHD ()
    {
        return isHD;
    }

    /**
     * Gives the same answer as hasRentalExpirationDate: a streaming purchase policy supplied an
     * expiration date.
     */
    public boolean isRental ()
    {
        return (rentalExpirationDate != null);
    }

    /**
     * isRentalExpired and rentalNotExpired read the same flag, so exactly one of them is true for
     * any instance.
     */
    public boolean isRentalExpired ()
    {
        return expired;
    }

    public boolean isViewingComplete ()
    {
        return viewingComplete;
    }

    public boolean rentalNotExpired ()
    {
        return !expired;
    }
}
