/*
 * Lists FAQ headings in a RecyclerView, one row per FaqHeader, and opens the FAQ dialog when a row
 * is tapped. The adapter owns the list it was built with. setHeaders replaces that list's contents
 * and refreshes all rows. Every row shares the adapter's centering flag and FAQ type. Each view
 * holder formats the heading with a suffix from resources, sets its margins, and on tap navigates
 * with the heading as the name to expand.
 */
package com.lanvarel.android.faq

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.faq.FaqHeader
import ui.extensions.navigateFromView
import java.util.Locale

class FaqHeaderAdapter(private val headers: ArrayList<FaqHeader> = arrayListOf(), private val centered: Boolean = false, private val faqType: FaqLoader.FaqType): RecyclerView.Adapter<FaqHeaderAdapter.HeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.layout_faq_header,
                parent,
                false)
        return HeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(headers[position], centered, faqType)
    }

    fun setHeaders(headers: ArrayList<FaqHeader>?) {
        // The constructor list is kept, not copied, so clear also empties a list the caller passed
        // in; the new headers are copied before clearing.
        val newHeaders = headers?.let { ArrayList(it) }
        this.headers.clear()
        newHeaders?.let { this.headers.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = headers.size

    /**
     * View holder for FAQ item header views.
     */
    class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(header: FaqHeader?, centered: Boolean, faqType: FaqLoader.FaqType) {
            // Both parts are upper-cased with Locale.US so the result does not depend on the
            // device locale. For example, heading Billing gives BILLING followed by a space and
            // the upper-cased resource string.
            val headerText = "${header?.heading?.uppercase(Locale.US)} ${itemView.context?.resources?.getString(
                R.string.starz_faq_title)?.uppercase(Locale.US)}"
            val headerTextView = itemView.findViewById<TextView>(R.id.faq_item_header_text)
            headerTextView.text = headerText
            headerTextView.visibility = View.VISIBLE
            val layoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels. Centered rows get a left margin of 24 and centered gravity,
            // while other rows start flush left; all rows get 24 top, 24 right and 8 bottom.
            if (centered) {
                layoutParam.gravity = Gravity.CENTER
                layoutParam.setMargins(24, 24, 24, 8)
            } else {
                layoutParam.setMargins(0, 24, 24, 8)
            }
            headerTextView.layoutParams = layoutParam
            headerTextView.setOnClickListener { navigateToFaqDialog(header?.heading, faqType, it) }
        }

        /**
         * The heading is passed as nameToExpand and the title is left at its default, so the
         * dialog's section whose header matches that heading starts expanded.
         */
        private fun navigateToFaqDialog(header: String?, faqType: FaqLoader.FaqType, view: View) = view.navigateFromView(
            R.id.action_global_navigate_to_faq_dialog_fragment,
            FaqDialogFragment.createArguments(header, faqType)
        )
    }
}
