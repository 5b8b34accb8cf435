/*
 * Base fragment for collapsible sections of the perks screen that share one activity-scoped
 * PerksViewModel so that only one section is open at a time. The view model's expandedStates
 * LiveData drives every section: a subclass decides through isExpandedState whether it should be
 * open, and handleExpansionState opens or collapses it to match. The view model's view and
 * expandableLayout fields hold the currently open section across fragments. toggleExpansion swaps
 * them, onResume reclaims them and onStop clears them.
 */
package perks3

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import analytics2.AnalyticsTracker
import app.base.ExpandableHeaderFragment
import com.lanvarel.android.singletons.SharedPreferencesManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import welsabex.viewmodel.PerksViewModel
import net.cachapa.expandablelayout.ExpandableLayout
import org.koin.android.ext.android.inject

abstract class ExpandableSectionFragment : ExpandableHeaderFragment() {

    /**
     * Set from the layout in onViewCreated and flipped to true on the first expansion, but never
     * reset on collapse, so onExpansionFinished fires at most once per created view.
     */
    private var expanded = false

    protected val preferences by inject<SharedPreferencesManager>()
    protected val tracker by inject<AnalyticsTracker>()
    protected val viewModel: PerksViewModel by activityViewModels()

    private val expansionObserver = Observer<SparseArray<Boolean>> { state -> handleExpansionState(state) }

    private fun handleExpansionState(state: SparseArray<Boolean>) {
        if (isExpandedState(state)) {
            // Opening goes through toggleExpansion so that any other open section is closed first.
            // A section that is already open is only re-registered as the shared one.
            if (expandableLayout?.isExpanded == false) {
                toggleExpansion(headerView, expandableLayout)
            } else {
                restoreExpansion()
            }
        } else {
            if (expandableLayout?.isExpanded == true) {
                // The style is updated before collapsing, while the layout still reports itself as
                // expanded.
                updateExpandedStyle(headerView, expandableLayout)
                expandableLayout?.collapse()
            }
        }
    }

    // Reports the first time the section starts opening or is open.
    private fun onLayoutExpansionUpdate(fraction: Float, state: Int) {
        if (state == ExpandableLayout.State.EXPANDING || state == ExpandableLayout.State.EXPANDED) {
            if (!expanded) {
                expanded = true
                onExpansionFinished()
            }
        }
    }

    private fun restoreExpansion() {
        if (expandableLayout != null && expandableLayout?.isExpanded == true) {
            // Registers this section as the open one, so a later toggle in another section closes
            // it.
            viewModel.view = headerView
            viewModel.expandableLayout = expandableLayout
            setExpandedStyle(headerView)
        }
    }

    // Only one section stays open: the previously open one is closed first.
    override fun toggleExpansion(view: View?, layout: ExpandableLayout?) {
        // Example: A is open and B is tapped. A is restyled and toggled shut, and B is stored.
        // Tapping B again matches the stored layout, so the fields are cleared and the toggle
        // closes B.
        if (viewModel.expandableLayout != layout) {
            updateExpandedStyle(viewModel.view, viewModel.expandableLayout)
            viewModel.expandableLayout?.toggle()
            viewModel.view = view
            viewModel.expandableLayout = layout
        } else {
            viewModel.view = null
            viewModel.expandableLayout = null
        }

        super.toggleExpansion(view, layout)
    }

    override fun onResume() {
        super.onResume()

        restoreExpansion()
    }

    override fun onStop() {
        super.onStop()

        // Drops the shared references to this fragment's views. onResume puts them back if the
        // layout is still expanded.
        viewModel.view = null
        viewModel.expandableLayout = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer goes away when the view is destroyed.
        viewModel.expandedStates.observe(viewLifecycleOwner, expansionObserver)

        expandableLayout?.setOnExpansionUpdateListener { fraction, state ->
            onLayoutExpansionUpdate(fraction, state)
        }

        // Syncs the flag so that a section already open at creation does not report
        // onExpansionFinished.
        expanded = expandableLayout?.isExpanded == true
    }

    override val buttonText: String?
        get() = ""

    abstract fun onExpansionFinished()

    abstract fun isExpandedState(state: SparseArray<Boolean>): Boolean

}
