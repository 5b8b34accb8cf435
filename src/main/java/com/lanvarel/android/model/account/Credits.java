/*
 * Holds two Gson-mapped punch card flags, each reading false when its key is missing, with plain
 * and negated getters so callers can test either sense directly.
 */
package com.lanvarel.android.model.account;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

class Credits extends BaseModel {
    @SerializedName("PunchCardEnabled")
    private boolean punchCardEnabled;

    @SerializedName("PunchCardEnrolled")
    private boolean punchCardEnrolled;

    boolean isNotPunchCardEnabled() {
        return !punchCardEnabled;
    }

    boolean isNotPunchCardEnrolled() {
        return !punchCardEnrolled;
    }

    boolean isPunchCardEnabled() {
        return punchCardEnabled;
    }

    boolean isPunchCardEnrolled() {
        return punchCardEnrolled;
    }
}
