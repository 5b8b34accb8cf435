/*
 * Shows terms and policy entries as a list of tappable titles. Callers replace the whole list
 * through submitItems, which triggers a full redraw. Each row marks only the first position with a
 * top line, shows its title and description, and runs the item's own callback when tapped.
 */
package app.terms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R

class TermsAdapter : RecyclerView.Adapter<TermsAdapter.TermsViewHolder>() {

    private val items: ArrayList<TermsAndPoliciesAdapterItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsViewHolder {
        val termsView =
            LayoutInflater.from(parent.context).inflate(R.layout.terms_and_policies_item, parent,
                false)
        return TermsViewHolder(termsView)
    }

    override fun onBindViewHolder(holder: TermsViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the rows until the next call.
     */
    fun submitItems(items: ArrayList<TermsAndPoliciesAdapterItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val rootView = view
        private val topBarLine: View? = view.findViewById(R.id.top_bar_line)
        private val titleView: TextView? = view.findViewById(R.id.title)

        fun bind(item: TermsAndPoliciesAdapterItem, position: Int) {
            // Both branches are needed because holders are recycled, and a holder reused from row
            // 0 would otherwise keep its line.
            if (position == 0) {
                topBarLine?.visibility = View.VISIBLE
            } else {
                topBarLine?.visibility = View.GONE
            }

            titleView?.text = item.text
            // When null, the view's description is cleared.
            titleView?.contentDescription = item.contentDescription

            // Set again on each bind so that a recycled row runs the callback of its current item.
            rootView.setThrottledClickListener { item.clickListener() }
        }
    }
}
