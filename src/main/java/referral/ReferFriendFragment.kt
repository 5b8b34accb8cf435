/*
 * Supplies ExpandableSectionFragment with this section's expandable layout, header view and title
 * string, and shares a text through the system share sheet. The shared text is the referral terms
 * URL from remote config. The binding exists only from onCreateView to onDestroyView, and the view
 * getters return null outside that span.
 */
package referral

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReferFriendFragmentBinding
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import net.cachapa.expandablelayout.ExpandableLayout
import perks3.ExpandableSectionFragment

/**
 * The refer-a-friend section of the perks screen: a collapsed header that opens the rewards text,
 * and a button that shares the refer-a-friend link through the system share sheet.
 */
class ReferFriendFragment : ExpandableSectionFragment() {

    companion object {
        val TAG: String = ReferFriendFragment::class.java.simpleName
    }

    private var binding: ReferFriendFragmentBinding? = null

    override val expandableLayout: ExpandableLayout?
        get() = binding?.refFriendExpandLayout

    override val headerView: View?
        get() = binding?.refFriendTopLayout?.root

    override val buttonTextRes: Int
        get() = R.string.refer_friend_title

    /**
     * The saved states are ignored: the answer is false for every section.
     */
    override fun isExpandedState(state: SparseArray<Boolean>): Boolean = false

    override fun onExpansionFinished() {}

    /**
     * Attach is false because the fragment manager adds the returned root to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ReferFriendFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set by onCreateView, which runs before this method.
        binding?.refFriendShareBtn?.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, RemoteConfig.configValues.terms.referFriendTermsUrl)
            // The chooser makes the system show its app picker every time, titled with the
            // section's title string, instead of using a remembered default app.
            startActivity(Intent.createChooser(share, getString(R.string.refer_friend_title)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be collected while the fragment itself
        // lives on.
        binding = null
    }
}
