/*
 * Shows physical ("at the box") transactions inside a parent fragment, using the same
 * parent-scoped TransactionHistoryViewModel as the on-demand list. onCreate starts
 * fetchAtTheBoxHistory only on a fresh start. onViewCreated subscribes a new observer to the
 * physical transactions LiveData for the view's lifetime and shows the spinner. Each result goes
 * to showTransactions, which shows either the empty message or the list, then hides the spinner.
 */
package app.subscription.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryPhysical
import app.transactionhistory.TransactionHistoryAdapter
import app.binding.TransactionsBinding
import transactionhistory.viewmodel.TransactionHistoryViewModel

class PhysicalTransactionsFragment : Fragment() {

    /**
     * Stays null when there is no parent fragment; then nothing is fetched or observed and the
     * spinner stays visible.
     */
    private var viewModel: TransactionHistoryViewModel? = null
    private val adapter: TransactionHistoryAdapter = TransactionHistoryAdapter()
    private var physicalObserver: Observer<TransactionHistoryPhysical.PhysicalTransactionsList?>? = null
    private var binding: TransactionsBinding? = null

    private fun showTransactions(physicalTransactionsList: TransactionHistoryPhysical.PhysicalTransactionsList?) {
        // A null list skips the list update, but the spinner is still hidden below.
        physicalTransactionsList?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
            // The empty message covers both null and empty items; in that case the adapter is
            // never attached to the RecyclerView.
            if (physicalTransactionsList.items.isNullOrEmpty()) {
                binding?.noTransactionContainer?.visibility = View.VISIBLE
                binding?.textNoTransactionDetail?.text = context?.getString(R.string.no_transactions_physical)
            } else {
                adapter.setItems(physicalTransactionsList.items)
                binding?.recyclerView?.adapter = adapter
            }
        }
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment?.let { parent ->
            viewModel = ViewModelProvider(parent).get(TransactionHistoryViewModel::class.java)
            if (savedInstanceState == null) viewModel?.fetchAtTheBoxHistory()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TransactionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh observer is made for each view; the previous one is removed when its view
        // lifecycle ends.
        physicalObserver = Observer { transactionsList -> showTransactions(transactionsList) }
        viewModel?.getPhysicalTransactionsData()?.observe(viewLifecycleOwner, physicalObserver!!)
        binding?.progressBar?.visibility = View.VISIBLE
    }
}
