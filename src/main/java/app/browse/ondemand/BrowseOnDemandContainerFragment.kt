/*
 * Hosts the on-demand browse list as a child fragment in R.id.container and swaps in a fresh child
 * whenever the activity-scoped view model's refresh signal is true. A flag kept in saved state
 * makes onViewCreated add the child only once, and later recreations rely on the child fragment
 * manager's own restore.
 */
package app.browse.ondemand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.BrowseOndemandParentBinding
import browse3.BrowseViewModel
import com.lanvarel.android.activity.R

class BrowseOnDemandContainerFragment : Fragment() {

    private val viewModel: BrowseViewModel by activityViewModels()
    private var binding: BrowseOndemandParentBinding? = null
    /**
     * Kept in the saved-state bundle so that onViewCreated does not add a second child after
     * recreation.
     */
    private var fragmentLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentLoaded = savedInstanceState?.getBoolean("fragmentAlreadyLoaded") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BrowseOndemandParentBinding.inflate(inflater, container, false)

        // Only a true value replaces the child with a new instance; false or null values are
        // ignored.
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            if (it == true) {
                showChildFragment()
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the binding never outlives the layout it inflated.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.formatEnabled = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("fragmentAlreadyLoaded", fragmentLoaded)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!fragmentLoaded) {
            showChildFragment()
            fragmentLoaded = true
        }
    }

    private fun showChildFragment() {
        // commitAllowingStateLoss lets the replace run even after state has been saved, but such a
        // transaction is not kept in that saved state.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, BrowseOnDemandFragment(), BROWSE_ON_DEMAND_CHILD_FRAGMENT_ID)
            .commitAllowingStateLoss()
    }

    companion object {
        private const val BROWSE_ON_DEMAND_CHILD_FRAGMENT_ID = "BrowseOnDemandChildFragment"
    }
}
