/*
 * Renders an offer the user can still accept, and lets them accept it. It uses the same show and
 * hide rules and the same terms toggle as the active-offer row. It adds an activate button that
 * hands the offer code and row position to PerksViewModel. While the request runs, the button is
 * blanked and disabled and a progress bar is shown. The holder is its own coroutine scope on the
 * main dispatcher, so the completion callback can restore the button on the UI thread.
 */
package offer.adapter

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkHandler2
import app.welsabex.PerksRepo
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import welsabex.viewmodel.PerksViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import ui.extensions.findActivity

class AvailableOfferViewHolder(
    itemView: View,
    private val viewModel: PerksViewModel
): RecyclerView.ViewHolder(itemView), CoroutineScope {

    private val nameView = itemView.findViewById<TextView>(R.id.offer_name)
    private val infoView = itemView.findViewById<TextView>(R.id.offer_info)
    private val expDateView = itemView.findViewById<TextView>(R.id.offer_exp_date)
    private val tcView = itemView.findViewById<TextView>(R.id.offer_tc)
    private val activeButton = itemView.findViewById<Button>(R.id.offers_active_btn)
    private val moreInfoButton = itemView.findViewById<Button>(R.id.offers_more_info)
    private val lessInfoButton = itemView.findViewById<Button>(R.id.button_less_info)
    private val urlView = itemView.findViewById<TextView>(R.id.offer_url)
    /**
     * This is the parent job of every coroutine the holder launches. It is created once per holder
     * and is not replaced when the holder is bound again.
     */
    private var job: CompletableJob = Job()

    /**
     * This is a getter, so each launch combines the main dispatcher with the same job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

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

    fun bind(item: Offer, position: Int) {
        // Unlike the other fields, the name is set without an emptiness check, and its visibility
        // is never changed here.
        nameView?.text = item.name
        moreInfoButton?.setOnClickListener {
            showExpanded()
        }

        lessInfoButton?.setOnClickListener {
            showCollapsed()
        }

        // The code is read once at bind time and the listener uses this copy; a null code makes a
        // tap on the button do nothing.
        val code = item.code
        activeButton?.setOnClickListener {
            code?.let {
                // Clearing the text and disabling the button keep a second tap from starting
                // another activation while the first is pending.
                activeButton.text = ""
                activeButton.isEnabled = false
                // The progress bar is looked up on each click rather than cached; a layout without
                // this id simply shows no progress.
                val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar_activate_offer)
                progressBar?.visibility = View.VISIBLE
                // position is the adapter position captured when bind ran; it is not read again at
                // click time.
                viewModel.activateOffer(it, position, object : PerksRepo.Done {
                    override fun done() {
                        // Restore the activate button so the user can retry
                        launch(Dispatchers.Main) {
                            // The label is restored from the activate string resource, whatever
                            // text the button had before the tap.
                            activeButton.text = itemView.context.resources.getString(R.string.activate)
                            activeButton.isEnabled = true
                            progressBar?.visibility = View.GONE
                        }
                    }
                })
            }
        }

        // Empty or null fields hide their view. Present fields set the text; the description, url
        // and expiry views are also made visible.
        item.getDescriptionWithoutUrl().apply {
            if (!isNullOrEmpty()) {
                infoView?.text = this
                infoView?.visibility = View.VISIBLE
            } else {
                infoView?.visibility  = View.GONE
            }
        }

        // this is the url string here, but inside urlView's apply it becomes the TextView, hence
        // item.url on the text line.
        item.url.apply {
            if (!isNullOrEmpty()) {
                urlView?.apply {
                    visibility = View.VISIBLE
                    text = item.url
                    setOnClickListener {
                        // Opens the first link of the text inside the app
                        (findActivity() as? MainActivity)?.also { activity ->
                            urls?.firstOrNull()?.url?.let {
                                // The link comes from the spans of the TextView's text, so a url
                                // shown without a link span opens nothing, and neither does a host
                                // that is not MainActivity.
                                DeepLinkHandler2.instance.handleUri(Uri.parse(it), activity)
                            }
                        }
                    }
                }
            } else {
                urlView?.visibility = View.GONE
                // Dropping the listener keeps a recycled view from carrying the previous item's
                // link handler into a row that has no url.
                urlView?.setOnClickListener(null)
            }
        }

        // Present legal text only fills the view; whether it shows is left to the more and less
        // buttons.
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
