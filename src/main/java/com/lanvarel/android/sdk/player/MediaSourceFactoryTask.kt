/*
 * Builds the ExoPlayer media source for a playback item, picking a DASH, HLS or progressive
 * factory from the URI's inferred content type. Items with server-side ads first swap in an
 * ad-stitched URI. DASH manifests are filtered to the stream keys of any matching download, and an
 * optional DRM session manager is attached to whichever factory is chosen.
 */
package com.lanvarel.android.sdk.player

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.util.Util
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.model.room.PlaybackItem
import app.di2.ClientPlatform
import app.di2.RedboxSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.offline.StreamKey

suspend fun mediaSourceFactoryTask(
    playbackItem: PlaybackItem?,
    sdkExoPlayer: RedboxMediaPlayer,
    resolvedUri: Uri,
    drmSessionManager: DrmSessionManager?
) : BaseMediaSource {
    // The whole build runs on Dispatchers.Main, and only the download lookup switches to IO.
    return withContext(Dispatchers.Main) {
        val videoUri = getVideoUri(playbackItem, sdkExoPlayer, resolvedUri)
        // Inference goes by the URI path: for example, a path ending in .mpd gives DASH and one
        // ending in .m3u8 gives HLS, while a Smooth Streaming URI reaches the else branch.
        when (Util.inferContentType(videoUri)) {
            C.TYPE_DASH -> {
                val offlineStreamKeys = getOfflineStreamKeys(playbackItem, sdkExoPlayer)
                val factory = DashMediaSource.Factory(sdkExoPlayer.downloadUtilFor.dataSourceFactory)
                // An empty key list leaves the manifest unfiltered, so online playback keeps every
                // representation.
                factory.setManifestParser(FilteringManifestParser(DashManifestParser(), offlineStreamKeys))
                // Without a manager, the factory keeps its default DRM handling.
                drmSessionManager?.let { manager ->
                    factory.setDrmSessionManagerProvider { manager }
                }
                factory.createMediaSource(MediaItem.fromUri(videoUri))
            }
            C.TYPE_HLS -> {
                val factory = HlsMediaSource.Factory(sdkExoPlayer.downloadUtilFor.dataSourceFactory)
                drmSessionManager?.let { manager ->
                    factory.setDrmSessionManagerProvider { manager }
                }
                factory.createMediaSource(MediaItem.fromUri(videoUri))
            }
            C.TYPE_OTHER -> {
                val factory = ProgressiveMediaSource.Factory(sdkExoPlayer.downloadUtilFor.dataSourceFactory)
                drmSessionManager?.let { manager ->
                    factory.setDrmSessionManagerProvider { manager }
                }
                factory.createMediaSource(MediaItem.fromUri(videoUri))
            }
            else -> throw IllegalStateException("Unsupported type: ${Util.inferContentType(videoUri)}")
        }
    }
}

/**
 * Only items marked SSAI get a new URI from the player, and a null item keeps resolvedUri.
 */
private suspend fun getVideoUri(playbackItem: PlaybackItem?, sdkExoPlayer: RedboxMediaPlayer, resolvedUri: Uri) =
    if (playbackItem?.adsType == AdsType.SSAI) sdkExoPlayer.resolveSsaiAdsUriFor(resolvedUri) else resolvedUri

private suspend fun getOfflineStreamKeys(
    playbackItem: PlaybackItem?,
    sdkExoPlayer: RedboxMediaPlayer
): List<StreamKey> = withContext(Dispatchers.IO) {
    // Stream keys are not used on the TV platform
    if (RedboxSdk.getFeatureFlags().platform == ClientPlatform.TV.value) {
        listOf()
    } else {
        // A missing download or request yields an empty list, and a null item makes the lookup id
        // the string "null".
        sdkExoPlayer.downloadManagerFor.getDownload(playbackItem?.productId.toString())?.request?.streamKeys ?: listOf()
    }
}
