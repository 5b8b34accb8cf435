/*
 * Builds the MediaInfo that CastManager loads on the receiver: a buffered video/mp4 entry whose
 * metadata comes from the request and whose custom data carries what the receiver needs to play
 * and report on it. Every call to buildMediaInfo rebuilds both the metadata and the custom data.
 * The custom data draws on the request, the PlaybackItem, RemoteConfig, the SDK config, the
 * injected PrefsStore token and the app's package info. Its video object is the one CastManager
 * later reads back for productId, title and viewContentReference.
 */
package cast

import android.content.Context
import android.net.Uri
import android.os.Build
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.images.WebImage
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.PlaybackItem
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import session.prefs.PrefsStore
import app.remoteconfig.RemoteConfig
import app.di2.RedboxSdk

class CastMediaInfoFactory(
    private val context: Context,
    private val sessionManager: SessionManager?,
    private val playMediaRequest: PlaybackRequestData,
    private val playbackItem: PlaybackItem?,
) : KoinComponent {

    /**
     * Resolved from Koin on first use, which happens when buildCustomData reads the session token.
     */
    private val tokenStore: PrefsStore by inject()

    private fun buildCustomData(): JSONObject {
        val data = JSONObject()
        val settingsData = JSONObject()
        val videoData = JSONObject()
        // If any accumulate throws, the fields after it are skipped and the error is only logged,
        // but data is still built.
        try {
            videoData.accumulate("thumbnailUrl", playMediaRequest.productThumbnailUrl)
            videoData.accumulate("boxArtLargeImage", playMediaRequest.boxArtLargeImage)
            videoData.accumulate("title", playMediaRequest.productName)
            videoData.accumulate("preview", playMediaRequest.isPreview)
            videoData.accumulate("productId", playMediaRequest.productId)
            videoData.accumulate("productGroupId", playMediaRequest.productGroupId)
            videoData.accumulate("videoStreamType", playMediaRequest.streamType)
        } catch (e: Exception) {
            Logger.instance.errorWithThrowable(
                TAG, "Chromecast videoSerialization error", e,
            )
        }
        data.put("useGraphQL", true)
        // putOpt leaves a key out when its value is null, so a null playbackItem drops every field
        // taken from the item instead of writing nulls.
        data.putOpt("contentId", playbackItem?.contentUrl)
        data.putOpt("licenseUrl", playbackItem?.drmUrl)
        data.put("licenseType", playMediaRequest.streamType)
        data.putOpt("licenseDrmPath", playbackItem?.drmPath)
        videoData.putOpt("viewContentReference", playbackItem?.viewContentReference)
        videoData.putOpt("licenseRequestToken", playbackItem?.drmToken)
        // Only the first closed caption track is sent.
        playbackItem?.closedCaptions?.firstOrNull()?.let {
            videoData.putOpt("closedCaptionsUrl", it.url)
            videoData.putOpt("closedCaptionsLanguage", it.language)
        }
        // Sent as a string, so 300 becomes "300".
        videoData.putOpt("progressSeconds", playbackItem?.progressSeconds?.toString())
        videoData.putOpt("mediaId", playbackItem?.mediaId)
        videoData.putOpt("adsType", playbackItem?.adsType)
        videoData.putOpt("vmapUrl", playbackItem?.availableStreams?.vmapUrl)
        videoData.putOpt("vmapCuePoints", JSONArray(playbackItem?.availableStreams?.cuePoints))
        val productData = JSONObject()
        productData.putOpt("name", playMediaRequest.productName)
        productData.putOpt("genres", playbackItem?.productGenreList)
        productData.putOpt("seriesName", playbackItem?.episodeName)
        productData.putOpt("seasonNumber", playbackItem?.seasonNumber)
        productData.putOpt("episodeNumber", playbackItem?.episodeNumber)
        data.put("product", productData)
        data.put("video", videoData)
        // settings is attached to data only after all of its fields succeed. A failure there also
        // skips subscriberId, deviceType and sessionId.
        try {
            val apiUrl = RemoteConfig.configValues.apiSettings.apiUrl
            settingsData.accumulate("apiUrl", apiUrl)
            settingsData.accumulate("analyticsUrl", RemoteConfig.configValues.analytics.analyticsUrl)
            // The fixed path is appended as already encoded, so its characters are not escaped
            // again.
            settingsData.accumulate(
                "licenseUrl",
                Uri.parse(apiUrl).buildUpon().appendEncodedPath("current/WidevineRightsManager.aspx")
                    .build().toString()
            )
            settingsData.accumulate("domain", "")
            settingsData.accumulate(
                "chromecastAppId",
                RemoteConfig.configValues.apiSettings.chromecastAppId
            )
            data.put("settings", settingsData)
            data.put("subscriberId", RedboxSdk.config.customerProfileNumber)
            data.put("deviceType", RedboxSdk.config.platformName)
            data.put("sessionId", tokenStore.newApiToken)
        } catch (e: Exception) {
            Logger.instance.errorWithThrowable(
                TAG, "Chromecast settingsSerialization error", e,
            )
        }
        val senderInfoData = JSONObject()
        senderInfoData.put("platform", "android")
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName
        // longVersionCode exists from API 28, and older devices use the int versionCode widened to
        // Long.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        senderInfoData.put("version", versionName)
        senderInfoData.put("versionCode", versionCode)
        data.put("senderInfo", senderInfoData)
        return data
    }

    private fun buildMetadata(): MediaMetadata {
        val metadata = MediaMetadata()
        // A missing name becomes an empty title rather than no title.
        metadata.putString(MediaMetadata.KEY_TITLE, playMediaRequest.productName ?: "")
        metadata.putString(
            MediaMetadata.KEY_SUBTITLE,
            "Casting to " + sessionManager?.currentCastSession?.castDevice?.friendlyName
        )
        // The product id is carried as text in the studio field.
        metadata.putString(MediaMetadata.KEY_STUDIO, "${playMediaRequest.productId}")
        playMediaRequest.productThumbnailUrl?.let {
            metadata.addImage(
                WebImage(
                    Uri.parse(
                        it
                    )
                )
            )
        }
        return metadata
    }

    /**
     * The content id here is the product name, while the stream URL travels in the custom data
     * under contentId.
     */
    fun buildMediaInfo(): MediaInfo = MediaInfo.Builder(playMediaRequest.productName ?: "")
        .setContentType("video/mp4")
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setMetadata(buildMetadata())
        .setCustomData(buildCustomData())
        .build()

    companion object {
        private val TAG = CastMediaInfoFactory::class.java.simpleName
    }
}
