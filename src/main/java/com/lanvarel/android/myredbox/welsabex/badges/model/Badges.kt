package com.lanvarel.android.myredbox.welsabex.badges.model

/**
 * Either list may be null, and null is not the same as an empty list.
 */
data class Badges(
    var todo: List<Badge>? = null,
    var completed: List<Badge>? = null
)
