/*
 * Renders an offer that has already been accepted: its name, description, expiry, terms and link,
 * each hidden when its value is null or empty. The terms text is shown or hidden by a pair of
 * buttons, and showCollapsed and showExpanded swap which of the two is visible. bind runs again
 * for every item a recycled view shows, so it re-attaches all click listeners and rewrites every
 * text and visibility it touches.
 */
package offer.adapter

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkHandler2
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import ui.extensions.findActivity

class ActiveOfferViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * findViewById returns null when the inflated layout has no view with that id, which is why
     * every use below goes through a safe call.
     */
    private val nameView = itemView.findViewById<TextView>(R.id.offer_name)
    private val infoView = itemView.findViewById<TextView>(R.id.offer_info)
    private val expDateView = itemView.findViewById<TextView>(R.id.offer_exp_date)
    private val moreInfoButton = itemView.findViewById<Button>(R.id.offers_more_info)
    private val lessInfoButton = itemView.findViewById<Button>(R.id.button_less_info)
    private val tcView = itemView.findViewById<TextView>(R.id.offer_tc)
    private val urlView = itemView.findViewById<TextView>(R.id.offer_url)

    /**
     * Collapsed and expanded are exact opposites over the same three views, so calling either one
     * fully sets the toggle's look whatever the prior state was.
     */
    private fun showCollapsed() {
        moreInfoButton?.visibility = View.VISIBLE
        tcView?.visibility = View.GONE
        lessInfoButton?.visibility = View.GONE
    }

    private fun showExpanded() {
        moreInfoButton?.visibility = View.GONE
        tcView?.visibility = View.VISIBLE
        lessInfoButton?.visibility = View.VISIBLE
    }

    /**
     * Each optional field hides its view when it is null or empty. Otherwise the text is set and
     * the view is shown, except the terms view, which keeps its current visibility.
     */
    fun bind(item: Offer) {
        // Setting a listener replaces the one left by the previous item, so a recycled holder does
        // not stack handlers.
        moreInfoButton?.setOnClickListener {
            showExpanded()
        }

        lessInfoButton?.setOnClickListener {
            showCollapsed()
        }

        item.getDescriptionWithoutUrl().apply {
            if (!isNullOrEmpty()) {
                infoView?.text = this
                infoView?.visibility = View.VISIBLE
            } else {
                infoView?.visibility  = View.GONE
            }
        }

        // Inside the nested apply blocks, this changes meaning: here it is the url string, while
        // under urlView it is the TextView, so the text is set from item.url explicitly.
        item.url.apply {
            if (!isNullOrEmpty()) {
                urlView?.apply {
                    visibility = View.VISIBLE
                    text = item.url
                    setOnClickListener {
                        // Opens the first link of the text inside the app
                        (findActivity() as? MainActivity)?.also { activity ->
                            urls?.firstOrNull()?.url?.let {
                                // urls are the link spans of the TextView's current text, so the
                                // click does nothing when the text has no span or the view is not
                                // hosted in a MainActivity.
                                DeepLinkHandler2.instance.handleUri(Uri.parse(it), activity)
                            }
                        }
                    }
                }
            } else {
                urlView?.visibility = View.GONE
            }
        }

        item.name.apply {
            if (!isNullOrEmpty()) {
                nameView?.text = this
                nameView?.visibility = View.VISIBLE
            } else {
                nameView?.visibility  = View.GONE
            }
        }

        // When legal text is present, the terms view keeps whichever state the more and less
        // buttons last set, including on a reused holder.
        item.legalText.apply {
            if (!isNullOrEmpty()) {
                tcView?.text = this
            } else {
                tcView?.visibility  = View.GONE
            }
        }

        item.expirationText.apply {
            if (!isNullOrEmpty()) {
                expDateView?.text = this
                expDateView?.visibility = View.VISIBLE
            } else {
                expDateView?.visibility  = View.GONE
            }
        }
    }
}
