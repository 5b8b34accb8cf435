/*
 * Shows a customer's subscription plan, taken from the fragment arguments, with its price, a
 * description and a cancel button. onViewCreated binds the content view and fills in the current
 * price, using per-year wording for the REDBOX vendor. bindPlanDetails then picks the message and
 * description texts by vendor and refundability. Tapping cancel leaves this dialog and opens
 * CancelSubscriptionDialog with the same plan.
 */
package com.lanvarel.android.subscriptions.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.binding.CancelSubscriptionBinding2
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils

class EditSubscriptionDialog : BaseDialogFragment() {

  companion object ARGS {
    fun createArgs(subscription: CustomerSubscriptionPlan): Bundle {
      return bundleOf("customer_subscription" to subscription)
    }

    private fun onCancelClicked(
      dialog: EditSubscriptionDialog,
      subscription: CustomerSubscriptionPlan,
      view: View
    ) {
      // Navigating up first means the cancel dialog opens in place of this one rather than on top
      // of it.
      dialog.findNavController().navigateUp()
      dialog.findNavController().navigate(
        R.id.action_global_navigate_to_cancel_subscription_dialog_fragment,
        CancelSubscriptionDialog.createArgs(subscription))
    }

  }

  /**
   * This is valid only between onViewCreated and onDestroyView.
   */
  private var binding: CancelSubscriptionBinding2? = null

  override fun getLayoutResId(): Int {
    return R.layout.dialog_starz_edit_subscription
  }

  override fun getMessageResId(): Int? {
    return R.string.starz_edit_subscription_title
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    val content = getContentView()!!
    binding = CancelSubscriptionBinding2.bind(content)

    val plan = requireArguments().getParcelable<CustomerSubscriptionPlan>("customer_subscription")!!
    // The price text is written only when currentPrice is non-null; otherwise the layout's own
    // text stays.
    plan.currentPrice?.let {
      val isRedboxSubscription = plan.plan?.subscription?.vendor?.equals(VendorsEnum.REDBOX.name, true) == true
      if (isRedboxSubscription) {
        // The formatted price is passed as a format argument into the per-year string.
        binding?.priceText?.text = getString(R.string.redbox_plus_subscription_per_year, DisplayUtils.formatPrice(it))

      } else {
        binding?.priceText?.text = DisplayUtils.formatPrice(it)

      }
    }
    bindPlanDetails(plan)

    binding?.cancelSubscription?.setOnClickListener {
      onCancelClicked(this, plan, it)
    }
  }

  private fun bindPlanDetails(subscription: CustomerSubscriptionPlan) {
    val endDate = subscription.nextBillingDate
    val isRedboxSubscription = subscription.plan?.subscription?.vendor?.equals(VendorsEnum.REDBOX.name, true) == true
    if (isRedboxSubscription) {
      // getText returns a CharSequence, so any styling in the resource is kept.
      setMessage(context?.resources?.getText(R.string.redbox_plus_subscription_toolbar_title))
      binding?.cancelSubscription?.setText(context?.resources?.getText(R.string.redbox_plus_edit_redbox_plus_cancel_plan))
      // A null isRefundable counts as non-refundable.
      if (subscription.isRefundable == true) {
        binding?.descriptionText?.setText(R.string.refundable_plan_disclamer)

      } else {
        binding?.descriptionText?.run {

          text = String.format(requireContext().getString(R.string.non_refundable_plan_disclamer,
            DateFormatter.formatDate(endDate, "MM/dd/yyyy")))
        }
      }
    } else {
      // For non-Redbox plans, the description is written only when there is a billing date;
      // otherwise the layout's text stays.
      if (endDate != null) {
        binding?.descriptionText?.run {

          text = String.format(requireContext().getString(
            R.string.starz_edit_subscription_desc,
            DateFormatter.formatDate(endDate, "MM/dd/yyyy")
          ))
        }
      }
    }
  }

  override fun getTitle(): String {
    return "StarzEditSubscriptionDialog"
  }

}
