package com.lanvarel.android.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * {@link PreviewPlaybackData} is used for bundling up parameters for Preview media playback.
 * It contains all relevant title information related to Preview detail screen.
 *
 * {@link titleId}: ID of the title.
 * {@link titleName}: Name of the title (i.e. Squid Game).
 * {@link genreNameList}: Genre list for the title (i.e. Drama, Horror, Romance).
 * {@link rating}: Content rating of the title (i.e. PG, PG13, R).
 * {@link contentUrl}: Media URL for content playback.
 */
@Parcelize
data class PreviewPlaybackData(
    val titleId: Int?,
    val titleName: String?,
    val genreNameList: List<String>?,
    val rating: String?,
    val contentUrl: String?,
) : Parcelable
