/*
 * Runs video playback in a full-screen activity and leaves the player view and the track, subtitle
 * and size handling to subclasses. onCreate sets up the window, cookies and insets, hides the
 * progress views and controller, and routes pinch gestures on the player view to a scale detector.
 * When the window first gains focus, the progress views and controller come back through two
 * delayed posts on one main-thread handler. Track choices come from saved language preferences or
 * from the dialog listener, and each choice is written back to PlayerPreferences. Subtitle padding
 * is derived from the difference between the view's shape and the ratio given to setAspectRatio.
 */
package com.lanvarel.android.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ScaleGestureDetector
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.player.dialog.AudioSubtitleDialogFragment
import app.player.dialog.DialogActionListener
import app.player.dialog.PlaybackContentViewModel
import app.player.prefs.PlayerPreferences
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanvarel.android.R
import com.lanvarel.android.sdk.player.track.TrackInfo
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlin.math.abs

@Suppress("LocalVariableName")
public abstract class VideoPlayerActivity : BasePlaybackActivity() {

    /**
     * Built in onCreate and fed every touch on the player view, so a pinch both resizes the video
     * and may refresh subtitle padding.
     */
    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * Target width/height ratio last passed to setAspectRatio; null means no subtitle padding is
     * computed.
     */
    private var aspectRatio: Double? = null
    /**
     * Becomes true once setAspectRatio sees a ratio that differs from the view's ratio by more
     * than 1%; until then onScaleEnd does nothing.
     */
    private var aspectChanged: Boolean = false
    /**
     * Makes the progress and controller restore in onWindowFocusChanged happen only on the first
     * focus gain.
     */
    private var firstFocus: Boolean = true
    /**
     * Main-looper handler shared by every delayed post here and by subclasses through getHandler;
     * its queue is cleared in onDestroy.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Shared view model whose playbackContent holds the track lists and selected indexes that
     * every selection method reads and updates.
     */
    protected val viewModel: PlaybackContentViewModel by viewModels()

    // Handles all track selection callbacks for the track dialog
    private val trackListener: DialogActionListener = object: DialogActionListener {
        // Called when the track dialog goes away, so the subclass can refresh whatever depends on
        // the current content.
        override fun onDialogDestroyed() {
            this@VideoPlayerActivity.onContentChanged()
        }

        // Either index may be null, which onTrackChanged reads as "leave that track as it is".
        override fun onConfirm(audioIndex: Int?, subtitleIndex: Int?) {
            this@VideoPlayerActivity.onTrackChanged(audioIndex, subtitleIndex)
        }

        // Passes the dialog's quality choice unchanged to the subclass's size handler.
        override fun onQualitySelected(quality: Int?) = this@VideoPlayerActivity.onVideoSizeSelected(quality)
    }

    /**
     * Implementation of player view to be used
     */
    abstract fun createPlayerView(): View

    /**
     * Implementation of audio track selection
     *
     * @param track The desired audio track
     */
    abstract fun onAudioTrackSelected(track: TrackInfo)

    /**
     * Implementation of subtitle track selection
     *
     * @param track The desired subtitle track
     */
    abstract fun onSubtitleTrackSelected(track: TrackInfo, force: Boolean)

    /**
     * Implementation of aspect ratio selection
     *
     * @param index The index of video size selected
     */
    abstract fun onVideoSizeSelected(index: Int?)

    /**
     * Implementation of subtitle position
     */
    abstract fun getSubtitlePosition(): Int

    /**
     * Method callback for the content being changed
     */
    abstract override fun onContentChanged()

    /**
     * Order matters: setupFullscreen calls requestWindowFeature, which has to run before
     * setContentView, and setupWindowInsets looks up R.id.root, which exists only after the
     * content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Install the shared cookie manager as the default cookie handler
        val default = CookieHandler.getDefault()
        // The cookie manager is static, so the default handler is replaced only when some other
        // handler is installed, and every instance shares the same cookie store.
        if (default !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        // Configure the window before setting the content
        setupFullscreen()
        // Inflate the player view layout
        val contentView = createPlayerView()
        setContentView(contentView)
        // Add inset callback to prevent content from going too far to the corners
        setupWindowInsets()
        // Hide the progress indicators and the controller until the window gets focus
        if (shouldHideSystemBars()) {
            // Hides the progress views and disables the controller here; onWindowFocusChanged
            // turns them back on later.
            setProgressVisible(false)
        }
        // Add an audio/captions click listener
        setupAudioCcButton()
        // Gesture detector to detect certain zoom-ins and outs for updating subtitle margins
        scaleDetector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

            /**
             * When this gesture finishes, if the aspect ratio differs, update margins for subs
             *
             * @param detector The scale detector
             */
            override fun onScaleEnd(detector: ScaleGestureDetector) {
                // Only pinch-out while the player is in FIT mode, or pinch-in while in ZOOM mode,
                // refreshes padding; scaleFactor is the detector's last step factor, so 1.2 counts
                // as a pinch-out.
                if (aspectChanged) {
                    if ((detector.scaleFactor > 1f && contentView.findViewById<StyledPlayerView>(R.id.playerView)?.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) ||
                            (detector.scaleFactor < 1f && contentView.findViewById<StyledPlayerView>(R.id.playerView)?.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM)) {
                        updateSubtitlePadding()
                    }
                }
            }
        })
        // The player view forwards its touches to the gesture detector above
        contentView.findViewById<StyledPlayerView>(R.id.playerView)?.setOnTouchListener { _, event ->
            if (event != null) {
                // Returning false below leaves the event unconsumed, so the player view still
                // handles taps for its controller.
                scaleDetector?.onTouchEvent(event)
            }
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending focus and progress runnables so they do not touch the views after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // With the 250 ms delay in setProgressVisible, the first focus gain brings back the
            // progress views and controller about 550 ms later.
            val delay: Long = 300
            handler.postDelayed(Runnable {
                // Hide the system bars
                hideSystemBars()
                // Only do this the first time
                if (firstFocus) {
                    // shouldHideSystemBars controls only this restore and the hide in onCreate;
                    // hideSystemBars runs on every focus gain either way.
                    if (shouldHideSystemBars()) {
                        setProgressVisible(true)
                    }
                    firstFocus = false
                }
            }, delay)
        }
    }

    protected fun getHandler(): Handler {
        return handler
    }

    protected fun setAspectRatio(ratio: Double?) {
        aspectRatio = ratio
        if (aspectRatio != null) {
            // Example: a 1920x1080 view gives about 1.7778; with ratio 2.0 the deviation is
            // |0.8889 - 1| = 0.111, above 0.01, so aspectChanged becomes true, while ratio 1.778
            // returns early.
            val deviation = abs(computeAspectRatio() / aspectRatio!! - 1)
            if (deviation <= 0.01f) {
                // Subtitle adjustment is not needed
                return
            }
            // A later call that falls within 1% returns before this line, so it leaves the flag as
            // it is.
            aspectChanged = true
        }
    }

    protected fun updateSubtitlePadding() {
        val playerView = findViewById<StyledPlayerView>(R.id.playerView)
        if (playerView != null) {
            val position = getSubtitlePosition()
            val ratio = aspectRatio
            if (ratio != null) {
                // Half of the height difference goes to each edge. Example: a 1920x1080 view and
                // ratio 2.0 give |(1.7778/2 - 1) * 1080| / 2 = 60, so the pad is 60 px at the top
                // and 60 px at the bottom.
                val offset = abs((computeAspectRatio() / ratio - 1) * playerView.height) / 2
                // getSubtitlePosition comes from the subclass; any value other than 0 gets the
                // symmetric padding computed above.
                if (position == 0) {
                    // Position 0 keeps the subtitles without extra padding
                    playerView.subtitleView?.setPadding(0, 0, 0, 0)
                } else {
                    val pad = offset.toInt()
                    playerView.subtitleView?.setPadding(0, pad, 0, pad)
                }
            }
        }
    }

    /**
     * A saved language comes first; if none is saved, index 0 is chosen only when nothing is
     * selected yet (-1). Each selection writes its language back to preferences through the select
     * methods.
     */
    protected fun applyTrackPreferences() {
        // Audio tracks
        val content = viewModel.playbackContent.value
        if (content != null) {
            if (content.hasAudioTracks()) {
                // Get the saved audio language to match
                val audio = PlayerPreferences.getAudioLanguage(this)
                if (audio != null) {
                    // When no track matches the saved language, the current selection is kept.
                    val index = content.findAudioTrackIndex(audio)
                    if (index != -1) {
                        selectAudioTrack(index)
                    }
                } else if (content.selectedAudioIndex == -1) {
                    // No saved language: select the first audio track if none is selected
                    selectAudioTrack(0)
                }
            }
            // Subtitle tracks
            if (content.hasSubtitleTracks()) {
                // Get the saved subtitle language to match
                val subtitle = PlayerPreferences.getSubtitleLanguage(this)
                if (subtitle != null) {
                    val index = content.findSubtitleTrackIndex(subtitle)
                    if (index != -1) {
                        selectSubtitleTrack(index)
                    }
                } else if (content.selectedSubtitleIndex == -1) {
                    // No saved language: select the first subtitle track if none is selected
                    selectSubtitleTrack(0)
                }
            } else {
                // Otherwise select the first subtitle track
                selectSubtitleTrack(0)
            }
        }
    }

    /**
     * Sets the index on the shared content, saves the track's language as the new preference, and
     * then tells the subclass. An empty list or an index of -1 does nothing.
     */
    private fun selectAudioTrack(index: Int) {
        val content = viewModel.playbackContent.value
        if (!content?.audioTracks.isNullOrEmpty() && index != -1) {
            val target = content?.audioTracks?.get(index)
            if (target != null) {
                content?.selectedAudioIndex = index
                PlayerPreferences.setAudioLanguage(this, target.language)
                onAudioTrackSelected(target)
            }
        }
    }

    /**
     * force is true only for choices made in the dialog, through onTrackChanged; selections made
     * from preferences use false.
     */
    private fun selectSubtitleTrack(index: Int, force: Boolean = false) {
        val content = viewModel.playbackContent.value
        if (!content?.subtitleTracks.isNullOrEmpty() && index != -1) {
            val target = content?.subtitleTracks?.get(index)
            if (target != null) {
                content?.selectedSubtitleIndex = index
                PlayerPreferences.setSubtitleLanguage(this, target.language)
                onSubtitleTrackSelected(target, force)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setupWindowInsets() {
        // Display cutout insets exist only from API 28, so older devices keep their layout padding
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val contentView = findViewById<RelativeLayout>(R.id.root)
            contentView?.setOnApplyWindowInsetsListener { _, insets ->
                val displayCutout = insets.displayCutout
                if (displayCutout != null) {
                    // Only the left and right padding of each container changes, to the cutout's
                    // safe insets; top and bottom keep their layout values. Each container that is
                    // not in the layout is skipped.
                    if (insets.hasSystemWindowInsets()) {
                        // Progress bar
                        val progressBar = findViewById<LinearLayout>(R.id.progress_bar_container)
                        if (progressBar != null) {
                            progressBar.setPadding(displayCutout.safeInsetLeft, progressBar.paddingTop,
                                    displayCutout.safeInsetRight, progressBar.paddingBottom)
                        }
                        // Top bar
                        val topBar = findViewById<LinearLayout>(R.id.top_bar_container)
                        if (topBar != null) {
                            topBar.setPadding(displayCutout.safeInsetLeft, topBar.paddingTop,
                                    displayCutout.safeInsetRight, topBar.paddingBottom)
                        }
                        // Side controls
                        val sideBar = findViewById<LinearLayout>(R.id.side_bar_container)
                        if (sideBar != null) {
                            sideBar.setPadding(displayCutout.safeInsetLeft, sideBar.paddingTop,
                                    displayCutout.safeInsetRight, sideBar.paddingBottom)
                        }
                        // Title info
                        val titleInfoContainer = findViewById<LinearLayout>(R.id.player_control_title_info_container)
                        if (titleInfoContainer != null) {
                            titleInfoContainer.setPadding(displayCutout.safeInsetLeft, titleInfoContainer.paddingTop,
                                    displayCutout.safeInsetRight, titleInfoContainer.paddingBottom)
                        }
                        // Episode Controls
                        val episodeControlsContainer = findViewById<ConstraintLayout>(R.id.episode_controls_container)
                        if (episodeControlsContainer != null) {
                            episodeControlsContainer.setPadding(displayCutout.safeInsetLeft, episodeControlsContainer.paddingTop,
                                    displayCutout.safeInsetRight, episodeControlsContainer.paddingBottom)
                        }
                    }
                }
                // The insets are returned as they came in, so child views still receive them.
                insets
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun hideSystemBars() {
        // Lets content draw behind the system bars, so the player fills the screen once the bars
        // are hidden.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        var controller = WindowInsetsControllerCompat(window, window.decorView.rootView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe from the edge shows the bars only for a moment, and they hide again on their
        // own.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun setupFullscreen() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            val attributes = window.attributes
            // Changes the live attributes object so that video can extend into the cutout area on
            // the short edges.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    /**
     * Returns 1.0 when the player view is missing; a view with zero height gives Infinity or NaN,
     * because this is double division.
     */
    private fun computeAspectRatio(): Double {
        var result = 1.0
        val playerView = findViewById<StyledPlayerView>(R.id.playerView)
        if (playerView != null) {
            result = playerView.width.toDouble() / playerView.height.toDouble()
        }
        return result
    }

    /**
     * Subclasses can return false so that the progress views and the controller stay as laid out
     * at startup.
     */
    open fun shouldHideSystemBars(): Boolean {
        return true
    }

    open fun setupAudioCcButton() {
        // The click listener is attached only when the layout has the audio/captions button.
        findViewById<ImageButton>(R.id.audio_cc_language)?.setOnClickListener {
            showAudioSubtitleDialog()
        }
    }

    open fun showAudioSubtitleDialog() {
        // The dialog gets the current content snapshot, and its callbacks reach this activity
        // through trackListener.
        val fragment = AudioSubtitleDialogFragment.newInstance(viewModel.playbackContent.value)
        fragment.setDialogActionListener(trackListener)
        fragment.show(supportFragmentManager, AudioSubtitleDialogFragment.getTag())
    }

    protected fun setProgressVisible(visible: Boolean) {
        if (visible) {
            // Showing is delayed 250 ms on the shared handler, while hiding below takes effect at
            // once.
            handler.postDelayed({
                showControlsDelayed()
            }, 250)
        } else {
            findViewById<ProgressBar>(R.id.progressAnimation)?.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.progressMessage)?.visibility = View.INVISIBLE
            // Turning off useController also stops taps from bringing up the controller until
            // showControlsDelayed turns it back on.
            findViewById<StyledPlayerView>(R.id.playerView)?.useController = false
        }
    }

    protected fun getTrackListener(): DialogActionListener {
        return trackListener
    }

    private fun showControlsDelayed() {
        val playerView = findViewById<StyledPlayerView>(R.id.playerView)
        playerView?.useController = true
        playerView?.showController()
        findViewById<ProgressBar>(R.id.progressAnimation)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.progressMessage)?.visibility = View.VISIBLE
    }

    private fun onTrackChanged(audioIndex: Int?, subtitleIndex: Int?) {
        val content = viewModel.playbackContent.value
        // Subtitles are applied before audio, with force set. An index equal to the current one is
        // skipped, and when the content is null the comparison is against null, so the call goes
        // through and then does nothing.
        if (subtitleIndex != null && subtitleIndex != content?.selectedSubtitleIndex) {
            selectSubtitleTrack(subtitleIndex, true)
        }
        if (audioIndex != null && audioIndex != content?.selectedAudioIndex) {
            selectAudioTrack(audioIndex)
        }
    }

    public companion object {
        /**
         * One instance is created per process; ACCEPT_ORIGINAL_SERVER accepts only cookies whose
         * domain matches the server that set them.
         */
        private val cookieManager: CookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

    }

}
