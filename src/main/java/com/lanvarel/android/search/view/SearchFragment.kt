/*
 * Runs a search screen. Typed or spoken text is debounced and passed to a view model shared across
 * the activity. Its paged title results fill a grid, and a paged reel list is shown whenever the
 * query is empty. Four coroutines tied to the view lifecycle feed the two paging adapters and
 * watch their refresh load states, and those states decide whether the grid, the reel list or the
 * error view is visible. A private SearchState records whether the mic/close button shows the mic,
 * the close icon or nothing, and the button's click handler reads it back to either clear the text
 * or start speech recognition. setupViews must run before the collectors start, because it creates
 * searchRecyclerAdapter, which they use.
 */
package com.lanvarel.android.search.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.base.BasePageFragment
import app.base.TintedDrawable
import app.binding.SearchBinding
import app.di2.NoticeSeverity
import app.notification.popup.NotificationPopup
import app.remoteconfig.RemoteConfig
import app.reel2.ReelAdapter
import catalog.TitleListViewModel
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.ReelImpressionTracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import search.SearchResultsAdapter
import java.util.Locale

class SearchFragment : BasePageFragment() {
    /**
     * Scoped to the activity, so the query, the paging flows and the enabled flag outlive this
     * fragment's view and are reused when the view is recreated.
     */
    private val viewModel: TitleListViewModel by activityViewModels()
    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(
            HeaderType.STRING,
            null
        )
    override fun getHeaderBackground(): TintedDrawable = TintedDrawable(0, null)
    override fun shouldShowActionBar(): Boolean = false
    override fun isBottomNavVisible() = true
    override fun getLayoutResId() = R.layout.fragment_search
    /**
     * Used only as a debounce timer on the main thread. Every pending search is dropped before a
     * new one is scheduled and again in onStop.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the last query handed to loadTitles, or the one restored in restoreQuery.
     * scheduleSearch compares against it to skip repeats.
     */
    private var currentQuery: String? = null
    private var pagingAdapter: ReelAdapter? = null
    private lateinit var searchRecyclerAdapter: SearchResultsAdapter
    private var binding: SearchBinding? = null
    private val scrollTracker = ReelImpressionTracker()
    /**
     * Set by a forced refresh so the next non-empty result list scrolls back to its first item
     * exactly once.
     */
    private var needsScrollToTop = false
    /**
     * Mirrors the icon last chosen by updateSearchIcon. The mic/close click listener branches on
     * it.
     */
    private var state = SearchState.EMPTY
    /**
     * True from the moment a voice result fills the edit text until the debounced search it
     * triggers runs. That search passes the flag to loadTitles, then clears it.
     */
    private var voiceSearchQuery = false
    private enum class SearchState { EMPTY, LOADING, NOT_EMPTY }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later access goes through binding?, so callbacks that arrive after the view is
        // destroyed do nothing.
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // A pending search is cancelled without updating currentQuery. The same text can therefore
        // be scheduled again after the fragment restarts.
        searchHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requestManager = Glide.with(this)
        pagingAdapter = ReelAdapter(requestManager, "Search")
        // Analytics fire on first creation only, not when the fragment is restored from saved
        // state.
        if (savedInstanceState == null) {
            AnalyticsTracker.track("Search")
            val collectionId = RemoteConfig.getConfigValues().searchSettings().collectionId
            analytics.track(
                AnalyticsEventsEnum.CollectionEvent(
                    "reel_collection",
                    collectionId = collectionId),
                analytics2.AnalyticsTracker.SEND_ON_DEMAND
            )
        }
        setupViews()
        val query = viewModel.query
        // The icon is set from the stored query before restoreQuery puts any text into the edit
        // field.
        updateSearchIcon(if (query.isNullOrEmpty()) SearchState.EMPTY else SearchState.NOT_EMPTY)

        setupScrollListeners()
        viewLifecycleOwner.lifecycleScope.launch {
            // Placeholders appear only while viewModel.enabled is true. The first finished refresh
            // clears the flag, so a recreated view does not show them again.
            if (viewModel.enabled)
                pagingAdapter?.showPlaceholders()
            viewModel.reels.collectLatest { pagingAdapter?.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter?.loadStateFlow?.collectLatest { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.NotLoading -> {
                        // The reel list finished loading. The visibility choice below still
                        // depends on the query and the title results, not on the reels.
                        viewModel.enabled = false
                        updateResultsVisibility()
                    }
                    is LoadState.Error -> showErrorState()
                    else -> { }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.titleItems.collectLatest { searchRecyclerAdapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only react when the refresh state itself changes
            searchRecyclerAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                .collectLatest { loadStates ->
                    when (loadStates.refresh) {
                        is LoadState.NotLoading -> updateResultsVisibility()
                        is LoadState.Loading -> {
                            // Loading shows the spinner and switches to LOADING, which maps to no
                            // icon, so the mic/close button goes invisible until results arrive.
                            binding?.searchProgress?.visibility = View.VISIBLE
                            updateSearchIcon(SearchState.LOADING)
                        }
                        is LoadState.Error -> showErrorState()
                        else -> { }
                    }
                }
        }

        // A true value forces the title results to reload. False values are ignored.
        viewModel.loadingState.observe(viewLifecycleOwner) { refreshSearchResults(it) }
        restoreQuery()
    }

    /**
     * EMPTY shows the mic only when remote config enables voice search, LOADING shows nothing, and
     * NOT_EMPTY shows the close icon. With no icon the button is made INVISIBLE rather than GONE,
     * so it keeps its layout space.
     */
    private fun updateSearchIcon(state: SearchState) {
        val icon = when (state) {
            SearchState.EMPTY -> if (RemoteConfig.getConfigValues().voiceSearch().isEnabled()) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_mic_grey)
            } else null
            SearchState.LOADING -> null
            SearchState.NOT_EMPTY -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_grey)
        }

        if (null == icon) {
            binding?.micCloseButton?.visibility = View.INVISIBLE
        } else {
            binding?.micCloseButton?.visibility = View.VISIBLE
            binding?.micCloseButton?.setImageDrawable(icon)
        }
        // Stored after the view change so the click listener always sees the state that matches
        // the visible icon.
        this.state = state
    }

    private fun scheduleSearch(query: String) {
        updateSearchIcon(if (query.isEmpty()) SearchState.EMPTY else SearchState.NOT_EMPTY)
        // The icon is always updated first. A query equal to the last one that ran is not
        // rescheduled.
        // Debounce input so the search only runs once typing pauses
        searchHandler.removeCallbacksAndMessages(null)
        if (currentQuery == query) return
        // Runs 800 ms after the last keystroke. currentQuery changes only when the search actually
        // runs, so a reverted edit inside the window cancels the pending search.
        searchHandler.postDelayed({
            viewModel.loadTitles(query, voiceSearchQuery)
            voiceSearchQuery = false
            currentQuery = query
        }, 800)
    }

    /**
     * hideLoading is called before the refresh, and needsScrollToTop is set so
     * updateResultsVisibility jumps to the top once the new page arrives.
     */
    private fun refreshSearchResults(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            viewModel.hideLoading()
            needsScrollToTop = true
            searchRecyclerAdapter.refresh()
        }
    }

    private fun restoreQuery() {
        val existingQuery = viewModel.query
        // The keyboard opens automatically only when there is no stored query and the remote
        // search settings are disabled.
        if (existingQuery.isNullOrEmpty() && !RemoteConfig.getConfigValues().searchSettings().isEnabled) {
            setKeyboardFocus(binding?.searchEdit, true)
        }
        // A "searchQuery" argument overrides the stored query and is loaded at once, bypassing the
        // 800 ms debounce.
        var newQuery = arguments?.getSerializable("searchQuery") as? String
        if (newQuery.isNullOrEmpty()) {
            newQuery = viewModel.query
        } else {
            viewModel.loadTitles(newQuery, false)
        }
        // currentQuery is set before the text below. The resulting onTextChanged then calls
        // scheduleSearch with an equal query, which only updates the icon and returns without
        // searching again.
        currentQuery = newQuery
        if (!newQuery.isNullOrEmpty()) {
            binding?.searchEdit?.text = SpannableStringBuilder(currentQuery)
        }
    }

    private fun setupViews() {
        binding?.let { binding ->
            binding.micCloseButton.let { button ->
                button.setOnClickListener {
                    // In NOT_EMPTY a tap clears the text, and the watcher then schedules an empty
                    // query. In LOADING a tap does nothing.
                    if (this.state == SearchState.NOT_EMPTY) {
                        binding.searchEdit.text = null
                    } else if (this.state == SearchState.EMPTY &&
                        RemoteConfig.getConfigValues().voiceSearch().isEnabled()) {
                        startVoiceSearch()
                    }
                }
            }
            binding.searchEdit.let {
                it.addTextChangedListener(textWatcher)
                it.setOnEditorActionListener(editorActionListener)
                it.onFocusChangeListener = focusChangeListener
            }
            binding.reelList.let {
                it.setLayoutManager(LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false
                ))

                it.adapter = pagingAdapter
                // Touching either list hides the keyboard and clears focus. It returns false so
                // the touch still scrolls the list.
                it.setOnTouchListener { view, _ ->
                    setKeyboardFocus(view, false)
                    false
                }
            }

            val columnCount = DisplayUtils.getColumnCount(resources)
            binding.searchList.layoutManager = GridLayoutManager(
                context,
                columnCount,
                RecyclerView.VERTICAL,
                false
            )

            context?.resources?.displayMetrics?.let { displayMetrics ->
                val margin = resources.getDimension(R.dimen.margin_small)
                // Cell size example: with widthPixels 1080, a margin of 16 and 3 columns, (1080 -
                // 32) / 3 = 349.33, which truncates to 349. The height is 349 / 0.6666667 ≈ 523.5,
                // which truncates to 523, a 2:3 cell.
                val width = ((displayMetrics.widthPixels - margin * 2) / columnCount).toInt()
                val height = (width / 0.6666667f).toInt()
                val requestManager = Glide.with(this)
                // The grid adapter is created only inside this context check. The collectors
                // started after setupViews depend on it already existing.
                searchRecyclerAdapter = SearchResultsAdapter(requestManager, width, height)
                binding.searchList.adapter = searchRecyclerAdapter
            }

            binding.searchList.setOnTouchListener { view, _ ->
                setKeyboardFocus(view, false)
                false
            }
        }
    }

    /**
     * Called from both adapters' NotLoading states. The order of checks matters: an empty query
     * always shows the reel list, even if old title results are still in the adapter.
     */
    private fun updateResultsVisibility() {
        val query = viewModel.query
        when {
            query.isNullOrEmpty() -> {
                binding?.searchList?.visibility = View.GONE
                binding?.reelList?.visibility = View.VISIBLE
                binding?.searchError?.visibility = View.GONE
                updateSearchIcon(SearchState.EMPTY)
            }
            // A non-empty query with zero results reuses the error view as the "nothing found"
            // state.
            searchRecyclerAdapter.isEmpty() -> {
                binding?.searchList?.visibility = View.GONE
                binding?.reelList?.visibility = View.GONE
                binding?.searchError?.visibility = View.VISIBLE
                updateSearchIcon(SearchState.NOT_EMPTY)
            }
            else -> {
                // This runs only in the branch that shows results, so the flag survives an empty
                // or failed refresh and applies to the next successful one.
                if (needsScrollToTop) {
                    needsScrollToTop = false
                    binding?.searchList?.scrollToPosition(0)
                }
                binding?.searchList?.visibility = View.VISIBLE
                binding?.reelList?.visibility = View.GONE
                binding?.searchError?.visibility = View.GONE
                updateSearchIcon(SearchState.NOT_EMPTY)
            }
        }
        // Hidden in every branch, which ends the spinner started by the Loading state.
        binding?.searchProgress?.visibility = View.GONE
    }

    private fun showErrorState() {
        binding?.let { binding ->
            binding.searchList.visibility = View.GONE
            binding.reelList.visibility = View.GONE
            binding.searchError.visibility = View.VISIBLE
            binding.searchProgress.visibility = View.GONE
        }
        val query = viewModel.query
        // The icon reflects the query rather than the failure, so the close button stays available
        // to clear a failed search.
        updateSearchIcon(if (query.isNullOrEmpty()) SearchState.EMPTY else SearchState.NOT_EMPTY)
    }

    private fun setupScrollListeners() {
        binding?.searchList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This passes dy <= 0, so an upward or zero scroll sends true and a downward
                // scroll sends false.
                mainActivity?.setBottomNavHidden(dy <= 0)
            }
        })
        binding?.reelList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mainActivity?.setBottomNavHidden(dy <= 0)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Impressions are recomputed on every scroll-state change of the reel list. The
                // grid list does not report impressions.
                scrollTracker.trackImpressions("Search", binding?.reelList?.layoutManager)
            }
        })
    }

    /**
     * A null view does nothing. Showing the keyboard always targets searchEdit, whatever view took
     * focus. Hiding uses the given view's window token and then clears focus from the edit field.
     */
    private fun setKeyboardFocus(view: View?, hasFocus: Boolean) {
        val manager = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (view != null) {
            if (hasFocus) {
                view.requestFocus()
                manager?.showSoftInput(binding?.searchEdit, InputMethodManager.SHOW_IMPLICIT)
            } else {
                manager?.hideSoftInputFromWindow(view.windowToken, 0)
                binding?.searchEdit?.clearFocus()
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The current field text is read and trimmed instead of using s. Adding or removing
            // only outer spaces, e.g. "cat" to "cat ", therefore yields an equal query and no new
            // search.
            scheduleSearch(binding?.searchEdit?.text.toString().trim())
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Only the search IME action or an Enter key event is handled. Anything else returns false, so
     * the default editor handling proceeds.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId != EditorInfo.IME_ACTION_SEARCH &&
            (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER)) {
            return@OnEditorActionListener false
        }
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(v?.windowToken, 0)
        // Submitting still goes through the debounce. Submitting text equal to the last query that
        // ran does not rerun it.
        scheduleSearch(v?.text.toString().trim())
        true
    }

    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        setKeyboardFocus(view, hasFocus)
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val voiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first recognition candidate is used. A cancelled or empty result leaves the
            // text untouched.
            val spokenText = data?.getOrNull(0)
            if (spokenText != null) {
                // The flag is set before setText because setText fires the text watcher, and the
                // search it schedules must carry the voice flag.
                voiceSearchQuery = true
                binding?.searchEdit?.setText(spokenText)
            }
        }
    }

    private fun startVoiceSearch() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_search_prompt))
        }
        try {
            voiceLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            val message = getString(R.string.voice_search_not_available_explainer)
            val currentActivity = activity
            if (currentActivity != null && !currentActivity.isFinishing) {
                NotificationPopup(
                    requireContext(),
                    message,
                    NoticeSeverity.WARNING,
                    true
                ).show(view, 8000)
            }
            FirebaseCrashlytics.getInstance().recordException(Exception(message, e))
        }
    }

}
