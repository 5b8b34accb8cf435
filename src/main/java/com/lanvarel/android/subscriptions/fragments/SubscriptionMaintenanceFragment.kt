/*
 * Shows a signed-in customer's current subscription for one vendor: price, next billing date,
 * payment card and a status notice, with actions to edit the plan, change or add a card, accept
 * pending billing and open offer details. Launch arguments and saved state set the vendor and
 * one-shot flags in onCreate. onViewCreated binds the views and starts observePlans. Each plan
 * list from the view model resets the layout, then picks a status layout, then binds price and
 * card, and may open the edit dialog. Card changes and billing consent call the payment
 * repository, force-refresh the plans, and then navigate to this screen again with the updated
 * toast turned on.
 */
package com.lanvarel.android.subscriptions.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.banner.PermanentBannerController
import app.base.BasePageFragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.paymentmethod.ChangePaymentDialogFragment
import com.lanvarel.android.fragment.subscription.BenefitsFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.model.cart.BaseCard
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.subscriptions.dialogs.EditSubscriptionDialog
import com.lanvarel.android.subscriptions.dialogs.SubscriptionOneButtonDialog
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import app.binding.SubscriptionBinding
import app.ui.extensions.isBillingFailed
import app.ui.extensions.putEnumString
import app.ui.extensions.setHeadingAccessibility
import kotlinx.coroutines.launch
import app.di2.NoticeSeverity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.notification.popup.NotificationPopup
import app.subscription.SubscriptionManager
import app.subscriptions.BaseSubscriptions
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import subscriptions.SubscriptionMaintenanceViewModel

class SubscriptionMaintenanceFragment : BasePageFragment() {

    /**
     * Resolved lazily, on first use in onCreate, after vendor has been read from the arguments.
     * REDBOX selects the Redbox Plus service; any other value, including a null vendor, selects
     * the Starz service.
     */
    private val subscriptionService: BaseSubscriptions by lazy {
        if (vendor == VendorsEnum.REDBOX) {
            get<RbPlusSubscriptions>()
        } else {
            get<StarzSubscriptions>()
        }
    }
    private val viewModel: SubscriptionMaintenanceViewModel by viewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every view access goes through a
     * null-safe call and becomes a no-op while no view exists.
     */
    private var binding: SubscriptionBinding? = null

    private var currentPlan: CustomerSubscriptionPlan? = null
    private var cancelPlan: CustomerSubscriptionPlan? = null
    /**
     * The card last bound by bindCreditCard. openChangePayment hands it to the change-payment
     * dialog, and it stays null when the plan has no matching saved card.
     */
    private var selectedCard: CreditCard? = null

    /**
     * Runs the delayed toasts and the delayed edit-dialog navigation. Its pending callbacks are
     * cleared only in onDestroy, not in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    // opens the edit subscription dialog once the plans have loaded
    private var openEditButton: Boolean? = false

    private var vendor: VendorsEnum? = null

    private var updatedToast: NotificationPopup? = null

    private var canceledToast: NotificationPopup? = null

    /**
     * A one-shot flag. onResume clears it after scheduling the toast, and onSaveInstanceState
     * stores the cleared value, so a recreated screen does not show the toast again.
     */
    private var showUpdatedToast: Boolean? = false

    private var subscriptionCanceled: Boolean? = false

    private val paymentRepository: SubscriptionManager by inject()

    private val bannerController: PermanentBannerController by inject()

    private val accountManager: SharedPreferencesManager by inject()

    override fun getLayoutResId() = R.layout.fragment_starz_currently_subscribed_maintenance

    override fun hasLogoNavigation() = true

    override fun isBottomNavVisible(): Boolean = false

    override fun getFullscreenFlag() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key in the saved-state bundle reads as false, not null, so the arguments are
        // used only when no saved state exists. The value stays null only when there are neither
        // saved state nor arguments.
        showUpdatedToast =
            savedInstanceState?.getBoolean(ARG_SHOW_UPDATED_TOAST) ?: arguments?.getBoolean(
                ARG_SHOW_UPDATED_TOAST
            )
        subscriptionCanceled =
            savedInstanceState?.getBoolean(ARG_IS_SUBSCRIPTION_CANCELED) ?: arguments?.getBoolean(
                ARG_IS_SUBSCRIPTION_CANCELED
            )
        // When arguments exist, the vendor string must be present (the !! throws otherwise) and
        // must name a VendorsEnum constant, or valueOf throws.
        vendor = arguments?.let { VendorsEnum.valueOf(it.getString(ARG_VENDORS_ENUM)!!) }
        openEditButton = (savedInstanceState ?: arguments)?.getBoolean(ARG_OPEN_EDIT_BUTTON)
        // Not written by onSaveInstanceState; it is read again from the fragment arguments after
        // recreation.
        cancelPlan =
            arguments?.getParcelable<CustomerSubscriptionPlan>(ARG_PLAN_TO_CANCEL)
        // Touching subscriptionService here forces the lazy vendor choice, so vendor must already
        // be set by this point.
        viewModel.setAccount(subscriptionService)
        // Registered on the activity's fragment manager and tied to this fragment's lifecycle, so
        // card-selection results sent under this key reach onCreditCardResult.
        activity?.supportFragmentManager?.setFragmentResultListener(
            SubscriptionMaintenanceFragment.KEY_CREDIT_CARD_FRAGMENT,
            this
        ) { requestKey, result ->
            onCreditCardResult(
                requestKey,
                result
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each flag is cleared before its post, so the toast shows once per flag. The 300 ms delay
        // gives the layout time to be ready, and the check on the activity skips the toast if the
        // screen is closing.
        if (showUpdatedToast == true) {
            showUpdatedToast = false
            handler.postDelayed({
                activity?.takeIf { !it.isFinishing }?.apply {
                    updatedToast?.show(
                        binding?.maintenanceLayout,
                        8000L
                    )
                }
            }, 300)
        }
        if (subscriptionCanceled == true) {
            subscriptionCanceled = false
            handler.postDelayed({
                activity?.takeIf { !it.isFinishing }?.apply {
                    canceledToast?.show(
                        binding?.maintenanceLayout,
                        8000L
                    )
                }
            }, 300)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nullable flags are stored as false, so after recreation the values read back in onCreate
        // are never null.
        outState.putBoolean(ARG_OPEN_EDIT_BUTTON, openEditButton ?: false)
        outState.putBoolean(ARG_SHOW_UPDATED_TOAST, showUpdatedToast ?: false)
        outState.putBoolean(ARG_IS_SUBSCRIPTION_CANCELED, subscriptionCanceled ?: false)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SubscriptionBinding.bind(view)
        // Re-reads an argument only when the value from onCreate is still null. A flag that
        // onCreate or onResume already set is left as it is.
        showUpdatedToast = showUpdatedToast ?: arguments?.getBoolean(ARG_SHOW_UPDATED_TOAST, false)
        subscriptionCanceled = subscriptionCanceled ?: arguments?.getBoolean(ARG_IS_SUBSCRIPTION_CANCELED, false)

        updatedToast = NotificationPopup(
            requireContext(),
            getString(R.string.starz_subscription_updated),
            NoticeSeverity.SUCCESS
        )

        binding?.howToWatch?.setOnClickListener {
            openHowToWatch()
        }

        // Starts observing before the vendor branch below. Each plan emission calls bindPrice and
        // bindCard, which also check vendor for their text.
        observePlans()

        // Redbox Plus hides the divider and the how-to-watch link. The Starz branch shows them
        // again, which is needed because the view may be rebuilt with the other vendor's state.
        if (vendor == VendorsEnum.REDBOX) {
            binding?.starzLogo?.setText(R.string.redbox_plus)
            binding?.offerDetails?.setText(R.string.view_redbox_plus_benefits)
            binding?.divider?.visibility = View.GONE
            binding?.howToWatch?.visibility = View.GONE
            canceledToast = NotificationPopup(
                requireContext(),
                getString(R.string.redbox_plus_subscription_canceled),
                NoticeSeverity.SUCCESS
            )
            binding?.subscription?.setText(R.string.redbox_plus_subscription_maintenance_plan)
        } else {
            binding?.starzLogo?.setText(R.string.starz_never_subscribed_header)
            binding?.offerDetails?.setText(R.string.starz_currently_subscibed_offer_details)
            binding?.divider?.visibility = View.VISIBLE
            binding?.howToWatch?.visibility = View.VISIBLE
            canceledToast = NotificationPopup(
                requireContext(),
                getString(R.string.starz_subscription_canceled),
                NoticeSeverity.SUCCESS
            )
            binding?.subscription?.setText(R.string.starz_currently_subscibed_subscription)
        }

        binding?.starzLogo?.setHeadingAccessibility()

        // Dismisses the banner registered under this route string, because the user is already on
        // the subscription screen it points to.
        bannerController.dismissBanner("rbapp://rb/starz/subscription")
    }

    override fun getHeaderConfig(): HeaderConfig {

        return if (vendor == VendorsEnum.REDBOX) {
            HeaderConfig(
                HeaderType.STRING,
                R.string.redbox_plus_subscription_toolbar_title
            )
        } else {
            HeaderConfig(
                HeaderType.STRING,
                R.string.starz_subscription_toolbar_title
            )
        }
    }

    private fun resetLayout() {
        binding?.billingError2?.visibility = View.GONE
        binding?.billingError3?.visibility = View.GONE
        binding?.billingError3?.setText(R.string.starz_error_card_problem)
        binding?.pendingBilling?.visibility = View.GONE
        binding?.pendingBillingLegal?.visibility = View.GONE
        binding?.pendingButton?.visibility = View.GONE
        binding?.addCardButton?.visibility = View.GONE
        binding?.subscriptionEdit?.visibility = View.VISIBLE
        binding?.currentOffer?.visibility = View.VISIBLE
        binding?.billingDate?.visibility = View.VISIBLE
        binding?.cardInformation?.editButton?.visibility = View.VISIBLE
        binding?.cardInformation?.cardDetailTextView?.visibility = View.VISIBLE
    }

    private fun observePlans() {
        showProgress()
        // This can fire many times, for example after a forced refresh, so each emission rebuilds
        // the layout from resetLayout instead of relying on the previous state.
        viewModel.exposedPlans.observe(viewLifecycleOwner) { plans ->
            dismissProgress()
            // An ACTIVE plan takes priority over a CANCELED one, and the first match of each
            // status wins. For example, with [CANCELED A, ACTIVE B], currentPlan becomes B.
            val activePlan = plans?.firstOrNull { it.status == CustomerSubscriptionPlanStatusEnum.ACTIVE }
            val canceledPlan =
                plans?.firstOrNull { it.status == CustomerSubscriptionPlanStatusEnum.CANCELED }
            currentPlan = activePlan ?: canceledPlan

            // Leaves the screen when neither status is found. The rest of this callback still
            // runs, but bindPrice and bindCard return early on a null plan.
            if (currentPlan == null)
                findNavController().navigateUp()

            binding?.subscriptionEdit?.setOnClickListener { openMaintenance(activePlan) }
            binding?.offerDetails?.setOnClickListener { openOfferDetails() }

            resetLayout()

            // The order sets priority. A failed billing status wins over pending consent. The
            // canceled layout applies only when there is no active plan. Any other active state
            // keeps the default layout from resetLayout.
            when {
                activePlan?.billingStatus.isBillingFailed() -> showCancellingLayout(activePlan)
                activePlan == null && canceledPlan != null -> showCanceledLayout(canceledPlan)
                activePlan?.billingStatus == CustomerSubscriptionPlanBillingStatusEnum.PENDINGCONSENT -> showPendingLayout(
                    activePlan
                )
            }
            bindPrice(currentPlan)
            bindCard(currentPlan)
            handlePlans(plans)
        }
    }

    /**
     * Returns without changes when there is no plan or price, leaving the previous text. Redbox
     * Plus wraps the price in a per-year string; Starz shows the price alone.
     */
    private fun bindPrice(plan: CustomerSubscriptionPlan?) {
        plan ?: return
        val price = plan.currentPrice ?: return
        if (vendor == VendorsEnum.REDBOX) {
            binding?.currentOffer?.text =
                getString(R.string.redbox_plus_subscription_per_year, DisplayUtils.formatPrice(price))
        } else {
            binding?.currentOffer?.text = DisplayUtils.formatPrice(price)
        }
        val nextBillingDate = plan.nextBillingDate
        if (nextBillingDate != null)
            binding?.billingDate?.text = String.format(
                getString(
                    R.string.starz_currently_subscibed_next_billing_date,
                    DateFormatter.formatDate(nextBillingDate, DATE_FORMAT)
                )
            )
    }

    private fun bindCard(plan: CustomerSubscriptionPlan?) {
        plan ?: return
        // Looks up the plan's card among the account's saved cards by comparing the plan's card id
        // with each card id converted to Long. A plan with no card never matches.
        val cardItem = BaseCard<CreditCard>()
        val cardClickListener = View.OnClickListener { openChangePayment(plan) }
        val account = accountManager.account
        val creditCard = account?.creditCards()?.get()?.firstOrNull {
            plan.creditCard?.cardId == it.id.toLong()
        }
        if (creditCard != null) {
            cardItem.data = creditCard
            // The card passed in is the plan's own card, so bindCreditCard finds the ids equal and
            // only fills in the card text without calling the payment API.
            bindCreditCard(cardItem, plan)
        } else {
            binding?.cardInformation?.cardDetailTextView?.visibility = View.GONE
            when {
                plan.status == CustomerSubscriptionPlanStatusEnum.ACTIVE -> {
                    binding?.billingError3?.setText(R.string.starz_no_card_problem)
                    binding?.billingError3?.visibility = View.VISIBLE
                    binding?.addCardButton?.visibility = View.VISIBLE
                    binding?.addCardButton?.setOnClickListener(cardClickListener)

                    // The warning popup is posted to the layout's message queue so that it is
                    // shown after the current layout pass rather than during it.
                    activity?.takeIf { !it.isFinishing }?.let {
                        val message =
                            if (vendor == VendorsEnum.REDBOX) R.string.redbox_subscription_add_card_warning else R.string.starz_subscription_add_card_warning
                        val popup = NotificationPopup(
                            requireContext(), getString(message), NoticeSeverity.WARNING
                        )
                        binding?.maintenanceLayout?.post {
                            showAddCardPopup(
                                popup
                            )
                        }
                    }
                }
                plan.status == CustomerSubscriptionPlanStatusEnum.CANCELED -> {
                    binding?.paymentMethod?.visibility = View.GONE
                }
            }
        }

        // Assigned in every case. In the canceled layout the edit button is hidden, so this
        // listener only matters for active plans.
        binding?.cardInformation?.editButton?.setOnClickListener(cardClickListener)
    }

    /**
     * Does nothing when the account is not logged in. selectedCard is null when no saved card
     * matched the plan.
     */
    private fun openChangePayment(plan: CustomerSubscriptionPlan) {
        if (accountManager.isLoggedIn()) {

            findNavController().navigate(
                R.id.action_global_navigate_to_change_payment_dialog_fragment,
                ChangePaymentDialogFragment.createArguments(
                    true,
                    selectedCard,
                    plan
                )
            )
        }
    }

    private fun showAddCardPopup(popup: NotificationPopup) {
        popup.show(binding?.maintenanceLayout, 8000L)
    }

    /**
     * Pops the back stack after every result, whether dismissed or not. A card is applied only
     * when the result is not a dismissal and a current plan exists.
     */
    private fun onCreditCardResult(requestKey: String, result: Bundle) {
        val dismiss = result.getBoolean(COMPLETED_CREDIT_CARD_DISMISS)
        val selectedCreditCard =
            result.getSerializable(COMPLETED_CREDIT_CARD_KEY) as? BaseCard<*>?
        if (!dismiss)
            currentPlan?.let {
                bindCreditCard(
                    selectedCreditCard,
                    it
                )
            }

        findNavController().navigateUp()
    }

    private fun bindCreditCard(selectedCreditCard: BaseCard<*>?, plan: CustomerSubscriptionPlan) {
        // Skips all work once the fragment is leaving, because the coroutine below needs
        // viewLifecycleOwner and the navigation controller.
        if (isDetached || isRemoving) return
        val creditCard = selectedCreditCard?.data as? CreditCard?
        if (creditCard != null) {
            // Hold on to selectedCard so that we can pass it to
            // the next page if the user needs to edit their card
            selectedCard = creditCard
            // Only make the API call to change a card if it is changing
            if (plan.creditCard?.cardId != creditCard.id.toLong()) {
                // The card text below is updated at once, before this call returns. On success the
                // plans are force-refreshed and this screen is opened again with showUpdatedToast
                // set to true, so the new screen shows the updated toast when it resumes.
                viewLifecycleOwner.lifecycleScope.launch {
                    showProgress()
                    val result = paymentRepository.updatePayment(
                        subscriptionId = plan.id.toString(),
                        newPayment = creditCard.id.toString()
                    )
                    if (result !is Result.Success) {
                        if (activity?.isFinishing == false) {
                            // The error text is the failed result's own string form. The popup is
                            // shown only while the activity is not finishing.
                            NotificationPopup(
                                requireContext(),
                                result.toString(),
                                NoticeSeverity.ERROR
                            ).show(view, 5000L)
                        }
                        dismissProgress()
                        return@launch
                    }
                    subscriptionService.getMySubscriptionPlansDetailedWithAdditionalOfferInfo(forceRefresh = true)
                    findNavController().navigate(
                        R.id.action_global_navigate_to_self_subscription_maintenance,
                        createArguments(vendor!!, true)
                    )
                    dismissProgress()
                }
            }

            val alias = creditCard.alias
            // With an alias, line one shows the alias and line two shows the card's display text.
            // Without one, line one shows the display text and line two is hidden.
            if (!TextUtils.isEmpty(alias)) {
                binding?.cardInformation?.cardDetailTextView?.text = alias
                binding?.cardInformation?.cardDetailTextViewLine2?.text = creditCard.uiDisplayText()
                binding?.cardInformation?.cardDetailTextViewLine2?.visibility = View.VISIBLE
            } else {
                binding?.cardInformation?.cardDetailTextView?.text = creditCard.uiDisplayText()
                binding?.cardInformation?.cardDetailTextViewLine2?.visibility = View.GONE
            }
        }
    }

    private fun openHowToWatch() {
        findNavController().navigate(
            R.id.action_global_navigate_to_starz_how_to_watch_dialog
        )
    }

    private fun handlePlans(plans: List<CustomerSubscriptionPlan>?) {
        // The posted block clears the flag only when the plan to cancel is found in this list. If
        // it is not found, the next plan emission schedules another attempt.
        if (openEditButton == true) {
            handler.postDelayed({
                val sub = cancelPlan
                if (sub != null && plans != null) {
                    // Looks up the plan again by id so the edit dialog gets the freshly loaded
                    // copy rather than the one passed in the launch arguments.
                    val currentPlan = plans.find { sub.id == it.id }
                    if (currentPlan != null) {
                        findNavController().navigate(
                            R.id.action_global_navigate_to_edit_subscription_dialog_fragment,
                            EditSubscriptionDialog.createArgs(currentPlan)
                        )
                        openEditButton = false
                    }
                }
            }, 500)
        }
    }

    /**
     * Hides billing date, edit and card-edit controls. Only STARZ and REDBOX set the end-date
     * text, so with a null vendor the notice shows whatever text it already had.
     */
    private fun showCanceledLayout(plan: CustomerSubscriptionPlan) {
        binding?.billingError2?.visibility = View.VISIBLE
        binding?.billingDate?.visibility = View.GONE
        binding?.subscriptionEdit?.visibility = View.GONE
        binding?.cardInformation?.editButton?.visibility = View.GONE

        val endDate = plan.endDate
        if (vendor == VendorsEnum.STARZ) {
            binding?.billingError2?.text = String.format(
                getString(
                    R.string.starz_currently_subscibed_cancelled_data,
                    DateFormatter.formatDate(endDate, DATE_FORMAT)
                )
            )
        } else if (vendor == VendorsEnum.REDBOX) {
            binding?.billingError2?.text = String.format(
                getString(
                    R.string.redbox_plus_currently_subscibed_cancelled_data,
                    DateFormatter.formatDate(endDate, DATE_FORMAT)
                )
            )
        }
    }

    private fun showCancellingLayout(plan: CustomerSubscriptionPlan?) {
        binding?.billingError2?.visibility = View.VISIBLE
        // A missing price formats as zero. This runs before bindCard, which may still replace
        // billingError3's default text with the no-card message for an active plan that has no
        // matching card.
        val price = DisplayUtils.formatPrice(plan?.currentPrice ?: 0f)
        binding?.billingError2?.text =
            getString(R.string.starz_error_your_current_subscription_will_be_cancelled)
                .format(
                    price,
                    DateFormatter.formatDate(plan?.endDate, DATE_FORMAT)
                )
        binding?.billingError3?.visibility = View.VISIBLE
        binding?.billingDate?.visibility = View.GONE
    }

    private fun showPendingLayout(plan: CustomerSubscriptionPlan) {
        binding?.pendingBilling?.visibility = View.VISIBLE
        binding?.pendingBillingLegal?.visibility = View.VISIBLE
        binding?.pendingButton?.visibility = View.VISIBLE
        binding?.pendingButton?.setText(R.string.starz_pending_button)
        // The listener captures this plan, so pressing the button consents for the plan that was
        // shown, even if a newer emission arrives later.
        binding?.pendingButton?.setOnClickListener { startPendingPayment(plan) }
    }

    private fun startPendingPayment(subscription: CustomerSubscriptionPlan) {
        viewLifecycleOwner.lifecycleScope.launch {
            showProgress()
            // Requires a non-null plan id; the !! throws otherwise. Any failure shows a generic
            // network error for four seconds instead of the result's own text.
            val result = paymentRepository.consentToBilling(subscription.id!!)
            if (result !is Result.Success) {
                if (activity?.isFinishing == false) {
                    NotificationPopup(
                        requireContext(),
                        getString(R.string.error_no_network),
                        NoticeSeverity.ERROR
                    ).show(binding?.maintenanceLayout, 4000L)
                }
                dismissProgress()
                return@launch
            }
            // On success, mirrors the card-change path: refresh the plans, then reopen this screen
            // with the updated toast turned on. The !! requires a vendor to be set.
            subscriptionService.getMySubscriptionPlansDetailedWithAdditionalOfferInfo(forceRefresh = true)
            findNavController().navigate(
                R.id.action_global_navigate_to_self_subscription_maintenance,
                createArguments(vendor!!, true)
            )
            dismissProgress()
        }
    }

    private fun openMaintenance(subscription: CustomerSubscriptionPlan?) {
        // Canceled-only accounts pass a null active plan here, so the edit action does nothing for
        // them.
        subscription ?: return
        findNavController().navigate(
            R.id.action_global_navigate_to_edit_subscription_dialog_fragment,
            EditSubscriptionDialog.createArgs(subscription)
        )
    }

    private fun openOfferDetails() {
        if (vendor == VendorsEnum.REDBOX) {
            findNavController().navigate(
                R.id.action_global_navigate_to_benefits,
                BenefitsFragment.ArgsFactory.toBundle(currentPlan)
            )
        } else {
            // Starz offer text comes from the service's extra offer map, keyed by the plan's inner
            // plan id. If no entry exists, nothing opens.
            val offerDetails = subscriptionService.getAdditionalOfferInfoMap()
                ?.get(currentPlan?.plan?.id)
                ?.offerDetails
            if (offerDetails != null) {
                findNavController().navigate(
                    R.id.action_global_navigate_to_subscription_one_button_dialog,
                    SubscriptionOneButtonDialog.createArgs(
                        R.string.starz_currently_subscibed_offer_details,
                        offerDetails,
                        null
                    )
                )
            }
        }
    }

    companion object {
        private const val COMPLETED_CREDIT_CARD_KEY = "creditCardKey"
        private const val COMPLETED_CREDIT_CARD_DISMISS = "creditCardDismissFragmentKey"
        private const val KEY_CREDIT_CARD_FRAGMENT = "creditCardFragmentKey"

        private const val ARG_VENDORS_ENUM = "VENDORS_ENUM"
        private const val ARG_OPEN_EDIT_BUTTON = "OPEN_EDIT_BUTTON"
        private const val ARG_PLAN_TO_CANCEL = "PLAN_TO_CANCEL"
        private const val ARG_SHOW_UPDATED_TOAST = "SHOW_UPDATED_TOAST"
        private const val ARG_IS_SUBSCRIPTION_CANCELED = "IS_SUBSCRIPTION_CANCELED"

        /**
         * Pattern for the billing and end dates: two-digit month, then two-digit day, then
         * four-digit year.
         */
        private const val DATE_FORMAT = "MM/dd/yyyy"

        /**
         * All flags default to false. The vendor is written with putEnumString under the key that
         * onCreate reads back with VendorsEnum.valueOf, so both sides must agree on the stored
         * form.
         */
        fun createArguments(
            vendorsEnum: VendorsEnum,
            showUpdatedToast: Boolean = false,
            isSubscriptionCanceled: Boolean = false,
            openEditButton: Boolean = false,
            planToCancel: CustomerSubscriptionPlan? = null
        ): Bundle {
            val bundle = bundleOf(
                ARG_SHOW_UPDATED_TOAST to showUpdatedToast,
                ARG_IS_SUBSCRIPTION_CANCELED to isSubscriptionCanceled,
                ARG_OPEN_EDIT_BUTTON to openEditButton,
                ARG_PLAN_TO_CANCEL to planToCancel
            )
            bundle.putEnumString(ARG_VENDORS_ENUM, vendorsEnum)
            return bundle
        }
    }
}
