/*
 * Lets the user choose the account's gift card as the payment method and shows that card's
 * balance. The view binding exists from onCreateView to onDestroyView, and every later use goes
 * through safe calls, so a balance reply that arrives after the view is gone changes nothing. The
 * balance is requested when the view is created, and again after a card is added through the
 * dialog. Choosing the card or going back is reported to the activity's fragment manager under the
 * "creditCardFragmentKey" result key rather than by a direct call.
 */
package app.payment.giftcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import account.service.GeocoderDefaults
import app.account.AddGiftCardDialog
import app.binding.GiftCardBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.GiftCard
import com.lanvarel.android.model.account.GiftCardBalance
import com.lanvarel.android.model.cart.BaseCard
import com.lanvarel.android.model.cart.EPaymentType
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.koin.android.ext.android.inject
import ui.extensions.showIfResumed

class GiftCardPaymentFragment : Fragment() {

    private var binding: GiftCardBinding? = null
    /**
     * Kept so that a second tap on the add button while the dialog is showing opens no duplicate.
     */
    private var dialog: AddGiftCardDialog? = null

    private val preferencesManager: SharedPreferencesManager by inject()
    /**
     * Once a card is added, reloads the balance so the new primary card appears.
     */
    private val dialogListener = object : AddGiftCardDialog.AddCardListener {
        override fun onCardAdded() = loadGiftCardBalance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GiftCardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Tapping the balance row and tapping the save button both choose the gift card.
            giftCardBalanceContainer.setOnClickListener { returnGiftCardPayment() }
            addCardButton.setOnClickListener { showDialog() }
            backButton.setOnClickListener { dismissGiftCardFragment() }
            saveButton.setOnClickListener { returnGiftCardPayment() }
        }

        loadGiftCardBalance()
    }

    private fun returnGiftCardPayment() {
        // When no account is stored, nothing is posted, so the listener receives no selection.
        if (preferencesManager.hasAccount()) {
            val giftCard = BaseCard<GiftCard>()
            giftCard.data =
                preferencesManager.getAccount()?.giftCards()?.get()

            // The listener registered on the activity's manager receives the payment type together
            // with the account's card wrapped in a BaseCard.
            activity?.supportFragmentManager?.setFragmentResult(
                "creditCardFragmentKey",
                bundleOf(
                    "creditCardPaymentTypeKey" to EPaymentType.REDBOX_GIFT_CARD,
                    "creditCardKey" to giftCard,
                )
            )
        }
    }

    private fun loadGiftCardBalance() {
        if (preferencesManager.hasAccount()) {
            val account = preferencesManager.getAccount()
            val primaryGiftCard = account?.giftCards()

            // Without a primary card, no balance is fetched and the container keeps the visibility
            // set in its layout.
            if (primaryGiftCard?.hasPrimary() == true) {
                GeocoderDefaults.instance.getGiftCardBalance(
                    object : ServiceCallback<GiftCardBalance> {
                        override fun onSuccess(t: GiftCardBalance?) {
                            // A null reply or a null balance shows as 0, the same as a failure.
                            updateBalance(t?.giftCardBalance ?: 0F)
                        }

                        override fun onFailure(failure: Throwable) {
                            updateBalance(0F)
                        }
                    }
                )

                // Shown at once, before the asynchronous balance reply arrives. Missing last four
                // digits format as an empty string.
                binding?.giftCardBalanceContainer?.isVisible = true
                binding?.textGiftCardDetail?.text = getContext()?.getString(
                    R.string.balance_for_gift_card,
                    primaryGiftCard.get()?.lastFour ?: "",
                )
            }
        }
    }

    private fun updateBalance(balance: Float) {
        // Skips the update when the fragment is not visible, since the reply may arrive after the
        // user has left.
        if (this@GiftCardPaymentFragment.isVisible) {
            binding?.textGiftCardBalance?.apply {
                text = getString(R.string.gift_card_balance, balance)
                // Rechecked when the reply arrives, so the text hides if the account or its
                // primary card has gone in the meantime.
                isVisible = preferencesManager.hasAccount() &&
                        preferencesManager.getAccount()?.giftCards()?.hasPrimary()
                            ?: false
            }
        }
    }

    private fun showDialog() {
        if (dialog?.isShowing == true) return
        context?.let {
            val dialog = AddGiftCardDialog(it, dialogListener)
            this@GiftCardPaymentFragment.dialog = dialog
            dialog.showIfResumed()
        }
    }

    /**
     * Sends a dismiss flag under the same result key that a chosen card uses.
     */
    private fun dismissGiftCardFragment() {
        activity?.supportFragmentManager?.setFragmentResult(
            "creditCardFragmentKey",
            bundleOf("creditCardDismissFragmentKey" to true)
        )
    }
}
