package com.lanvarel.android.model

import util.RangeUtils
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum

/**
 * Open model for one reel of titles. reelTitleCount passes the titleItems size, counted as 0 when
 * null, together with maxReelSize (default 20) to RangeUtils.limit.
 */
open class Reel(
    /**
     * Unique identifier of the reel.
     */
    val reelId: String? = null,
    /**
     * This value is used to display the reel name.
     */
    val reelName: String,
    /**
     * This is the click event that should be sent when a title
     * within this reel is clicked.
     */
    var prototypeClickEvent: AnalyticsEventsEnum.ClickEvent,
    /**
     * This specifies where the reel's titles should be targeted to
     */
    val analyticsTarget: String? = null,
    /**
     * Extra tracking parameter.
     */
    val queryId: String? = null,
    val maxReelSize: Int = 20,
    /**
     * A list of titles that can be displayed in the reel.
     */
    val titleItems: List<TitleItem>? = null,
    /**
     * The id of collection that holds this reel
     */
    val collectionId: String? = null,
    /**
     *  This property is to keep record of the absolute value of a reel as in a collection.
     */
    val positionInCollection: Int? = null,
    /**
     * Should the UI support scrollers to go to the reel detail page
     */
    val showSeeMore: Boolean = true,
    /**
     * Is the UI able to support wishlisting titles in this reel?
     */
    val isWishListSupported: Boolean = false,
    /**
     * This property determines if the Resume Watching layout will be used in the UI.
     */
    val isResumeWatchingWidget: Boolean = false,
    /**
     * This property determines the aspect ratio used in the poster image of the tiles.
     */
    val displayInLandscape: Boolean = false,

    /**
     * When this callback is not null, it is invoked instead of the usual action
     * when the button to see more is pressed.
     */
    val seeMoreCustomClick: (() -> Unit)? = null
) : BaseModel() {
    /**
     * Holds scroll position by reel.
     */
    var scrollX: Int = 0

    /**
     * Returns the number of titles to show in the Reel.
     */
    val reelTitleCount: Int
        get() = RangeUtils.limit(titleItems?.size ?: 0, maxReelSize)

    /**
     * Returns null instead of throwing for a null list or an out-of-range index; i is checked
     * against all of titleItems, not reelTitleCount.
     */
    fun titleDetailItemAt(i: Int): TitleItem? = titleItems?.getOrNull(i)
}
