/*
 * Wraps an ExoPlayer instance behind the PlayerController interface and drives one playback
 * request from setup to teardown. prepare picks a preview, Cast or on-demand path, and each path
 * reaches initializePlayer once it has a PlaybackItem. initializePlayer builds the track selector,
 * player, media session, optional DRM manager, side-loaded caption sources and client-side ad
 * source, then seeks and starts playback. Player, ad and initialization callbacks become calls on
 * the registered PlayerListener list and analytics events, and a progress manager is told about
 * starts, pauses and teardown. Track selection parameters and the start position live in fields so
 * they survive a rebuild after an error or a recreated instance state.
 */
package com.lanvarel.android.sdk.player

import analytics2.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Pair
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.AdBreakClipInfo
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.AdBreakStatus
import com.google.android.gms.cast.tv.CastReceiverContext
import com.lanvarel.android.sdk.Enums.CaptionTypePreference
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.graphql.type.AdsType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.download.model.NewOfflineContent
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.room.ClosedCaption
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.player.PlayerController.PlayerErrorType
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import com.lanvarel.android.sdk.player.track.TrackInfo
import app.remoteconfig.RemoteConfig
import app.download.DownloadManagerProvider
import app.download.DownloadRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.di2.ClientPlatform
import app.di2.PlayerStrings
import app.di2.RedboxSdk
import app.storage.FileStorageProvider
import app.player.tracks.TrackSelectionHelper
import redbox.extensions.getAdInfo
import java.io.File
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * A non-null savedInstanceState restores track selection parameters and the start position; with
 * null, init builds default parameters and clears the start position instead.
 */
class RedboxMediaPlayer(
    private val context: Context,
    private val playbackRequest: PlaybackRequestData,
    private val playerView: StyledPlayerView,
    savedInstanceState: Bundle?
) : PlayerController, KoinComponent, CoroutineScope {
    /**
     * Parent of every coroutine launched here; once cleanupPlayback or a concurrency fault cancels
     * it, later launch calls on this scope do not run their body, so a pending initializePlayer
     * never starts.
     */
    private val job: CompletableJob = Job()
    /**
     * Main dispatcher so player and view calls made from launched coroutines happen on the main
     * thread; storage work is moved off it with withContext(Dispatchers.IO).
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job
    /**
     * Every callback is fanned out to all entries in insertion order; setListener appends without
     * checking for duplicates, so a listener added twice is called twice.
     */
    private val listeners: MutableList<PlayerController.PlayerListener> = mutableListOf()

    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val downloadUtil: DownloadManagerProvider by inject()
    private val downloadManager: DownloadRepository by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    companion object {
        val TAG: String = RedboxMediaPlayer::class.java.simpleName
        // Shared by all instances: counts open media sessions, so the Cast receiver's session
        // token is cleared only when the last one is released.
        private var activeInstances = 0

        // Bundle keys used by onSaveInstanceState and read back in init.
        private const val KEY_TRACK_SELECTOR_PARAMETERS =
            "track_selector_parameters"
        private const val KEY_WINDOW = "window"
        private const val KEY_POSITION = "position"
    }

    //>> Redbox Player Declaration Start
    private var imaAdsLoader: ImaAdsLoader? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null

    private var player: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var currentItem: PlaybackItem? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Guards the one-time creation of subtitleController at the first READY outside an ad; reset
     * only before a retry rebuild.
     */
    private var isAdInitialized = false
    /**
     * Makes onMediaLoaded fire once per instance; it is not reset on retry, so a rebuilt player
     * does not announce the load again.
     */
    private var isFirstReady = false
    /**
     * Set while the player is in STATE_BUFFERING so leaving that state can be detected exactly
     * once.
     */
    private var isBuffering = false
    private var subtitleController: TrackSelectionHelper? = null
    /**
     * Start position for initializePlayer: C.INDEX_UNSET means no seek; filled from saved state,
     * from the item's stored progress, or by saveCurrentPosition before a rebuild.
     */
    private var windowIndex = 0
    private var positionMs: Long = 0
    /**
     * Counts rebuilds after 416 responses, at most 3; while it is 0 the start position is taken
     * from the item's stored progress.
     */
    private var retryCount = 0
    /**
     * Created only on the Cast and on-demand paths, so on the preview path every progress call
     * below is skipped by the safe call.
     */
    private var viewSessionManager: UpdateContentProgressManager? = null
    private val eventLogger = EventLogger()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // getInt and getLong return 0 for absent keys, so a bundle without them starts at window
        // 0, position 0.
        savedInstanceState?.let { nullableBundle ->
            trackSelectorParameters =
                nullableBundle.getBundle(KEY_TRACK_SELECTOR_PARAMETERS)?.let { DefaultTrackSelector.Parameters.CREATOR.fromBundle(it) }
            windowIndex = nullableBundle.getInt(KEY_WINDOW)
            positionMs = nullableBundle.getLong(KEY_POSITION)
        } ?: run {
            // Only on the TV platform and one specific manufacturer and model, audio selection
            // prefers AAC, then E-AC-3, then the third listed MIME type over other formats.
            if (RedboxSdk.config.platformName == ClientPlatform.TV.value && Build.MANUFACTURER.equals("Sony", ignoreCase = true) && Build.MODEL.equals("BRAVIA 4K VH2", ignoreCase = true)) {
                trackSelectorParameters = DefaultTrackSelector.Parameters.Builder(context)
                    .setPreferredAudioMimeTypes(MimeTypes.AUDIO_AAC, MimeTypes.AUDIO_E_AC3, "audio/vnd.dts.hd;profile=lbr")
                    .build()
            } else {
                trackSelectorParameters = DefaultTrackSelector.Parameters.Builder(context).build()
            }
            // Fresh start: index and time are unset, so no seek happens unless the item carries
            // progress.
            clearStartPosition()
        }
        //>> Initiate PlayerView
        playerView.setErrorMessageProvider(PlaybackErrorMessageProvider())
        // Takes focus so key events go to the player view.
        playerView.requestFocus()
    }
    //>> Redbox Player Declaration END

    //>> Redbox Player Helper Methods
    private fun saveTrackSelectorParameters() {
        // Copies the live selector's parameters, including track choices, so a rebuilt selector or
        // saved state starts from them; does nothing when no selector exists.
        trackSelector?.let {
            trackSelectorParameters = it.parameters
        }
    }

    private fun clearStartPosition() {
        windowIndex = C.INDEX_UNSET
        positionMs = C.TIME_UNSET
    }

    /**
     * Parses "HH:MM:SS.fff" into whole-second milliseconds, dropping the fraction: "01:02:03.500"
     * gives (3600 + 120 + 3) * 1000 = 3723000. A string without a colon yields 0.
     */
    private fun convertCuePointToMillis(time: String): Long {
        if (!time.contains(":")) return 0
        val parts = time.split(":")
        val hours = parts[0].toInt() * 3600
        val minutes = parts[1].toInt() * 60
        val seconds = parts[2].split(".")[0].toInt() // without milli
        return (hours + minutes + seconds) * 1000L
    }

    /**
     * Rebuilds the current parameters with only the text renderer flag changed, doing nothing
     * before a selector exists. Ad events use it to hide captions from ad load until content
     * resumes.
     */
    private fun setTextRendererDisabled(isDisabled: Boolean) {
        // renderer index 2 is the text renderer
        val disableTextParameters = trackSelector?.parameters?.buildUpon()
            ?.setRendererDisabled(2, isDisabled)
            ?.build()
        if (disableTextParameters != null) {
            trackSelector?.setParameters(disableTextParameters)
        }
    }
    //>> redbox player helper methods end

    //>> Module helper methods
    private fun createDrmSessionManager(drmSchemeUuid: UUID, playerDrmUrl: String, playerToken: String): DefaultDrmSessionManager {
        // License requests go over HTTP through the download module's data source factory. The
        // token, device id and canary headers are added to key requests only when the token is
        // non-empty, so an empty token sends none of them even if a device id exists.
        val drmCallback = HttpMediaDrmCallback(playerDrmUrl, downloadUtil.httpDataSourceFactory)

        // if token is set
        if (playerToken.isNotEmpty()) {
            drmCallback.setKeyRequestProperty("LicenseRequestToken", playerToken)
            val deviceId = RedboxSdk.config.userToken
            if (deviceId != null) {
                drmCallback.setKeyRequestProperty("redbox-session-id", deviceId)
                drmCallback.setKeyRequestProperty("x-redbox-device-id", deviceId)
            }
            if (RemoteConfig.getConfigValues().isCanaryEnabled) {
                drmCallback.setKeyRequestProperty("x-redbox-version", "canary")
            }
        }

        // Clear video and audio tracks also go through a DRM session, and only one session is held
        // at a time.
        val builder = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(drmSchemeUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .setUseDrmSessionsForClearContent(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO)
            .setMultiSession(false)
        if (playbackRequest.streamingAvailability == StreamAvailabilityType.AVOD) {
            builder.setSessionKeepaliveMs(10_800_000L) // 3 hrs in ms
        }
        return builder.build(drmCallback)
    }

    /**
     * Runs on the IO dispatcher because getDownload reads stored state. A stored download for the
     * product id supplies its own media item; otherwise a plain item from videoUri is used. The
     * DRM manager is attached to the factory before the source is created.
     */
    private suspend fun createMediaSourceAsync(item: PlaybackItem, videoUri: Uri, drmSessionManager: DrmSessionManager?): MediaSource = withContext(Dispatchers.IO) {
        val currentDownload = downloadManager.getDownload(item.productId.toString())
        val videoItem = currentDownload?.request?.toMediaItem() ?: MediaItem.fromUri(videoUri)
        val factory = downloadUtil.mediaSourceFactory
        if (drmSessionManager != null) {
            factory.setDrmSessionManagerProvider { drmSessionManager }
        }
        factory.createMediaSource(videoItem)
    }

    private fun getSubtitleMimeType(url: String): String {
        val dot = url.lastIndexOf(".")
        val extension = if (dot != -1) url.substring(dot) else ""
        var mimeType = ""
        if (extension.isNotEmpty()) {
            when {
                extension.equals(".dfxp", ignoreCase = true) || extension.equals(".ttml", ignoreCase = true) -> {
                    mimeType = MimeTypes.APPLICATION_TTML
                }

                extension.equals(".vtt", ignoreCase = true) -> {
                    mimeType = MimeTypes.TEXT_VTT
                }

                else -> {
                    Logger.warn(TAG, "Unknown MIME TYPE. Please check the file extension. Only TTML, DFXP, and VTT supported")
                }
            }
        }
        return mimeType
    }

    /**
     * Returns null when there is no base source or no captions, and the caller then uses the base
     * source alone. Otherwise the base source comes first, followed by one single-sample text
     * source per caption. Requires currentItem to be set, which every caller of initializePlayer
     * does first.
     */
    private fun createMergedMediaSource(mediaSource: MediaSource?, sideloadedSubtitles: List<ClosedCaption>?): MergingMediaSource? {
        return if (mediaSource != null && !sideloadedSubtitles.isNullOrEmpty()) {
            val mediaSources = mutableListOf<MediaSource>()

            mediaSources.add(mediaSource)
            for (cc in sideloadedSubtitles) {
                val mimeType = getSubtitleMimeType(cc.url)
                val subtitleFormat = Format.Builder()
                    .setId("sideloadedSubtitleId")
                    .setSampleMimeType(mimeType)
                    .setSelectionFlags(0)
                    .setLanguage(cc.language)
                    .build()

                // A caption already stored in the product's caption folder is read from that file;
                // otherwise it is loaded from its remote URL.
                val subtitlePath = currentItem!!.let {
                    FileStorageProvider.getClosedCaptionFolder(context, it.productId)
                }

                val subtitleUri = if (File(cc.getFilename(subtitlePath)).exists()) {
                    Uri.fromFile(File(cc.getFilename(subtitlePath)))
                } else {
                    Uri.parse(cc.url)
                }
                val mime = subtitleFormat.sampleMimeType
                if (mime != null) {
                    val subtitle = MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                        .setId(subtitleFormat.id)
                        .setMimeType(mime)
                        .setLanguage(subtitleFormat.language)
                        .setSelectionFlags(subtitleFormat.selectionFlags)
                        .build()

                    // Uses the cache data source factory and passes 1 microsecond as the sample
                    // duration.
                    mediaSources.add(
                        SingleSampleMediaSource
                            .Factory(downloadUtil.cacheDataSourceFactory)
                            .createMediaSource(subtitle, 1L)
                    )
                }
            }
            // The merged source plays the parts together, so the caption tracks appear next to the
            // content's own tracks.
            return MergingMediaSource(*mediaSources.toTypedArray())
        } else {
            null
        }
    }

    /** Private helper functions */
    private suspend fun getSsaiAdsUri(uri: Uri): Uri{

        var rawUri = uri.toString()
        rawUri = rawUri.replace("{{DEVICE_ID}}", RedboxSdk.config.userToken.toString())
        rawUri = rawUri.replace("{{DEVICE_MAKE}}", Uri.encode(Build.MANUFACTURER))
        rawUri = rawUri.replace("{{DEVICE_MODEL}}", Uri.encode(Build.MODEL))

        val limitAdTracking = getAdInfo(context)?.isLimitAdTrackingEnabled ?: false
        return Uri.parse(rawUri)
            .buildUpon()
            .appendQueryParameter("dnt", if (limitAdTracking) "1" else "0")
            .appendQueryParameter("ads.ifa_type", "aaid")
            .build()
    }

    /**
     * Only the path part is templated: the replace chain binds to url.removeSuffix, so
     * placeholders in the configured base URL stay as they are. The user agent is the system
     * http.agent plus " platform/version"; agent, make and model are URL-encoded, and a null
     * device id becomes the text "null". dnt is "1" when limited ad tracking is on, otherwise "0",
     * including when ad info is unavailable.
     */
    private suspend fun getCsaiAdsUri(url: String): Uri {
        val httpAgent = System.getProperty("http.agent") ?: ""
        val userAgent = httpAgent + " ${ RedboxSdk.config.platformName }/${ RedboxSdk.config.appVersion }"
        val limitAdTracking = getAdInfo(context)?.isLimitAdTrackingEnabled ?: false
        val baseUrl = RemoteConfig.getConfigValues().csaiBaseUrl
        val rawSsaiUrl = baseUrl + url.removeSuffix("/")
            .replace("{{USER_AGENT}}", Uri.encode(userAgent))
            .replace("{{DEVICE_ID}}", RedboxSdk.config.userToken.toString())
            .replace("{{DEVICE_MAKE}}", Uri.encode(Build.MANUFACTURER))
            .replace("{{DEVICE_MODEL}}", Uri.encode(Build.MODEL))
        return Uri.parse(rawSsaiUrl)
            .buildUpon()
            .appendQueryParameter("dnt", if (limitAdTracking) "1" else "0")
            .appendQueryParameter("ads.ifa_type", "aaid")
            .build()
    }
    //>> Module helper methods end

    private fun initializeCastStreamingMedia(): Job {
        // Cast requests carry the item directly, so the progress manager and player are built at
        // once; a null playbackItem does nothing.
        return launch(Dispatchers.Main) {
        playbackRequest.playbackItem?.let { item->
            currentItem = item
            viewSessionManager = UpdateContentProgressManager(playbackRequest, item, concurrencyListener)
            initializePlayer(item)
        }

        }

    }

    /**
     * Touches the view and player, so it must run on the main thread; it suspends only while
     * building the media source, the DRM manager and the ad tag URI. Each early return has already
     * reported its error, and no player is created in that case.
     */
    private suspend fun initializePlayer(item: PlaybackItem) {
        val videoUri = Uri.parse(item.contentUrl)
        val mediaItem = MediaItem.fromUri(videoUri)

        // Fails when the URI is plain http and the app's network security config forbids
        // cleartext.
        if (!Util.checkCleartextTrafficPermitted(mediaItem)) {
            reportError(
                PlayerErrorType.IO_NO_NETWORK,
                Fault(Fault.ErrorType.NetworkError.value, "Cleartext traffic not permitted", null)
            )
            return
        }

        var drmSessionManager: DefaultDrmSessionManager? = null
        if (item.drmProtected == true) {
            // createDrmManager reports its own errors, so a null result just stops setup.
            drmSessionManager = createDrmManager(item) ?: return
        }


        // Starts from saved or default parameters so track choices survive a retry rebuild or a
        // recreated activity.
        trackSelector = DefaultTrackSelector(context).also { selector ->
            trackSelectorParameters?.let { selector.setParameters(it) }
        }

        val loadControl = DefaultLoadControl.Builder()
            .build()
        trackSelector?.let { localTrackSelector ->
            val renderersFactory = DefaultRenderersFactory(context)
            // Seek back and forward by 10 s; listeners get onMediaChanged before any media source
            // is set.
            player = ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(localTrackSelector)
                .setLoadControl(loadControl)
                .setSeekBackIncrementMs(10000)
                .setSeekForwardIncrementMs(10000)
                .build().also { exoPlayer ->
                    listeners.forEach { listener ->
                        listener.onMediaChanged(exoPlayer, item)
                    }
                }
        }
        player?.let { exoPlayer ->
            exoPlayer.addAnalyticsListener(eventLogger)
            exoPlayer.addListener(playerListener)
            // Each built player gets its own media session, counted in activeInstances until
            // released.
            mediaSession = MediaSessionCompat(context, TAG).apply { isActive = true }
            activeInstances++
            mediaSessionConnector = MediaSessionConnector(mediaSession!!).apply {
                setEnabledPlaybackActions(
                    PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_REWIND or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            }
            // Every queue entry reports the current product name as its title, whatever
            // windowIndex is asked for.
            mediaSessionConnector?.setQueueNavigator(object : TimelineQueueNavigator(mediaSession!!) {
                override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                    return MediaDescriptionCompat.Builder()
                        .setTitle(currentItem?.productName)
                        .build()
                }
            })
            mediaSessionConnector?.setPlayer(player)
            // Hands the session token to the Cast receiver only when a receiver context exists.
            CastReceiverContext.getInstance()?.mediaManager?.setSessionCompatToken(mediaSession?.sessionToken)
            playerView.player = exoPlayer

            mediaSource = createMediaSourceAsync(item, videoUri, drmSessionManager)

            // Server-side ads force in-stream captions only, which skips the side-loaded caption
            // merge below; this writes to playbackRequest, so it stays set for later rebuilds.
            if (item.adsType == AdsType.SSAI) {
                playbackRequest.captionTypePreference = CaptionTypePreference.InStreamOnly
            }

            val mergedMediaSource = if (playbackRequest.captionTypePreference != CaptionTypePreference.InStreamOnly) {
                createMergedMediaSource(mediaSource, item.closedCaptions)
            } else {
                null
            }

            // First attempt: progressSeconds 90.5 gives positionMs 90500, replacing any position
            // restored from a bundle. On a retry, positionMs keeps what saveCurrentPosition stored
            // at teardown, so playback resumes where it stopped.
            if (retryCount == 0) {
                positionMs = (item.progressSeconds * 1000).toLong()
            }

            // A positive position implies window 0, which makes haveStartPosition true even after
            // clearStartPosition.
            if (positionMs > 0) {
                windowIndex = 0
            }

            // When true, setMediaSource keeps the position (resetPosition false) and seekTo below
            // applies it; when false the source starts from its default position.
            val haveStartPosition = windowIndex != C.INDEX_UNSET

            val source = (mergedMediaSource ?: mediaSource)

            if(source != null){
                // Client-side ads only: a non-empty vmapUrl becomes the ad tag; other ad types or
                // an empty URL play without an ads loader.
                val adTagUri = if (item.adsType == AdsType.CSAI) {
                    item.availableStreams?.vmapUrl?.let {
                        if(it.isNotEmpty()) getCsaiAdsUri(it) else null
                    }
                } else {
                    null
                }

                // The loader routes IMA events to onAdEvent and onAdError and is given the player
                // before prepare below; Cast requests also publish their cue points as ad breaks.
                if (adTagUri != null) {
                    imaAdsLoader = ImaAdsLoader.Builder(context)
                        .setAdEventListener(this::onAdEvent)
                        .setAdErrorListener(this::onAdError)
                        .build()

                    if(playbackRequest.previewType == PlaybackRequestData.PreviewType.CAST){
                        setCastAdBreaks(item)
                    }
                    imaAdsLoader?.setPlayer(player)


                    // Wraps the content so IMA ad groups from the tag are inserted into its
                    // timeline, with 0 as the ads id and the player view supplying the ad overlay.
                    exoPlayer.setMediaSource(
                        AdsMediaSource(
                            source,
                            DataSpec.Builder().setUri(adTagUri).build(),
                            0,
                            downloadUtil.mediaSourceFactory,
                            imaAdsLoader!!,
                            playerView
                        ), !haveStartPosition
                    )
               } else {
                    exoPlayer.setMediaSource(source, !haveStartPosition)
                }
                // Seek comes after prepare so the saved window and position take effect. Passing
                // true with the audio attributes lets the player handle audio focus, and playback
                // starts once ready.
                exoPlayer.prepare()
                if (haveStartPosition) {
                    exoPlayer.seekTo(windowIndex, positionMs)
                }

                exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
                exoPlayer.playWhenReady = true
            }
        }
    }

    /**
     * Listeners see every event, null included, before analytics and Cast status. STARTED,
     * COMPLETED and SKIPPED send ad playback events named started, ended and skipped, with an
     * empty ad id when none is present; the product name falls back to the episode name, then to
     * empty text.
     */
    private fun onAdEvent(adEvent: AdEvent?){
        listeners.forEach { listener -> listener.onAdEvent(player, adEvent) }
        val adEventType = adEvent?.type
        val productName = playbackRequest.productName ?: playbackRequest.episodeName ?: ""
        val productId = playbackRequest.productId

        if(adEventType == AdEvent.AdEventType.STARTED){
            val adId = adEvent?.ad?.adId ?: ""
            val pe = AnalyticsEventsEnum.AdPlaybackEvent( "started", adId, productId, productName, playbackRequest.streamType )
            analyticsTracker.track(pe, AnalyticsTracker.SEND_ON_DEMAND)
        }else if(adEventType == AdEvent.AdEventType.COMPLETED){
            val adId = adEvent?.ad?.adId ?: ""
            val pe = AnalyticsEventsEnum.AdPlaybackEvent( "ended", adId, productId, productName, playbackRequest.streamType )
            analyticsTracker.track(pe, AnalyticsTracker.SEND_ON_DEMAND)
        }

        when (adEventType){
            AdEvent.AdEventType.STARTED ->{
                // Mirrors the running ad to Cast as a break status keyed by the ad id, clears it
                // on completion, and broadcasts each change.
                adEvent?.ad?.let { ad ->
                    CastReceiverContext.getInstance()?.mediaManager?.mediaStatusModifier?.setAdBreakStatus(
                        AdBreakStatus.Builder().setBreakId(ad.adId).build()
                    )
                    CastReceiverContext.getInstance()?.mediaManager?.broadcastMediaStatus()
                }
            }
            AdEvent.AdEventType.COMPLETED ->{
                CastReceiverContext.getInstance()?.mediaManager?.mediaStatusModifier?.setAdBreakStatus(null)
                CastReceiverContext.getInstance()?.mediaManager?.broadcastMediaStatus()
            }
            AdEvent.AdEventType.LOADED ->{
                setTextRendererDisabled(true)
            }
            AdEvent.AdEventType.SKIPPED ->{
                val adId = adEvent?.ad?.adId ?: ""
                val pe = AnalyticsEventsEnum.AdPlaybackEvent( "skipped", adId, productId, productName, playbackRequest.streamType )
                analyticsTracker.track(pe, AnalyticsTracker.SEND_ON_DEMAND)
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ->
                setTextRendererDisabled(false)
            else -> {}
        }

    }

    private fun onAdError(adErrorEvent: AdErrorEvent?){
        listeners.forEach { listener -> listener.onAdError(adErrorEvent) }
    }

    /**
     * Builds a clear, non-DRM item from the preview data: a missing title id becomes 0, and a
     * missing name or URL becomes empty text. No progress manager is created, so preview playback
     * sends no progress updates.
     */
    private fun initializeRedboxPreviewMedia(): Job {
        return launch(Dispatchers.Main) {
            playbackRequest.previewPlaybackData?.let { previewItem ->
                PlaybackItem(
                    productId = previewItem.titleId ?: 0,
                    productName = previewItem.titleName.orEmpty(),
                    productRating = previewItem.rating,
                    isPreview = playbackRequest.isPreview,
                    contentUrl = previewItem.contentUrl.orEmpty(),
                    drmProtected = false,
                    productGenreList = previewItem.genreNameList,
                    studio = playbackRequest.studio
                ).also { playbackItem ->
                    currentItem = playbackItem
                    initializePlayer(playbackItem)
                }
            }
        }
    }

    private fun initializeVodMedia() {
        // Koin builds the flow with the request, initializationListener and this player as
        // parameters, and getInitializationFlow forces the lazy value. The flow answers through
        // initializationListener, whose onPlaybackReady starts the player.
        val argsCreator = { parametersOf(playbackRequest, initializationListener, this) }
        val flow = getInitializationFlow(inject(parameters = argsCreator))
        flow.start()
    }

    private fun getInitializationFlow(content: Lazy<MediaInitializationFlow>): MediaInitializationFlow {
        return content.value
    }

    /**
     * Listeners get the player, which may be null, along with the error type; for previews a
     * trailer failure analytics event also carries the fault code and message.
     */
    private fun reportError(errorType: PlayerErrorType, fault: Fault) {
        listeners.forEach {
            it.onPlayerError(player, errorType, fault)
        }
        if(playbackRequest.isPreview){
            val ue = AnalyticsEventsEnum.PlaybackEvent("ondemand_view_trailer_failure", playbackRequest.productId, playbackRequest.productName, playbackRequest.streamType, errorCode = fault.code, errorDetails = fault.message)
            analyticsTracker.track(ue, AnalyticsTracker.SEND_ON_DEMAND)
        }
    }

    /**
     * Cast only: when playback stops and is not set to resume, positionResetRunnable is posted
     * after 1_200_000 ms, that is 20 minutes, and any other change cancels it.
     * removeCallbacksAndMessages(null) clears every pending post on mainHandler, not only that
     * runnable.
     */
    private fun handlePlayingChanged(isPlaying: Boolean){
        if(playbackRequest.previewType == PlaybackRequestData.PreviewType.CAST){
            if (!isPlaying && player?.playWhenReady == false) {
                mainHandler.postDelayed(positionResetRunnable, 1_200_000L)
            } else {
                mainHandler.removeCallbacksAndMessages(null)
            }
        }
    }

    private val playerListener = object : Player.Listener {

        // Only user-requested changes move progress reporting: play sends a start update with
        // getCurrentPosition passed as a callback, and pause sends a pause update with the current
        // position in seconds.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            when (reason) {
                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> if (playWhenReady) {
                    listeners.forEach { it.onPrepared(player) }
                    viewSessionManager?.sendStartUpdateProgress(currentItem?.viewContentReference) { getCurrentPosition() }
                } else {
                    listeners.forEach{ it.onPlaybackStarted() }
                    viewSessionManager?.let {
                        it.sendPauseUpdateProgress(getCurrentPosition(), currentItem?.viewContentReference)
                    }
                }
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            handlePlayingChanged(isPlaying)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Leaving buffering for any other state clears the flag and notifies listeners once
            // per buffering spell.
            if (playbackState != Player.STATE_BUFFERING && isBuffering) {
                isBuffering = false
                listeners.forEach { it.onAdStarted() }
            }

            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    isBuffering = true
                    listeners.forEach {  it.onBuffering() }
                }

                Player.STATE_READY -> {
                    // onMediaLoaded fires on the first READY only.
                    if (!isFirstReady) {
                        isFirstReady = true

                        listeners.forEach { it.onMediaLoaded(player, currentItem) }
                    }

                    player?.let{
                        // The subtitle controller is built at the first READY outside an ad, so it
                        // sees content tracks, and only once per player.
                        if (!it.isPlayingAd && !isAdInitialized) {
                            isAdInitialized = true
                            subtitleController = TrackSelectionHelper(
                                getContext(),
                                it,
                                trackSelector,
                                captionListener,
                                playbackRequest.captionTypePreference
                            ).also { ctrl -> ctrl.refreshTracks(false) }
                        }
                    }
                }

                Player.STATE_ENDED -> {
                    listeners.forEach { it.onPlaybackCompleted() }
                }

                else -> {}
            }
        }

        // A 416 response is retried up to 3 times: retryCount 0, 1 and 2 each trigger a rebuild,
        // and a fourth such error falls through to the general error. The rebuild releases the
        // player, which saves position and track parameters, drops the ads loader, and resets the
        // subtitle controller so it is recreated at the next READY. One analytics event is logged
        // per retry.
        override fun onPlayerError(error: PlaybackException) {
            val cause = error.cause
            if (cause is HttpDataSource.InvalidResponseCodeException
                && cause.responseCode == 416
                && retryCount < 3) {
                    retryCount++
                    launch(Dispatchers.Main) {
                        releasePlayerInternal()
                        releaseAdsLoader()
                        isAdInitialized = false
                        subtitleController = null
                        currentItem?.let { initializePlayer(it) }
                    }

                analyticsTracker.track(AnalyticsEventsEnum.OpenScreenEvent("Invalid Avod Ad"), AnalyticsTracker.FIREBASE)
            }
            else if (error.cause is DrmSession.DrmSessionException) {
                // DRM session failures map to DRM_EXPIRED; all other errors become PLAYER_GENERAL,
                // carrying the exception's error code and cause.
                reportError(
                    PlayerErrorType.DRM_EXPIRED,
                    Fault(error.errorCode, null, null, error.cause)
                )
            }
            else {
                reportError(
                    PlayerErrorType.PLAYER_GENERAL,
                    Fault(error.errorCode, null, null, error.cause)
                )
            }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            // Only seek discontinuities are forwarded, using the content position, so ad playback
            // time is not counted.
            if(reason == Player.DISCONTINUITY_REASON_SEEK){
                listeners.forEach { it.onSeek(newPosition.contentPositionMs) }
            }
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            val ve = AnalyticsEventsEnum.PlaybackEvent( "ondemand_player_rewind", playbackRequest.productId, playbackRequest.productName, playbackRequest.streamType)
            analyticsTracker.track(ve, AnalyticsTracker.SEND_ON_DEMAND)
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            val ve = AnalyticsEventsEnum.PlaybackEvent( "ondemand_player_fastforward", playbackRequest.productId, playbackRequest.productName, playbackRequest.streamType)
            analyticsTracker.track(ve, AnalyticsTracker.SEND_ON_DEMAND)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Width over height in Double: 1920x1080 gives about 1.778. A height of 0 yields
            // Infinity, or NaN when both are 0.
            val ratio = videoSize.width.toDouble() / videoSize.height
            listeners.forEach { it.onAspectRatioChanged(ratio) }
        }
    }

    /**
     * With no loader present it only clears the overlay views.
     */
    private fun releaseAdsLoader() {
        if (imaAdsLoader != null) {
            imaAdsLoader!!.release()
        }
        imaAdsLoader = null
        playerView.overlayFrameLayout?.removeAllViews()
    }

    /**
     * job is cancelled first so no pending rebuild starts. The progress update reads the position
     * before releasePlayerInternal drops the player, and listeners are cleared last so they still
     * receive onStopped.
     */
    private fun cleanupPlayback() {
        job.cancel()
        viewSessionManager?.sendOnDestroyUpdateProgress(getCurrentPosition(), currentItem?.viewContentReference)
        releasePlayerInternal()
        listeners.clear()
    }

    /**
     * Sends a failure event with the given text as the error description; a null product name is
     * sent as empty text.
     */
    private fun reportPlaybackFailure(code: String?) {
        analyticsTracker.track(
            AnalyticsEventsEnum.PlaybackFailureEvent( false, playbackRequest.productId, playbackRequest.productName ?: "", streamType = playbackRequest.streamType, streamAvailability = playbackRequest.streamingAvailability, errorDescription = code),
            AnalyticsTracker.SEND_ON_DEMAND
        )
    }

    /**
     * Cue points ["00:05:00.000", "00:20:30.500"] give clips "1" and "2", and breaks "2" at 300000
     * ms and "3" at 1230000 ms, each break pointing to clip index + 1. With no cue points it
     * returns before marking Cast as playing an ad.
     */
    private fun setCastAdBreaks(playbackItem: PlaybackItem?){
        val breaks = playbackItem?.availableStreams?.cuePoints ?: return
        CastReceiverContext.getInstance()?.mediaManager?.mediaStatusModifier?.setIsPlayingAd(true)
        val breakIds = mutableListOf<String>()
        var id = 1
        val breakClipInfo = breaks.map { AdBreakClipInfo.Builder(id++.toString()).build() }
        val adbreaks = breaks.mapIndexed { index, time ->
            val idv = (2 + index).toString()
            breakIds.add((2 + index).toString())
            AdBreakInfo.Builder(convertCuePointToMillis(time)).setId(idv).setBreakClipIds(arrayOf((1 + index).toString())).build()
        }

        CastReceiverContext.getInstance()?.mediaManager?.mediaStatusModifier?.mediaInfoModifier?.setAdBreakClips(breakClipInfo)?.setAdBreaks(adbreaks)
    }

    /**
     * Track parameters and position are saved before release, because both are read from the live
     * selector and player. The listeners are removed before stop and release so that teardown
     * sends no callbacks back into this class.
     */
    private fun releasePlayerInternal() {
        saveTrackSelectorParameters()
        saveCurrentPosition()
        player?.removeListener(playerListener)
        player?.removeAnalyticsListener(eventLogger)
        playerView.player = null
        player?.stop()
        player?.release()
        player = null
        mediaSource = null
        trackSelector = null

        // setPlayer returns Unit, so the right side runs only when there is no ads loader.
        imaAdsLoader?.setPlayer(null) ?: playerView.adViewGroup.removeAllViews()

        mediaSessionConnector?.setPlayer(null)
        mediaSession?.let{
            it.isActive = false
            it.release()
            mediaSession = null
            activeInstances--
        }

        // Clears the Cast session token only once no instance holds a media session.
        if (activeInstances == 0) {
            CastReceiverContext.getInstance()?.mediaManager?.setSessionCompatToken(null)
        }

        // Listeners are notified but kept; cleanupPlayback clears them afterwards.
        listeners.forEach { it.onStopped() }
    }

    //>>  PlayerController overrides and implementations
    override fun getCurrentPosition(): Int {
        // Content position in whole seconds: 125400 ms gives 125; with no player it returns 0.
        return (player?.contentPosition?.toInt() ?: 0) / 1000
    }

    /**
     * Tears down without calling stop and without saving track parameters or position; unlike
     * releasePlayerInternal it also releases the ads loader and empties the listeners after
     * onStopped. The progress update is sent before the player is released, while the position can
     * still be read.
     */
    override fun clearSurface() {
        playerView.onPause()
        playerView.player = null
        getCurrentPosition().let { progress ->
            viewSessionManager?.sendOnDestroyUpdateProgress(progress, currentItem?.viewContentReference)
        }
        player?.release()
        player = null
        mediaSource = null
        trackSelector = null
        imaAdsLoader?.setPlayer(null)
        mediaSessionConnector?.setPlayer(null)
        mediaSession?.let {
            it.isActive = false
            it.release()
            mediaSession = null
            activeInstances--
        }
        if (activeInstances == 0) {
            CastReceiverContext.getInstance()?.mediaManager?.setSessionCompatToken(null)
        }
        listeners.forEach { it.onStopped() }
        listeners.clear()
        imaAdsLoader?.release()
        imaAdsLoader = null
        playerView.overlayFrameLayout?.removeAllViews()
    }

    override fun release() {
        // Releases only the ads loader; the player stays alive until destroy or clearSurface.
        releaseAdsLoader()
    }

    override fun onPause() {
        // API 23 and below pause the view here and resume it in onResume. Above 23, destroy pauses
        // it and onStart resumes it.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            playerView.onPause()
        }
    }

    /**
     * RESIZE_MODE_FIT switches to ZOOM, and any other mode switches to FIT; the new mode is
     * returned to the caller.
     */
    override fun toggleResizeMode(): Int {
        val newResizeMode =
            if (playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        playerView.resizeMode = newResizeMode
        return newResizeMode
    }

    fun getContext(): Context {
        // Used by the error message provider and when the subtitle helper is built.
        return this@RedboxMediaPlayer.context
    }

    override fun limitVideoToSd() {
        // Caps video at SD on the live selector; does nothing before a player exists or after
        // release.
        val resetLimit = trackSelector?.parameters?.buildUpon()?.apply {
            setMaxVideoSizeSd()
        }
        if (resetLimit != null) {
            trackSelector?.setParameters(resetLimit)
        }
    }

    override fun clearVideoSizeLimit() {
        val newLimit = trackSelector?.parameters?.buildUpon()?.apply {
            clearVideoSizeConstraints()
        }
        if (newLimit != null) {
            trackSelector?.setParameters(newLimit)
        }
    }

    override fun selectSubtitleTrack(subtitleTrack: TrackInfo) {
        // Delegates to the helper created at the first content READY; before that the call is
        // dropped.
        subtitleController?.selectSubtitleTrack(subtitleTrack)
    }

    override fun selectAudioTrack(audioTrack: TrackInfo) {
        subtitleController?.selectAudioTrack(audioTrack)
    }

    override fun getDuration(): Int {
        return (player?.contentDuration?.toInt() ?: 0) / 1000
    }

    override fun getAudioFormat(): Format? {
        return player?.audioFormat
    }

    override fun getVideoFormat(): Format? {
        return player?.videoFormat
    }

    override fun skipAd() {
        player?.seekTo(0)
    }

    override fun prepare() {
        // Any preview type other than the two listed, null included, takes the on-demand path; the
        // returned Jobs are not kept.
        when (playbackRequest.previewType) {
            PlaybackRequestData.PreviewType.REDBOX_PREVIEW -> {
                initializeRedboxPreviewMedia()
            }

            PlaybackRequestData.PreviewType.CAST -> {
                initializeCastStreamingMedia()
            }

            else -> {
                initializeVodMedia()
            }
        }
    }

    override fun play() {
        player?.playWhenReady = true
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    override fun onResume() {
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            playerView.onResume()
        }
    }

    override fun onStart() {
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            playerView.onResume()
        }
    }

    override fun setListener(playbackEventListener: PlayerController.PlayerListener?) {
        // A null listener is ignored.
        playbackEventListener?.let { listeners.add(it) }
    }

    override fun onSaveInstanceState(outInstance: Bundle) {
        // Reads from the live player first so the bundle holds the current state; without a
        // player, index and position are saved as 0.
        saveTrackSelectorParameters()
        saveCurrentPosition()
        outInstance.putBundle(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters?.toBundle())
        outInstance.putInt(KEY_WINDOW, windowIndex)
        outInstance.putLong(KEY_POSITION, positionMs)
    }

    override fun destroy() {
        // On API levels above 23 the view is paused here, then coroutines are cancelled, a final
        // progress update is sent and the player is released.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            playerView.onPause()
        }
        cleanupPlayback()
    }

    private val initializationListener: MediaInitializationFlow.FlowListener = object : MediaInitializationFlow.FlowListener {
        // Only VIEW_CONTENT_FAILED reaches listeners, as an INITIALIZATION_ERROR; every failure is
        // logged together with its fault.
        override fun onActionFailed(action: MediaInitializationFlow.ViewContentAction, fault: Fault) {
            if (action == MediaInitializationFlow.ViewContentAction.VIEW_CONTENT_FAILED) {
                reportError(PlayerErrorType.INITIALIZATION_ERROR, fault)
            }
            Logger.errorWithThrowable(TAG, "MediaInitializationFlow failed action: $action, errorReport: ${fault.message}", fault)
        }

        override fun onAction(action: MediaInitializationFlow.ViewContentAction) {
            Logger.debug(TAG, "MediaInitializationFlow action: $action")
            if (action == MediaInitializationFlow.ViewContentAction.VIEW_CONTENT_START)
                listeners.forEach { it.onPlaybackPaused() }
        }

        override fun onPlaybackReady(item: PlaybackItem?) {
            // A null item still replaces the progress manager but starts no player.
            currentItem = item
            viewSessionManager = UpdateContentProgressManager(playbackRequest, item, concurrencyListener)
            currentItem?.let { readyItem ->
                launch(Dispatchers.Main) {
                    initializePlayer(readyItem)
                }
            }
        }
    }

    private val captionListener = object : TrackSelectionHelper.TrackSelectionListener {
        // Track lists from the subtitle helper are forwarded to every listener; the selection
        // callbacks below are not forwarded.
        override fun onTracksChanged(playbackContentInfo: PlaybackContentInfo) {
            listeners.forEach {
                it.onContentInfo(playbackContentInfo)
            }
        }

        override fun onAudioTrackSelected(audioTrack: TrackInfo) {
        }

        override fun onSubtitleTrackSelected(subtitleTrack: TrackInfo) {
        }
    }

    private val concurrencyListener = object : UpdateContentProgressManager.StreamingFaultListener {
        override fun onStreamingFault(fault: Fault) {
            // Cancelling job first stops any pending coroutine, such as a retry rebuild. stop
            // halts playback without releasing the player, so teardown is still left to destroy.
            job.cancel()
            player?.stop()
            reportError(PlayerErrorType.CONCURRENCY_LIMIT_EXCEEDED, fault)
        }
    }

    private suspend fun createDrmManager(item: PlaybackItem): DefaultDrmSessionManager? {
        // Error string and type default to the unknown DRM message and DRM_GENERAL, and are
        // narrowed below before the also block reports a null result.
        var errorIntId = PlayerStrings.error_drm_unknown
        var errorType = PlayerErrorType.DRM_GENERAL
        val drmServerUrl = item.drmUrl
        val drmToken = item.drmToken

        // A missing server URL or token is reported here and returns before the also block, so it
        // is reported once.
        if (drmServerUrl == null || drmToken == null) {
            val message = "DRM license server or token is null"
            reportError(PlayerErrorType.DRM_GENERAL, Fault(Fault.ErrorType.DrmError.value, message, null))
            reportPlaybackFailure(message)
            return null
        }

        return try {
            // Util.getDrmUuid maps the scheme name to a UUID; an unrecognised name gives null and
            // the unsupported-scheme message with DRM_GENERAL.
            val schemeUuid = item.drmScheme?.let {
                Util.getDrmUuid(
                    it
                )
            }
            if (schemeUuid == null) {
                errorIntId = PlayerStrings.error_drm_unsupported_scheme
                null
            } else {
                val drmSessionManager = createDrmSessionManager(schemeUuid, drmServerUrl, drmToken)
                // Runs on the IO dispatcher because downloads are read from storage. Off the TV
                // platform, a stored download whose data parses as offline content supplies its
                // license key set id.
                val offlineKeySetId = withContext(Dispatchers.IO) {
                    var offlineKeySetId: ByteArray? = null
                    val isTvPlatform: Boolean = RedboxSdk.config.platformName == ClientPlatform.TV.value
                    if (!isTvPlatform) {
                        val currentDownload =
                            downloadManager.getDownload(item.productId.toString())
                        val offlineContent = NewOfflineContent.fromDataArray(currentDownload?.request?.data)
                        if (offlineContent != null) {
                            offlineKeySetId = offlineContent.licenseKeySetId
                        }
                    }
                    offlineKeySetId
                }

                if (offlineKeySetId != null) {
                    // With a key set id, MODE_PLAYBACK plays from the stored offline license.
                    drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, offlineKeySetId)
                }
                drmSessionManager
            }

        } catch (e: UnsupportedDrmException) {
            // Only the unsupported-scheme reason changes the type to DRM_NOT_SUPPORTED; other
            // reasons keep DRM_GENERAL with the unknown message.
            when (e.reason) {
                UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME -> {
                    errorIntId = PlayerStrings.error_drm_unsupported_scheme
                    errorType =PlayerErrorType.DRM_NOT_SUPPORTED
                }
                else -> errorIntId = PlayerStrings.error_drm_unknown
            }
            null
        }.also {
            // Every null result from the try block is reported here with the resolved string, both
            // to listeners and to failure analytics.
            if (it == null) {
                val errorString = context.getString(errorIntId)
                reportError(errorType, Fault(Fault.ErrorType.DrmError.value, errorString, null))
                reportPlaybackFailure(errorString)
            }
        }
    }


    /**
     * Only decoder init failures get a specific message. With no codec name, it reports a decoder
     * query failure, a missing secure decoder, or a missing decoder for the MIME type; a named
     * codec means that codec failed to instantiate. The Pair's first value is always 0.
     */
    private inner class PlaybackErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            var errorString = getContext().getString(PlayerStrings.error_generic)
            if (e.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
                val cause = e.cause
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    if (cause.codecInfo?.name == null) {
                        errorString = if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                            getContext().getString(PlayerStrings.error_querying_decoders)
                        } else if (cause.secureDecoderRequired) {
                            getContext().getString(PlayerStrings.error_no_secure_decoder, cause.mimeType)
                        } else {
                            getContext().getString(PlayerStrings.error_no_decoder, cause.mimeType)
                        }
                    } else {
                        errorString = getContext().getString(PlayerStrings.error_instantiating_decoder, cause.codecInfo?.name)
                    }
                }
            }
            return Pair.create(0, errorString)
        }
    }

    private fun saveCurrentPosition() {
        // With no player both values fall back to 0, and a negative content position is clamped to
        // 0.
        windowIndex = player?.currentMediaItemIndex ?: 0
        positionMs = player?.contentPosition?.coerceAtLeast(0L) ?: 0L
    }

    /**
     * Posted by handlePlayingChanged during Cast playback and dropped whenever playback state
     * changes again.
     */
    private val positionResetRunnable = Runnable {
        listeners.forEach { it.onAdCompleted() }
    }

}
