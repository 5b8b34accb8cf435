package com.lanvarel.android.sdk.networking.model

/**
 * Used by services which take additional actions on a title.
 */
data class Action(
    val Action: Long,
    val RemoveReason: Long?,
    val ViewContentReference: String,
    val ProductId: Int,
    val deleteAccessToken: String?
)
