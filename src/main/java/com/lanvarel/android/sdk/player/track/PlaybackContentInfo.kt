package com.lanvarel.android.sdk.player.track

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The audio and subtitle tracks of the content being played, with the selected index of each
 * (-1 when none is selected).
 */
@Parcelize
data class PlaybackContentInfo(
    val audioTracks: List<TrackInfo>,
    val subtitleTracks: List<TrackInfo>,
    var selectedAudioIndex: Int = -1,
    var selectedSubtitleIndex: Int = -1
) : Parcelable {

    fun hasAudioTracks(): Boolean = audioTracks.isNotEmpty()

    fun hasSubtitleTracks(): Boolean = subtitleTracks.isNotEmpty()

    fun hasSubtitles(): Boolean = hasSubtitleTracks()

    fun findAudioTrackIndex(language: String): Int = audioTracks.indexOfFirst { it.language == language }

    fun findSubtitleTrackIndex(language: String): Int = subtitleTracks.indexOfFirst { it.language == language }

    fun getAudioTrackIndex(language: String): Int = findAudioTrackIndex(language)

    fun getSubtitleTrackIndex(language: String): Int = findSubtitleTrackIndex(language)
}
