/*
 * Lists the signed-in account's saved credit cards and lets the user pick one, add one or back
 * out, reporting the outcome on the activity's fragment manager under "creditCardFragmentKey".
 * onCreate reads the starting card and plan from the arguments written by newInstance. It also
 * listens for the add/edit dialog's result, which reloads the list. refreshCards loads cards from
 * the injected preferences account, seeds the initial and selected card from the first card when
 * none was given, and pushes the list to the adapter. If the list is empty it opens the add-card
 * dialog. Row taps replace the selection; the use button reports it as a card payment, while back
 * reports a dismiss flag.
 */
package com.lanvarel.android.fragment.cart.paymentmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.model.cart.BaseCard
import com.lanvarel.android.model.cart.EPaymentType
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.myredbox.myprofile.PaymentCardsAdapter
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DateFormatter
import app.binding.PaymentCardListBinding
import org.koin.android.ext.android.inject

class CreditCardSelectFragment : Fragment() {

    /**
     * Supplied by Koin injection on first access.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by inject()
    private var binding: PaymentCardListBinding? = null

    private var cardListAdapter: PaymentCardsAdapter? = null
    private var addEditDialog: AddEditCreditCardDialogFragment? = null
    /**
     * The card reported by the use button; it stays null until a row is tapped or refreshCards
     * seeds it.
     */
    private var selectedCard: BaseCard<CreditCard>? = null
    /**
     * The card the adapter highlights, taken from the arguments or else from the first loaded
     * card.
     */
    private var initialCard: CreditCard? = null
    private var subscriptionPlan: CustomerSubscriptionPlan? = null

    private val onItemClickListener =
        AdapterView.OnItemClickListener { parent, _, position, _ -> onCardItemClicked(parent, position) }

    private fun getPreferences(): SharedPreferencesManager {
        return sharedPreferencesManager
    }

    /**
     * Key and bundle are ignored; any add/edit result simply reloads the list.
     */
    private fun onAddEditResult(requestKey: String, bundle: Bundle) {
        refreshCards()
    }

    private fun onAddCardClicked(v: View?) {
        navigateToAddCard()
    }

    private fun onCancelClicked(v: View?) {
        // Only the dismiss flag is sent; no card or payment type goes with it.
        activity?.supportFragmentManager?.setFragmentResult("creditCardFragmentKey", bundleOf("creditCardDismissFragmentKey" to true))
    }

    private fun onUseCardClicked(view: View?) {
        // If no row was tapped, this falls back to the highlighted initial card, else the account's
        // preferred card, which may itself be null.
        if (selectedCard == null) {
            selectedCard = BaseCard<CreditCard>().apply {
                data = initialCard ?: getPreferences().account?.creditCards()?.preferred
            }
        }
        // The payment type is always CREDIT_OR_DEBIT_CARD.
        activity?.supportFragmentManager?.setFragmentResult(
            "creditCardFragmentKey",
            bundleOf(
                "creditCardPaymentTypeKey" to EPaymentType.CREDIT_OR_DEBIT_CARD,
                "creditCardKey" to selectedCard
            )
        )
    }

    private fun onCardItemClicked(parent: AdapterView<*>?, position: Int) {
        // If the list's adapter is not a PaymentCardsAdapter, the cast gives null and selectedCard
        // wraps a null card.
        val updatedAdapter = (parent?.adapter as? PaymentCardsAdapter)
        selectedCard = BaseCard<CreditCard>().apply {
            data = updatedAdapter?.getItem(position)
        }
        // The list is redrawn only when the selection moves; tapping the highlighted row again
        // still refreshes selectedCard.
        if (!(updatedAdapter?.selectedIndex == position)) {
            updatedAdapter?.selectedIndex = position
            updatedAdapter?.notifyDataSetChanged()
        }
    }

    private fun navigateToAddCard() {
        addEditDialog?.let {
            if (it.isVisible) {
                return
            }
        }
        addEditDialog = null

        // Navigation is attempted only while the fragment has a context.
        context?.let {
            findNavController().navigate(
                R.id.action_global_navigate_to_add_edit_credit_card_dialog,
                AddEditCreditCardDialogFragment.bundleFor(null, "Checkout")
            )
        }
    }

    private fun refreshCards() {
        // Without an account the adapter is left untouched and no add-card prompt appears.
        if (!getPreferences().hasAccount()) {
            return
        }
        // A missing account or card list is treated as an empty list, which then leads to the
        // add-card prompt.
        val cards: List<CreditCard> = getPreferences().account?.creditCards()?.get() ?: ArrayList()

        // Example: with no card in the arguments and cards [A, B], both initialCard and
        // selectedCard become A. A card given in the arguments is kept even when it is not in the
        // list.
        if (initialCard == null && cards.isNotEmpty()) {
            initialCard = cards[0]
            selectedCard = BaseCard<CreditCard>().apply { data = cards[0] }
        }
        // The adapter is given initialCard as its selection, not the card last tapped.
        cardListAdapter?.updateCards(cards, true, true, selectedCard = initialCard)
        // Because this runs after every add/edit result, the prompt reopens for as long as the
        // account has no cards.
        if (cards.isEmpty()) {
            navigateToAddCard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialCard = arguments?.getSerializable("creditCard") as? CreditCard
        subscriptionPlan = arguments?.getParcelable("customerSubscription") as CustomerSubscriptionPlan?

        activity?.supportFragmentManager?.setFragmentResultListener("addEditCreditCardFragmentResultKey", this) { key, bundle ->
            onAddEditResult(key, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentCardListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, and refreshCards fills it right away.
        cardListAdapter = PaymentCardsAdapter()
        binding?.apply {
            addCardButton.setOnClickListener(::onAddCardClicked)
            backButton.setOnClickListener(::onCancelClicked)
            saveButton.setOnClickListener(::onUseCardClicked)
            addCardButton.setText(R.string.add_card)
            cardList.onItemClickListener = onItemClickListener
            cardList.adapter = cardListAdapter
        }
        refreshCards()

        // The disclaimer is shown only when the plan has a next billing date; otherwise its
        // visibility is left as the layout sets it.
        subscriptionPlan?.nextBillingDate?.let { date ->
            binding?.paymentDisclaimer?.visibility = View.VISIBLE

            binding?.paymentDisclaimer?.text = String.format(getString(R.string.starz_currently_subscibed_next_billing_date,
                DateFormatter.formatDate(date, "MM/dd/yyyy")))
        }
    }

    companion object CreditCardSelectFactory {
        /**
         * Keys must match those read in onCreate; a null card or plan is stored as null.
         */
        fun newInstance(creditCard: CreditCard?,
                        customerSubscription: CustomerSubscriptionPlan? = null): CreditCardSelectFragment =
            CreditCardSelectFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("creditCard", creditCard)
                    putParcelable("customerSubscription", customerSubscription)
                }
            }
    }
}
