/*
 * Renders the points-redemption panel of a checkout screen from a calculated-order response, and
 * lets the caller toggle point usage through one callback. bindCalculateOrder is the main entry:
 * it wires the use-points and more-info clicks, then picks exactly one display state from the
 * response, in this order: quote failure, promo code present, points already applied, and then
 * balance bands set by two remote-config thresholds. updateUseButtonState can be called on its own
 * to re-derive only the button's enabled flag with the same threshold rule. A Koin-injected
 * PerksInfoManager decides only which prompt a non-buy purchase shows.
 */
package com.lanvarel.android.view.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import app.binding.TvodPerksRedemptionBinding
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.digitalcheckout.HowPerksPointsWorkDialogFragment
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.purchase.CalculateOrderResponse
import com.lanvarel.android.util.TypefaceCache
import java.text.DecimalFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import perks3.PerksInfoManager

/**
 * A LinearLayout that also implements KoinComponent, so it can pull its PerksInfoManager through
 * inject() without a constructor parameter.
 */
class TvodPerksRedemptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * LinearLayout as soon as it is constructed.
     */
    private val binding =
        TvodPerksRedemptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Formats value with thousands grouping and substitutes 0 for null, then fills it into the
     * string resource; for example 1234 becomes 1,234 when the default locale groups with commas.
     */
    private fun getContext(stringResId: Int, value: Int?): String? {
        return context?.getString(stringResId, DecimalFormat("#,###").format(value ?: 0))
    }

    fun bindCalculateOrder(calculateOrderResponse: CalculateOrderResponse?, onClick: () -> Unit) {
        // Reading this here makes Koin resolve the lazily injected manager on the first bind; a
        // non-null perksInfo picks the keep-renting prompt over the join prompt further down.
        val perksUserActive = welsaBexInfoManager.perksInfo != null
        // The listener is attached on every bind, whatever the state, so whether the callback can
        // fire is governed only by the button's enabled flag set below.
        binding.usePointsButton.setThrottledClickListener { onClick() }
        // The more-info link is shown only when the remote flag is on; nothing here hides it
        // again, so otherwise it keeps the visibility from the layout.
        if (RemoteConfig.configValues.isPerksMoreInfoEnabled()) {
            binding.moreInfo.setThrottledClickListener {
                context?.let {
                    // Passes the quote's balance, possibly null, and false as arguments to the
                    // how-points-work dialog destination, resolved through this view's
                    // NavController.
                    findNavController().navigate(
                        R.id.action_global_navigate_to_how_perks_points_work,
                        HowPerksPointsWorkDialogFragment.createArguments(
                            calculateOrderResponse?.perksQuote?.pointsBalance, false
                        )
                    )
                }
            }
            binding.moreInfo.setVisibility(View.VISIBLE)
        }
        // With a null response only the listeners above are updated and every child keeps its
        // previous visibility and text.
        if (calculateOrderResponse != null) {
            binding.perksLayout.setVisibility(View.VISIBLE)
            val perksQuote = calculateOrderResponse.perksQuote
            // The quote balance, defaulting to 0, drives the threshold bands below, while several
            // of those bands display the response's top-level perksPointsBalance instead.
            val pointsBalance = perksQuote?.pointsBalance ?: 0
            // A quote failure overrides every other state, and the method returns straight after
            // handling it.
            if (calculateOrderResponse.perksQuoteFailed != null) {
                val errorType = calculateOrderResponse.perksQuoteFailed?.code
                // A remote-service failure hides the balance and the discount and shows the
                // system-down message with its padding cleared.
                if (errorType == Fault.ErrorType.RemoteServiceFailed.value) {
                    binding.myPointsText.setVisibility(View.GONE)
                    binding.usePointsButton.setEnabled(false)
                    binding.availableDiscountContainer.setVisibility(View.GONE)
                    binding.perksInfoVarious.setVisibility(View.VISIBLE)
                    binding.perksInfoVarious.setText(context?.getString(R.string.tvod_perks_system_down))
                    binding.perksInfoVarious.setPadding(0, 0, 0, 0)
                } else {
                    // Any other failure code still shows the balance but leaves the button
                    // disabled.
                    binding.myPointsText.setVisibility(View.VISIBLE)
                    binding.myPointsText.setText(
                        getContext(
                            R.string.tvod_perks_my_points, calculateOrderResponse.perksPointsBalance
                        )
                    )
                    binding.usePointsButton.setEnabled(false)
                    binding.availableDiscountContainer.setVisibility(View.GONE)
                    binding.perksInfoVarious.setVisibility(View.GONE)
                }
                return
            } else if (calculateOrderResponse.perksQuote != null) {
                // Display User's Current Points
                if (!calculateOrderResponse.promoCode.isNullOrEmpty()) {
                    // A promo code is applied
                    binding.myPointsText.setVisibility(View.VISIBLE)
                    binding.myPointsText.setText(
                        getContext(
                            R.string.tvod_perks_my_points,
                            calculateOrderResponse.perksQuote?.pointsBalance
                        )
                    )
                    // The label is reset to the plain use text because an earlier bind may have
                    // left the undo label on the button.
                    binding.usePointsButton.setEnabled(false)
                    binding.usePointsButton.setText(context?.getString(R.string.tvod_perks_use_points))
                    binding.availableDiscountContainer.setVisibility(View.GONE)
                    binding.perksInfoVarious.setVisibility(View.VISIBLE)
                    binding.perksInfoVarious.setText(context?.getString(R.string.tvod_perks_to_use_points_remove_promo))
                } else {
                    // No promo code is applied
                    val perksAmountApplied: Int =
                        calculateOrderResponse.totals?.perksPointsDiscount?.points ?: 0
                    // Any non-zero applied amount, including a negative one, counts as points
                    // already applied to the order.
                    if (perksAmountApplied != 0) {
                        // Points have been applied to order
                        binding.myPointsText.setVisibility(View.VISIBLE)
                        // Balance minus the applied points, with nulls taken as 0; for example, a
                        // balance of 1500 with 1000 applied shows 500 remaining.
                        val remainingPoints =
                            (calculateOrderResponse.perksQuote?.pointsBalance ?: 0) -
                                    (calculateOrderResponse.totals?.perksPointsDiscount?.points
                                        ?: 0)
                        binding.myPointsText.text = getContext(
                            R.string.tvod_perks_remaining_points, remainingPoints
                        )
                        // Stays enabled so the same onClick callback can act as undo; the caller
                        // decides what a tap means in this state.
                        binding.usePointsButton.isEnabled = true
                        binding.usePointsButton.text = context?.getString(R.string.tvod_perks_undo_points)
                        binding.availableDiscountContainer.visibility = View.VISIBLE
                        binding.availableDiscountImage.visibility = View.GONE
                        binding.availablePerksAppliedImage.visibility = View.VISIBLE
                        // The discount is printed with two decimals in the default locale, so 3.5
                        // becomes 3.50.
                        val discountApplied = context?.getString(
                            R.string.tvod_perks_applied_discount,
                            String.format("%.2f", calculateOrderResponse.perksQuote?.discountAmount ?: 0.0f)
                        )
                        val appliedSpannableString = SpannableStringBuilder()
                        // The span below styles the text from its start up to the first occurrence
                        // of the word applied in the resolved string.
                        val appliedIndex = discountApplied?.indexOf("applied") ?: 0
                        appliedSpannableString.append(discountApplied)
                        // The span applies both a cached typeface and a color to the prefix;
                        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at
                        // its edges.
                        appliedSpannableString.setSpan(
                            TypefaceColorSpan(
                                TypefaceCache.getTypeface(context!!, 2),
                                ContextCompat.getColor(context!!, R.color.color_fdba4d)
                            ), 0, appliedIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.availableDiscountText.setText(
                            appliedSpannableString, TextView.BufferType.SPANNABLE
                        )
                        binding.perksInfoVarious.setVisibility(View.GONE)
                    } else {

                        // The first band covers balances from 0 up to, but not including, the
                        // missing-points threshold, and a negative balance skips it. For example,
                        // with thresholds of 500 and 1000, a balance of 300 lands here, 700 in the
                        // next band and 1200 in the last.
                        if (pointsBalance >= 0 && pointsBalance < RemoteConfig.configValues.perksMissingPointsThreshold()) {
                            binding.myPointsText.setVisibility(View.VISIBLE)
                            binding.myPointsText.setText(
                                getContext(
                                    R.string.tvod_perks_my_points,
                                    calculateOrderResponse.perksPointsBalance
                                )
                            )
                            binding.usePointsButton.isEnabled = false
                            binding.availableDiscountContainer.setVisibility(View.GONE)
                            binding.perksInfoVarious.setVisibility(View.VISIBLE)
                            // A buy purchase always gets the keep-buying prompt; any other
                            // purchase type gets keep-renting for an active member and the join
                            // prompt otherwise.
                            val stringId = if (calculateOrderResponse.purchaseType == PurchaseTypeEnum.BUY) {
                                R.string.tvod_perks_keep_buying
                            } else if (perksUserActive) {
                                R.string.tvod_perks_keep_renting
                            } else {
                                R.string.join_redbox_perks
                            }
                            binding.perksInfoVarious.setText(context?.getString(stringId))

                        } else if (pointsBalance < RemoteConfig.configValues.perksRedeemThreshold() &&
                            RemoteConfig.configValues.perksMissingPointsThreshold() <= pointsBalance
                        ) {
                            binding.myPointsText.setVisibility(View.VISIBLE)
                            binding.myPointsText.setText(
                                getContext(
                                    R.string.tvod_perks_my_points,
                                    calculateOrderResponse.perksPointsBalance
                                )
                            )
                            binding.usePointsButton.isEnabled = false
                            binding.availableDiscountContainer.setVisibility(View.GONE)
                            binding.perksInfoVarious.setVisibility(View.VISIBLE)
                            // The number of points still needed comes from the quote, defaulting
                            // to 0.
                            val missingPoints = calculateOrderResponse.perksQuote?.pointsMissing ?: 0
                            binding.perksInfoVarious.setText(
                                context?.getString(R.string.tvod_perks_missing_points_reward, missingPoints))

                        } else if (pointsBalance >= RemoteConfig.configValues.perksRedeemThreshold()) {
                            // The balance meets the redeem threshold but the quote offers nothing
                            // to redeem, so only the balance is shown. A null pointsToRedeem is
                            // not equal to 0 and falls to the redeemable branch.
                            if (calculateOrderResponse.perksQuote?.pointsToRedeem == 0) {
                                binding.myPointsText.setVisibility(View.VISIBLE)
                                binding.myPointsText.setText(
                                    getContext(
                                        R.string.tvod_perks_my_points, calculateOrderResponse.perksPointsBalance
                                    )
                                )
                                binding.usePointsButton.isEnabled = false
                                binding.availableDiscountContainer.setVisibility(View.GONE)
                                binding.perksInfoVarious.setVisibility(View.GONE)
                            } else {
                                // This band shows the quote balance, not the top-level
                                // perksPointsBalance that the other bands display.
                                binding.myPointsText.setVisibility(View.VISIBLE)
                                binding.myPointsText.setText(
                                    getContext(
                                        R.string.tvod_perks_my_points, pointsBalance
                                    )
                                )
                                binding.usePointsButton.setEnabled(true)
                                // The button label carries the number of points the quote would
                                // redeem, grouped by getContext.
                                binding.usePointsButton.text = getContext(
                                    R.string.tvod_perks_use_points_with_number,
                                    calculateOrderResponse.perksQuote?.pointsToRedeem ?: 0
                                )
                                binding.availableDiscountContainer.visibility = View.VISIBLE
                                binding.availableDiscountImage.visibility = View.VISIBLE
                                binding.availablePerksAppliedImage.visibility = View.GONE

                                // When the discount equals the order total, the free-rental
                                // wording replaces the amount; two null values also compare equal
                                // and pick this wording.
                                val discountAvailable = if (calculateOrderResponse.totals?.totalAmount ==
                                    calculateOrderResponse.perksQuote?.discountAmount
                                ) {
                                    context?.getString(R.string.tvod_perks_available_free_rental)
                                } else {
                                    context?.getString(
                                        R.string.tvod_perks_available_discount,
                                        String.format(
                                            "%.2f",
                                            calculateOrderResponse.perksQuote?.discountAmount ?: 0.0f
                                        )
                                    )
                                }
                                val availableSpannableString =
                                    SpannableStringBuilder()
                                // As in the applied case, the styled prefix ends at the first
                                // occurrence of the word available in the resolved text.
                                val availableIndex = discountAvailable?.indexOf("available") ?: 0
                                availableSpannableString.append(discountAvailable)
                                availableSpannableString.setSpan(
                                    TypefaceColorSpan(
                                        TypefaceCache
                                            .getTypeface(context!!, 2), ContextCompat.getColor(
                                            context!!, R.color.color_fdba4d
                                        )
                                    ), 0, availableIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding.availableDiscountText.setText(
                                    availableSpannableString, TextView.BufferType.SPANNABLE
                                )
                                binding.perksInfoVarious.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables the button only when isToUsePoints is true and either some points are already
     * applied, which allows undo, or none are applied while the balance reaches the redeem
     * threshold and pointsToRedeem is positive. For example, with a threshold of 1000, a balance
     * of 1200 and 800 to redeem, the button is enabled; with a balance of 900 it is not.
     */
    fun updateUseButtonState(isToUsePoints: Boolean, calculateOrderResponse: CalculateOrderResponse?) {
        binding.usePointsButton.isEnabled = isToUsePoints && when (
            calculateOrderResponse?.totals?.perksPointsDiscount?.points ?: 0
        ) {
            0 -> (calculateOrderResponse?.perksQuote?.pointsBalance
                ?: 0) >= RemoteConfig.configValues.perksRedeemThreshold() &&
                    (calculateOrderResponse?.perksQuote?.pointsToRedeem ?: 0) > 0
            else -> true
        }
    }

    /**
     * Resolved lazily by Koin on first access, which happens at the start of bindCalculateOrder.
     */
    private val welsaBexInfoManager: PerksInfoManager by inject()

}
