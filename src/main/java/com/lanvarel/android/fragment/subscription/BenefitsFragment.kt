/*
 * Shows a customer's subscription benefits. The plan comes from the fragment arguments under
 * "customer_subscription". When that is absent, the first plan a SubscriptionMaintenanceViewModel
 * exposes is used instead. The plan fills a price and date line and a usage counter for each
 * benefit type. Separately, a horizontal reel of titles is fetched in a coroutine tied to the view
 * lifecycle and is shown only when its product list has items. Buttons lead to plan maintenance,
 * an FAQ dialog and a terms web view. The view binding lives from onViewCreated to onDestroyView.
 */
package com.lanvarel.android.fragment.subscription

import app.subscriptions.RbPlusSubscriptions
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePageFragment
import app.base.NavigationTab
import app.base.ReelTitleAdapter
import app.binding.PlanBenefitsBinding
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqDialogFragment
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.BenefitUsageSummary
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import com.lanvarel.android.util.DateFormatter
import app.ui.extensions.reelToTitleItems
import app.ui.extensions.setHeadingAccessibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.reel.ReelManager
import app.remoteconfig.RemoteConfig
import subscriptions.SubscriptionMaintenanceViewModel

class BenefitsFragment : BasePageFragment() {

    /**
     * Source of the reel shown under the benefits, injected lazily through Koin.
     */
    private val featureFlags: ReelManager by inject()
    /**
     * Last plan that bindPlan applied; stays null until a plan has been bound.
     */
    private var currentPlan: CustomerSubscriptionPlan? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the view is not held past its
     * lifecycle.
     */
    private var binding: PlanBenefitsBinding? = null

    override fun hasLogoNavigation() = true
    override fun isBottomNavVisible() = false
    override fun showsCartButton() = false

    override fun getHeaderConfig(): HeaderConfig {
        return HeaderConfig(HeaderType.STRING, R.string.redbox_plus_benefits)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_benefits
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PlanBenefitsBinding.bind(view)
        // Null when toBundle was called without a plan; bindPlan then loads one itself.
        val subscription = requireArguments().getParcelable<CustomerSubscriptionPlan>("customer_subscription")
        // Runs before the disclaimer block below, so for a plan passed in the arguments that block
        // has the last say on disclaimer visibility.
        bindPlan(subscription)
        setRedboxPlusReel()

        binding?.managePlanButton?.setOnClickListener {
            openMaintenance(it)
        }

        binding?.plusFaq?.setOnClickListener {
            openFaq(it)
        }

        // Uses a safe call, so a layout without this view is tolerated.
        view.findViewById<TextView>(R.id.one_per_transaction)?.visibility = View.GONE

        // Shares the remote config title with openWebView, so the link text matches the dialog it
        // opens.
        binding?.redboxPlusTermsAndConditions?.text = RemoteConfig.getInstance().links.title
        binding?.redboxPlusTermsAndConditions?.setOnClickListener {
            openWebView(it)
        }

        val plan = requireArguments().getParcelable<CustomerSubscriptionPlan>("customer_subscription")
        // Plan id "RBPLUS_OFFER_1" shows one disclaimer and hides the second; any other plan, or
        // no plan, shows both with different texts.
        if (plan?.plan?.id == "RBPLUS_OFFER_1") {
            binding?.disclaimer1?.visibility = View.VISIBLE
            binding?.disclaimer1?.text = getString(R.string.charges_apply_for_addl_days)
            binding?.disclaimer2?.visibility = View.GONE
        } else {
            binding?.disclaimer1?.visibility = View.VISIBLE
            binding?.disclaimer2?.visibility = View.VISIBLE
            binding?.disclaimer1?.text = getString(R.string.codes_expire_at_the_end_of_your_1_year_membership)
            binding?.disclaimer2?.text = getString(R.string.only_applies_to_paid_first_night_transactions)
        }
    }

    private fun showPlanPrice(plan: CustomerSubscriptionPlan) {
        // The price is chosen only from the plan id, e.g. "RBPLUS_OFFER_1" gives 9.99 and every
        // other id gives 19.99.
        val price = if (plan.plan?.id == "RBPLUS_OFFER_1") {
            9.99
        } else {
            19.99
        }

        // ACTIVE shows the renewal date and CANCELED shows the end date, both as MM/dd/yy; any
        // other status leaves the text as it was.
        if (plan.status == CustomerSubscriptionPlanStatusEnum.ACTIVE) {
            val renewalDate = DateFormatter.formatDate(plan.renewalDate, "MM/dd/yy")

            binding?.planPriceDateInfo?.text = getString(R.string.price_plan_renews_date).format(price, renewalDate)
        } else if (plan.status == CustomerSubscriptionPlanStatusEnum.CANCELED) {
            val renewalDate = DateFormatter.formatDate(plan.endDate, "MM/dd/yy")
            binding?.planPriceDateInfo?.text = getString(R.string.price_plan_will_end).format(price, renewalDate)
        }
    }

    private fun setRedboxPlusReel() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The job is cancelled when the view is destroyed, and its UI updates run on the main
        // thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val productReelResult = try {
                featureFlags.getReelById("RedboxPlusEligible", true)
            } catch (e: Exception) {
                // A failed fetch ends the coroutine quietly, leaving the recycler without an
                // adapter.
                return@launch
            }

            try {
                if (productReelResult is Result.Success) {
                    val productReel = productReelResult.data
                    // Without product items no adapter is set, so the reel stays empty; a missing
                    // name becomes "".
                    if (productReel?.productList?.items != null) {
                        val reel = Reel(
                            reelName = productReel.name ?: "",
                            queryId = productReel.productList?.queryId,
                            titleItems = productReel.reelToTitleItems(),
                            showSeeMore = false,
                            prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                                name = "RedboxPlusBenefits",
                                section = "title_tile",
                                position = 0
                            )
                        )

                        val adapter = ReelTitleAdapter(Glide.with(this@BenefitsFragment), reel)
                        binding?.recyclerView?.adapter = adapter

                        binding?.label?.setHeadingAccessibility()

                        // Acts only when the host is MainActivity, clearing filters before
                        // switching to the browse tab so browse opens unfiltered.
                        binding?.seeMore?.setOnClickListener {
                            (activity as? MainActivity)?.run {
                                this.mainViewModel.clearFilters()
                                navigateToPage(NavigationTab.BROWSE)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    private fun bindPlan(subscription: CustomerSubscriptionPlan?) {
        // A null plan starts an async load whose observer calls back here only with a non-null
        // plan, so this cannot loop.
        if (subscription == null) {
            loadSubscriptionPlan()
            return
        }

        // Each summary is bound in list order; a null list binds no usages, but the price still
        // shows.
        subscription.benefitUsageSummaries?.forEach {
            bindBenefitUsage(it)
        }

        showPlanPrice(subscription)

        currentPlan = subscription
    }

    private fun bindBenefitUsage(it: BenefitUsageSummary) {
        when (it.benefit.type) {
            SubscriptionBenefitTypeEnum.PROMOCODE -> {
                // For a yearly promo code, the word " monthly" is removed from the label, e.g. "1
                // free monthly rental" becomes "1 free rental".
                val isYearly = it.benefit.period.equals("YEAR", true)

                if (isYearly) {
                    binding?.freeMonthlyRental?.let {
                        it.text = binding?.freeMonthlyRental?.text?.toString()?.replace(" monthly", "")
                    }
                }

                bindUsageText(
                    binding?.thisMonth1!!,
                    binding?.readyToUseRent!!,
                    it
                )
            }
            SubscriptionBenefitTypeEnum.POINTS -> {
                bindPointsBenefit(it)
            }
            else -> {
            }
        }
    }

    /**
     * Fills a period label and a usage line from one summary. A YEAR period (any case) picks "this
     * year", and any other period picks "this month". The label's background and padding are also
     * cleared.
     */
    private fun bindUsageText(thisMonth: TextView, rentThisMonth: TextView, benefitUsageSummary: BenefitUsageSummary) {

        val numberOfUsages = benefitUsageSummary.numberOfUsages
        val quantity = benefitUsageSummary.benefit.quantity
        val isYear = benefitUsageSummary.benefit.period.equals("YEAR", true)

        thisMonth.setText(if (isYear) R.string.this_year else R.string.this_month)
        thisMonth.background = null
        thisMonth.setPadding(0, 0, 0, 0)
        // With a quantity of 1, the line shows used (1 usage) or ready to use (any other count).
        // Otherwise it formats the counts, e.g. 2 usages of 3 gives number_of_number_used with (2,
        // 3).
        if (quantity == 1) {
            val readyToUseText = if (numberOfUsages == 1) {
                R.string.used
            } else {
                R.string.ready_to_use
            }
            rentThisMonth.text = getString(readyToUseText)
        } else {
            rentThisMonth.text = getString(R.string.number_of_number_used).format(numberOfUsages, quantity)
        }
    }

    /**
     * Points benefits reveal the extra-night group and the second disclaimer, which are otherwise
     * left as the layout and onViewCreated set them.
     */
    private fun bindPointsBenefit(it: BenefitUsageSummary) {
        binding?.extraNightGroup?.visibility = View.VISIBLE
        binding?.disclaimer2?.visibility = View.VISIBLE

        bindUsageText(
            binding?.thisMonth3!!,
            binding?.readyToUseExtraNight!!,
            it
        )
    }

    private fun loadSubscriptionPlan() {
        showProgress()

        // Scoped to this fragment, so the view model survives configuration changes.
        val viewModel by viewModels<SubscriptionMaintenanceViewModel>()
        // Observed with the view lifecycle so updates stop after onDestroyView. The progress
        // indicator is dismissed on every emission, including an empty or null list, which binds
        // nothing.
        viewModel.exposedPlans.observe(viewLifecycleOwner, Observer {
            it?.firstOrNull()?.let { plan -> bindPlan(plan) }
            dismissProgress()
        })
        // Setting the account after observing ensures the observer is in place before the plans
        // are requested.
        viewModel.setAccount(get<RbPlusSubscriptions>())
    }

    private fun openMaintenance(view: View?) {
        val controller = findNavController()
        // Pops this page first, so the maintenance screen replaces it on the back stack instead of
        // stacking above it.
        controller.navigateUp()
        controller.navigate(R.id.action_global_navigate_to_subscription_maintenance,
            SubscriptionMaintenanceFragment.createArguments(VendorsEnum.REDBOX)
        )
    }

    private fun openFaq(view: View) {
        val controller = findNavController()
        controller.navigate(R.id.action_global_navigate_to_faq_dialog_fragment,
            FaqDialogFragment.createArguments(
                faqType = FaqLoader.FaqType.REDBOX_PLUS_FAQ,
                title = context?.resources?.getString(R.string.redbox_plus_faq)
            )
        )
    }

    private fun openWebView(view: View) {
        findNavController().navigate(R.id.action_global_navigate_to_web_view_dialog,
            WebViewDialogFragment.createArguments(
                RemoteConfig.getInstance().links.title,
                RemoteConfig.getInstance().links.url
            )
        )
    }

    companion object ArgsFactory {
        /**
         * The key must match the one read in onViewCreated; the default null makes the fragment
         * load the plan itself.
         */
        fun toBundle(plan: CustomerSubscriptionPlan? = null) = bundleOf(
            "customer_subscription" to plan
        )
    }
}
