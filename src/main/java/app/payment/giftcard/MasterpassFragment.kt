package app.payment.giftcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.MasterpassTabBinding
import com.lanvarel.android.fragment.cart.paymentmethod.MastercardLearnMoreDialog
import com.lanvarel.android.model.cart.BaseCard
import com.lanvarel.android.model.cart.EPaymentType
import com.lanvarel.android.model.cart.MasterpassPayload
import com.sylatix.mp.checkout.MasterpassCheckoutCallback
import com.sylatix.mp.checkout.MasterpassMerchant

/**
 * The wallet tab of the payment picker. Its button starts the wallet checkout; the wallet's answer
 * is reported like the other tabs' choices, as a fragment result under "creditCardFragmentKey" on
 * the activity's fragment manager, and nothing is reported until the wallet completes.
 */
class MasterpassFragment : Fragment() {

    private var binding: MasterpassTabBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MasterpassTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            learnMore.setOnClickListener {
                MastercardLearnMoreDialog().show(childFragmentManager, "MastercardLearnMoreDialog")
            }
            checkoutButton.setOnClickListener {
                MasterpassMerchant.masterpassCheckout(object : MasterpassCheckoutCallback {
                    override fun onCheckoutComplete(bundle: Bundle) = returnMasterpassPayment(bundle)
                })
            }
        }
    }

    private fun returnMasterpassPayment(walletResult: Bundle) {
        val card = BaseCard<MasterpassPayload>()
        card.data = MasterpassPayload().apply {
            // The wallet hands its checkout id under "TransactionId".
            masterpassCheckoutId = walletResult.getString("TransactionId")
            masterpassTransactionId = walletResult.getString("PairingTransactionId")
        }
        activity?.supportFragmentManager?.setFragmentResult(
            "creditCardFragmentKey",
            bundleOf(
                "creditCardPaymentTypeKey" to EPaymentType.MASTERPASS_CHECKOUT,
                "creditCardKey" to card,
            )
        )
    }
}
