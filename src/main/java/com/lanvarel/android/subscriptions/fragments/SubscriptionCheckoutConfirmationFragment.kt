/*
 * Shows the thank-you screen after a subscription purchase, built from the subscription item,
 * totals and credit card that createArguments packs into the fragment's arguments. onViewCreated
 * binds the layout, then bindVendorContent adapts labels and button actions to the vendor and
 * bindPriceAndCard fills the one-item order summary and payment card. The binding exists only
 * between onViewCreated and onDestroyView, so every use goes through a safe call. Besides drawing
 * the screen, it asks the vendor's subscriptions object for the user's plans and posts a fragment
 * result announcing the purchase.
 */
package com.lanvarel.android.subscriptions.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import app.base.NavigationTab
import app.base.TintedDrawable
import app.binding.OrderConfirmationBinding
import app.remoteconfig.RemoteConfig
import app.subscriptions.BaseSubscriptions
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import app.ui.extensions.setThrottledClickListener
import cart.digitalcheckout.DigitalCheckoutItem
import cart.digitalcheckout.DigitalCheckoutOneItemAdapter
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.RedirectToWebDialogFragment
import com.lanvarel.android.fragment.subscription.BenefitsFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment.SubscriptionItem
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.purchase.Totals
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SubscriptionCheckoutConfirmationFragment : BasePageFragment(), KoinComponent {

	private var binding: OrderConfirmationBinding? = null

	override fun isBottomNavVisible() = false

	override fun getLayoutResId() = R.layout.fragment_subscription_checkout_confirmation

	override fun hasLogoNavigation() = false

	override fun getHeaderConfig() = HeaderConfig(HeaderType.STRING, R.string.thank_you)

	override fun getHeaderBackground() = TintedDrawable(ContextCompat.getColor(requireContext(), R.color.bg_dark_mode), null)

	override fun showsBackButton() = true

	override fun showsCartButton() = false

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding here lets click callbacks that fire after the view is gone fall
		// through their safe calls instead of touching a dead view.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = OrderConfirmationBinding.bind(view)
		// The !! throws if the bound layout has no toolbar title.
		TextViewCompat.setTextAppearance(binding?.toolbar?.pageTitle!!, R.style.MontserratBold16sp)

		// Without the item argument, no vendor content or prices are bound, no purchase result is
		// posted and the manage button gets no listener.
		arguments?.getParcelable<SubscriptionItem>("EXTRA_SUBSCRIPTION_ITEM")?.let { subscriptionItem ->
			bindVendorContent(subscriptionItem)
			bindPriceAndCard(subscriptionItem)

			binding?.manageSubscriptionButton?.setThrottledClickListener {
				findNavController().navigate(
					R.id.action_global_navigate_to_subscription_maintenance,
					SubscriptionMaintenanceFragment.createArguments(subscriptionItem.vendor)
				)
			}
		}
	}

	private fun bindVendorContent(subscriptionItem: SubscriptionItem) {
		// STARZ and REDBOX each wire their own buttons and pick their subscriptions object; any
		// other vendor yields null, so no plans are requested, though the purchase result is still
		// posted.
		val subscriptions: BaseSubscriptions? = when {
			subscriptionItem.vendor == VendorsEnum.STARZ -> {
				// Opens a web dialog at the activation URL from remote config, passing a fixed
				// package name as the second argument.
				binding?.actionButton?.setThrottledClickListener {
					findNavController().navigate(
						R.id.action_global_navigate_to_redirect_web_dialog,
						RedirectToWebDialogFragment.newInstance(
							RemoteConfig.getInstance().starzConfig.activationUrl,
							"com.bydeluxe.d3.android.program.starz"
						)
					)
				}

				binding?.howToWatchBtn?.setThrottledClickListener {
					findNavController().navigate(R.id.action_global_navigate_to_starz_how_to_watch_dialog)
				}

				get<StarzSubscriptions>()
			}
			subscriptionItem.vendor == VendorsEnum.REDBOX -> {
				// Redbox reuses the shared layout, rewriting labels, showing the look-out note and
				// hiding the how-to-watch text and the rentals section.
				binding?.run {
					allSetTextView.setText(R.string.redbox_plan_starts_now)
					beOnLookout.visibility = View.VISIBLE
					howToWatch.visibility = View.GONE
					actionButton.setText(R.string.use_one_night_rental)
					howToWatchBtn.setText(R.string.redbox_plus_offers_view_benefits)
					howToWatchBtn.setThrottledClickListener {
						findNavController().navigate(
							R.id.action_global_navigate_to_benefits,
							BenefitsFragment.ArgsFactory.toBundle()
						)
					}

					manageSubscriptionButton.setText(R.string.manage_plan)
					// The safe cast means the click does nothing if the host activity is not
					// MainActivity.
					actionButton.setThrottledClickListener {
						(activity as? MainActivity)?.apply {
							mainViewModel.resetToFirstTab()
							navigateToPage(NavigationTab.BROWSE)
						}
					}

					redboxRentalsTitle.visibility = View.GONE
					redboxRentalsExplanation.visibility = View.GONE
					separator2.visibility = View.GONE
				}
				get<RbPlusSubscriptions>()
			}
			else -> {
				null
			}
		}

		// Loads the user's subscription plans for the bought vendor
		lifecycleScope.launchWhenCreated {
			// The returned plans are discarded; the launch is tied to the fragment's lifecycle
			// scope, so it is cancelled when the fragment is destroyed.
			subscriptions?.getMySubscriptionPlansDetailedWithAdditionalOfferInfo(forceRefresh = false)
		}

		// Tells result listeners that a subscription was bought
		activity?.supportFragmentManager?.setFragmentResult(
			"SUBSCRIPTION_BOUGHT",
			bundleOf("SUBSCRIPTION_BOUGHT_RESULT" to true)
		)
	}

	private fun bindPriceAndCard(subscriptionItem: SubscriptionItem) {
		// The summary is filled only when both the totals and the card are present; otherwise
		// those views stay as inflated.
		val prices = arguments?.getParcelable<Totals>("EXTRA_PRICES")
		val creditCard = arguments?.getSerializable("EXTRA_CREDIT_CARD") as? CreditCard

		if (prices != null && creditCard != null) {
			// Null amounts fall back to 0.0, so a null grossAmount shows the item price and
			// subtotal as formatCurrency(0.0).
			val items = DigitalCheckoutItem(
				subscriptionItem.title,
				subscriptionItem.subtitle,
				subscriptionItem.offerCode,
				null,
				prices.grossAmount ?: 0.0
			)
			val adapter = DigitalCheckoutOneItemAdapter(
				Glide.with(this),
				requireActivity(),
				items,
				null
			)
			binding?.run {
				listCartItems.adapter = adapter

				textSubtotal.text = DisplayUtils.formatCurrency(prices.grossAmount ?: 0.0)
				textTax.text = DisplayUtils.formatCurrency(prices.taxAmount ?: 0.0)
				textTotal.text = DisplayUtils.formatCurrency(prices.totalAmount ?: 0.0)

				// With an alias, the alias takes the address line and the card text the name line;
				// with an empty or null alias, the card text moves to the address line and the
				// name line is hidden.
				if (!TextUtils.isEmpty(creditCard.alias)) {
					paymentCardItem.addressText.text = creditCard.alias
					paymentCardItem.nameText.text = creditCard.uiDisplayText()
					paymentCardItem.nameText.visibility = View.VISIBLE
				} else {
					paymentCardItem.addressText.text = creditCard.uiDisplayText()
					paymentCardItem.nameText.visibility = View.GONE
				}
			}
		}
	}

	companion object{
		/**
		 * The keys here must match the ones read in onViewCreated and bindPriceAndCard, or those
		 * reads return null.
		 */
		fun createArguments(
			subscriptionItem: SubscriptionItem,
			prices: Totals,
			creditCard: CreditCard
		): Bundle {
			return bundleOf(
				"EXTRA_SUBSCRIPTION_ITEM" to subscriptionItem,
				"EXTRA_PRICES" to prices,
				"EXTRA_CREDIT_CARD" to creditCard
			)
		}
	}
}
