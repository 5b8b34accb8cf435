package com.lanvarel.android.sdk.player.track

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One selectable audio or text track: its display name and where it sits in the mapped track info
 * (renderer, group, track). The "None" subtitle entry has group and track -1.
 */
@Parcelize
data class TrackInfo(
    val name: String,
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
    val mimeType: String? = null
) : Parcelable {

    /** The display name, which is also what the language preferences store. */
    val language: String get() = name
}
