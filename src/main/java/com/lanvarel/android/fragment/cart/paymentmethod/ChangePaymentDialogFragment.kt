/*
 * Shows a payment-method chooser dialog whose tabbed pager pages depend on the arguments bundle.
 * onCreate reads the digital flag, card and subscription plan written by createArguments.
 * onViewCreated binds the content view and picks a setup path: a single credit-card tab when a
 * subscription plan is present or the digital flag is set, otherwise credit card, optional
 * Masterpass and gift card tabs. Each path fills a PaymentPagerAdapter in page order, attaches it
 * to the view pager, links the tab layout and then calls addTabIcons with an icon array that must
 * match that order, since icons are matched to tabs by index.
 */
package com.lanvarel.android.fragment.cart.paymentmethod

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import pager.PaymentPagerAdapter
import app.binding.PaymentTabsBinding
import app.payment.giftcard.GiftCardPaymentFragment
import app.payment.giftcard.MasterpassFragment
import app.remoteconfig.RemoteConfig
import cart.GlobalCartService
import analytics.adobe.AdobeAnalyticsManager

class ChangePaymentDialogFragment : BaseDialogFragment() {
    /**
     * Released in onDestroyView so the dialog does not hold views after they are torn down.
     */
    private var binding: PaymentTabsBinding? = null
    private var pagerAdapter: PaymentPagerAdapter? = null
    private var isDigitalView: Boolean = false
    private var creditCard: CreditCard? = null
    private var subscriptionPlan: CustomerSubscriptionPlan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        // Keys must match those written by createArguments; without arguments the flag is false
        // and both the card and the plan stay null.
        isDigitalView = arguments?.getBoolean("isDigitalView") ?: false
        creditCard = arguments?.getSerializable("creditCard") as? CreditCard
        subscriptionPlan = arguments?.getParcelable("customerSubscription") as CustomerSubscriptionPlan?
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_fragment_change_payment
    }

    override fun getMessageResId(): Int? {
        return R.string.payment_method
    }

    override fun getTitle(): String {
        return "ChangePaymentDialogFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion requires the base class to have inflated the content view before
        // this runs.
        binding = PaymentTabsBinding.bind(contentView!!)
        // Both a subscription plan and the digital flag narrow the dialog to the card tab;
        // Masterpass and gift card are offered only when neither applies.
        when {
            subscriptionPlan != null -> {
                setupCreditCardTabs()
            }
            isDigitalView -> {
                setupCreditCardTabs()
            }
            else -> {
                setupAllTabs()
            }
        }
    }

    private fun setupCreditCardTabs() {
        // The plan is passed on so the card page can show its next-billing disclaimer.
        val creditCardSelectFragment = CreditCardSelectFragment.newInstance(creditCard, subscriptionPlan)

        pagerAdapter = PaymentPagerAdapter(childFragmentManager).apply {
            addFragment(creditCardSelectFragment, "Credit Card")
        }
        binding?.apply {
            viewPager.adapter = pagerAdapter
            // setupWithViewPager creates one tab per adapter page, so the tabs exist before
            // addTabIcons looks them up by index.
            tabLayout.setupWithViewPager(viewPager)
        }
        addTabIcons(TAB_ICONS_CARD)
    }

    private fun setupAllTabs() {
        pagerAdapter = PaymentPagerAdapter(childFragmentManager)

        // No plan is passed here, because this path is reached only when subscriptionPlan is null.
        val creditCardSelectFragment = CreditCardSelectFragment.newInstance(creditCard)
        pagerAdapter?.addFragment(creditCardSelectFragment, "Credit Card")
        val tabIcons: IntArray
        // With the flag on there are three pages (card, Masterpass, gift card) and TAB_ICONS_ALL
        // has three icons; with it off there are two pages and TAB_ICONS_GIFT has two.
        if (RemoteConfig.getConfigValues().featureFlags.isMasterpassCheckoutEnabled) {
            val masterpassFragment = MasterpassFragment()
            pagerAdapter?.addFragment(masterpassFragment, "Masterpass")
            tabIcons = TAB_ICONS_ALL
        } else {
            tabIcons = TAB_ICONS_GIFT
        }

        val giftCardPaymentFragment = GiftCardPaymentFragment()
        pagerAdapter?.addFragment(giftCardPaymentFragment, "Gift card")
        binding?.apply {
            viewPager.adapter = pagerAdapter
            tabLayout.setupWithViewPager(viewPager)
        }

        addTabIcons(tabIcons)

        // Page tracking happens only on this full-tab path, not in the card-only dialog.
        AdobeAnalyticsManager.trackPage("Select Payment Method", "Checkout", "Payment")
    }

    /**
     * Each icon becomes a custom tab view on the tab at the same index; getTabAt returns null past
     * the last tab, so any extra icons are dropped.
     */
    private fun addTabIcons(@DrawableRes imageIds: IntArray) {
        imageIds.forEachIndexed { index, id ->
            val customView: View? = activity?.layoutInflater?.inflate(R.layout.layout_custom_tab, null)
            customView?.findViewById<View>(R.id.imgTabIcon)?.setBackgroundResource(id)
            binding?.tabLayout?.getTabAt(index)?.customView = customView
        }
        //Don't show tabs if there is only one
        if (imageIds.size == 1) {
            binding?.tabLayout?.visibility = View.GONE
        }
    }

    companion object ChangePaymentDialogFactory {
        @DrawableRes
        private val TAB_ICONS_ALL =
            intArrayOf(
                R.drawable.ic_creditcard_on_rubine,
                R.drawable.ic_mastercard_tab_payment_method,
                R.drawable.ic_redbox_gift_card_tab
            )
        @DrawableRes
        private val TAB_ICONS_GIFT =
            intArrayOf(R.drawable.ic_creditcard_on_rubine, R.drawable.ic_redbox_gift_card_tab)
        @DrawableRes
        private val TAB_ICONS_CARD = intArrayOf(R.drawable.ic_creditcard_on_rubine)
        /**
         * Default arguments are evaluated at call time, so an omitted card is the global cart's
         * current card. A null card or plan is stored as null and read back as null.
         */
        fun createArguments(
            isDigitalView: Boolean,
            creditCard: CreditCard? = GlobalCartService.getCart()?.card,
            customerSubscription: CustomerSubscriptionPlan? = null
        ): Bundle =
            bundleOf(
                "isDigitalView" to isDigitalView,
                "creditCard" to creditCard,
                "customerSubscription" to customerSubscription
            )
    }
}
