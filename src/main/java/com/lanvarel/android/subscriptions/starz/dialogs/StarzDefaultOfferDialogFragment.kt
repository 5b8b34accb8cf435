package com.lanvarel.android.subscriptions.starz.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.binding.StarzDefaultOfferBinding
import app.binding.StarzDefaultOfferBinding2
import app.trailers.CopyrightAdapter
import app.trailers.TrailerAdapter
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.faq.FaqHeaderAdapter
import com.lanvarel.android.faq.FaqLoader.FaqType
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

class StarzDefaultOfferDialogFragment : BaseOfferDialogFragment() {

    private var binding: StarzDefaultOfferBinding? = null

    private var contentBinding: StarzDefaultOfferBinding2? = null

    override fun getTitle(): String = "StarzDefaultOfferDF"

    /**
     * Used both as the checkout plan id and as the key into the repository's additional offer info
     * map.
     */
    override fun getOfferId(): String = "STARZ_OFR_STD01"

    private fun setupOfferButton() {
        // The button is found through the fragment's view, so no listener is set if this runs
        // before the view exists.
        val btnSignup = view?.findViewById<TextView>(R.id.starz_default_offer_button)
        btnSignup?.setThrottledClickListener {
            // offerCode is the imageUrl of the map entry for this offer id, and is null when the
            // map or that entry is absent.
            val item = SubscriptionCheckoutFragment.SubscriptionItem(
                title = resources.getString(R.string.starz_default_offer_title),
                subtitle = resources.getString(R.string.starz_default_offer_subtitle_one),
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
        // The view is attached to the container only when one is supplied.
        binding = StarzDefaultOfferBinding.inflate(inflater, container, container != null)
        // The non-null assertion depends on binding having been assigned on the line above.
        contentBinding = StarzDefaultOfferBinding2.bind(binding!!.root)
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

        // Two columns, scrolling vertically, with reverseLayout set so items start from the
        // bottom.
        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true)
        binding?.let { binding2 ->
            contentBinding?.trailersList?.layoutManager = gridLayoutManager
            contentBinding?.trailersList?.adapter = TrailerAdapter(Glide.with(this))

            contentBinding?.copyrightList?.layoutManager = LinearLayoutManager(context)
            contentBinding?.copyrightList?.adapter = CopyrightAdapter()

            binding2.faqsList.layoutManager = LinearLayoutManager(context)
            binding2.faqsList.adapter = FaqHeaderAdapter(
                faqType = FaqType.STARZ_FAQ
            )
        }
    }
}
