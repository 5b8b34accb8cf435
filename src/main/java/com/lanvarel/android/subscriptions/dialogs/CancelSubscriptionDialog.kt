/*
 * Shows a confirmation dialog for cancelling a customer's subscription plan, which is read from
 * the fragment arguments that createArgs builds. onViewCreated binds the content view, picks its
 * texts by whether the plan's vendor is REDBOX and whether the plan is refundable, and wires up
 * two buttons. The confirm button starts a coroutine on the view lifecycle that asks the
 * Koin-provided SubscriptionManager to cancel the plan by its id. On success it calls the
 * StarzSubscriptions lookup and navigates up, and on any other result it shows an error popup for
 * 5000 ms. The keep button only navigates up.
 */
package com.lanvarel.android.subscriptions.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.CancelSubscriptionBinding
import app.di2.NoticeSeverity
import app.notification.popup.NotificationPopup
import app.subscription.SubscriptionManager
import app.subscriptions.StarzSubscriptions
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.util.DateFormatter
import org.koin.android.ext.android.getKoin

class CancelSubscriptionDialog : BaseDialogFragment() {

  companion object ARGS {
    /**
     * The bundle key must match the one onViewCreated reads back with getParcelable.
     */
    fun createArgs(subscription: CustomerSubscriptionPlan): Bundle {
      return bundleOf("customer_subscription" to subscription)
    }

    private fun onConfirmClicked(
      dialog: CancelSubscriptionDialog,
      subscription: CustomerSubscriptionPlan,
      view: View,
      it: View
    ) {
      // The block runs only while the view lifecycle is at least STARTED and is cancelled when the
      // view is destroyed.
      dialog.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        // If the plan has no id, nothing is cancelled, no popup appears and the dialog stays open.
        val subscriptionId = subscription.id
          ?: return@launchWhenStarted

        // Every non-Success result is reported with the same no-network message, whatever the
        // failure was.
        when (dialog.getRepository().cancelSubscription(subscriptionId)) {
          is Result.Success -> {
            dialog.getAnalytics().getMySubscriptionPlansDetailedWithAdditionalOfferInfo()
            dialog.findNavController().navigateUp()
          }
          else -> {
            NotificationPopup(
              context = dialog.requireContext(),
              message = dialog.getString(R.string.error_no_network),
              notificationPopupType = NoticeSeverity.ERROR
            ).show(view, 5000L)
          }
        }
      }
    }

    private fun onKeepClicked(
      dialog: CancelSubscriptionDialog,
      view: View
    ) {
      dialog.findNavController().navigateUp()
    }
  }

  /**
   * This is resolved from Koin on the first getAnalytics call, with no qualifier and no
   * parameters.
   */
  private val analyticsLazy: Lazy<StarzSubscriptions> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<StarzSubscriptions>(StarzSubscriptions::class, null, null)
  }

  private fun getAnalytics(): StarzSubscriptions = analyticsLazy.value

  private val repositoryLazy: Lazy<SubscriptionManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<SubscriptionManager>(SubscriptionManager::class, null, null)
  }

  private fun getRepository(): SubscriptionManager = repositoryLazy.value

  /**
   * This is set in onViewCreated and cleared in onDestroyView, which is why every use goes through
   * a safe call.
   */
  private var binding: CancelSubscriptionBinding? = null

  private var vendor: VendorsEnum = VendorsEnum.STARZ

  override fun getLayoutResId(): Int {
    return R.layout.dialog_starz_cancel_subscription
  }

  override fun getMessageResId(): Int? {
    return R.string.starz_cancel_subscription_title
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // The !! throws if the base dialog supplies no content view.
    val content = getContentView()!!
    binding = CancelSubscriptionBinding.bind(content)

    // The !! throws if the dialog was opened without arguments from createArgs.
    val plan = requireArguments().getParcelable<CustomerSubscriptionPlan>("customer_subscription")!!
    bindPlanDetails(plan)
    binding?.cancelButton?.setOnClickListener {
      onConfirmClicked(subscription = plan, view = view, it = it, dialog = this)
    }

    binding?.keepButton?.setOnClickListener {
      onKeepClicked(this, it)
    }

  }

  private fun bindPlanDetails(subscription: CustomerSubscriptionPlan) {
    val endDate = subscription.nextBillingDate
    // The vendor is matched against the enum name ignoring case, so "redbox" also matches; a null
    // anywhere in the chain counts as not Redbox.
    val isRedboxSubscription = subscription.plan?.subscription?.vendor?.equals(VendorsEnum.REDBOX.name, true) == true

    if (isRedboxSubscription) {
      vendor = VendorsEnum.REDBOX
      setMessageText(resources.getString(R.string.redbox_plus_cancel_redbox_plus_plan_title))
      binding?.cancelButton?.setText(resources.getString(R.string.redbox_plus_cancel_redbox_plus_plan_cancel_button))
      binding?.keepButton?.setText(resources.getString(R.string.redbox_plus_cancel_redbox_plus_keep_plan_button))
      // A null isRefundable takes the non-refundable branch.
      if (subscription.isRefundable == true) {
        binding?.descriptionText?.setText(R.string.refundable_plan_disclamer)

      } else {
        binding?.descriptionText?.run {

          // The next billing date is formatted with the pattern MM/dd/yyyy and put into the
          // disclaimer as a format argument.
          text = String.format(requireContext().getString(R.string.non_refundable_plan_disclamer,
            DateFormatter.formatDate(endDate, "MM/dd/yyyy")))
        }
      }
    } else {
      binding?.descriptionText?.run {

        text = String.format(  requireContext().getString(
          R.string.starz_edit_subscription_desc,
          DateFormatter.formatDate(endDate, "MM/dd/yyyy")
        ))
      }
    }
  }

  override fun getTitle(): String {
    return "StarzCancelSubscriptionDialog"
  }
}
