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
import app.auth2.AuthManager
import app.binding.TransactionsBinding
import app.transactionhistory.StarzTransactionAdapter
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.android.ext.android.inject
import subscriptions.SubscriptionMaintenanceViewModel
import transactionhistory.viewmodel.TransactionHistoryViewModel
import androidx.lifecycle.Observer

class TransactionHistoryFragment : Fragment() {
	// view model shared between this fragment and parent fragment
	private lateinit var viewModel: TransactionHistoryViewModel
	// view binding
	private var binding: TransactionsBinding? = null
	// adapter for recycler view
	val adapter = StarzTransactionAdapter()
	// track if this is the first time service is called
	private var firstAttempt = true
	private val accountService: AuthManager by inject()
	// subscription viewmodel
	private val subscriptionViewModel: SubscriptionMaintenanceViewModel by viewModels()
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// The view model is scoped to the parent fragment and shared with it. Without a parent,
		// viewModel is never set, and onViewCreated fails on its first access.
		parentFragment?.let {
			// initialize shared view model
			viewModel = ViewModelProvider(it)[TransactionHistoryViewModel::class.java]
			// if this is the first time the fragment was created call the service
			if (savedInstanceState == null) {
				// The fetch runs only on a fresh creation. On recreation, the data is expected
				// from the shared view model's earlier fetch.
				viewModel.fetchStarzHistory()
			}
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = TransactionsBinding.inflate(inflater, container, false)
		return binding?.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
	
	// set up adapter and view model data observer
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// observe for when view model gets data
		viewModel.getStarzOrdersData().observe(viewLifecycleOwner, ordersObserver)
		// observe for any errors in view model
		viewModel.getStarzErrorFlow().observe(viewLifecycleOwner, errorObserver)
		// observe for subscription plans data
		subscriptionViewModel.observeStarzPlans().observe(viewLifecycleOwner) {
			adapter.setPlans(it?.subscriptionPlans)
		}
		// set up recycler view adapter and layout manager
		binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
		binding?.recyclerView?.adapter = adapter
		// show progress bar
		binding?.progressBar?.visibility = View.VISIBLE
	}
	
	
	// observer for order data
	private val ordersObserver = Observer<List<TransactionHistory.TransactionOrder>?> {
		// hides progress bar
		if (it != null) {
			// A null emission leaves the progress bar showing and the list unchanged.
			binding?.progressBar?.visibility = View.GONE
			adapter.updateOrders(it)
		}
	}
	
	// observer for error state
	private val errorObserver = Observer<Throwable?> {
		// An AccountsException starts one login attempt per fragment instance. A repeat, or any
		// other error, goes to the error layout.
		if (it is AccountsException && firstAttempt) {
			firstAttempt = false
			accountService.logIn(object : ServiceCallback<Boolean> {
				// fetch order data again after a successful login
				override fun onSuccess(userAccountData: Boolean?) {
					// The callback can arrive after the view is gone; then nothing is
					// fetched. On success, the history is fetched again.
					if (userAccountData == true && view != null) {
						viewModel.fetchStarzHistory()
					} else {
						binding?.progressBar?.visibility = View.GONE
					}
				}
				
				// hides progress bar
				override fun onFailure(t: Throwable) {
					binding?.progressBar?.visibility = View.GONE
				}
			})
		} else {
			// hide progressbar
			binding?.progressBar?.visibility = View.GONE
			// show error layout
			binding?.errorLayout?.root?.visibility = View.VISIBLE
			// hide info text and divider
			binding?.infoTextView?.visibility = View.GONE
			binding?.divider?.visibility = View.GONE
		}
	}
}
