/*
 * Maps the JSON strings Accepted and Completed to UP_FOR_GRABS and EARNED.
 */
package com.lanvarel.android.myredbox.welsabex.badges.model

import com.google.gson.annotations.SerializedName

enum class BadgeStatus {
    @SerializedName("Accepted")
    UP_FOR_GRABS,
    @SerializedName("Completed")
    EARNED
}
