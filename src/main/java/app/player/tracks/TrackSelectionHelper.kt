/*
 * Turns the player's mapped track info into lists of audio and text tracks, with the current
 * selection in each, and applies a chosen audio or subtitle track back to the track selector.
 * refreshTracks walks every renderer and builds entries for tracks reported as fully handled. It
 * filters text tracks by caption preference and optionally to CEA-608, puts a None entry in the
 * text list and reports the result through the listener. The select methods write a selection
 * override for the track's renderer, then notify the listener. The mapped track info is read once,
 * at construction.
 */
package app.player.tracks

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.lanvarel.android.sdk.Enums.CaptionTypePreference
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo
import java.util.Locale

/**
 * player and trackSelector may be null: refreshTracks returns without reporting when the selector
 * or its mapped info is null, and the select methods do nothing without a selector.
 */
class TrackSelectionHelper(
    context: Context,
    private val player: ExoPlayer?,
    private val trackSelector: DefaultTrackSelector?,
    private val trackParserListener: TrackSelectionListener,
    private val captionTypePreference: CaptionTypePreference
) {
    // Interface definition for listeners to be notified of changes in tracks
    interface TrackSelectionListener {
        fun onTracksChanged(playbackContentInfo: PlaybackContentInfo)
        fun onSubtitleTrackSelected(subtitleTrack: TrackInfo)
        fun onAudioTrackSelected(audioTrack: TrackInfo)
    }

    private var playbackContentInfo: PlaybackContentInfo? = null
    /**
     * Captured once, so a helper created before tracks are mapped keeps null here and every
     * refreshTracks call returns early.
     */
    private val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
    private val trackNameProvider = DefaultTrackNameProvider(context.resources)

    // Methods for creating track information
    private fun createLanguageTrackInfo(
        format: Format,
        rendererIndex: Int,
        groupIndex: Int,
        trackIndex: Int
    ): TrackInfo {
        val trackName = trackNameProvider.getTrackName(format)
        // Check if track name is "Unknown" and language is not specified
        val trackNameLanguage = if (trackName == "Unknown" && format.language == null) {
            Locale.US.displayLanguage
        } else {
            trackName
        }
        return TrackInfo(trackNameLanguage, rendererIndex, groupIndex, trackIndex, format.sampleMimeType)
    }

    // Methods for filtering cea-608 tracks
    private fun filterCea608Tracks(existingTracks: ArrayList<TrackInfo>): List<TrackInfo> {
        val newExistingTracks: MutableList<TrackInfo> = ArrayList<TrackInfo>()
        for (trackInfo in existingTracks) {
            val mimeType: String? = trackInfo.mimeType

            if (mimeType != null && mimeType.contains("cea-608")) {
                newExistingTracks.add(trackInfo)
            }
        }
        if (newExistingTracks.isNotEmpty()) {
            return newExistingTracks
        } else {
            return existingTracks
        }
    }
    // Returns the index of the track matched by the selection override, or -1
    private fun getSelectedIndexForList(
        existingTracks: ArrayList<TrackInfo>,
        selectionOverride: SelectionOverride?
    ): Int {
        // Returns the first position whose group matches the override's group and whose track
        // index the override contains. With no override or no match it stays -1. The position is
        // into the whole list passed in, which may already hold tracks from earlier renderers.
        var selectedIndex =
            -1
        if ((selectionOverride != null)) {
            val textTrackIndexSize =
                existingTracks.size
            for (i in 0 until textTrackIndexSize) {
                val trackInfo =
                    existingTracks[i]
                if (((selectionOverride.groupIndex == trackInfo.groupIndex) && selectionOverride.containsTrack(
                        trackInfo.trackIndex
                    ))
                ) {
                    selectedIndex = i
                    break
                }
            }
        }
        return selectedIndex
    }

    /**
     * True only when the mapped info reports C.FORMAT_HANDLED; a null mapped info or a lower
     * support level excludes the track.
     */
    private fun isTrackSupported(rendererIndex: Int, groupIndex: Int, trackIndex: Int): Boolean {
        return mappedTrackInfo?.getTrackSupport(rendererIndex, groupIndex, trackIndex) ==
                C.FORMAT_HANDLED
    }
    private fun buildAudioTracks(
        groups: TrackGroupArray,
        rendererIndex: Int,
    ): List<TrackInfo> {
        // Every supported track in every group of this renderer becomes an entry, in group order
        // and then track order.
        val builtAudioTracks: MutableList<TrackInfo> = ArrayList<TrackInfo>()
            for (groupIndex in 0 until groups.length) {
            val group = groups[groupIndex]
            for (trackIndex in 0 until group.length) {
                if (isTrackSupported(rendererIndex, groupIndex, trackIndex)) {
                    val format = group.getFormat(trackIndex)
                    builtAudioTracks.add(
                        createLanguageTrackInfo(
                            format,
                            rendererIndex,
                            groupIndex,
                            trackIndex
                        )
                    )
                }
            }
        }
        return builtAudioTracks
    }

    private fun buildTextTracks(
        groups: TrackGroupArray,
        rendererIndex: Int,
        limitToCea608Only: Boolean
    ): List<TrackInfo> {
        val builtTextTracks: ArrayList<TrackInfo> = ArrayList<TrackInfo>()
        for (groupIndex in 0 until groups.length) {
            val group = groups[groupIndex]
            for (trackIndex in 0 until group.length) {
                if (isTrackSupported(rendererIndex, groupIndex, trackIndex)) {
                    val format = group.getFormat(trackIndex)
                    // Sideloaded tracks are told apart by their format id. SideloadedOnly keeps
                    // only tracks with the sideloaded id, InStreamOnly keeps only the others, and
                    // any other preference keeps both.
                    when (captionTypePreference) {
                        CaptionTypePreference.SideloadedOnly -> {
                            if (SUBTITLE_GROUP_SIDELOADED == format.id) {
                                builtTextTracks.add(
                                    createLanguageTrackInfo(
                                        format,
                                        rendererIndex,
                                        groupIndex,
                                        trackIndex
                                    )
                                )
                            }
                        }
                        CaptionTypePreference.InStreamOnly -> {
                            if (SUBTITLE_GROUP_SIDELOADED != format.id) {
                                builtTextTracks.add(
                                    createLanguageTrackInfo(
                                        format,
                                        rendererIndex, groupIndex, trackIndex
                                    )
                                )
                            }
                        }
                        else -> {
                            builtTextTracks.add(
                                createLanguageTrackInfo(
                                    format,
                                    rendererIndex, groupIndex, trackIndex
                                )
                            )
                        }
                    }
                }
            }
        }
        // The CEA-608 filter runs after the preference filter, on this renderer's text tracks
        // only.
        return if (limitToCea608Only) filterCea608Tracks(builtTextTracks) else builtTextTracks
    }

    fun refreshTracks(limitToCea608Only: Boolean) {
        if (mappedTrackInfo == null ||  trackSelector == null) {
            return
        }
        val existingAudioTracks: ArrayList<TrackInfo> = ArrayList<TrackInfo>()
        val existingTextTracks: ArrayList<TrackInfo> = ArrayList<TrackInfo>()
        val parameters: DefaultTrackSelector.Parameters = trackSelector.parameters
        // -1 means no selection; it stays -1 when no renderer of that type has groups or no
        // override matches.
        var selectedAudioIndex = -1
        var selectedTextIndex = -1

        val rendererCount = mappedTrackInfo.rendererCount
        for (rendererIndex in 0 until rendererCount) {
            val groups = mappedTrackInfo.getTrackGroups(rendererIndex)
            val selectionOverride = parameters.getSelectionOverride(rendererIndex, groups)

            // Renderers with no track groups add nothing and leave the selected indexes as they
            // were.
            if (groups.length <= 0) {
                continue
            }

            // A null player gives a null type, so no renderer contributes tracks and empty lists
            // are reported.
            when (player?.getRendererType(rendererIndex)) {
                C.TRACK_TYPE_AUDIO -> {
                    existingAudioTracks.addAll(
                        buildAudioTracks(groups, rendererIndex)
                    )
                    // Recomputed after each audio renderer, so the last audio renderer processed
                    // decides the value, even when that value is -1.
                    selectedAudioIndex = getSelectedIndexForList(existingAudioTracks, selectionOverride)
                }
                C.TRACK_TYPE_TEXT -> {
                    existingTextTracks.addAll(
                        buildTextTracks(groups,  rendererIndex, limitToCea608Only)
                    )
                    // The None entry uses group -1, which selectSubtitleTrack treats as a request
                    // to turn the text renderer off.
                    val noneTextTrackInfo = TrackInfo(
                        NONE_TEXT_TRACK, rendererIndex = rendererIndex, groupIndex = -1, trackIndex = -1
                    )

                    // None is placed first and the override is matched against the list after that
                    // insertion. If no override matches, the index is -1 rather than pointing at
                    // None. With no tracks, the list holds only None, and it is selected at index
                    // 0.
                    if (existingTextTracks.isNotEmpty()) {
                        existingTextTracks.add(0, noneTextTrackInfo)
                        selectedTextIndex = getSelectedIndexForList(existingTextTracks, selectionOverride)
                    } else {
                        existingTextTracks.add(0, noneTextTrackInfo)
                        selectedTextIndex = 0
                    }
                }
            }
        }

        playbackContentInfo = PlaybackContentInfo(existingAudioTracks, existingTextTracks, selectedAudioIndex, selectedTextIndex)
        // The listener receives every refresh that gets past the null check, including one with
        // empty lists.
        trackParserListener.onTracksChanged(playbackContentInfo!!)
    }

    /**
     * Re-enables the track's renderer and overrides it to the chosen group and track; when mapped
     * info is null, only the re-enable is applied.
     */
    fun selectAudioTrack(audioTrack: TrackInfo) {
        val trackSelector = trackSelector
        if ((trackSelector != null)) {
            val rendererIndex = audioTrack.rendererIndex
            val parameters = trackSelector.parameters

            val parametersBuilder = parameters.buildUpon()
            parametersBuilder.setRendererDisabled(rendererIndex, false)
            val selectionOverride = SelectionOverride(
                audioTrack.groupIndex,
                audioTrack
                    .trackIndex
            )
            val mappedTrackInfo = mappedTrackInfo
            if ((mappedTrackInfo != null)) {
                parametersBuilder.setSelectionOverride(
                    rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), selectionOverride
                )
            }
            trackSelector.setParameters(parametersBuilder)
            trackParserListener.onAudioTrackSelected(audioTrack)
        }
    }

    fun selectSubtitleTrack(subtitleTrack: TrackInfo) {
        val trackSelector = trackSelector
        if ((trackSelector != null)) {
            val rendererIndex = subtitleTrack.rendererIndex
            val parameters = trackSelector.parameters

            val parametersBuilder = parameters.buildUpon()
            // A group index of -1, as on the None entry, disables the renderer. Any other value
            // enables it and sets an override to that group and track.
            val disableTextTracks = subtitleTrack.groupIndex == -1
            parametersBuilder.setRendererDisabled(rendererIndex, disableTextTracks)
            var selectionOverride = if (!disableTextTracks) {
                SelectionOverride(
                    subtitleTrack.groupIndex, subtitleTrack
                        .trackIndex
                )
            } else null

            if ((selectionOverride != null)) {
                val mappedTrackInfo = mappedTrackInfo
                if ((mappedTrackInfo != null)) {
                    parametersBuilder.setSelectionOverride(
                        rendererIndex, mappedTrackInfo
                            .getTrackGroups(rendererIndex), selectionOverride
                    )
                }
            } else {
                // Turning subtitles off also clears this renderer's overrides, so no earlier
                // choice is left in the parameters.
                parametersBuilder.clearSelectionOverrides(rendererIndex)
            }
            trackSelector.setParameters(parametersBuilder)
            trackParserListener.onSubtitleTrackSelected(subtitleTrack)
        }
    }


    companion object {
        /**
         * Label of the entry that turns subtitles off.
         */
        private const val NONE_TEXT_TRACK: String = "None"
        /**
         * Format id that marks a sideloaded subtitle track; it is compared with Format.id when
         * filtering by caption preference.
         */
        private const val SUBTITLE_GROUP_SIDELOADED = "sideloadedSubtitleId"

    }
}
