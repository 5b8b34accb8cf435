/*
 * Shows one collapsible FAQ section: a header button whose text is the question argument, and
 * below it a list of HTML answer strings. Arguments are read in onCreate. The header and
 * expandable views exposed to the base class come from the binding, so they are only valid while
 * the view exists. On first creation the section expands itself if its header text matches the
 * requested name, and onResume restores the expanded style. Each answer is converted from HTML,
 * with bold runs switched to the bold typeface and links restyled through the nested span class.
 */
package com.lanvarel.android.faq

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ExpandableHeaderFragment
import app.binding.FaqItemBinding
import app.ui.alert.TypefaceColorSpan
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.HtmlUtil
import com.lanvarel.android.util.MontserratTypefaces
import net.cachapa.expandablelayout.ExpandableLayout

class FaqItemFragment: ExpandableHeaderFragment() {

    private var question: String? = null
    private var htmlTags: Boolean? = null
    private var nameToExpand: String? = null
    private var texts: ArrayList<String>? = null

    private var binding: FaqItemBinding? = null

    override val buttonTextRes: Int
        get() = -1

    override val buttonText: String?
        get() = question

    /**
     * Non-null asserted, so reading this or expandableLayout before onCreateView or after
     * onDestroyView throws.
     */
    override val headerView: View
        get() = binding!!.topLayout.root

    override val expandableLayout: ExpandableLayout
        get() = binding!!.expandLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            question = getString(FAQ_QUESTION_EXTRA)
            htmlTags = getBoolean(HTML_TAGS_EXTRA)
            nameToExpand = getString(NAME_TO_EXPAND_EXTRA)
            texts = getStringArrayList(TEXTS_TO_DISPLAY_EXTRA)
        }
    }

    /**
     * Fragment lifecycle method to create view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FaqItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the header style when the layout is already open, for example after returning
        // to the screen.
        if (expandableLayout.isExpanded) setExpandedStyle(headerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.textRecyclerView?.adapter = FaqTextAdapter(texts)
        binding?.textRecyclerView?.layoutManager = LinearLayoutManager(context)
        // Only on first creation, so a recreated view is not toggled a second time.
        if (savedInstanceState == null) {
            val textExpand = binding?.topLayout?.button?.text.toString()
            // Compares with the header button's displayed text ignoring case, so FAQ and faq
            // match; a null nameToExpand never matches.
            if (textExpand.equals(nameToExpand, ignoreCase = true)) {
                toggleExpansion(headerView, expandableLayout)
            }
        }
    }

    private class FaqTextAdapter(private val texts: ArrayList<String>?) : RecyclerView.Adapter<FaqTextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqTextViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_faq_text_view, parent, false)
            return FaqTextViewHolder(view)
        }

        override fun onBindViewHolder(holder: FaqTextViewHolder, position: Int) {
            // getOrNull binds null for a position outside the list instead of throwing.
            holder.bind(texts?.getOrNull(position))
        }

        override fun getItemCount(): Int {
            // A null list shows no rows.
            return texts?.size ?: 0
        }
    }

    /**
     * View holder for the FAQ item text view.
     */
    private class FaqTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(text: String?) {
            itemView.findViewById<TextView>(R.id.expand_text)?.apply {
                this.text = applyStyles(HtmlUtil.toSpanned(text))
                // Without LinkMovementMethod the link spans would not react to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        /**
         * Replace the font faces for the strings with actual typeface related to the html tags like bold (<b>)
         */
        private fun applyStyles(spanned: Spanned): SpannableStringBuilder {
            // One bold typeface is loaded per bind and shared by every span added below.
            val typeface = MontserratTypefaces.getBoldTypeface(itemView.context, Typeface.BOLD)
            // Spans are read from the original spanned text while edits go to this copy, so
            // removing spans does not disturb the ranges still being scanned.
            val sb = SpannableStringBuilder(spanned)
            val spanStart = 0
            val spanEnd = spanned.length
            var nextSpanTransition = spanStart
            // Walks the text in runs bounded by the starts and ends of StyleSpans. For bold at
            // 5..9 in a 20-character text, the runs are 0..5, 5..9 and 9..20.
            while (nextSpanTransition < spanEnd) {
                val next = spanned.nextSpanTransition(nextSpanTransition, spanEnd, StyleSpan::class.java)
                val styleSpans = spanned.getSpans(
                    nextSpanTransition,
                    next,
                    StyleSpan::class.java
                )
                if (styleSpans.isNotEmpty()) {
                    styleSpans.forEach {
                        // Only bold style spans get the typeface; italic and other styles stay as
                        // the HTML conversion made them.
                        if (it.style == Typeface.BOLD) {
                            sb.setSpan(
                                TypefaceColorSpan(typeface),
                                spanned.getSpanStart(it),
                                spanned.getSpanEnd(it),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

                // Links are looked up within the same range as the style spans
                val links = spanned.getSpans(
                    nextSpanTransition,
                    next,
                    URLSpan::class.java
                )
                if (links.isNotEmpty()) {
                    links.forEach {
                        sb.setSpan(
                            TypefaceColorSpan(typeface),
                            spanned.getSpanStart(it),
                            spanned.getSpanEnd(it),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        sb.setSpan(
                            URLSpanRedboxFaqStyle(it.url),
                            spanned.getSpanStart(it),
                            spanned.getSpanEnd(it),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The plain URL span is dropped so that only the restyled span draws and
                        // handles the link.
                        sb.removeSpan(it)
                    }
                }
                nextSpanTransition = next
            }

            return sb
        }
    }


    /**
     * Link span drawn without underline, in fake bold and white. These settings come after
     * super.updateDrawState, so they override the default link look.
     */
    class URLSpanRedboxFaqStyle(url: String?) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
            ds.linkColor = Color.WHITE
            ds.color = Color.WHITE
        }
    }

    companion object {
        private const val FAQ_QUESTION_EXTRA = "FAQ_QUESTION"
        private const val HTML_TAGS_EXTRA = "HTML_TAGS"
        private const val NAME_TO_EXPAND_EXTRA = "NAME_TO_EXPAND"
        private const val TEXTS_TO_DISPLAY_EXTRA = "TEXT_TO_DISPLAY"

        /**
         * Creates a new FaqItemFragment with the given arguments.
         */
        fun createArguments(
            question: String?,
            htmlTags: Boolean,
            nameToExpand: String?,
            textsToDisplay: ArrayList<String>?
        ): FaqItemFragment {
            // Returns the fragment itself, with the bundle already set as its arguments, ready for
            // a fragment transaction.
            val fragment = FaqItemFragment()
            val args = Bundle()
            args.putString(FAQ_QUESTION_EXTRA, question)
            args.putBoolean(HTML_TAGS_EXTRA, htmlTags)
            args.putString(NAME_TO_EXPAND_EXTRA, nameToExpand)
            args.putStringArrayList(TEXTS_TO_DISPLAY_EXTRA, textsToDisplay)
            fragment.arguments = args
            return fragment
        }
    }
}
