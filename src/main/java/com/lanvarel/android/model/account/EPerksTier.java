/*
 * Lists loyalty tiers, each carrying the display name that Perks matches against the tier text;
 * UNKNOWN carries null.
 */
package com.lanvarel.android.model.account;

public enum EPerksTier {
    UNKNOWN(null),
    PERKS_MEMBER("Member"),
    STAR("Star"),
    SUPERSTAR("Superstar"),
    LEGEND("Legend");

    private final String displayName;

    EPerksTier(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
