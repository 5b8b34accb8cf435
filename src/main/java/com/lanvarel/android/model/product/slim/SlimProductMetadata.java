/*
 * Reduces a networking Product to a compact, serializable summary: its pricing plans, with every
 * bundle child's plans flattened after the product's own, and a count of its previews. Lookups by
 * plan name (Rent SD, Rent HD, Buy SD, Buy HD) go through findPricingPlan. Capability checks by
 * plan id go through isDeliveryCapabilityAvailable, which walks from plan to delivery action to
 * delivery capability. The plan list is filled only in the constructor, but every query rescans
 * it, so results reflect any change a caller makes to it through getPricingPlans.
 */
package com.lanvarel.android.model.product.slim;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.lanvarel.android.sdk.ActionCode;
import com.lanvarel.android.sdk.DeliveryCapabilityCode;
import com.lanvarel.android.sdk.networking.model.BundleChildren;
import com.lanvarel.android.sdk.networking.model.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlimProductMetadata implements Serializable {

    /**
     * Action codes stored as ints; isDeliveryCapabilityAvailable matches them against each
     * delivery capability action.
     */
    private static final int DELIVERY_CAPABILITY_ACTION_STREAMING = ActionCode.STREAMING.getValue();
    private static final int DELIVERY_CAPABILITY_ACTION_DOWNLOAD = ActionCode.DOWNLOAD.getValue();

    /**
     * A match on any one of these codes, tablet or phone, SD or HD, is enough for canBeStreamed to
     * succeed.
     */
    private static final List<Integer> DELIVERY_CAPABILITY_STREAMING = Arrays.asList(
            DeliveryCapabilityCode.ANDROID_TABLET_SD_VIDEO_STREAMING.getValue(),
            DeliveryCapabilityCode.ANDROID_TABLET_HD_VIDEO_STREAMING.getValue(),
            DeliveryCapabilityCode.ANDROID_PHONE_SD_VIDEO_STREAMING.getValue(),
            DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_STREAMING.getValue());

    private static final List<Integer> DELIVERY_CAPABILITY_DOWNLOAD = Arrays.asList(
            DeliveryCapabilityCode.ANDROID_TABLET_SD_VIDEO_DOWNLOAD.getValue(),
            DeliveryCapabilityCode.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue(),
            DeliveryCapabilityCode.ANDROID_PHONE_SD_VIDEO_DOWNLOAD.getValue(),
            DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue());

    /**
     * Holds only the HD download codes, so canDownloadHD fails for a plan whose download
     * capabilities carry only SD codes.
     */
    private static final List<Integer> DELIVERY_CAPABILITY_HD_DOWNLOAD = Arrays.asList(
            DeliveryCapabilityCode.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue(),
            DeliveryCapabilityCode.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue());


    /**
     * Holds the product's own plans first, then each bundle child's plans in order, so the same
     * name or id may appear more than once.
     */
    private final List<SlimPricingPlan> pricingPlans = new ArrayList<>();
    private int previewsCount = 0;

    public SlimProductMetadata(Product product) {

        if (product.getPricingPlans() != null) {
            for (com.lanvarel.android.sdk.networking.model.PricingPlan pricingPlan : product.getPricingPlans()) {
                pricingPlans.add(new SlimPricingPlan(pricingPlan));
            }
        }

        if (product.getPreviews() != null) {
            previewsCount = product.getPreviews().size();
        }

        // Child plans are added after the parent's, so a name lookup returns the parent's plan
        // when both match and are in their offering window. A null child list or a child with null
        // plans adds nothing.
        if (product.getBundleChildren() != null) {
            for (BundleChildren bundleChild : product.getBundleChildren()) {
                if (bundleChild.getPricingPlans() != null) {
                    // flatten pricing plans into parent's plans
                    for (com.lanvarel.android.sdk.networking.model.PricingPlan pricingPlan : bundleChild.getPricingPlans()) {
                        pricingPlans.add(new SlimPricingPlan(pricingPlan));
                    }
                }
            }
        }
    }

    /**
     * Returns the first plan, in list order, whose trimmed name equals the given name and that is
     * in its offering window; unnamed plans are skipped, and null means no match. A matching name
     * outside its window does not end the search, so a later plan with the same name can still be
     * returned.
     */
    private SlimPricingPlan findPricingPlan(final String pricingPlanName) {

        for (SlimPricingPlan pricingPlan : pricingPlans) {

            if (!pricingPlan.hasName()) continue;

            if (pricingPlan.trimmedNameEquals(pricingPlanName) && pricingPlan.isInOfferingWindow()) {
                return pricingPlan;
            }
        }

        return null;
    }

    /**
     * Returns true as soon as any plan with this id has an action with the given code whose
     * capabilities contain any of the listed codes. Every plan sharing the id is checked, not just
     * the first.
     */
    private boolean isDeliveryCapabilityAvailable(Integer pricingPlanId, int deliveryActionCode, List<Integer> capabilityCodes) {
        for (SlimPricingPlan slimPricingPlan : pricingPlans) {

            if (!pricingPlanId.equals(slimPricingPlan.getId()) ||
                    !slimPricingPlan.hasAnyDeliveryCapabilityActions()) continue;

            for (SlimDeliveryCapabilityAction slimDeliveryCapabilityAction : slimPricingPlan.getDeliveryCapabilityActions()) {
                if (!slimDeliveryCapabilityAction.hasDeliveryCapabilityActionCode(deliveryActionCode) ||
                        !slimDeliveryCapabilityAction.hasAnyDeliveryCapabilities()) continue;

                for (SlimDeliveryCapability deliveryCapability : slimDeliveryCapabilityAction.getDeliveryCapabilities()) {
                    if (deliveryCapability.containsAnyOfTheseDeliveryCapabilityCodes(capabilityCodes)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean pricingPlansEmpty() {
        return pricingPlans.isEmpty();
    }

    /**
     * Each call rescans the plan list by name, and HD is only looked up when no SD plan is found.
     */
    public boolean buyAvailableForPurchase() {
        return getBuySDPricingPlan() != null || getBuyHDPricingPlan() != null;
    }

    public boolean buyHDAvailableForPurchase() {
        return getBuyHDPricingPlan() != null;
    }

    public boolean buySDAvailableForPurchase() {
        return getBuySDPricingPlan() != null;
    }

    /**
     * A null id or an empty plan list returns false before any scan. Otherwise the plan needs a
     * download action with any SD or HD download capability.
     */
    public boolean canBeDownloaded(Integer pricingPlanId) {
        if (pricingPlanId == null) {
            return false;
        }

        if (pricingPlansEmpty()) {
            return false;
        }

        return isDeliveryCapabilityAvailable(
                pricingPlanId,
                DELIVERY_CAPABILITY_ACTION_DOWNLOAD,
                DELIVERY_CAPABILITY_DOWNLOAD);
    }

    /**
     * True when any of the four named plans (Rent SD, Rent HD, Buy SD, Buy HD) is found and is in
     * its offering window.
     */
    public boolean canBePurchased() {
        return streamSDAvailableForPurchase()
                || streamHDAvailableForPurchase()
                || buySDAvailableForPurchase()
                || buyHDAvailableForPurchase();
    }

    public boolean canBeStreamed(Integer pricingPlanId) {
        if (pricingPlanId == null) {
            return false;
        }

        if (pricingPlansEmpty()) {
            return false;
        }
        return isDeliveryCapabilityAvailable(
                pricingPlanId,
                DELIVERY_CAPABILITY_ACTION_STREAMING,
                DELIVERY_CAPABILITY_STREAMING);
    }

    public boolean canDownloadHD(Integer pricingPlanId) {
        if (pricingPlanId == null) {
            return false;
        }

        if (pricingPlansEmpty()) {
            return false;
        }

        return isDeliveryCapabilityAvailable(pricingPlanId,
                DELIVERY_CAPABILITY_ACTION_DOWNLOAD,
                DELIVERY_CAPABILITY_HD_DOWNLOAD);
    }

    public SlimPricingPlan getBuyHDPricingPlan() {
        return findPricingPlan("Buy HD");
    }

    public Integer getBuyHDPricingPlanId() {
        SlimPricingPlan pricingPlan = getBuyHDPricingPlan();
        return pricingPlan == null ? null : pricingPlan.getId();
    }

    public SlimPricingPlan getBuySDPricingPlan() {
        return findPricingPlan("Buy SD");
    }

    public Integer getBuySDPricingPlanId() {
        SlimPricingPlan pricingPlan = getBuySDPricingPlan();
        return pricingPlan == null ? null : pricingPlan.getId();
    }

    @Nullable
    public Pair<Integer, Integer> getChromeCastAndDeliveryCapabilityId(int pricingPlanId) {
        for (SlimPricingPlan pricingPlan : pricingPlans) {
            if (pricingPlan.getId() == pricingPlanId) {
                int capabilityId = pricingPlan.getDeliveryCapabilityCode();
                int chromeCastId = pricingPlan.getChromeCastId();

                return new Pair<>(chromeCastId, capabilityId);
            }
        }

        return null;
    }

    /**
     * Returns 0 when no plan has the id, so a caller cannot tell a missing plan from a plan whose
     * code is 0.
     */
    public int getDeliveryCapabilityCode(int pricingPlanId) {
        for (SlimPricingPlan pricingPlan : pricingPlans) {
            if (pricingPlan.getId() == pricingPlanId) {
                return pricingPlan.getDeliveryCapabilityCode();
            }
        }
        return 0;
    }

    /**
     * Uses the same first-match lookup by id as getDeliveryCapabilityCode and likewise returns 0
     * when nothing matches.
     */
    public int getDeliveryCapabilityContentId(int pricingPlanId) {
        for (SlimPricingPlan pricingPlan : pricingPlans) {
            if (pricingPlan.getId() == pricingPlanId) {
                return pricingPlan.getDeliveryCapabilityContentItemId();
            }
        }
        return 0;
    }

    /**
     * Returns the internal list itself, so adding or removing plans changes every later lookup.
     */
    public List<SlimPricingPlan> getPricingPlans() {
        return pricingPlans;
    }

    public SlimPricingPlan getStreamHDPricingPlan() {
        return findPricingPlan("Rent HD");
    }

    public Integer getStreamHDPricingPlanId() {
        SlimPricingPlan pricingPlan = getStreamHDPricingPlan();
        return pricingPlan == null ? null : pricingPlan.getId();
    }

    public SlimPricingPlan getStreamSDPricingPlan() {
        return findPricingPlan("Rent SD");
    }

    public Integer getStreamSDPricingPlanId() {
        SlimPricingPlan pricingPlan = getStreamSDPricingPlan();
        return pricingPlan == null ? null : pricingPlan.getId();
    }

    /**
     * previewsCount stays 0 when the product's preview list was null.
     */
    public boolean hasPreviews() {
        return previewsCount > 0;
    }

    public boolean streamHDAvailableForPurchase() {
        return getStreamHDPricingPlan() != null;
    }

    public boolean streamSDAvailableForPurchase() {
        return getStreamSDPricingPlan() != null;
    }
}
