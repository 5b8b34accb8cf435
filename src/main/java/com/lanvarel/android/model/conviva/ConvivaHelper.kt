/*
 * Reports video playback sessions to Conviva analytics from a single shared object. init sets up
 * the SDK once, createSession builds a content-info map of core fields plus string tags from
 * setTags and starts one tracked session, and reportError and reportPlayerSeekEnd forward events
 * to that session. The current session lives in one nullable field, so reports sent before
 * createSession or after release do nothing.
 */
package com.lanvarel.android.model.conviva

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.android.exoplayer2.ExoPlayer
import com.lanvarel.android.firebase.d
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.koin.core.KoinComponent
import org.koin.core.inject

object ConvivaHelper : KoinComponent {
    private val TAG = ConvivaHelper::class.java.simpleName

    /**
     * Set by createSession and cleared by release; each report call goes through a safe call on
     * it.
     */
    private var convivaVideoAnalytics: ConvivaVideoAnalytics? = null
    private const val PLAYER_APPLICATION_NAME = "Redbox Android"
    private val sharedPreferencesManager: SharedPreferencesManager by inject()

    /**
     * A null context gives an empty string. A connected Wi-Fi network gives "WIFI", and any other
     * connected type gives "Cellular". A missing or disconnected network gives "No connection".
     */
    private fun getConnectionType(context: Context?): String {
        context ?: return ""
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo
        if (networkInfo?.isConnected == true) {
            return if (networkInfo.type == ConnectivityManager.TYPE_WIFI) "WIFI" else "Cellular"
        }
        return "No connection"
    }

    /**
     * Common tags are always added. playbackItem is checked before liveTvItem, so if both are
     * given, only the on-demand tags are added.
     */
    private fun setTags(
        context: Context?,
        playbackItem: PlaybackItem?,
        liveTvItem: LiveTvItem?,
        extraMetaData: ExtraMetaData?
    ): MutableMap<String, String> {

        val tags = mutableMapOf<String, String>()
        // Empty when context is null or the service is not a TelephonyManager.
        val carrierName =
            (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
                .orEmpty()
        tags["appVersion"] = "9.47.0"
        tags["playerVendor"] = "Android"
        tags["carrier"] = carrierName
        tags["playerVersion"] = "2.11.3"
        tags["playerType"] = PLAYER_APPLICATION_NAME + " SDK"
        tags["connectionType"] = getConnectionType(context)

        // The Boolean maps true to ONDEMAND and false to PROXY; CSG and GRAPH are never produced
        // here.
        val currentOnDemandIdValue = when (d.f().g().b()) {
            true -> OnDemandValues.ONDEMAND.toString()
            false -> OnDemandValues.PROXY.toString()
        }

        tags["apiVersion"] = currentOnDemandIdValue

        if (playbackItem != null) {
            tags["streamProtocol"] = "Dash"
            tags["show"] = playbackItem.productName.orEmpty()
            tags["contentID"] = playbackItem.productId.toString()
            // Both numbers must be positive; for example, season 2 with episode 0 is tagged as
            // Film or Trailer instead.
            if (playbackItem.seasonNumber > 0 && playbackItem.episodeNumber > 0) {
                tags["season"] = playbackItem.seasonNumber.toString()
                tags["episodeNumber"] =
                    playbackItem.episodeNumber.toString()
                tags["contentType"] = "Episode"
                tags["episodeName"] =
                    playbackItem.seriesName.orEmpty()
            } else {
                tags["contentType"] = if (playbackItem.isPreview) "Trailer" else "Film"
                // Genre is added only for non-episodes, and only when extraMetaData is supplied.
                extraMetaData?.let { tags["genre"] = it.genre.orEmpty() }
            }
            // Saved progress means playback resumes from that position
            if (playbackItem.progressSeconds > 0L) {
                tags["isResume"] = "true"
            } else tags["isResume"] = "false"
        } else if (liveTvItem != null) {
            tags["streamProtocol"] = "Hls"
            // Falls back to "Live Film" when onNow or its contentType is null.
            tags["contentType"] = liveTvItem.onNow?.contentType ?: "Live Film"
        }
        return tags
    }

    /**
     * If neither item is given, streamUrl, assetName and isLive are left out and only the common
     * fields and tags are sent.
     */
    fun createSession(
        context: Context?,
        player: ExoPlayer? = null,
        mediaRequest: PlaybackItem? = null,
        liveTvItem: LiveTvItem? = null,
        extraMetaData: ExtraMetaData? = null
    ) {
        val contentInfo = mutableMapOf<String, Any?>()
        // Becomes "N/A" when H() is false or the subscriber id is null or empty.
        contentInfo["viewerId"] =
            if (sharedPreferencesManager.H()) sharedPreferencesManager.l()
                .subscriberId()?.toString()
                .orEmpty()
                .ifEmpty { "N/A" } else "N/A"
        contentInfo["playerName"] = PLAYER_APPLICATION_NAME
        contentInfo["duration"] = 0
        contentInfo["encodedFrameRate"] = -1
        if (mediaRequest != null) {
            contentInfo["streamUrl"] = mediaRequest.contentUrl
            contentInfo["assetName"] = mediaRequest.productName
            contentInfo["isLive"] = ConvivaSdkConstants.StreamType.VOD
        } else if (liveTvItem != null) {
            contentInfo["streamUrl"] = liveTvItem.url
            contentInfo["assetName"] = liveTvItem.name
            contentInfo["isLive"] = ConvivaSdkConstants.StreamType.LIVE
        }

        // The tag keys differ from the keys set above, so merging them overwrites nothing.
        contentInfo.putAll(setTags(context, mediaRequest, liveTvItem, extraMetaData))

        // Each call replaces the previous session reference. The player is attached before the
        // playback request is reported.
        convivaVideoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        convivaVideoAnalytics?.setPlayer(player)
        convivaVideoAnalytics?.reportPlaybackRequested(contentInfo)
    }

    fun init(context: Context) {
        // Uses the application context so no Activity reference is passed to the SDK.
        ConvivaAnalytics.init(
            context.applicationContext,
            d.f().g().c()
        )
    }

    fun release() {
        convivaVideoAnalytics?.release()
        // Clearing the field makes later report calls do nothing until the next createSession.
        convivaVideoAnalytics = null
    }

    fun reportError(errorMessage: String) {
        // Every error is reported with FATAL severity.
        convivaVideoAnalytics?.reportPlaybackError(
            errorMessage,
            ConvivaSdkConstants.ErrorSeverity.FATAL
        )
    }

    fun reportPlayerSeekEnd(endPosition: Int) {
        // The seek end position is sent unchanged, in whatever units the caller uses.
        convivaVideoAnalytics?.reportPlaybackMetric(
            "playback_seek_ended",
            endPosition
        )
    }

    enum class OnDemandValues { CSG, PROXY, ONDEMAND, GRAPH }
}
