package browse2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BrowsePhysicalBinding
import app.di2.SortOrder
import browse3.BrowseViewModel
import com.bumptech.glide.RequestManager
import com.lanvarel.android.browse.filter.SortFilterDialogFragment
import com.lanvarel.android.util.DisplayUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A browse tab: a grid of titles from the activity's BrowseViewModel, with the sort bar when the
 * tab shows filters. Subclasses submit the placeholders and the paged titles; the grid reloads
 * when the view model signals a refresh.
 */
abstract class BrowseBaseFragment : Fragment() {
    protected val viewModel: BrowseViewModel by activityViewModels()
    protected var adapter: TitleGridAdapter? = null
    protected val pagingAdapter: TitleGridAdapter?
        get() = adapter
    private var binding: BrowsePhysicalBinding? = null

    abstract fun shouldShowFilters(): Boolean

    abstract fun getGlideManager(): RequestManager

    /** Runs first; it may submit placeholders, which the paged titles then replace. */
    abstract suspend fun loadInitialData()

    open suspend fun observeData() {}

    open suspend fun loadExtraData() {}

    /** Called each time a load of the grid finishes. */
    abstract fun onRefreshComplete()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BrowsePhysicalBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val gridAdapter = TitleGridAdapter(getGlideManager())
        adapter = gridAdapter
        binding.recyclerViewBrowseItems.layoutManager = GridLayoutManager(context, DisplayUtils.getColumnCount(resources))
        binding.recyclerViewBrowseItems.adapter = gridAdapter
        binding.browseFilter.root.visibility = if (shouldShowFilters()) View.VISIBLE else View.GONE
        binding.browseFilter.sortFilter.setOnClickListener {
            SortFilterDialogFragment().apply { arguments = SortFilterDialogFragment.bundleFor(viewModel.sortOrder) }
                .show(parentFragmentManager, "SortFilterDialogFragment")
        }
        // The sort dialog posts its choice on the activity's fragment manager.
        requireActivity().supportFragmentManager.setFragmentResultListener("sortOrderRequest", viewLifecycleOwner) { _, result ->
            (result.getSerializable("sortOrder") as? SortOrder)?.let { viewModel.sortOrder = it }
        }
        // Placeholders are submitted before the titles, whose submitData then replaces them.
        viewLifecycleOwner.lifecycleScope.launch { loadInitialData() }
        viewLifecycleOwner.lifecycleScope.launch { observeData() }
        viewLifecycleOwner.lifecycleScope.launch { loadExtraData() }
        viewLifecycleOwner.lifecycleScope.launch {
            gridAdapter.loadStateFlow.collectLatest { states ->
                if (states.refresh is LoadState.NotLoading) {
                    binding.layoutShimmer.stopShimmer()
                    binding.layoutShimmer.visibility = View.GONE
                    onRefreshComplete()
                }
            }
        }
        viewModel.refreshSignal.observe(viewLifecycleOwner) { refresh ->
            if (refresh == true) {
                gridAdapter.refresh()
                viewModel.clearRefreshSignal()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }
}
