/*
 * Sends a playback request either to a connected cast session or to a local PlayerActivity opened
 * by intent, and attaches preview data built from four pending fields. startPlayback checks the
 * lazily resolved CastManager to choose the path. Both paths read the pending source, position,
 * list and extra values, but only the local path resets them to their defaults afterwards. The
 * activity also pins the font scale at 1 and keeps connectivity monitoring registered from
 * onCreate until onDestroy.
 */
package com.lanvarel.android.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cast.CastManager
import com.lanvarel.android.fragment.product.watch.PlayerActivity
import com.lanvarel.android.sdk.conviva.ExtraMetaData
import com.lanvarel.android.sdk.model.PlaybackRequestData
import com.lanvarel.android.sdk.model.PreviewPlaybackData
import connectivity.ConnectivityUtils
import app.ui.extensions.setupForAccessibility
import org.koin.android.ext.android.getKoinScope

/**
 * Base activity that starts playback either on the connected
 * cast device or in the local player
 */
abstract class BasePlaybackActivity : AppCompatActivity() {

    private var pendingSource = ""
    private var pendingPosition = 0
    private var pendingList: ArrayList<String>? = null
    private var pendingExtra = ""

    private fun createPlayerIntent(
        context: Context,
        playbackItem: PlaybackRequestData,
        extraMetadata: ExtraMetaData?,
        source: String,
        position: Int,
        list: ArrayList<String>?,
        extra: String,
        viewedFrom: String,
    ): Intent {
        // This sets the preview data on the caller's playbackItem object before it is put into the
        // intent, so the caller's object carries the same preview data.
        playbackItem.previewPlaybackData = buildPreviewData(source, position, list, extra)

        return Intent(context, PlayerActivity::class.java).apply {
            // The metadata extra is added only when it is non-null, so PlayerActivity finds the
            // key missing rather than holding null.
            extraMetadata?.let { putExtra("extraMetadata", it) }
            putExtra("playbackItem", playbackItem)
            putExtra("viewedFrom", viewedFrom)
        }
    }

    /**
     * The arguments go to PreviewPlaybackData by position in the order position, source, list,
     * extra, null, which differs from this method's parameter order.
     */
    private fun buildPreviewData(
        source: String,
        position: Int,
        list: ArrayList<String>?,
        extra: String,
    ): PreviewPlaybackData = PreviewPlaybackData(
        position,
        source,
        list,
        extra,
        null,
    )

    // Keeps the font scale fixed at 1
    override fun getResources(): Resources? {
        // The shared configuration is changed in place, so text resolved through these resources
        // ignores the system setting; for example, a scale of 1.3 becomes 1. The check skips
        // updateConfiguration once the scale is already 1.
        return super.getResources()?.apply {
            if (configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                updateConfiguration(configuration, displayMetrics)
            }
        }
    }
    /**
     * The manager is resolved from this activity's Koin scope on first use, and the synchronized
     * lazy makes concurrent first calls share one instance.
     */
    val playbackManager: CastManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(CastManager::class, null, null)
    }
    /**
     * Starts playback on the connected cast device, or opens the local player
     */
    fun startPlayback(
        playbackItem: PlaybackRequestData?,
        extraMetadata: ExtraMetaData?,
        viewedFrom: String,
    ) {
        // A null item returns without starting anything and without clearing the pending values.
        playbackItem ?: return
        if (playbackManager.isConnected()) {
            playbackItem.previewPlaybackData = buildPreviewData(
                source = pendingSource,
                position = pendingPosition,
                list = pendingList,
                extra = pendingExtra,
            )
            // The cast path leaves the pending values in place, so they carry over to the next
            // request.
            playbackManager.load(playbackItem)
        } else {
            startActivity(
                createPlayerIntent(
                    context = this,
                    playbackItem = playbackItem,
                    extraMetadata = extraMetadata,
                    source = pendingSource,
                    position = pendingPosition,
                    list = pendingList,
                    extra = pendingExtra,
                    viewedFrom = viewedFrom,
                ),
            )

            // Reset the pending values
            pendingSource = ""
            pendingPosition = 0
            pendingList = null
            pendingExtra = ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context is used here and again in onDestroy, so the register and
        // unregister calls pass the same context.
        ConnectivityUtils.register(applicationContext)

        supportFragmentManager.setupForAccessibility()
    }

    override fun onDestroy() {
        super.onDestroy()

        ConnectivityUtils.unregister(applicationContext)
    }
}
