/*
 * Shows the mobile pass as a collapsible section: the view binding supplies the header and the
 * expandable layout, remote config decides whether the section opens expanded, and the player is
 * paused while the section collapses. The binding exists only between onCreateView and
 * onDestroyView, so both view getters return null outside that span.
 */
package app.ui.mobilepass

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MobilePassFragmentBinding2
import app.player.PlayerManager
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import net.cachapa.expandablelayout.ExpandableLayout
import perks3.ExpandableSectionFragment

class MobilePassFragment : ExpandableSectionFragment() {
    private var binding: MobilePassFragmentBinding2? = null

    override val expandableLayout: ExpandableLayout?
        get() = binding?.expandLayout

    override val headerView: View?
        get() = binding?.topLayout?.root

    /**
     * The saved expandedStates are ignored, and every call returns the remote config value.
     */
    override fun isExpandedState(expandedStates: SparseArray<Boolean>): Boolean =
            RemoteConfig.configValues.mobilePassConfig().isExpanded()

    override val buttonTextRes: Int
        get() = R.string.mobile_pass_title

    override fun onExpansionFinished() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            MobilePassFragmentBinding2.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding on to
        // the old view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandableLayout?.setOnExpansionUpdateListener { expansionFraction, state ->
            onExpansionUpdate(expansionFraction, state)
        }
    }

    companion object {
        private val TAG: String = MobilePassFragment::class.java.simpleName

        val tag: String
            get() = TAG

        // States 0 and 1: the section is collapsed or collapsing
        private fun onExpansionUpdate(expansionFraction: Float, state: Int) = when (state) {
            // This runs on every update while collapsing, so pause can be called many times during
            // one collapse; states 2 and 3 do nothing.
            0, 1 -> PlayerManager.pause()
            else -> {}
        }
    }
}
