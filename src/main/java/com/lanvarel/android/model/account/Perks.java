/*
 * Maps a loyalty account response through Gson and converts its free-text tier into an EPerksTier.
 * Balance and tier counter are primitives that read 0 when their keys are missing, while
 * pointsExpiring stays null, so getLoyaltyTierCounter boxes an int that is never null.
 */
package com.lanvarel.android.model.account;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class Perks extends BaseModel {
    @SerializedName("pointsExpirationDate")
    private String pointsExpirationDate;

    @SerializedName("pointsExpiring")
    private Integer pointsExpiring;

    @SerializedName("prizeLogicUrl")
    private String prizeLogicUrl;

    @SerializedName("success")
    private boolean success;

    @SerializedName("loyaltyPointBalance")
    private int loyaltyPointBalance = 0;

    @SerializedName("loyaltyTierCounter")
    private int loyaltyTierCounter = 0;

    @SerializedName("loyaltyTier")
    private String loyaltyTier;

    public int getLoyaltyPointBalance() {
        return loyaltyPointBalance;
    }

    public Integer getLoyaltyTierCounter() {
        return loyaltyTierCounter;
    }

    public EPerksTier getPerksTier() {
        EPerksTier perksTier;
        // Null or empty tier text yields UNKNOWN, and checking it first keeps the equalsIgnoreCase
        // calls below from running on a null loyaltyTier.
        if (hasNoLoyaltyTier()) {
            perksTier = EPerksTier.UNKNOWN;
        } else if (loyaltyTier.equalsIgnoreCase(EPerksTier.STAR.getDisplayName())) {
            perksTier = EPerksTier.STAR;
        } else if (loyaltyTier.equalsIgnoreCase(EPerksTier.SUPERSTAR.getDisplayName())) {
            perksTier = EPerksTier.SUPERSTAR;
        } else if (loyaltyTier.equalsIgnoreCase(EPerksTier.LEGEND.getDisplayName())) {
            perksTier = EPerksTier.LEGEND;
        } else {
            // Any other non-empty text, including "Member" or an unrecognized tier name, falls
            // back to PERKS_MEMBER.
            perksTier = EPerksTier.PERKS_MEMBER;
        }
        return perksTier;
    }

    public String getPointsExpirationDate() { return pointsExpirationDate; }

    public Integer getPointsExpiring() {
        return pointsExpiring;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getUrl() {
        return prizeLogicUrl;
    }

    public boolean hasNoLoyaltyTier() {
        return TextUtils.isEmpty(loyaltyTier);
    }

    /**
     * Only null counts as unavailable; an empty URL string still returns true.
     */
    public boolean isPrizeLogicAvailable() { return !(prizeLogicUrl == null); }
}
