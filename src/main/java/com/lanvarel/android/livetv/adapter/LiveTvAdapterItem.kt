package com.lanvarel.android.livetv.adapter

import android.os.Parcelable
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import kotlinx.parcelize.Parcelize

/**
 * One row of the live TV channel list: the header row (type 0), a reel title (type 1, [title]) or a
 * channel (type 2, [liveTvItem]). A channel row learns the title of the reel it sits in through
 * [assignHeader]; equality compares the constructor values only. It travels to the full-screen
 * player as a Parcelable (the constructor values).
 */
@Parcelize
data class LiveTvAdapterItem(
    val itemType: Int,
    val title: String? = null,
    val liveTvItem: LiveTvItem? = null,
) : Parcelable {
    val viewType: Int get() = itemType
    val headerTitle: String? get() = title

    /** The title of the reel this channel row belongs to. */
    var reelTitle: String? = null
        private set

    fun assignHeader(header: String?) {
        reelTitle = header
    }
}
