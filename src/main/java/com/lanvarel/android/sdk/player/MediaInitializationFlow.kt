/*
 * Fetches the streams available for one playback request, picks a single stream, builds a
 * PlaybackItem from it and reports progress to a FlowListener. start launches initializeMedia in
 * the supplied scope after sending VIEW_CONTENT_START. initializeMedia calls the repository, then
 * resolveStream, which calls buildPlaybackItem. The result is stored in playbackItem before
 * VIEW_CONTENT_COMPLETE and onPlaybackReady are sent. Every listener call is switched to
 * Dispatchers.Main, while the fetch runs on the scope's own dispatcher. Subclasses can override
 * initializeMedia and reach the request, the item and the listener through the protected getters.
 */
package com.lanvarel.android.sdk.player

import android.net.Uri
import app.di2.DrmScheme
import app.playback.PlaybackManager
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.networking.model.graphql.playback.AvailableStreams
import com.lanvarel.android.sdk.networking.model.graphql.playback.StreamInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Open so that a subclass can replace initializeMedia; KoinComponent is what allows the repository
 * below to be injected.
 */
open class MediaInitializationFlow(
    private val playbackRequestData: PlaybackRequestData,
    private val listener: FlowListener,
    private val coroutineScope: CoroutineScope
) : KoinComponent {

    /**
     * In the base initializeMedia, START is sent once per run, followed by exactly one of COMPLETE
     * or FAILED.
     */
    enum class ViewContentAction {
        VIEW_CONTENT_START,
        VIEW_CONTENT_COMPLETE,
        VIEW_CONTENT_FAILED
    }

    /**
     * Resolved lazily by Koin on first use, so a PlaybackManager must be registered before
     * initializeMedia runs.
     */
    private val repository by inject<PlaybackManager>()
    /**
     * Stays null until resolveStream succeeds. Each start call launches its own coroutine, and all
     * of them write this same field.
     */
    private var playbackItem: PlaybackItem? = null

    fun start() {
        coroutineScope.launch {
            notifyAction(ViewContentAction.VIEW_CONTENT_START)
            initializeMedia()
        }
    }

    protected open suspend fun initializeMedia() {
        var availableStreams: AvailableStreams? = null
        // The fetch is keyed by the product id as a string, the licence type and the streaming
        // availability. Any result that is not Success is treated as a failure, and its fault is
        // forwarded unchanged.
        when (val result = repository.getAvailableStreams(
            playbackRequestData.productId.toString(),
            playbackRequestData.licenceType,
            playbackRequestData.streamingAvailability)) {
            is Result.Success -> availableStreams = result.data
            else -> {
                notifyActionFailed(ViewContentAction.VIEW_CONTENT_FAILED, result.errorOrNull!!)
                return
            }
        }
        // If the fetch succeeds but returns null data, FAILED is sent and the flow returns here,
        // as with an empty stream list.
        if (availableStreams == null) {
            notifyActionFailed(ViewContentAction.VIEW_CONTENT_FAILED, Fault(
                code = Fault.ErrorType.ContentNotAvailable.value,
                message = "Available Streams list is empty",
                subcode = Fault.SubCodeType.ContentNotAvailableMediaNotFound.value))
            return
        }
        if (availableStreams != null) {
            when (val playableStream = resolveStream(availableStreams)) {
                is Result.Success -> {
                    playbackItem = playableStream.data
                    notifyAction(ViewContentAction.VIEW_CONTENT_COMPLETE)
                }
                else -> {
                    notifyActionFailed(ViewContentAction.VIEW_CONTENT_FAILED, playableStream.errorOrNull!!)
                    return
                }
            }
        }

        // This is reached only after COMPLETE has been sent, and it hands over the item stored
        // just before.
        withContext(Dispatchers.Main) {
            listener.onPlaybackReady(getPlaybackItem())
        }
    }

    /**
     * Picks the stream to play. An empty or null list, or no stream matching the ad rules, yields
     * a ContentNotAvailable fault.
     */
    private fun resolveStream(availableStreams: AvailableStreams): Result<PlaybackItem> {
        val streams = availableStreams.streams
        if (streams.isNullOrEmpty()) {
            return Result.Error(
                Fault(
                    code = Fault.ErrorType.ContentNotAvailable.value,
                    message = "Available Streams list is empty",
                    subcode = Fault.SubCodeType.ContentNotAvailableMediaNotFound.value))
        }
        // Filter selection for Buy titles
        if (playbackRequestData.streamingAvailability == StreamAvailabilityType.TVOD) {
            // For TVOD, ad type and remote config flags are ignored, and the quality match is
            // exact and case-sensitive. For example, [SD, HD] gives HD, while [SD, SD] falls back
            // to the first SD stream.
            val buyTitles = streams.filter{ it.quality == "HD" }
            val playableTitle = if(buyTitles.isEmpty()) streams.first() else buyTitles.first()
            return Result.Success(buildPlaybackItem(availableStreams, playableTitle))
        }

        // The tiers are checked in a fixed priority: CSAI HD, CSAI SD, SSAI HD, SSAI SD. Within a
        // tier, the first match in list order wins. For example, with CSAI disabled and SSAI
        // enabled, [HD CSAI, SD SSAI] yields the SD SSAI stream. With both flags off, no stream
        // qualifies.
        val selectedStream = streams.firstOrNull { availableStream ->
            RemoteConfig.getConfigValues().isAvodCsaiEnabled &&
                    availableStream.quality == "HD" &&
                    availableStream.adsType == AdsType.CSAI
        } ?: streams.firstOrNull { availableStream ->
            RemoteConfig.getConfigValues().isAvodCsaiEnabled && availableStream.quality == "SD" && availableStream.adsType == AdsType.CSAI
        } ?: streams.firstOrNull { availableStream ->
            RemoteConfig.getConfigValues().isAvodSsaiEnabled && availableStream.quality == "HD" && availableStream.adsType == AdsType.SSAI
        } ?: streams.firstOrNull { availableStream ->
            RemoteConfig.getConfigValues().isAvodSsaiEnabled && availableStream.quality == "SD" && availableStream.adsType == AdsType.SSAI
        } ?: return Result.Error(
            Fault(
                code = Fault.ErrorType.ContentNotAvailable.value,
                message = "Available Streams list is empty",
                subcode = Fault.SubCodeType.ContentNotAvailableMediaNotFound.value)
        )


        return Result.Success(
            buildPlaybackItem(availableStreams, selectedStream)
        )
    }

    /**
     * drmUrl is built by appending the stream's DRM path, already encoded, to the remote config
     * base URL. drmProtected is true only for a non-empty token. A missing content URL becomes an
     * empty string, and a missing media id becomes 0. Only captions whose URL ends in "vtt",
     * ignoring case, are kept. A missing availability defaults to TVOD.
     */
    private fun buildPlaybackItem(availableStreams: AvailableStreams, stream: StreamInfo): PlaybackItem {
        return PlaybackItem(
            productId = playbackRequestData.productId,
            productName = playbackRequestData.productName,
            contentUrl = stream.url ?: "",
            drmUrl = Uri.parse(RemoteConfig.getConfigValues().drmBaseUrl).buildUpon()
                .appendEncodedPath(stream.drmUrl).build().toString(),
            drmToken = stream.licenseRequestToken,
            drmProtected = stream.licenseRequestToken?.isNotEmpty() ?: false,
            drmScheme = DrmScheme.WIDEVINE.value,
            name = availableStreams.name,
            mediaId = availableStreams.redboxTitleId?.toInt() ?: 0,
            viewContentReference = availableStreams.viewContentReference,
            progressSeconds = playbackRequestData.startPositionSeconds.toLong(),
            closedCaptions = availableStreams.closedCaptions?.filter { it.url.endsWith("vtt", ignoreCase = true) },
            seasonNumber = playbackRequestData.seasonNumber,
            episodeNumber = playbackRequestData.episodeNumber,
            episodeName = playbackRequestData.episodeName,
            isPreview = playbackRequestData.isPreview,
            streamingQuality = stream.quality,
            adsType = stream.adsType,
            availableStreams = availableStreams,
            streamAvailabilityType = stream.availability ?: StreamAvailabilityType.TVOD,
            drmPath = stream.drmUrl,
            studio = playbackRequestData.studio
        )
    }

    protected fun getPlaybackRequestData() = playbackRequestData

    protected fun getPlaybackItem() = playbackItem

    protected fun getListener() = listener

    /**
     * Protected so that subclasses can report stages. It suspends until the listener returns on
     * the main thread.
     */
    protected suspend fun notifyAction(action: ViewContentAction) {
        withContext(Dispatchers.Main) {
            listener.onAction(action)
        }
    }

    private suspend fun notifyActionFailed(action: ViewContentAction, fault: Fault) {
        withContext(Dispatchers.Main) {
            listener.onActionFailed(action, fault)
        }
    }

    /**
     * The flow invokes all three callbacks on Dispatchers.Main. onPlaybackReady receives the
     * stored item.
     */
    interface FlowListener {
        fun onAction(action: ViewContentAction)
        fun onActionFailed(action: ViewContentAction, fault: Fault)
        fun onPlaybackReady(playbackItem: PlaybackItem?)
    }
}
