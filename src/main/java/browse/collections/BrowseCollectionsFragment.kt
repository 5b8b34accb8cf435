/*
 * Shows the items of a browse collection as a grid, fed by the paged `widgetItems` stream of the
 * activity-wide `BrowseViewModel`. It also offers swipe-to-refresh, and a shimmer layout and an
 * error layout that react to the adapter's refresh load state. The binding exists only from
 * `onCreateView` to `onDestroyView`. Both collectors run in `viewLifecycleOwner.lifecycleScope`,
 * so they stop when the view is destroyed. `onViewCreated` must create the adapter before
 * launching the collectors, because they read it. Scroll direction toggles the `MainActivity`
 * bottom navigation.
 */
package browse.collections

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BrowseCollectionsBinding
import browse3.BrowseViewModel
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BrowseCollectionsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every access uses safe calls.
     */
    private var binding: BrowseCollectionsBinding? = null

    /**
     * Set in onViewCreated; the swipe refresh, the data collector and the load-state collector all
     * use this one instance.
     */
    private var adapter: CollectionAdapter? = null

    /**
     * Scoped to the activity, so `showFormats` keeps its value when this fragment's view is
     * recreated.
     */
    private val viewModel: BrowseViewModel by activityViewModels()

    /**
     * Passes true when dy is zero or negative and false when it is positive; for example, dy = 12
     * passes false.
     */
    private fun attachScrollListener() {
        binding?.recyclerViewCollectionItems?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (activity as? MainActivity)?.setBottomNavHidden(dy <= 0)
            }
        })
    }

    /**
     * Restarts paging from scratch; the resulting refresh load state is what turns the swipe
     * spinner off below.
     */
    private fun refreshAdapter() {
        adapter?.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BrowseCollectionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment instance itself may live on, for example on
        // the back stack.
        binding = null
    }

    /**
     * Runs on every resume, so the location panel and home banner are reset even after returning
     * from another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { main ->
            main.onLocationExpandedChanged(false)
            main.setHomeBannerVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = Glide.with(this)
        adapter = CollectionAdapter(manager)

        // Read from resources, so the grid width can differ by device configuration.
        val columnCount = resources.getInteger(R.integer.collections_column_count)
        binding?.recyclerViewCollectionItems?.layoutManager = GridLayoutManager(context, columnCount)
        binding?.recyclerViewCollectionItems?.adapter = adapter

        // Add item decoration for grid for horizontal and vertical on all items.
        context?.let {
            val dividerItemDecoration = DividerItemDecoration(it, DividerItemDecoration.HORIZONTAL)
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.horizontal_vertical_grid_divider,
                null
            )?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
                // Added only when the drawable resolves; if it does not, the grid has no dividers.
                binding?.recyclerViewCollectionItems?.addItemDecoration(dividerItemDecoration)
            }
        }

        binding?.swipeRefreshLayout?.let { swipeRefreshLayout ->
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
            swipeRefreshLayout.setOnRefreshListener {
                refreshAdapter()
            }
        }

        // Submit data when it arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // Placeholders appear only while `showFormats` is true, and the first successful
            // refresh clears it, so they show once per activity view model.
            if (viewModel.showFormats) {
                adapter?.showPlaceholders()
            }
            // `collectLatest` abandons a pending `submitData` when a newer `PagingData` arrives.
            viewModel.widgetItems.collectLatest { data ->
                adapter?.submitData(data)
            }
        }

        // Observe loading states
        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest { loadState ->
                when (loadState.refresh) {
                    is LoadState.NotLoading -> {
                        binding?.let { currentBinding ->
                            // Parent Progress bar
                            currentBinding.layoutShimmer.apply {
                                // Stops and removes the shimmer effect but leaves the container
                                // visible.
                                stopShimmer()
                                setShimmer(null)
                                visibility = View.VISIBLE
                            }
                            currentBinding.swipeRefreshLayout.isRefreshing = false
                            // Parent Error UI
                            currentBinding.layoutError.visibility = View.GONE
                            // Clearing the flag here means later view recreations skip
                            // placeholders.
                            viewModel.showFormats = false
                        }
                    }
                    is LoadState.Error -> {
                        // On error the shimmer container is hidden and the error layout shown;
                        // `Loading` falls through to `else`, which leaves the current UI
                        // unchanged.
                        binding?.layoutShimmer?.apply {
                            stopShimmer()
                            setShimmer(null)
                            visibility = View.GONE
                        }
                        binding?.swipeRefreshLayout?.isRefreshing = false
                        // Parent Error UI
                        binding?.layoutError?.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
        }

        attachScrollListener()
    }
}
