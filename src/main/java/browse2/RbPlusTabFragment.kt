/*
 * Shows a paged, vertically scrolling reel list inside a pull-to-refresh container, fed by one of
 * two paging flows from the activity-scoped BrowseViewModel depending on useUpcoming. Scroll
 * events drive impression tracking and the host MainActivity's bottom navigation. A second
 * collector watches the adapter's load state to switch between the list and the empty view and to
 * stop the refresh spinner. View access goes through the nullable binding, which exists only
 * between onCreateView and onDestroyView.
 */
package browse2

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
import app.binding.CollectionsFragmentBinding
import app.reel2.ReelAdapter
import browse3.BrowseViewModel
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.ReelImpressionTracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * When useUpcoming is true the list collects collectionReels, otherwise recommendedReels.
 */
class RbPlusTabFragment(private val useUpcoming: Boolean = true) : Fragment() {

    private var binding: CollectionsFragmentBinding? = null
    private var adapter: ReelAdapter? = null
    private val hitRectHolder = ReelImpressionTracker()
    /**
     * Shared with the activity, so showSortOrder cleared here is also seen by other fragments of
     * the same activity.
     */
    private val viewModel: BrowseViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CollectionsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Coroutines launched in viewLifecycleOwner.lifecycleScope stop with the view, and the
        // binding?.let guard skips any update that arrives after this point.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            onLocationExpandedChanged(false)
            setHomeBannerVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ReelAdapter(
            Glide.with(this),
            "Acme+"
        )

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.reelsListVert?.layoutManager = layoutManager
        binding?.reelsListVert?.adapter = adapter
        // Fills the tracker's visibleRect once, at view creation, not on every scroll.
        binding?.reelsListVert?.getHitRect(hitRectHolder.visibleRect)

        val activity = activity as? MainActivity

        binding?.reelsListVert?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                hitRectHolder.trackImpressions("Acme+", layoutManager)
                // Hides the bar when dy <= 0: dy = -8 hides it and dy = 12 shows it.
                activity?.setBottomNavHidden(dy <= 0)
            }
        })

        binding?.content?.setColorSchemeResources(R.color.colorAccent)
        // The spinner is turned off by the load-state collector below, on success or error.
        binding?.content?.setOnRefreshListener { adapter?.refresh() }

        if (useUpcoming) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Placeholders appear only until a refresh first succeeds, because the NotLoading
                // branch clears showSortOrder.
                if (viewModel.showSortOrder) {
                    adapter?.showPlaceholders()
                }
                // collectLatest abandons submitting an older PagingData once a newer one is
                // emitted.
                viewModel.collectionReels.collectLatest { adapter?.submitData(it) }
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.showSortOrder) {
                    adapter?.showPlaceholders()
                }
                viewModel.recommendedReels.collectLatest { adapter?.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest {
                binding?.let { b ->
                    when (it.refresh) {
                        is LoadState.NotLoading -> {
                            b.emptyView.visibility = View.GONE
                            b.reelsListVert.visibility = View.VISIBLE
                            b.content.isRefreshing = false
                            viewModel.showSortOrder = false
                        }

                        is LoadState.Error -> {
                            b.emptyView.visibility = View.VISIBLE
                            b.reelsListVert.visibility = View.GONE
                            b.content.isRefreshing = false
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
