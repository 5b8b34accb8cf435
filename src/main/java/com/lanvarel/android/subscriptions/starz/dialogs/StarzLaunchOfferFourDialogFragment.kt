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

import app.binding.StarzOfferBinding2
import app.binding.StarzOfferDialogBinding
import app.trailers.CopyrightAdapter
import app.trailers.TrailerAdapter
import app.ui.extensions.setThrottledClickListener

class StarzLaunchOfferFourDialogFragment : BaseOfferDialogFragment() {
    override fun getTitle(): String {
        return "StarzOfferFourDF"
    }
    override fun getOfferId(): String = "STARZ_OFFER_4"

    /**
     * Null whenever the fragment has no view; the content binding shares its root.
     */
    private var binding: StarzOfferDialogBinding? = null
    private var contentBinding: StarzOfferBinding2? = null

    private fun setupSignUpButton() {
        // Needs the fragment's view to find the button, so it is called from onViewCreated.
        view?.findViewById<TextView>(R.id.sign_up_dialog_button)?.setThrottledClickListener {
            // If the repository returns no map or no entry for this offer id, the image URL is
            // null.
            val subscriptionItem = SubscriptionCheckoutFragment.SubscriptionItem(
                resources.getString(R.string.starz_offer_four_title),
                resources.getString(R.string.starz_offer_four_subtitle),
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
        binding = StarzOfferDialogBinding.inflate(inflater, container, container != null)
        // The content binding looks up its views in the same tree that the dialog binding
        // inflated.
        contentBinding = StarzOfferBinding2.bind(binding!!.root)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSignUpButton()
        // Two vertical columns with reverseLayout set to true, so the grid fills from the bottom
        // end.
        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true)
        contentBinding?.trailersRecyclerViewOfferFour?.layoutManager = gridLayoutManager
        contentBinding?.trailersRecyclerViewOfferFour?.adapter = TrailerAdapter(Glide.with(this))
        contentBinding?.copyrightTextForTitles?.layoutManager = LinearLayoutManager(context)
        contentBinding?.copyrightTextForTitles?.adapter = CopyrightAdapter()

        binding?.starzFaqsList?.layoutManager = LinearLayoutManager(context)
        binding?.starzFaqsList?.adapter = FaqHeaderAdapter(faqType = FaqLoader.FaqType.STARZ_FAQ)
    }
}
