/*
 * Shows a full-screen FAQ dialog whose content comes from a view model keyed by the FAQ type in
 * the arguments. onCreateView reads the arguments first, because the view model factory needs the
 * type, and then inflates the layout. onViewCreated shows a progress indicator and starts
 * observing the view model's header list. Each emission goes to populateFaqs, which does one of
 * two things depending on the type: it adds one expandable child fragment per heading, or it
 * renders all questions and answers into one styled static text view. It then hides the progress
 * indicator.
 */
package com.lanvarel.android.faq

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFullScreenDialogFragment
import app.binding.DialogFaqBinding
import app.ui.alert.TypefaceColorSpan
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.faq.FaqHeader
import com.lanvarel.android.util.HtmlUtil
import com.lanvarel.android.util.MontserratTypefaces

class FaqDialogFragment: BaseFullScreenDialogFragment() {

    /**
     * Heading passed down to the child item fragments; the one whose header text matches it,
     * ignoring case, opens expanded.
     */
    private var nameToExpand: String? = ""
    private var faqTitle: String? = ""
    private var faqType: FaqLoader.FaqType? = null
    private var binding: DialogFaqBinding? = null
    private var viewModel: FaqViewModel? = null

    override fun getTitle(): String = this::class.java.simpleName

    private val headersObserver = Observer<ArrayList<FaqHeader>?> { populateFaqs(it) }

    /**
     * Fragment lifecycle method to create view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.run {
            nameToExpand = getString(NAME_TO_EXPAND_EXTRA)
            faqType = getSerializable(FAQ_TYPE_EXTRA) as FaqLoader.FaqType
            faqTitle = getString(FAQ_TITLE_EXTRA)
        }
        // The factory gets an empty Bundle as default state and the non-null type. This must run
        // after the arguments are read, since faqType is only set there.
        viewModel = ViewModelProvider(
            this,
            FaqViewModel.FaqViewModelFactory(
                this,
                Bundle(),
                faqType!!
            )
        ).get(FaqViewModel::class.java)
        binding = DialogFaqBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays visible until populateFaqs runs to its end.
        showProgressDialog(requireContext())
        binding?.dialogClose?.setOnClickListener { dismissOnClick(it) }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // populateFaqs does not reach a binding from an old view.
        viewModel?.observableFaqList?.observe(viewLifecycleOwner, headersObserver)
    }

    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Set the FAQs listed on the dialog.
     */
    private fun populateFaqs(headers: ArrayList<FaqHeader>?) {
        val type = faqType
        if (type != null) {
            // Returning here skips the dismiss call at the end, so the progress indicator stays
            // until a non-null list arrives while the fragment is attached.
            if (headers == null || !isAdded) return
            // An empty or null title leaves whatever title the layout already shows.
            if (faqTitle?.isNotEmpty() == true) {
                binding?.titleFaq?.text = faqTitle
            }
            when (type) {
                FaqLoader.FaqType.STARZ_FAQ,
                FaqLoader.FaqType.PERKS_FAQ,
                FaqLoader.FaqType.REDBOX_PLUS_FAQ -> {
                    binding?.faqStaticContent?.visibility = View.GONE
                    for (item: FaqHeader in headers) {
                        val headerText = item.heading
                        // The heading doubles as the child fragment tag, so a heading already
                        // added by an earlier emission, or restored along with this fragment, is
                        // not added twice.
                        if (childFragmentManager.findFragmentByTag(headerText) == null) {
                            if (item.items.isNotEmpty()) {
                                val textToDisplay = arrayListOf<String>()
                                // Each question and answer becomes one HTML string. For example,
                                // question Q and answer A give <b>Q</b><br><br>A<br><br>, and the
                                // item fragment later turns the bold tags into the bold typeface.
                                item.items.forEach { textToDisplay.add("<b>${it.question}</b><br><br>${it.answer}<br><br>") }
                                val fragment = FaqItemFragment.createArguments(headerText, true, nameToExpand, textToDisplay)
                                childFragmentManager.beginTransaction()
                                    .add(binding?.fragmentContainer?.id!!, fragment, headerText)
                                    .commit()
                            }
                        }
                    }
                }
                // Every header overwrites the title, and when it has items also the static text,
                // so with several headers the last one wins.
                FaqLoader.FaqType.REDBOX_MOBILEPASS_FAQ -> {
                    val typeface = MontserratTypefaces.getBoldTypeface(context)
                    headers.forEach {
                        val headerText = it.heading
                        binding?.titleFaq?.text = ("$headerText ${context?.resources?.getString(R.string.faqs)}")
                        if (it.items.isNotEmpty()){
                            val faqContent: Spannable = SpannableStringBuilder().apply {
                                it.items.forEach {
                                    append(it.question, TypefaceColorSpan(typeface), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    append("\n\n")
                                    append(HtmlUtil.toSpanned(it.answer))
                                    append("\n\n")
                                }
                                // Each URL span from the converted answers is replaced over the
                                // same range by a bold typeface span and by the white,
                                // non-underlined link span from FaqItemFragment, which keeps the
                                // link target.
                                getSpans(0, this.length, URLSpan::class.java)?.apply {
                                    forEach {
                                        setSpan(TypefaceColorSpan(typeface), getSpanStart(it), getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        setSpan(FaqItemFragment.URLSpanRedboxFaqStyle(it.url), getSpanStart(it), getSpanEnd(it), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        removeSpan(it)
                                    }
                                }
                            }
                            binding?.faqStaticContent?.text = faqContent
                            binding?.faqStaticContent?.movementMethod = LinkMovementMethod.getInstance()
                            binding?.faqStaticContent?.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {}
            }
        }
        // Reached for every type, including those handled by the empty else branch and a null
        // type.
        dismissProgressDialog()
    }

    companion object {
        private const val NAME_TO_EXPAND_EXTRA = "NAME_TO_EXPAND"
        private const val FAQ_TYPE_EXTRA = "FAQ_TYPE"
        private const val FAQ_TITLE_EXTRA = "FAQ_TITLE"

        /**
         * Creates the arguments for a new FaqDialogFragment.
         */
        fun createArguments(
            nameToExpand: String? = "",
            faqType: FaqLoader.FaqType,
            title: String? = ""
        ): Bundle {
            val args = Bundle()
            args.putString(NAME_TO_EXPAND_EXTRA, nameToExpand)
            args.putSerializable(FAQ_TYPE_EXTRA, faqType)
            args.putString(FAQ_TITLE_EXTRA, title)
            return args
        }
    }
}
