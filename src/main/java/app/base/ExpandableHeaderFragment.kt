/*
 * Shows a header button that toggles an ExpandableLayout, turning an arrow and switching the
 * button color, text style and content description. Subclasses supply the header view, the layout
 * and the label. A click calls toggleExpansion, which styles the header before toggle(). Because
 * of that order, a layout that reads as expanded is styled as collapsed and vice versa.
 * setExpandedStyle snaps the header to its expanded look without animation.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.lanvarel.android.activity.R
import net.cachapa.expandablelayout.ExpandableLayout

abstract class ExpandableHeaderFragment : Fragment() {

    abstract val headerView: View?
    abstract val expandableLayout: ExpandableLayout?
    abstract val buttonText: String?
    abstract val buttonTextRes: Int

    /**
     * Returns how far to rotate the arrow. At 0 or 180 degrees it returns 180. For an arrow at 60
     * degrees, it returns 120 when collapsed (rotationBy 120 reaches 180) and 60 when expanded
     * (rotationBy -60 reaches 0). A null arrow counts as 0 degrees.
     */
    private fun computeArrowRotation(view: ImageView?, expandableLayout: ExpandableLayout?): Float {
        // Ensure we rotate the arrow consistently
        val rotation = view?.rotation ?: 0f
        return when (rotation) {
            0f, 180f -> 180f
            else -> if (expandableLayout?.isExpanded != true) 180f - rotation else rotation
        }
    }

    protected open fun toggleExpansion(view: View?, expandableLayout: ExpandableLayout?) {
        view?.visibility = View.VISIBLE
        updateExpandedStyle(view, expandableLayout)
        // The styling reads isExpanded, so it must run before toggle() is called.
        expandableLayout?.toggle()
    }

    protected fun updateExpandedStyle(view: View?, expandableLayout: ExpandableLayout?) {
        val button = view?.findViewById<Button>(R.id.button)
        val toggleArrow = view?.findViewById<ImageView>(R.id.toggle_arrow)
        // Cancelling first leaves the arrow at its current angle, so the rotation read next
        // reflects where it actually is mid-animation.
        toggleArrow?.animate()?.cancel()
        val rotation = computeArrowRotation(toggleArrow, expandableLayout)
        val duration = resources.getInteger(R.integer.perks_item_animation_duration).toLong()
        // Currently expanded means the layout is about to collapse, so the arrow turns back and
        // the collapsed colors and title style are applied.
        if (expandableLayout?.isExpanded == true) {
            toggleArrow?.animate()?.rotationBy(-1f * rotation)?.setDuration(duration)?.start()
            context?.let { c ->
                button?.setBackgroundColor(ContextCompat.getColor(c, R.color.color_1f1b21))
            }
            if (button != null) {
                TextViewCompat.setTextAppearance(button, R.style.CollapsedTitle)
            }
        } else {
            toggleArrow?.animate()?.rotationBy(rotation)?.setDuration(duration)?.start()
            context?.let { c ->
                button?.setBackgroundColor(ContextCompat.getColor(c, R.color.bg_dark_mode))
            }
            if (button != null) {
                TextViewCompat.setTextAppearance(button, R.style.ExpandedTitle)
            }
        }

        // Update ContentDescription value(s)
        val expandedStatus = if (expandableLayout != null && expandableLayout.isExpanded) {
            getString(R.string.cd_collapsed)
        } else {
            getString(R.string.cd_expanded)
        }
        button?.contentDescription = button?.text?.toString() + expandedStatus

    }

    protected fun setExpandedStyle(view: View?) {
        val button = view?.findViewById<Button>(R.id.button)
        val toggleArrow = view?.findViewById<ImageView>(R.id.toggle_arrow)
        toggleArrow?.animate()?.cancel()
        // Rotating by 180 minus the current angle always lands at 180; an arrow at 30 turns 150 at
        // once.
        toggleArrow?.animate()?.rotationBy(180f - toggleArrow.rotation)?.setDuration(0)?.start()
        context?.let { c ->
            button?.setBackgroundColor(ContextCompat.getColor(c, R.color.bg_dark_mode))
        }
        if (button != null) {
            TextViewCompat.setTextAppearance(button, R.style.ExpandedTitle)
        }
        button?.contentDescription = button?.text?.toString() + getString(R.string.cd_expanded)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<Button>(R.id.button)
        // With the sentinel, a null buttonText leaves the button with no text.
        if (buttonTextRes == -1) {
            button?.text = buttonText
        } else {
            button?.text = getString(buttonTextRes)
        }
        // Clicks toggle headerView, not the fragment's root view, so the subclass decides which
        // view gets restyled.
        button?.setOnClickListener({ toggleExpansion(headerView, expandableLayout) })
        // The initial description assumes the layout starts collapsed.
        button?.contentDescription = button?.text?.toString() + getString(R.string.cd_collapsed)
    }

    companion object

}
