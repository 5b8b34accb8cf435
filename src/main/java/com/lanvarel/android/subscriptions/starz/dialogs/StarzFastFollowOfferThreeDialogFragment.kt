package com.lanvarel.android.subscriptions.starz.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.binding.StarzOfferBinding
import app.binding.StarzOfferDialogBinding3
import app.trailers.CopyrightAdapter
import app.trailers.TrailerAdapter
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.faq.FaqHeaderAdapter
import com.lanvarel.android.faq.FaqLoader.FaqType
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

class StarzFastFollowOfferThreeDialogFragment : BaseOfferDialogFragment() {

    private var binding: StarzOfferBinding? = null

    private var contentBinding: StarzOfferDialogBinding3? = null

    override fun getTitle(): String = "StarzOfferThreeDF"

    /**
     * The same string serves as the checkout plan id and as the key into the additional offer info
     * map.
     */
    override fun getOfferId(): String = "STARZ_OFFER_3"

    private fun setupOfferButton() {
        // The button comes from the fragment's view, so when there is no view yet, no click
        // listener is attached.
        val btnSignup = view?.findViewById<TextView>(R.id.sign_up_dialog_button)
        btnSignup?.setThrottledClickListener {
            // offerCode resolves to the imageUrl stored for this offer id, and is null when the
            // map or the entry is absent.
            val item = SubscriptionCheckoutFragment.SubscriptionItem(
                title = resources.getString(R.string.starz_offer_three_title),
                subtitle = resources.getString(R.string.starz_offer_three_subtitle),
                subscriptionPlanId = getOfferId(),
                offerCode = offerRepository.getAdditionalOfferInfoMap()?.get(getOfferId())?.imageUrl,
                vendor = VendorsEnum.STARZ
            )
            onOfferClaimed(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is attached to the container only when the container is non-null.
        binding = StarzOfferBinding.inflate(inflater, container, container != null)
        // The non-null assertion relies on binding having just been set above, and both bindings
        // share this root.
        contentBinding = StarzOfferDialogBinding3.bind(binding!!.root)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOfferButton()

        // A vertical grid of two columns with reverseLayout on, so items are placed starting from
        // the bottom edge.
        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true)
        binding?.let { binding2 ->
            contentBinding?.trailersRecyclerViewOfferThree?.layoutManager = gridLayoutManager
            contentBinding?.trailersRecyclerViewOfferThree?.adapter = TrailerAdapter(Glide.with(this))

            contentBinding?.copyrightTextForTitles?.layoutManager = LinearLayoutManager(context)
            contentBinding?.copyrightTextForTitles?.adapter = CopyrightAdapter()

            binding2.starzFaqsList.layoutManager = LinearLayoutManager(context)
            binding2.starzFaqsList.adapter = FaqHeaderAdapter(
                faqType = FaqType.STARZ_FAQ
            )
        }
    }
}
