/*
 * Shows a list of subscription transactions in a RecyclerView, fed by three LiveData streams of a
 * TransactionHistoryViewModel that belongs to the parent fragment. onCreate looks up that view
 * model and starts the price and history requests only on a fresh creation. onViewCreated then
 * attaches the observers, so it needs onCreate to have found a parent fragment, since viewModel is
 * lateinit. Each orders emission starts a plans lookup on SubscriptionMaintenanceViewModel before
 * the adapter gets both, while prices go straight to the adapter. An AccountsException on the
 * first load triggers one login and refetch; any other error shows the error layout.
 */
package app.subscription.history

import android.accounts.AccountsException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.transactionhistory.RedboxPlusTransactionAdapter
import app.auth2.AuthManager
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory.TransactionOrder
import com.lanvarel.android.service.util.ServiceCallback
import app.binding.TransactionsBinding
import subscriptions.SubscriptionMaintenanceViewModel
import org.koin.android.ext.android.inject
import app.subscriptions.RbPlusSubscriptions
import transactionhistory.viewmodel.TransactionHistoryViewModel

class TransactionHistoryFragment2 : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses safe calls, so late
     * callbacks do nothing once the view is gone.
     */
    private var binding: TransactionsBinding? = null

    /**
     * Scoped to the parent fragment, so its fetched data outlives this fragment's view and
     * instance, and any fragment under the same parent gets the same instance.
     */
    private lateinit var viewModel: TransactionHistoryViewModel
    private val transactionViewModel by viewModels<SubscriptionMaintenanceViewModel>()
    private val adapter = RedboxPlusTransactionAdapter()

    /**
     * Cleared on the first AccountsException, so the login attempt happens at most once per
     * fragment instance.
     */
    private var firstLoad = true
    private val accountService: AuthManager by inject()

    private val rbPlusSubscriptions: RbPlusSubscriptions by inject()

    private fun getSubscriptionService(): RbPlusSubscriptions = rbPlusSubscriptions
    private fun getAccountServiceInstance() = accountService
    private fun getTransactionViewModelInstance() = transactionViewModel

    private val ordersObserver = OrdersObserver()
    private val errorObserver = ErrorObserver()
    private val plansObserver = PlansObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment?.let { tabFragment ->
            viewModel = ViewModelProvider(tabFragment).get(TransactionHistoryViewModel::class.java)

            // Null only on a fresh creation; after recreation the parent-scoped view model still
            // holds earlier results, which LiveData redelivers to the new observers.
            if (savedInstanceState == null) {
                // only hit services when coming into the observable state for the first time
                viewModel.fetchMapPlansWithPrices()
                viewModel.fetchRedboxPlusHistory()
            }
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

        // Initialize Observers
        viewModel.getRedboxPlusOrdersData().observe(viewLifecycleOwner) { orders -> ordersObserver(orders) }
        viewModel.getPlanPricesData().observe(viewLifecycleOwner) { planPricesMap -> plansObserver(planPricesMap) }
        viewModel.getRedboxPlusErrorData().observe(viewLifecycleOwner) { error -> errorObserver(error) }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.adapter = adapter
        // The spinner stays until plans arrive for loaded orders or an error path hides it.
        binding?.progressBar?.visibility = View.VISIBLE
    }

    private inner class OrdersObserver : Function1<List<TransactionOrder>?, Unit> {
        override fun invoke(orders: List<TransactionOrder>?) {
            // Runs on every emission, including a null orders list.
            getTransactionViewModelInstance().setAccount(getSubscriptionService())

            orders?.let { loadedOrders ->
                getTransactionViewModelInstance().observeRedboxPlans().removeObservers(viewLifecycleOwner)
                getTransactionViewModelInstance().observeRedboxPlans().observe(viewLifecycleOwner) { plansResponse ->
                    // hide the progress bar and show the loaded transactions with their plans
                    binding?.progressBar?.visibility = View.GONE
                    // A missing response or missing plan list passes null; otherwise the plans are
                    // copied into an ArrayList.
                    adapter.updateTransactions(loadedOrders, plansResponse?.subscriptionPlans?.let { ArrayList(it) })
                }
            }
        }
    }

    private inner class ErrorObserver: Function1<Throwable?, Unit> {
        override fun invoke(error: Throwable?) {
            // A second AccountsException, or any other error, goes to the else branch.
            if (error is AccountsException && firstLoad) {
                firstLoad = false

                getAccountServiceInstance().logIn(object : ServiceCallback<Boolean> {
                    override fun onSuccess(response: Boolean?) {
                        // The login callback can arrive after the view is destroyed; then
                        // nothing is fetched.
                        if ((response == true) && view != null) {
                            // After a successful login the orders are fetched again, so the
                            // loaded orders reach the adapter.
                            viewModel.fetchRedboxPlusHistory()
                        } else {
                            binding?.progressBar?.visibility = View.GONE
                        }
                    }

                    override fun onFailure(exception: Throwable) {
                        binding?.progressBar?.visibility = View.GONE
                    }
                })
            } else {
                binding?.progressBar?.visibility = View.GONE
                binding?.errorLayout?.root?.visibility = View.VISIBLE
                binding?.infoTextView?.visibility = View.GONE
                binding?.divider?.visibility = View.GONE
            }
        }
    }

    private inner class PlansObserver: Function1<HashMap<String, Float>?, Unit> {
        override fun invoke(planPricesMap: HashMap<String, Float>?) {
            // A null map is passed through to the adapter unchanged.
            adapter.setPrices(planPricesMap)
        }
    }
}
