/*
 * Shows on-demand transaction orders inside a parent fragment, using a TransactionHistoryViewModel
 * scoped to that parent so sibling fragments share it. onCreate gets the view model and starts
 * fetchOnDemandHistory only on a fresh start. onViewCreated subscribes to the order and error
 * LiveData and shows the spinner. Orders are filtered and passed to the adapter; errors either
 * start one re-login through the Koin-provided AuthManager followed by a refetch, or show the
 * error layout. The binding exists only between onCreateView and onDestroyView, so all UI access
 * goes through the nullable binding.
 */
package app.subscription.history

import android.accounts.AccountsException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory
import com.lanvarel.android.service.util.ServiceCallback
import app.transactionhistory.TransactionAdapter
import app.auth2.AuthManager
import app.binding.TransactionsBinding
import org.koin.android.ext.android.getKoin
import transactionhistory.viewmodel.TransactionHistoryViewModel

class DigitalTransactionsFragment : Fragment() {

    /**
     * Assigned in onCreate only when a parent fragment exists; without one it stays uninitialized
     * and onViewCreated would throw on first access.
     */
    private lateinit var viewModel: TransactionHistoryViewModel
    /**
     * Created once per fragment instance, so it outlives view recreation.
     */
    private val adapter: TransactionAdapter = TransactionAdapter()
    private var binding: TransactionsBinding? = null
    private val ordersObserver: Observer<List<TransactionHistory.TransactionOrder>?> =
        Observer { orders -> showDigitalOrders(orders) }
    private val errorObserver: Observer<Throwable?> = Observer { error -> handleLoadError(error) }
    /**
     * The Koin lookup is deferred until service is first used, and the synchronized lazy resolves
     * it only once.
     */
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AuthManager>(AuthManager::class, null, null)
    }
    private val service: AuthManager by serviceLazy
    /**
     * Permits one re-login per fragment instance. It is cleared before logIn runs, so if the
     * refetch fails again with an AccountsException, the error layout is shown instead of looping.
     */
    private var retryAllowed: Boolean = true

    private fun handleLoadError(throwable: Throwable?) {
        // On an account error, log in once more and fetch the orders again
        if (throwable is AccountsException && retryAllowed) {
            retryAllowed = false
            service.logIn(object : ServiceCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // The login callback can arrive after the view is gone; then nothing is
                    // fetched.
                    if (true == result && view != null) {
                        // The new result reaches the UI through the same LiveData that
                        // ordersObserver watches.
                        viewModel.fetchOnDemandHistory()
                    } else {
                        // A false or null login result only hides the spinner; the error layout is
                        // not shown.
                        binding?.progressBar?.visibility = View.GONE
                    }
                }

                override fun onFailure(e: Throwable?) {
                    binding?.progressBar?.visibility = View.GONE
                }
            })
        } else {
            // Reached for non-account errors and for a repeated account error.
            binding?.progressBar?.visibility = View.GONE
            binding?.errorLayout?.root?.visibility = View.VISIBLE
            binding?.infoTextView?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
        }
    }

    private fun showDigitalOrders(transactions: List<TransactionHistory.TransactionOrder>?) {
        binding?.let { view ->
            transactions?.let {
                view.progressBar.visibility = View.GONE
                // Keep only orders whose first item has a pricing plan
                val digitalTransactions = it.filter { order ->
                    return@filter order?.items?.getOrNull(0)?.pricingPlan != null
                }
                if (digitalTransactions.isEmpty()) {
                    view.noTransactionContainer.visibility = View.VISIBLE
                    view.textNoTransactionDetail.text =
                        context?.getString(R.string.no_transactions_digital)
                } else {
                    adapter.setOrders(digitalTransactions)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment?.let { parent ->
            viewModel = ViewModelProvider(parent).get(TransactionHistoryViewModel::class.java)
            // After recreation the parent-scoped view model still holds its data, so no refetch is
            // needed.
            if (savedInstanceState == null) {
                viewModel.fetchOnDemandHistory()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TransactionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Late login callbacks and observers then find a null binding and touch no views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observers to viewLifecycleOwner removes them at onDestroyView, so recreating
        // the view does not stack duplicate observers.
        viewModel.getOrderHistoryData().observe(viewLifecycleOwner, ordersObserver)
        viewModel.getOrderHistoryErrorData().observe(viewLifecycleOwner, errorObserver)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.adapter = adapter
        binding?.progressBar?.visibility = View.VISIBLE
    }
}
