/*
 * Shows a collapsible section about points whose text ends in a tinted, bold, clickable phrase
 * that opens the related-content screen through the navigation graph. The base
 * ExpandableSectionFragment gets its header, expandable layout and button text from overridden
 * properties read through the view binding. Those properties are null before the view is created
 * and after it is destroyed. The expanded-state check answers false whatever map it is given.
 */
package perks

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import app.binding.PerksHowPointsWorkBinding

import com.lanvarel.android.activity.R
import com.lanvarel.android.seemore.SeeMoreRelatedContentFragment

import net.cachapa.expandablelayout.ExpandableLayout

import perks3.ExpandableSectionFragment

class HowPointsWorkFragment : ExpandableSectionFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy alive.
     */
    private var binding: PerksHowPointsWorkBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PerksHowPointsWorkBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read a second time as plain text only so its length can fix the span offsets.
        val selectOnDemandRentals = getString(R.string.select_on_demand_rentals)
        val selectOnDemandString = SpannableString(getString(R.string.select_on_demand_rentals))
        val textColor = ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.color_AE81BA))

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val direction = R.id.action_global_navigate_to_see_more_related_content_fragment
                val args = SeeMoreRelatedContentFragment.createArguments(false)
                findNavController().navigate(direction, args)
            }

            // Removes the default link underline and draws the phrase in synthetic bold; the
            // colour comes from the separate ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true //set bold
            }
        }

        // Both spans cover the last 20 characters, so the string must end in the linked phrase in
        // every translation. For example, a 50-character string gets spans on characters 30 to 49.
        // A string shorter than 20 characters gives a negative start, which setSpan rejects by
        // throwing.
        selectOnDemandString.setSpan(
            clickableSpan,
            selectOnDemandRentals.length - 20,
            selectOnDemandRentals.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        selectOnDemandString.setSpan(
            textColor,
            selectOnDemandRentals.length - 20,
            selectOnDemandRentals.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.selectOnDemandRentals?.text = selectOnDemandString
        // LinkMovementMethod makes the TextView pass taps on to the ClickableSpan; without it the
        // phrase would not respond.
        binding?.selectOnDemandRentals?.movementMethod = LinkMovementMethod.getInstance()
    }

    @get:StringRes
    override val buttonTextRes: Int
        get() = R.string.perks_header_how_points_work
    override val expandableLayout: ExpandableLayout?
        get() = binding?.howPointsWorkExpandable

    override val headerView: View?
        get() = binding?.howPointsWorkTopLayout?.root
    override fun onExpansionFinished() {}

    override fun isExpandedState(it: SparseArray<Boolean>): Boolean {
        return false
    }

    companion object{
        private val TAG: String = HowPointsWorkFragment::class.java.simpleName
        fun getTag(): String {
           return TAG
        }
    }
}
