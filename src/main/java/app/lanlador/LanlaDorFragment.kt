/*
 * Shows a paged vertical list of reels fed from an activity-scoped view model's paging flow. It
 * switches between the list and a retry layout according to the adapter's refresh load state.
 * Pull-to-refresh reloads through the adapter, and scrolling toggles the host activity's bottom
 * navigation and reports impressions. The binding exists only between onCreateView and
 * onDestroyView, so every access goes through a null check. A screen-view event is logged only on
 * first creation, not after state restore.
 */
package app.lanlador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.binding.LanlaDorBinding
import app.reel2.ReelAdapter
import app.reels.ReelsViewModel
import app.remoteconfig.RemoteConfig
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum.CollectionEvent
import com.lanvarel.android.util.ReelImpressionTracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LanlaDorFragment : Fragment() {

    private var binding: LanlaDorBinding? = null
    private var adapter: ReelAdapter? = null
    /**
     * Scoped to the activity, so hasMore and reels outlive this fragment's view being recreated.
     */
    private val viewModel : ReelsViewModel by activityViewModels()
    private val viewTracker = ReelImpressionTracker()
    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LanlaDorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept alive; the collectors below check
        // for null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val glide = Glide.with(this)
        adapter = ReelAdapter(glide, "Free On Demand", true)

        // Null only on first creation, so a restore after rotation does not log the screen view a
        // second time.
        if (savedInstanceState == null) {
            logScreenView()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // hasMore is cleared after the first NotLoading refresh, so placeholders appear only
            // until data has loaded once per activity.
            if (viewModel.hasMore) {
                adapter?.showPlaceholders()
            }
            // collectLatest cancels a pending submitData when newer paging data arrives.
            viewModel.reels?.collectLatest { pagingData ->
                adapter?.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest { loadState ->
                val binding = binding ?: return@collectLatest
                when (loadState.refresh) {
                    is LoadState.Loading -> {
                        binding.pullToRefreshLayout.layout.visibility = View.GONE
                        binding.lanlaDorRecyclerView.visibility = View.VISIBLE
                    }
                    is LoadState.NotLoading -> {
                        binding.lanlaDorRecyclerView.visibility = View.VISIBLE
                        binding.pullToRefreshLayout.layout.visibility = View.GONE
                        binding.refreshLayout.isRefreshing = false
                        // Marks the initial load as done so a recreated view does not show
                        // placeholders again.
                        viewModel.hasMore = false
                    }
                    is LoadState.Error -> {
                        binding.lanlaDorRecyclerView.visibility = View.GONE
                        binding.pullToRefreshLayout.layout.visibility = View.VISIBLE
                        binding.refreshLayout.isRefreshing = false
                    }
                }
            }
        }

        binding?.lanlaDorRecyclerView?.layoutManager = LinearLayoutManager(view.context)
        binding?.lanlaDorRecyclerView?.adapter = adapter
        // Copies the list's current hit rectangle into the tracker's visibleRect.
        binding?.lanlaDorRecyclerView?.getHitRect(viewTracker.visibleRect)

        val activity = activity as? MainActivity
        binding?.lanlaDorRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
             override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A downward scroll (dy > 0) passes false; an upward scroll or dy of 0 passes
                // true.
                activity?.setBottomNavHidden(dy <= 0)
                viewTracker.trackImpressions("Free On Demand", binding?.lanlaDorRecyclerView?.layoutManager)
            }
        })

        binding?.refreshLayout?.setColorSchemeResources(R.color.colorAccent)
        // The swipe reloads the paging source through the adapter, and the NotLoading or Error
        // branch above stops the spinner.
        binding?.refreshLayout?.setOnRefreshListener { refreshAdapter() }
    }

    private fun refreshAdapter() {
        adapter?.refresh()
    }

    private fun logScreenView() {
        analyticsTracker.track(CollectionEvent(collectionName = "reel_collection", collectionType = RemoteConfig.getConfigValues().analyticsSettings().source()), AnalyticsTracker.SEND_ON_DEMAND)
    }
}
