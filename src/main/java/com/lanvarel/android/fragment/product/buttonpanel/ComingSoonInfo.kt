/*
 * Shows when a title's formats arrive at the box and on demand, using an at-the-box line, an
 * on-demand line and a separate layout that carries no text. bindTitle turns each release date
 * into a day count with daysUntil and chooses which lines to show by comparing the two counts
 * within a 30-day window. The show helpers only make layouts visible, and only hideOnDemandLayout
 * sets one to GONE.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.fragment.product.ProductFragment
import com.lanvarel.android.model.product.Title
import com.lanvarel.android.util.LogUtils
import com.lanvarel.android.util.PriceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ComingSoonInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
:  LinearLayout(context, attrs, defStyleAttr) {

    private var viewCache: HashMap<Int, View?>? = null;

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_coming_soon_info, this, true)
    }


    /**
     * A null message only logs under the ProductFragment tag and leaves the on-demand layout as it
     * was.
     */
    private fun showOnDemandTitle(msg: String?) {
        if (msg != null) {
            val demandTitleTextView =
                findCachedView(ViewIds.coming_soon_on_demand_title) as TextView?
            demandTitleTextView?.text = msg
            val layoutOnDemand =
                findCachedView(ViewIds.coming_soon_on_demand_layout) as ConstraintLayout?
            layoutOnDemand?.visibility = View.VISIBLE
        } else {
            LogUtils.logMessage(ProductFragment::class.java.simpleName, "msg is empty")
        }
    }

    /**
     * With null, the separate layout is shown and no text is set; otherwise msg goes into the
     * at-the-box title and that title's layout is shown.
     */
    private fun showAtTheBoxTitle(msg: String?) {
        if (msg == null) {
            val showAtTheBoxTitleLayout =
                findCachedView(ViewIds.coming_soon_to_redbox_layout) as ConstraintLayout?
            showAtTheBoxTitleLayout?.visibility = View.VISIBLE
        } else {

            val demandTitleTextView =
                findCachedView(ViewIds.coming_soon_at_the_box_title) as TextView?
            demandTitleTextView?.text = msg
            val showAtTheBoxTitleLayout =
                findCachedView(ViewIds.coming_soon_at_the_box_layout) as ConstraintLayout?
            showAtTheBoxTitleLayout?.visibility = View.VISIBLE
        }
    }
    /**
     * The time left is rounded up to whole days: 36 hours ahead gives 1.5 and then 2, and 12 hours
     * ago gives -0.5 and then 0. A null date gives 31, one past the window that bindTitle checks.
     */
    private fun daysUntil(date: Date?) : Int{

        val today = Date()
        return if (date != null) {
            val diff: Long = date.time - today.time
            Math.ceil(diff.toDouble()/(24 * 3600 * 1000)).toInt()
        } else 31
    }

    private fun hideOnDemandLayout() {
        val layoutOnDemand = findCachedView(ViewIds.coming_soon_on_demand_layout) as ConstraintLayout?
        layoutOnDemand?.visibility = View.GONE
    }

    fun bindTitle(titleItem: Title?) {

        // The whole view is hidden, and nothing else happens, when the title is null or reports no
        // coming-soon formats.
        if (!(titleItem != null && titleItem.hasComingSoonFormats())) {
            visibility = View.GONE
            return
        }

        val dayPhysical: Int
        val digiRelease: Boolean
        val dayOnDemand: Int
        var dateDigi: String
        val datePhysical: String
        var physicalRelease = false
        val sdfDate = SimpleDateFormat("MMMM d", Locale.getDefault())

        if (titleItem.physicalReleaseDate != null) {
            val physicalDate: Date = titleItem.physicalReleaseDate
            dayPhysical = daysUntil(physicalDate)
            datePhysical = sdfDate.format(physicalDate)
            physicalRelease = true
        } else  {
            // A day count of 31 keeps a missing date out of every branch that uses its text, since
            // each such branch needs that count at 30 or less. As a result, the empty datePhysical
            // and dateDigi strings are never shown.
            dayPhysical = 31
            datePhysical = ""
        }
        dateDigi = ""
        if (titleItem.digitalReleaseDate != null) {
            val digitalDate = titleItem.digitalReleaseDate
            dayOnDemand = daysUntil(digitalDate)
            if (digitalDate != null) {
                dateDigi = sdfDate.format(digitalDate)
            }
            digiRelease = true
        } else  {
            dayOnDemand = 31
            digiRelease = false
        }

        visibility = View.VISIBLE
        // Example: physical in 45 days and digital in 10 takes the first branch, which shows the
        // generic at-the-box text and the on-demand date; the on-demand date is left out once the
        // digital date has passed. With no physical date, dayPhysical is 31, so a near digital
        // date also lands in this branch.
        if ((dayPhysical <= 30 && physicalRelease) || (dayOnDemand <= 30 && digiRelease)) {
            if (dayPhysical > 30 && dayOnDemand <=30) {
                showAtTheBoxTitle(context.getString(R.string.coming_soon_at_the_box))
                if (dayOnDemand >=0) {
                    showOnDemandTitle(PriceFormatter.formatTemplate(context.getString(R.string.on_demand_date), dateDigi))
                }
            } else if ((dayPhysical <=30 && dayPhysical == dayOnDemand) && (dayOnDemand<=30)) {
                showAtTheBoxTitle(PriceFormatter.formatTemplate(context.getString(R.string.at_the_box_date), datePhysical))
                showOnDemandTitle(PriceFormatter.formatTemplate(context.getString(R.string.on_demand_date), dateDigi))
            } else if (dayOnDemand +1 <= dayPhysical && dayPhysical <= 30 && dayOnDemand <=30) {
                // This branch is reached when the digital date comes first, for example digital in
                // 3 days and physical in 10, which shows the separate layout and the on-demand
                // date. If digital is already out, say at -2, only the at-the-box date shows and
                // the on-demand layout is hidden.
                if (dayOnDemand <= 0) {
                    showAtTheBoxTitle(PriceFormatter.formatTemplate(context.getString(R.string.at_the_box_date), datePhysical))
                    hideOnDemandLayout()
                } else {
                    showAtTheBoxTitle(null)
                    showOnDemandTitle(PriceFormatter.formatTemplate(context.getString(R.string.on_demand_date), dateDigi))
                }
            } else if (dayPhysical <= 30 && dayPhysical < dayOnDemand && dayOnDemand <=30) {
                // This branch is reached when the physical date comes first, for example 4 and 12;
                // once the physical date has passed, only the on-demand date is shown.
                if (dayPhysical >=0) {
                    showAtTheBoxTitle(PriceFormatter.formatTemplate(context.getString(R.string.at_the_box_date), datePhysical))
                    showOnDemandTitle(PriceFormatter.formatTemplate(context.getString(R.string.on_demand_date), dateDigi))
                } else {
                    showOnDemandTitle(PriceFormatter.formatTemplate(context.getString(R.string.on_demand_date), dateDigi))
                }
            } else if (dayPhysical <=30 && (dayOnDemand > 30 || !digiRelease)) {
                // This branch is reached when there is no digital date or it is more than 30 days
                // away, for example physical in 7 days with no digital date.
                showAtTheBoxTitle(PriceFormatter.formatTemplate(context.getString(R.string.at_the_box_date), datePhysical))
            } else if (dayPhysical <=30 && dayOnDemand <= 0) {
                showAtTheBoxTitle(PriceFormatter.formatTemplate(context.getString(R.string.at_the_box_date), datePhysical))
            }
        } else {
            // Neither dated release is within 30 days, so only the separate layout is shown.
            showAtTheBoxTitle(null)
        }

    }
    // To save each view to the cache
    fun findCachedView(id: Int): View? {
        // A null lookup result is stored as null, so that id is searched again on the next call.
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var view = this.viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            this.viewCache!![id] = view
        }
        return view
    }
}
