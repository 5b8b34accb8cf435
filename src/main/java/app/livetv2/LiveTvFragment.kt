package app.livetv2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.livetv.player.LiveTvFullScreenActivity
import com.lanvarel.android.livetv.player.LiveTvPlayerInstance
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import com.lanvarel.android.sdk.player.track.PlaybackContentInfo
import analytics3.LiveTvAnalytics
import app.binding.LiveTvBinding
import app.livetv.adapter.LiveTvAdapter
import app.player.dialog.AudioSubtitleDialogFragment
import app.player.dialog.DialogActionListener
import app.player.prefs.PlayerPreferences
import kotlinx.coroutines.launch
import kotlin.math.abs
import org.koin.android.ext.android.inject
import livetv.viewmodel.LiveTvViewModel
import session.prefs.PrefsStore

/**
 * Shows a list of live TV channels with an inline preview player, keeps the selection and refresh
 * timer in step with each new list, and hands off to a full-screen activity when the phone is
 * turned sideways or the expand button is pressed.
 */
class LiveTvFragment: Fragment(), LiveTvAdapter.ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and does
     * nothing while no view exists.
     */
    private var binding: LiveTvBinding? = null
    private val viewModel: LiveTvViewModel by viewModels()
    /**
     * Runs the timed channel-list refresh; scheduleRefresh keeps at most one pending callback on
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var adapter: LiveTvAdapter? = null

    /**
     * The row whose channel plays in the preview; replaced by the matching row of each new list so
     * the adapter highlight and playback refer to the current objects.
     */
    private var selectedItem: LiveTvAdapterItem? = null
    private var liveTvInTabSelected = false
    /**
     * Starts muted; startPlayback replaces it with the player's current volume when one is known.
     */
    private var muted: Boolean = true
    /**
     * Lets selectChannelFromArguments act once per resume; onPause resets it.
     */
    private var channelSelectedOnce = false

    private var orientationListener: OrientationEventListener? = null

    /**
     * Becomes true on the first non-null list while the tab is selected, after which onResume
     * re-enables the orientation listener.
     */
    private var autoRotateEnabled = false
    /**
     * Cleared when the sensor opens full screen or the user closes full screen, and set again only
     * when the device comes back to portrait, so one sideways turn opens full screen at most once.
     */
    private var fullScreenPlaybackAllowed = true

    private val prefsStore: PrefsStore by inject()
    private var ccDialog: AudioSubtitleDialogFragment? = null

    private var fullScreenLauncher: ActivityResultLauncher<Intent>? = null

    private val channelObserver = Observer<List<LiveTvAdapterItem>?> {
        updateChannelList(it)
    }

    /**
     * A null list leaves the channel list hidden, and also shows pull-to-refresh when nothing is
     * selected yet; a non-null list hides pull-to-refresh, shows the preview and either picks an
     * initial channel or re-links the current one.
     */
    private fun updateChannelList(items: List<LiveTvAdapterItem>?) {
        assignGroupHeaders(items)

        binding?.progressBar?.visibility = View.GONE
        binding?.refreshLayout?.isRefreshing = false

        if (items != null) {
            // Auto-rotation is switched on here, not in onViewCreated, so a sideways turn cannot
            // open full screen before any channel exists.
            if (!autoRotateEnabled && liveTvInTabSelected) {
                autoRotateEnabled = true
                orientationListener?.enable()
            }

            binding?.refreshLayout?.isEnabled = false
            binding?.pullToRefreshLayout?.layout?.visibility = View.GONE
            binding?.previewContainer?.visibility = View.VISIBLE

            adapter?.setItems(items)

            // First list: restore the channel saved in onStop, which must match on both id and
            // reel title; otherwise take the first row that carries a channel, skipping header
            // rows.
            if (selectedItem == null) {
                val lastId = prefsStore.lastWatchedTvChannelId
                val lastTitle = prefsStore.lastWatchedReelTitle
                var firstItem: LiveTvAdapterItem? = null
                if (lastId != -1 && lastTitle != null) {
                    firstItem =
                        items.firstOrNull { i -> i.liveTvItem?.id == lastId && i.reelTitle == lastTitle }
                }
                if (firstItem == null) {
                    firstItem = items.firstOrNull { i -> i.liveTvItem != null }
                }
                firstItem?.let { onItemClick(it) }
            } else {
                // Later lists hold new objects, so the selection is moved onto the equal row and
                // the player's current item receives the fresh channel data, for example a new
                // onNow entry.
                for (item in items) {
                    if (item.liveTvItem != null) {
                        if (item.reelTitle == selectedItem?.reelTitle && item.liveTvItem?.id == selectedItem?.liveTvItem?.id) {
                            setSelectedItem(item)
                        }
                        if (item.liveTvItem?.id == LiveTvPlayerInstance.selectedItem?.id) {
                            LiveTvPlayerInstance.currentItem = item.liveTvItem
                        }
                    }
                }
            }
            // Runs after selection so a channel named in the arguments overrides the restored or
            // default one.
            scheduleNextRefresh(items)
            selectChannelFromArguments()
        } else {
            if (selectedItem == null) {
                binding?.refreshLayout?.isEnabled = true
                binding?.pullToRefreshLayout?.layout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing for null, -1, no tracks, or the index already selected; otherwise switches the
     * player's audio and stores the language as the preferred one.
     */
    private fun selectAudioTrack(index: Int?) {
        val track = LiveTvPlayerInstance.playbackContentInfo?.audioTracks
        if (!track.isNullOrEmpty()) {
            if (index != null && index != -1) {
                val audioTrack = LiveTvPlayerInstance.playbackContentInfo?.audioTracks?.get(index)
                if (audioTrack != null && LiveTvPlayerInstance.playbackContentInfo?.selectedAudioIndex != index) {
                    LiveTvPlayerInstance.playbackContentInfo?.selectedAudioIndex = index
                    LiveTvPlayerInstance.onAudioTrackSelected(audioTrack)
                    context?.let { PlayerPreferences.setAudioLanguage(it, audioTrack.language) }
                }
            }
        }
    }

    /**
     * Same guards as selectAudioTrack; showToast is true only for a choice made in the dialog, and
     * only then is the language stored and the cc on or off event sent.
     */
    private fun selectSubtitleTrack(subtitleIndex: Int?, showToast: Boolean) {
        val track = LiveTvPlayerInstance.playbackContentInfo?.subtitleTracks
        if (!track.isNullOrEmpty()) {
            if (subtitleIndex != null && subtitleIndex != -1) {
                val subtitle = LiveTvPlayerInstance.playbackContentInfo?.subtitleTracks?.get(subtitleIndex)
                if (subtitle != null && LiveTvPlayerInstance.playbackContentInfo?.selectedSubtitleIndex != subtitleIndex) {
                    LiveTvPlayerInstance.playbackContentInfo?.selectedSubtitleIndex = subtitleIndex
                    LiveTvPlayerInstance.onSubtitleTrackSelected(subtitle)
                    if (showToast) {
                        context?.let {
                            PlayerPreferences.setSubtitleLanguage(it, subtitle.language)
                            // A negative track index marks the subtitles-off entry.
                            if (subtitle.trackIndex < 0) {
                                LiveTvAnalytics.trackLiveTvItem(selectedItem?.liveTvItem,"avod_cc_off")
                            } else {
                                LiveTvAnalytics.trackLiveTvItem(selectedItem?.liveTvItem,"avod_cc_on")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the mute state from the player volume (0f means muted, anything else unmuted), then
     * starts playback and writes back exactly 0f or 1f.
     */
    private fun startPlayback() {
        if (selectedItem?.liveTvItem?.url != null) {
            val volume = LiveTvPlayerInstance.volume
            volume?.let {
                muted = it == 0f
            }
            updateMuteButton()
            startPlayer(false)
            LiveTvPlayerInstance.volume = if (muted) 0f else 1f
        }
    }

    private val ccListener = object : DialogActionListener {

        override fun onQualitySelected(qualityPosition: Int?) {
            // ignored
        }

        // Applies the dialog choice; the true flag makes the subtitle choice persist and send
        // analytics.
        override fun onConfirm(audioPosition: Int?, subtitlePosition: Int?) {
            selectAudioTrack(audioPosition)
            selectSubtitleTrack(subtitlePosition, true)
        }

        override fun onDialogDestroyed() {
            // ignored
        }

    }

    /**
     * Reads the system auto-rotate switch, where 1 means on; a missing context counts as off.
     */
    private fun isSystemAutoRotateOn(): Boolean {
        val contentResolver = context?.contentResolver
        return contentResolver != null && Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    /**
     * On OK the activity returns the channel it ended on and whether the user closed it; if the
     * channel changed there, the matching row is selected here without restarting playback.
     */
    private fun onFullScreenResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val liveTvItem: LiveTvItem? = data.getParcelableExtra("extra_live_tv_item_param")
            // A user close blocks the sensor from reopening full screen until the device returns
            // to portrait.
            fullScreenPlaybackAllowed = data.getBooleanExtra("extra_closed_by_user", false).not()
            if (selectedItem?.liveTvItem != liveTvItem) {
                val item = adapter?.getChannelItems()?.firstOrNull { i -> i.liveTvItem == liveTvItem }
                item?.let {
                    selectedItem = it
                    adapter?.setSelectedItem(it)
                }
            }
        }
    }

    private fun scheduleRefresh(millis: Long) {
        // Clears any earlier timer so overlapping refreshes never stack; pull-to-refresh passes 0
        // to load at once.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            refreshChannels()
        }, millis)
    }

    private fun refreshChannels() {
        viewModel.loadLiveTvReels()
    }

    /**
     * Waits until the earliest onNow end time in the list. Example: now 1000 s, end times 1300 and
     * 1200, so the refresh comes after (1200 - 1000) * 1000 = 200000 ms. An end time already past
     * gives a delay of zero or less, and an empty list falls back to one minute.
     */
    private fun scheduleNextRefresh(items: List<LiveTvAdapterItem>) {
        if (items.isNotEmpty()) {
            val channelItem = items[0].liveTvItem
            val now = System.currentTimeMillis()
            // When the first row has no end time, the start value is twice the current seconds, so
            // any real end time in the list replaces it.
            var nextTime = (channelItem?.onNow?.endTime ?: ((now / 1000) * 2))
            items.forEach {
                val time = it.liveTvItem?.onNow?.endTime
                if (time != null && time < nextTime) {
                    nextTime = time
                }
            }
            val nextTimeMillis = (nextTime - (now / 1000)) * 1000
            if (nextTimeMillis > 0L) {
                scheduleRefresh(nextTimeMillis)
            } else {
                scheduleRefresh(60000) // after 1 minute
            }
        } else {
            scheduleRefresh(60000) // after 1 minute
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LiveTvAdapter(Glide.with(this), this)
        // Only a fresh start loads here; on recreation the ViewModel from viewModels() is kept
        // across configuration changes.
        if (savedInstanceState == null) {
            viewModel.loadLiveTvReels()
        }
        // Registered in onCreate because the launcher must be registered before the fragment is
        // started.
        fullScreenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFullScreenResult(it)
        }
        savedInstanceState?.let {
            liveTvInTabSelected = it.getBoolean(IS_LIVE_TV_IN_TAB_SELECTED, false)
            // A missing key restores as false, which blocks sensor full screen until a portrait
            // reading sets it again.
            fullScreenPlaybackAllowed = it.getBoolean(ENABLE_FULL_SCREEN_PLAYBACK, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LiveTvBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refresh timer so no load runs after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        // On API 23 and below the player is attached in onResume and detached in onPause; above
        // that, onStart and onStop do it while the tab is selected.
        if (Util.SDK_INT <= 23) {
            LiveTvPlayerInstance.removeView(binding?.player)
        }
        // Lets a channel named in the arguments be applied again after the next refresh.
        channelSelectedOnce = false
        // Gives rotation back to the user while the fragment is not resumed, undoing the portrait
        // lock set in onResume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            startPlayback()
        }
        if (autoRotateEnabled) {
            orientationListener?.enable()
        }
        // Keeps the screen in portrait while resumed; landscape is reached only by the orientation
        // listener opening the full-screen activity.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_LIVE_TV_IN_TAB_SELECTED, liveTvInTabSelected)
        outState.putBoolean(ENABLE_FULL_SCREEN_PLAYBACK, fullScreenPlaybackAllowed)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23 && liveTvInTabSelected) {
            startPlayback()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23 && liveTvInTabSelected) {
            LiveTvPlayerInstance.removeView(binding?.player)
        }
        // Saved here and read in updateChannelList on the first list; -1 marks no channel and
        // matches the check there.
        prefsStore.lastWatchedReelTitle = selectedItem?.reelTitle
        prefsStore.lastWatchedTvChannelId = selectedItem?.liveTvItem?.id ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getItems().observe(viewLifecycleOwner, channelObserver)

        updateVideoHeight()
        setupRecyclerView()

        // Degrees 60 to 300 count as sideways, including upside down; above 300 or below 60 counts
        // as portrait, and so does the listener's unknown value of -1.
        orientationListener = object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                val checkPortrait = orientation > 300 || orientation < 60
                val checkFullScreen = orientation in 60..300
                // Opens full screen only if allowed and the system auto-rotate switch is on, then
                // clears the flag and closes any open track dialog, which would otherwise stay
                // behind.
                if (checkFullScreen && fullScreenPlaybackAllowed && isSystemAutoRotateOn()) {
                    fullScreenPlaybackAllowed = false
                    openFullScreen(false)
                    ccDialog?.dismissAllowingStateLoss()
                }
                if (checkPortrait) {
                    fullScreenPlaybackAllowed = true
                }
            }
        }
        bindListeners()
    }

    /**
     * Called from outside when this tab becomes visible; the flag also gates onStart and onStop on
     * newer APIs.
     */
    fun onTabSelected() {
        liveTvInTabSelected = true
        startPlayback()
        orientationListener?.enable()
    }

    fun onTabDeselected() {
        liveTvInTabSelected = false
        LiveTvPlayerInstance.removeView(binding?.player)
        orientationListener?.disable()
    }

    /**
     * Selects at once, but starts playback only once the fragment is resumed, so a click during a
     * refresh while paused waits until resume.
     */
    override fun onItemClick(liveTvAdapterItem: LiveTvAdapterItem) {
        setSelectedItem(liveTvAdapterItem)
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            this@LiveTvFragment.whenResumed {
                startPlayback()
            }
        }
    }

    /**
     * Only touches the bottom navigation while MainActivity is resumed.
     */
    private fun setMainActivityFullScreen(hide: Boolean) {
        val activity = activity as? MainActivity
        if (activity?.isResumed() == true) {
            activity.setBottomNavHidden(hide)
        }
    }

    private fun setupRecyclerView() {
        binding?.recycler?.adapter = adapter
        binding?.recycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrollY: Int = 0
            private var isDark = true

            // Scrolling down (dy > 0) shows the bottom navigation and scrolling up hides it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    dy > 0 -> setMainActivityFullScreen(false)
                    dy < 0 -> setMainActivityFullScreen(true)
                }
                // Keeps a running sum of dy as the list offset; at exactly 0 the shadow slides up
                // by its own height and is hidden when the animation ends.
                scrollY += dy
                if (scrollY == 0) {
                    isDark = true
                    binding?.liveTvShadow?.animate()
                        ?.translationY(-1.0f * (binding?.liveTvShadow?.height ?: 0))
                        ?.setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding?.liveTvShadow?.visibility = View.GONE
                            }
                        })
                } else if (isDark) {
                    isDark = false
                    binding?.liveTvShadow?.animate()
                        ?.translationY(0.0f)?.setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    super.onAnimationStart(animation)
                                    binding?.liveTvShadow?.visibility = View.VISIBLE
                                }
                            }
                        )
                }
            }
        })
    }

    /**
     * clicked is true only from the error view's retry button, and is passed through to the player
     * instance.
     */
    private fun startPlayer(clicked: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.errorView?.root?.visibility = View.GONE
            LiveTvPlayerInstance.preparePlayerForPlayback(
                context,
                viewLifecycleOwner.lifecycleScope,
                selectedItem?.liveTvItem,
                binding?.player,
                object : LiveTvPlayerInstance.AdListener2 {

                    override fun onContentChanged(content: PlaybackContentInfo?) {
                        activity?.findViewById<ImageButton>(R.id.audio_cc_language)?.visibility =
                            if (content != null && (content.hasAudioTracks() || content.hasSubtitleTracks())) View.VISIBLE else View.GONE
                        applyPlaybackInfo(content)
                    }

                    override fun onAspectRatioChanged(ratio: Double) {
                        view?.let {
                            val playerView = it.findViewById<StyledPlayerView>(R.id.playerView)
                            if (playerView != null) {
                                // Pads the subtitle view by the height mismatch. Example: view
                                // 1080x608, ratio 1.776; 4:3 content 1.333; deformation 0.332;
                                // padding 608 * 0.332 / 2, about 101 px top and bottom.
                                val viewAspectRatio = playerView.width.toDouble() / playerView.height
                                val aspectDeformation = viewAspectRatio / ratio - 1
                                val padding = playerView.height * abs(aspectDeformation) / 2.0
                                val contentFrame = playerView.subtitleView
                                contentFrame?.setPadding(0, padding.toInt(), 0, padding.toInt())
                            }
                        }
                    }

                    override fun onReset() {
                        super.onReset()
                    }

                    override fun onPlayerError(error: PlaybackException?) {
                        binding?.errorView?.root?.visibility = View.VISIBLE
                        // HTTP data source failures show the network message; any other cause,
                        // including a null error, shows the generic one.
                        if (error?.cause is HttpDataSource.HttpDataSourceException) {
                            binding?.errorView?.errorMessageText?.text = context?.resources?.getText(R.string.live_tv_player_network_error)
                        } else {
                            binding?.errorView?.errorMessageText?.text = context?.resources?.getText(R.string.live_tv_player_unexpected_playback_error)
                        }
                    }

                },
                clicked
            )
        }
    }

    private fun openFullScreen(openedByUser: Boolean) {
        val intent = Intent(context, LiveTvFullScreenActivity::class.java)
        intent.putExtra(
            "extra_live_tv_item_param",
            selectedItem?.liveTvItem
        )
        intent.putExtra(
            "extra_live_tv_list_items",
            adapter?.getChannelItems()
        )
        // Tells the full-screen activity whether the user opened it with the button rather than
        // the sensor.
        intent.putExtra("extra_lock_orientation", openedByUser)
        fullScreenLauncher?.launch(intent)
    }

    /**
     * The mute, expand and audio/subtitle buttons are looked up in the activity, not in this
     * fragment's binding.
     */
    private fun bindListeners() {
        activity?.findViewById<ImageButton>(R.id.muteVolume)?.setOnClickListener {
            if (muted) {
                muted = false
                LiveTvPlayerInstance.volume = 1f
                LiveTvAnalytics.trackLiveTvItem(selectedItem?.liveTvItem,"avod_sound_unmuted")
            } else {
                muted = true
                LiveTvPlayerInstance.volume = 0f
                LiveTvAnalytics.trackLiveTvItem(selectedItem?.liveTvItem,"avod_sound_muted")
            }
            updateMuteButton()
        }
        activity?.findViewById<ImageButton>(R.id.expandFullScreen)?.setOnClickListener {
            openFullScreen(true)
        }
        binding?.errorView?.playbackForceButton?.setOnClickListener {
            startPlayer(true)
        }

        binding?.refreshLayout?.setColorSchemeResources(R.color.colorAccent)
        binding?.refreshLayout?.setOnRefreshListener {
            scheduleRefresh(0)
        }

        activity?.findViewById<ImageButton>(R.id.audio_cc_language)?.setOnClickListener {
            // The dialog receives the current content info and reports back through ccListener.
            ccDialog = AudioSubtitleDialogFragment.newInstance(LiveTvPlayerInstance.playbackContentInfo)
            ccDialog?.setDialogActionListener(ccListener)
            ccDialog?.show(
                childFragmentManager,
                AudioSubtitleDialogFragment.getTag()
            )
        }

    }

    private fun updateMuteButton() {
        val context = context ?: return
        activity?.findViewById<ImageButton>(R.id.muteVolume)?.setImageDrawable(
            ContextCompat.getDrawable(
                context, if (muted) R.drawable.ic_volume_mute else R.drawable.ic_volume_unmute
            )
        )
        activity?.findViewById<ImageButton>(R.id.muteVolume)?.contentDescription =
            context.resources.getString(if (muted) R.string.cd_mute else R.string.cd_unmute)

    }

    /**
     * Header rows (type 1) set the current title and channel rows (type 2) copy it; a channel row
     * before any header gets null.
     */
    private fun assignGroupHeaders(items: List<LiveTvAdapterItem>?) {
        items?.let {
            var currentHeader: String? = null
            for (item in it) {
                // rows of type 1 start a group, rows of type 2 take that group's title
                when {
                    item.viewType == 1 -> {
                        currentHeader = item.headerTitle
                    }
                    item.viewType == 2 -> {
                        item.assignHeader(currentHeader)
                    }
                }
            }
        }
    }

    private fun updateVideoHeight() {
        val displayMetrics = context?.resources?.displayMetrics
        if (displayMetrics != null) {
            val width = displayMetrics.widthPixels
            // 16:9 from screen width: 1080 px gives 9 * 1080 / 16 = 607 px after integer division.
            val height = 9 * width / 16
            binding?.player?.layoutParams?.height = height
        }
    }

    private fun setSelectedItem(item: LiveTvAdapterItem) {
        adapter?.setSelectedItem(item)
        selectedItem = item
    }

    /**
     * A stored language picks its track if found and does nothing if not; with no stored language,
     * track 0 is chosen only when none is selected yet. Choices made here are not stored, because
     * showToast is false.
     */
    private fun applyPlaybackInfo(playbackInfo: PlaybackContentInfo?) {
        val context = context ?: return

        if (playbackInfo?.hasAudioTracks() == true) {
            PlayerPreferences.getAudioLanguage(context)?.let {
                val pos = playbackInfo.getAudioTrackIndex(it)
                if (pos != -1) {
                    selectAudioTrack(pos)
                }
            } ?: run {
                if (playbackInfo.selectedAudioIndex == -1) {
                    selectAudioTrack(0)
                }
            }
        }

        if (playbackInfo?.hasSubtitleTracks() == true) {
            PlayerPreferences.getSubtitleLanguage(context)?.let {
                val pos = playbackInfo.getSubtitleTrackIndex(it)
                if (pos != -1) {
                    selectSubtitleTrack(pos, false)
                }
            } ?: run {
                if (playbackInfo.selectedSubtitleIndex == -1) {
                    selectSubtitleTrack(0, false)
                }
            }
        } else {
            // With no subtitle tracks the call returns at its empty-list check, so it changes
            // nothing.
            selectSubtitleTrack(0, false)
        }
    }

    companion object {
        private const val IS_LIVE_TV_IN_TAB_SELECTED = "isLiveTvInTabSelected"
        private const val ENABLE_FULL_SCREEN_PLAYBACK = "fullScreenPlaybackAllowed"
    }

    /**
     * The parent's arguments may hold a map under "channel" whose own "channel" entry is the
     * channel's URL id; a blank or missing id does nothing.
     */
    private fun selectChannelFromArguments() {
        val params = (parentFragment?.arguments?.get("channel") as? HashMap<*, *>)?.get("channel") as? String
        val urlId = params?.trim()
        if (urlId.isNullOrEmpty()) {
            return
        }
        val item = adapter?.findItemByUrlId(urlId)
        if (item != null && !channelSelectedOnce) {
            onItemClick(item)
            channelSelectedOnce = true
        }
    }

}
