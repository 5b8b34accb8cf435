package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcelable

import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * @property items fragments shown in the reel; entries may be null
 * @property prototypeClickEvent template click event for items of the reel
 * @property seeMoreCustomClick action when seeMore button clicked
 */
@Parcelize
data class ReelWidget(
    val title: String?,
    val items: List<Fragments?>? = null,
    var prototypeClickEvent: AnalyticsEventsEnum.ClickEvent? = null,
    var showSeeMore: Boolean = false,
    var seeMoreCustomClick: (() -> Unit)? = null
) : Parcelable {

    /**
     * Used to store the scroll position of a horizontal carousel at a vertical level within a vertical carousel.
     * It is not written to the parcel.
     */
    @Transient
    @IgnoredOnParcel
    var scrollX: Int = 0

}
