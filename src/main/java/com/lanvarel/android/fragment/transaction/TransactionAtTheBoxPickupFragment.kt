/*
 * Shows the pickup details of one physical rental transaction in a full-screen dialog. A caller
 * builds the arguments with createArguments, and onViewCreated reads the item back from them and
 * asks the fragment-scoped view model to fetch its details. The view model's detail stream fills
 * the layout through bindTransactionDetails, and its error stream swaps the spinner for an error
 * layout. The binding exists only between onCreateView and onDestroyView, so every view access
 * goes through a null-safe call.
 */
package com.lanvarel.android.fragment.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BaseFullScreenDialogFragment
import app.binding.TransactionPickupBinding
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryDetailsPhysical
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryPhysical
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import transactionhistory.viewmodel.TransactionHistoryViewModel

class TransactionAtTheBoxPickupFragment : BaseFullScreenDialogFragment() {

    private val viewModel by viewModels<TransactionHistoryViewModel>()

    override fun getTitle(): String = "TransactionAtTheBoxPickupFragment"
    private var binding: TransactionPickupBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TransactionPickupBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = arguments?.getParcelable<TransactionHistoryPhysical.TransactionHistoryItem>(TRANSACTION_ITEM)

        // Fetch only on first creation; after recreation the fragment-scoped view model is kept,
        // so the request is not repeated. A missing item skips the fetch and the spinner stays up.
        if (savedInstanceState == null && item != null) {
            viewModel.fetchAtTheBoxPickupDetails(item.id)
        }

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed and the
        // binding is cleared.
        viewModel.getPhysicalDetailData().observe(viewLifecycleOwner) { transaction ->
            bindTransactionDetails(transaction)
        }

        viewModel.getPhysicalDetailErrorData().observe(viewLifecycleOwner) {
            binding?.progressBar?.visibility = View.GONE
            binding?.errorLayout?.root?.visibility = View.VISIBLE
        }

        binding?.backButton?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The spinner is hidden even for a null result, so a null transaction leaves the details
     * container hidden.
     */
    private fun bindTransactionDetails(transaction: TransactionHistoryDetailsPhysical.PhysicalTransaction?) {
        binding?.progressBar?.visibility = View.GONE
        if (transaction == null) return

        binding?.apply {
            detailsContainer.visibility = View.VISIBLE

            transactionId.text = transaction.id

            // Fall back to the card type when the card has no name
            val name = if (transaction.creditCard?.name.isNullOrEmpty()) {
                transaction.creditCard?.type
            } else {
                transaction.creditCard?.name
            }
            cardEndingIn.text = context?.getString(
                R.string.card_detail,
                name,
                transaction.creditCard?.lastFourNumber
            )

            // A null isIndoor counts as outdoor, and a missing context gives an empty label rather
            // than null.
            pickupSpot.text = transaction.store?.profile?.let { store ->
                store.fullAddressWithIndoorInfo(
                    (if (store.location?.isIndoor == true) {
                        context?.getString(R.string.indoor)
                    } else {
                        context?.getString(R.string.outdoor)
                    }).orEmpty()
                )
            }

            reservedDate.text = DateFormatter.formatDate(
                transaction.rentDate, "MM/dd h:mm a"
            )

            // The due date and extra-night price come only from the first item; with no items the
            // date is null and the price is formatted from 0.
            val firstItem = transaction.items?.firstOrNull()
            returnBy.text = context?.getString(
                R.string.return_by_details,
                DateFormatter.formatDate(firstItem?.dueDate, "MM/dd h:mm a"),
                DisplayUtils.formatPrice(firstItem?.extraNightPrice ?: 0f)
            )

            // A null item list counts as 0, used both to pick the plural form and as its format
            // argument.
            transaction.items?.size.also { size ->
                itemsText.text = context?.resources?.getQuantityString(
                    R.plurals.ready_for_pickup_items_plurals,
                    size ?: 0,
                    size ?: 0
                )
            }

            reservationsHelp.setOnClickListener {
                DisplayUtils.openInBrowser(
                    activity, RemoteConfig.configValues.storeUrl
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view; later
        // binding calls become no-ops.
        binding = null
    }

    companion object {
        private const val TRANSACTION_ITEM = "transaction_item"

        /**
         * A null item is stored as null, which makes onViewCreated skip the fetch.
         */
        fun createArguments(item: TransactionHistoryPhysical.TransactionHistoryItem?): Bundle {
            return Bundle().apply {
                putParcelable(
                    TRANSACTION_ITEM,
                    item
                )
            }
        }
    }
}
