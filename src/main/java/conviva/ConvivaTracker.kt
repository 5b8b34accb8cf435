/*
 * Reports video and ad playback to the Conviva SDK from a single process-wide tracker. initConviva
 * configures the SDK; startPlayback then builds the video and ad analytics objects, stores the
 * session's item, viewer id and player name, and reports the playback request with content
 * metadata. The IMA ad callbacks, the app lifecycle hooks and reportPlaybackError forward to those
 * objects. Ad metadata built later reuses the stored session fields. release drops both analytics
 * objects, so any callback after it does nothing until the next startPlayback.
 */
package conviva

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import app.remoteconfig.RemoteConfig
import com.conviva.sdk.ConvivaAdAnalytics
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import org.koin.core.component.KoinComponent
import redbox.extensions.getCurrentEpgItem

object ConvivaTracker : KoinComponent {

    /**
     * Built in startPlayback and nulled in release; every video report goes through it.
     */
    private var videoAnalytics: ConvivaVideoAnalytics? = null
    /**
     * Built from videoAnalytics, so it is always created after it and released alongside it.
     */
    private var adAnalytics: ConvivaAdAnalytics? = null
    /**
     * Kept after release, so buildAdMetadata still names the last VOD item as the content asset.
     */
    private var playbackItem: PlaybackItem? = null
    private var viewerId: String? = null
    /**
     * The same default is used by startPlayback's parameter and restored by release.
     */
    private var playerName: String = "StreamCo Android"

    fun startPlayback(
        context: Context?,
        player: ExoPlayer? = null,
        playbackItem: PlaybackItem? = null,
        liveTvItem: LiveTvItem? = null,
        genre: String? = null,
        viewerId: String? = null,
        playerName: String = "StreamCo Android",
        appVersion: String
    ) {
        // Stored so that ad metadata built from later IMA events carries the same viewer and
        // player as the content session.
        this.playerName = playerName
        this.viewerId = viewerId
        this.playbackItem = playbackItem

        val contentInfo = HashMap<String, Any?>()

        viewerId?.let {
            contentInfo["Conviva.viewerId"] = it
        }
        contentInfo["Conviva.playerName"] = playerName

        // run returns Unit here, which is non-null, so the live branch is taken only when
        // playbackItem is null; a VOD item wins if both are passed.
        playbackItem?.run {
            contentInfo["Conviva.streamUrl"] = contentUrl
            contentInfo["Conviva.assetName"] = buildAssetName(this)
            contentInfo["Conviva.isLive"] = false
        } ?: liveTvItem?.run {
            contentInfo["Conviva.streamUrl"] = url
            contentInfo["Conviva.assetName"] = name
            contentInfo["Conviva.isLive"] = true
        }

        // The metadata keys do not overlap the Conviva.* keys set above, so putAll only adds
        // entries.
        val metadata = buildContentMetadata(context, playbackItem, liveTvItem, genre, appVersion)
        contentInfo.putAll(metadata)

        videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        // Ad analytics wraps the video analytics instance, so the video one must exist first.
        adAnalytics = ConvivaAnalytics.buildAdAnalytics(context, videoAnalytics)

        videoAnalytics?.setPlayer(player)

        // Reported last, after the player is attached, so the SDK can track the player from the
        // start of the session.
        videoAnalytics?.reportPlaybackRequested(contentInfo)
    }

    /**
     * Returns an empty string when context is null, "No connection" when there is no connected
     * active network, "WIFI" for Wi-Fi, and "Cellular" for any other connected type, including
     * non-mobile ones.
     */
    private fun getConnectionType(context: Context?): String {
        context?.let {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            return if (activeNetwork?.isConnected == true) {
                when(activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        "WIFI"
                    }
                    else -> {
                        "Cellular"
                    }
                }
            } else {
                "No connection"
            }
        } ?: run {
            return ""
        }
    }

    /**
     * The returned map is sent with the IMA LOADED and STARTED events and mixes ad fields with
     * session fields stored by startPlayback.
     */
    private fun buildAdMetadata(ad: Ad?): Map<String, Any> {
        // An absent ad yields an empty map
        return HashMap<String, Any>().apply {
            ad?.run {
                val adPodInfo = this.adPodInfo

                // Pod index -1 marks the post-roll pod
                val position =
                    when (adPodInfo.podIndex) {
                        -1 -> ConvivaSdkConstants.AdPosition.POSTROLL.toString()
                        // Index 0 is the pre-roll pod, and any other positive index counts as
                        // mid-roll.
                        0 -> ConvivaSdkConstants.AdPosition.PREROLL.toString()
                        else -> ConvivaSdkConstants.AdPosition.MIDROLL.toString()
                    }

                put("c3.ad.technology", "Client Side")
                put("c3.ad.id", adId)
                put("c3.ad.system", adSystem ?: "NA")
                put("c3.ad.position", position)
                put("c3.ad.isSlate", false)
                put("c3.ad.creativeId", creativeId)
                // The ad's position inside its pod, sent as text.
                put("c3.ad.sequence", adPodInfo.adPosition.toString())
                put("c3.ad.mediaFileApiFramework", "NA")
                put("c3.ad.adManagerName", "ExoPlayer IMA SDK")
                put("c3.ad.adManagerVersion", "2.18.6")
                put("c3.ad.adStitcher", "NA")
                val adWrapperIds = adWrapperIds
                val hasWrappers = adWrapperIds != null && adWrapperIds.isNotEmpty()
                // Defaults to the ad's own values; these are replaced only when wrapper ids are
                // present.
                var firstAdSystem = adSystem
                var firstAdId = adId
                var firstCreativeId = creativeId
                if (hasWrappers) {
                    // With three wrappers, last is 2, so the first* fields are taken from index 2
                    // of each wrapper list.
                    val last = this.adWrapperIds.size - 1
                    firstAdSystem = this.adWrapperSystems[last]
                    firstAdId = this.adWrapperIds[last]
                    firstCreativeId = this.adWrapperCreativeIds[last]
                }
                put("c3.ad.firstAdSystem", firstAdSystem)
                put("c3.ad.firstAdId", firstAdId)
                put("c3.ad.firstCreativeId", firstCreativeId)
                put(
                    "contentAssetName",
                    buildAssetName(playbackItem)
                )
                // The ad title is used as the asset name, and isLive is always false, even during
                // live playback.
                put("Conviva.assetName", title)
                put("Conviva.isLive", false)
                // The viewer id is left out entirely rather than sent as null.
                viewerId?.run {
                    put("Conviva.viewerId", this)
                }
                put("Conviva.framework", "ExoPlayer")
                put("Conviva.frameworkVersion", "2.18.6")
                put("Conviva.playerName", playerName)
                // Duration comes from the ad and is sent as text.
                put("Conviva.duration", duration.toString())
            }
        }
    }

    /**
     * For season 2, episode 5, product "Show" and episode "Pilot", this gives "Show - S02E05 -
     * Pilot". When either number is zero or less, it gives only the product name, or "" if that is
     * null. A null item also gives "".
     */
    private fun buildAssetName(playbackItem: PlaybackItem?): String {
        return playbackItem?.run {
            if (seasonNumber > 0 && episodeNumber > 0) {
                "$productName - S${
                    String.format(
                        "%02d",
                        seasonNumber
                    )
                }E${String.format("%02d", episodeNumber)} - $episodeName"
            } else {
                "${productName ?: ""}"
            }
        } ?: ""
    }

    /**
     * Builds the custom tags sent with the playback request. The common device and app fields are
     * always present. Then either the VOD or the live fields are added, with the VOD item taking
     * precedence in the same way as in startPlayback.
     */
    private fun buildContentMetadata(
        context: Context?,
        playbackItem: PlaybackItem?,
        liveTvItem: LiveTvItem?,
        genre: String?,
        appVersion: String
    ): Map<String, String> {

        val metadata = HashMap<String, String>()
        // The safe cast leaves manager null when context is null, so the carrier falls back to
        // "NULL".
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val carrierName = manager?.networkOperatorName ?: ""

        metadata["appVersion"] = appVersion
        metadata["carrier"] = carrierName.ifEmpty { "NULL" }
        metadata["connectionType"] = getConnectionType(context)
        val featureFlags = RemoteConfig.getConfigValues().featureFlags.testingFlags
        // A missing testing-flags value becomes the literal "NULL" rather than omitting the key.
        metadata["featureFlags"] = featureFlags?.toString() ?: "NULL"
        metadata["contentAssetName"] = buildAssetName(playbackItem)

        playbackItem?.run {

            metadata["streamProtocol"] = "DASH"
            metadata["show"] = productName ?: ""
            metadata["contentID"] = productId.toString()
            metadata["studio"] = studio ?: "NA"
            metadata["channel"] = "NULL"
            metadata["program"] = "NULL"
            // The item counts as a resume when any progress has been saved, so 1 second gives
            // "true" and 0 gives "false".
            metadata["isResume"] = (progressSeconds > 0L).let { if (it) "true" else "false" }
            // The genre key is set only when a genre is passed.
            genre?.run {
                metadata["genre"] = this
            }

            // Previews are checked first, so a preview episode is still tagged as a trailer and
            // gets no season or episode fields.
            if (isPreview) {
                metadata["contentType"] = "Trailer"
                // For trailers, the host label depends on the URL: a URL ending in "mp4" (any
                // case) gets one label, and anything else gets the other.
                metadata["streamHost"] =
                    if (!contentUrl.endsWith("mp4", ignoreCase = true)) "StreamCo" else "Deluxe"
            } else if (seasonNumber > 0 && episodeNumber > 0) {

                metadata["season"] = seasonNumber.toString()
                metadata["episodeNumber"] = episodeNumber.toString()
                // For episodes and films, AVOD availability selects both the "AVOD" content type
                // and the matching host label.
                metadata["contentType"] =
                    if (streamAvailabilityType == StreamAvailabilityType.AVOD) "AVOD Episode" else "Episode"
                metadata["episodeName"] = episodeName ?: ""
                metadata["streamHost"] =
                    if (streamAvailabilityType == StreamAvailabilityType.AVOD) "StreamCo" else "Deluxe"

            } else {
                metadata["contentType"] =
                    if (streamAvailabilityType == StreamAvailabilityType.AVOD) "AVOD Film" else "Film"
                metadata["streamHost"] =
                    if (streamAvailabilityType == StreamAvailabilityType.AVOD) "StreamCo" else "Deluxe"
            }

        } ?: liveTvItem?.run {
            metadata["streamProtocol"] = "HLS"
            metadata["contentType"] = "FLTV"
            metadata["channel"] = name ?: ""
            metadata["show"] = name ?: ""
            metadata["contentID"] = id.toString()
            // The onNow programme is preferred. Without it, the current EPG entry is looked up,
            // and "NA" is used if neither has a title.
            if (this.onNow == null) {
                metadata["program"] = this.getCurrentEpgItem()?.title ?: "NA"
            } else {
                metadata["program"] = this.onNow.title ?: "NA"
            }

            metadata["streamHost"] = this.source ?: "NA"
        }
        return metadata
    }

    /**
     * A debug build adds the remote-config gateway URL (empty if unset) and debug logging.
     * Otherwise the SDK gets an empty configuration. The customer key always comes from remote
     * config.
     */
    fun initConviva(context: Context, debug: Boolean) {
        val configuration = HashMap<String, Any>()
        if (debug) {
            val gatewayUrl = RemoteConfig.getConfigValues().getConvivaConfig().getGatewayUrl() ?: ""
            configuration["gatewayUrl"] = gatewayUrl
            configuration["logLevel"] = ConvivaSdkConstants.LogLevel.DEBUG
        }

        ConvivaAnalytics.init(
            context.applicationContext,
            RemoteConfig.getConfigValues().getConvivaConfig().getCustomerKey(),
            configuration
        )
    }

    /**
     * The ad analytics object is nulled as well, so later ad events and errors are dropped. Only
     * playerName and viewerId go back to their defaults.
     */
    fun release() {
        videoAnalytics?.run {
            release()
        }
        videoAnalytics = null
        adAnalytics?.run {
            release()
        }
        adAnalytics = null
        playerName = "StreamCo Android"
        viewerId = null
    }

    /**
     * Only PLAY-type ad errors are reported, always as fatal, and other error types are ignored.
     * The error is followed by an ad-ended report, so the failed ad does not stay open.
     */
    fun onAdError(adErrorEvent: AdErrorEvent?) {
        adErrorEvent?.error?.run {
            if (errorType == AdError.AdErrorType.PLAY) {
                val type = this.errorType
                val code: AdError.AdErrorCode = errorCode
                val message = this.message
                val errorDesc = "Code: $code; Type: $type; Message: $message"
                adAnalytics?.reportAdError(errorDesc, ConvivaSdkConstants.ErrorSeverity.FATAL)
                adAnalytics?.reportAdEnded()
            }
        }
    }

    /**
     * Maps IMA ad events to Conviva calls. Per-ad events go to the ad analytics object, while the
     * content pause and resume requests mark ad-break boundaries on the video analytics object.
     * Types not listed are ignored.
     */
    fun onAdEvent(player: ExoPlayer?, adEvent: AdEvent?) {
        when (adEvent?.type) {
            AdEvent.AdEventType.LOADED -> {
                val adMetadata = buildAdMetadata(adEvent.ad)
                adAnalytics?.reportAdLoaded(adMetadata)
            }
            // The ad start is reported with its metadata, followed by the playing state, bitrate
            // and resolution. If the ad is missing, bitrate and size are sent as 0.
            AdEvent.AdEventType.STARTED -> {
                val adMetadata = buildAdMetadata(adEvent.ad)
                adAnalytics?.reportAdStarted(adMetadata)
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_state",
                    ConvivaSdkConstants.PlayerState.PLAYING
                )
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_bitrate",
                    adEvent.ad?.vastMediaBitrate ?: 0
                )
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_resolution",
                    adEvent.ad?.vastMediaWidth ?: 0,
                    adEvent.ad?.vastMediaHeight ?: 0
                )
            }
            AdEvent.AdEventType.SKIPPED -> {
                adAnalytics?.reportAdSkipped()
            }
            // Progress events only refresh the bitrate.
            AdEvent.AdEventType.AD_PROGRESS -> {
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_bitrate",
                    adEvent.ad?.vastMediaBitrate ?: 0
                )
            }
            AdEvent.AdEventType.PAUSED -> {
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_state",
                    ConvivaSdkConstants.PlayerState.PAUSED
                )
            }
            AdEvent.AdEventType.AD_BUFFERING -> {
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_state",
                    ConvivaSdkConstants.PlayerState.BUFFERING
                )
            }
            // Resuming restores the playing state and sends the bitrate again.
            AdEvent.AdEventType.RESUMED -> {
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_state",
                    ConvivaSdkConstants.PlayerState.PLAYING
                )
                adAnalytics?.reportAdMetric(
                    "Conviva.playback_bitrate",
                    adEvent.ad?.vastMediaBitrate ?: 0
                )
            }
            AdEvent.AdEventType.COMPLETED -> {
                adAnalytics?.reportAdEnded()
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                videoAnalytics?.reportAdBreakStarted(
                    ConvivaSdkConstants.AdPlayer.CONTENT,
                    ConvivaSdkConstants.AdType.CLIENT_SIDE
                )
            }
            // The content duration is in milliseconds and is sent in seconds, so 125000 ms is sent
            // as 125. It is refreshed only when a player is passed.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                videoAnalytics?.reportAdBreakEnded()
                player?.run {
                    val contentDuration = contentDuration
                    val metricsMap: MutableMap<String, Any> = HashMap()
                    metricsMap["Conviva.duration"] = contentDuration / 1000
                    videoAnalytics?.run {
                        setContentInfo(metricsMap)
                    }
                }
            }
            else -> {

            }
        }
    }

    fun onAppBackgrounded() {
        ConvivaAnalytics.reportAppBackgrounded()
    }

    fun onAppForegrounded() {
        ConvivaAnalytics.reportAppForegrounded()
    }

    /**
     * Playback errors are always reported as fatal, and nothing is reported when no session is
     * active.
     */
    fun reportPlaybackError(errorMessage: String) {
        videoAnalytics?.reportPlaybackError(errorMessage, ConvivaSdkConstants.ErrorSeverity.FATAL)
    }

}
