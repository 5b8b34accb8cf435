package com.lanvarel.android.subscriptions.starz.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqHeaderAdapter
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

import app.binding.DialogStarzOfferTwoBinding
import app.binding.StarzOffersBinding
import app.trailers.CopyrightAdapter
import app.trailers.TrailerAdapter
import app.ui.extensions.setThrottledClickListener

class StarzFastFollowOfferTwoDialogFragment : BaseOfferDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: DialogStarzOfferTwoBinding? = null
    private var contentBinding: StarzOffersBinding? = null

    override fun getTitle(): String = "StarzOfferTwoDF"
    override fun getOfferId(): String = "STARZ_OFFER_2"

    private fun setupSignUpButton() {
        // The button is found through the fragment's view, so this must run after onCreateView;
        // with no view, no listener is attached.
        view?.findViewById<TextView>(R.id.sign_up_dialog_button)?.setThrottledClickListener {
            // The image URL is null when the repository has no map or no entry for this offer id.
            val subscriptionItem = SubscriptionCheckoutFragment.SubscriptionItem(
                resources.getString(R.string.starz_offer_two_title),
                resources.getString(R.string.starz_offer_two_subtitle),
                getOfferId(),
                offerRepository.getAdditionalOfferInfoMap()?.get(getOfferId())?.imageUrl,
                VendorsEnum.STARZ
            )
            onOfferClaimed(subscriptionItem)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogStarzOfferTwoBinding.inflate(inflater, container, container != null)
        // Binds the content layout to the same root view, so both bindings point into one view
        // tree.
        contentBinding = StarzOffersBinding.bind(binding!!.root)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        setupSignUpButton()
        // Two vertical columns with reverseLayout set to true, so items are laid out from the
        // bottom end.
        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true)
        // The block runs only while the main binding exists; the content binding is still
        // null-checked on each line.
        binding?.let {
            contentBinding?.trailersOfferTwoRecycler?.layoutManager = gridLayoutManager
            contentBinding?.trailersOfferTwoRecycler?.adapter = TrailerAdapter(Glide.with(this))
            contentBinding?.copyrightRecyclerView?.layoutManager = LinearLayoutManager(context)
            contentBinding?.copyrightRecyclerView?.adapter = CopyrightAdapter()
            it.starzFaqs.layoutManager = LinearLayoutManager(context)
            it.starzFaqs.adapter = FaqHeaderAdapter(faqType = FaqLoader.FaqType.STARZ_FAQ)
        }
    }
}
