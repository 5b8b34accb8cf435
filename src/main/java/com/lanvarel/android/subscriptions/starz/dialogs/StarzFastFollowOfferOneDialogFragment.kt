package com.lanvarel.android.subscriptions.starz.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.binding.StarzOfferDialogBinding2
import app.binding.StarzFreeMonthOfferBinding
import app.trailers.CopyrightAdapter
import app.trailers.TrailerAdapter
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.faq.FaqHeaderAdapter
import com.lanvarel.android.faq.FaqLoader.FaqType
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

class StarzFastFollowOfferOneDialogFragment : BaseOfferDialogFragment() {

    private var binding: StarzOfferDialogBinding2? = null

    private var contentBinding: StarzFreeMonthOfferBinding? = null


    override fun getTitle(): String = "StarzOfferOneDF"

    /**
     * This id is the plan id sent to checkout and also the lookup key for the additional offer
     * info map.
     */
    override fun getOfferId(): String = "STARZ_OFFER_1"

    private fun setupOfferButton() {
        // The view lookup returns null before onCreateView has produced a view, and the safe call
        // then skips the listener.
        val btnSignup = view?.findViewById<TextView>(R.id.sign_up_dialog_button)
        btnSignup?.setThrottledClickListener {
            // offerCode takes the imageUrl of the entry keyed by this offer id, or null if the map
            // or the entry is missing.
            val item = SubscriptionCheckoutFragment.SubscriptionItem(
                title = resources.getString(R.string.starz_offer_one_title),
                subtitle = resources.getString(R.string.starz_offer_one_subtitle),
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
        // attachToParent is true only when a container is passed in.
        binding = StarzOfferDialogBinding2.inflate(inflater, container, container != null)
        // This binding is laid over the same root view, so both bindings point into one hierarchy.
        contentBinding = StarzFreeMonthOfferBinding.bind(binding!!.root)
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

        // The grid has two vertical columns in reverse layout, so the first trailer sits at the
        // bottom.
        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true)
        binding?.let { binding3 ->
            contentBinding?.trailersRecyclerView?.layoutManager = gridLayoutManager
            contentBinding?.trailersRecyclerView?.adapter = TrailerAdapter(Glide.with(this))

            contentBinding?.copyrightRecyclerView?.layoutManager = LinearLayoutManager(context)
            contentBinding?.copyrightRecyclerView?.adapter = CopyrightAdapter()

            binding3.starzFaqs.layoutManager = LinearLayoutManager(context)
            binding3.starzFaqs.adapter = FaqHeaderAdapter(
                faqType = FaqType.STARZ_FAQ
            )
        }
    }
}
