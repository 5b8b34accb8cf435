/*
 * Expandable section that shows the user's perks points history. When the section finishes
 * expanding, it shows and starts a shimmer placeholder and observes the inherited viewModel's
 * history LiveData with the view lifecycle. Each emission fills the adapter if the list is
 * non-empty and always hides the shimmer. The binding exists between onCreateView and
 * onDestroyView, and every access to it is null-safe, so calls made after the view is gone do
 * nothing.
 */
package perks.history

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PerksHistoryBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksTransactionHistory
import perks3.ExpandableSectionFragment
import net.cachapa.expandablelayout.ExpandableLayout

class PerksHistoryFragment : ExpandableSectionFragment() {

    companion object {
        private val TAG: String = PerksHistoryFragment::class.java.simpleName
        fun getTag() = TAG
    }

    private var binding: PerksHistoryBinding? = null
    /**
     * A single adapter instance outlives view recreation and is reattached to the new RecyclerView
     * on the next non-empty emission.
     */
    private val adapter = PerksHistoryAdapter()

    @Suppress("RedundantNullableReturnType")
    override val expandableLayout: ExpandableLayout?
        get() = binding?.myPointsHistoryExpandLayout

    @Suppress("RedundantNullableReturnType")
    override val headerView: View?
        get() = binding?.perksPointsHistoryTopLayout?.root

    override val buttonTextRes: Int
        get() = R.string.perks_my_points_history

    override fun onExpansionFinished() {
        binding?.perksShimmerViewContainer?.visibility = View.VISIBLE
        binding?.perksShimmerViewContainer?.startShimmer()
        // The view is checked because viewLifecycleOwner throws when no view exists. Observing
        // again on each expansion with the same observer and owner is accepted by LiveData.
        if (view != null) {
            viewModel.observablePerksHistoryItems().observe(viewLifecycleOwner, updatesObserver)
        }
    }

    private fun showPerks(perks: List<PerksTransactionHistory>?) {
        // A null or empty list leaves the previous rows and adapter state as they were, but the
        // shimmer is still stopped below.
        if (!perks.isNullOrEmpty()) {
            binding?.perksHistoryRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter.replaceItems(perks)
            binding?.perksHistoryRecyclerView?.adapter = adapter
        }
        binding?.perksShimmerViewContainer?.stopShimmer()
        binding?.perksShimmerViewContainer?.visibility = View.GONE
    }

    private val updatesObserver =
        Observer<List<PerksTransactionHistory>?> {
            showPerks(it)
        }

    /**
     * Always reports collapsed, whatever saved states are passed in.
     */
    override fun isExpandedState(size: SparseArray<Boolean>): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PerksHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Stops the shimmer so it is not left running while the fragment is stopped; it starts again
     * only on the next expansion.
     */
    override fun onStop() {
        super.onStop()
        binding?.perksShimmerViewContainer?.stopShimmer()
        binding?.perksShimmerViewContainer?.visibility = View.GONE
    }
}
