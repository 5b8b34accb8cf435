/*
 * Holds the state for a user's transaction history screen: title orders, two subscription order
 * lists filtered by vendor, plan prices, and at-the-box physical transactions with their details.
 * Each fetch method starts a coroutine in viewModelScope and calls a Koin-injected repository or
 * manager. It writes the result or the error into a private MutableLiveData, which the matching
 * getter exposes as read-only LiveData. Subscription orders arrive unfiltered and are narrowed by
 * a vendor plan-id set, which is loaded from the subscription manager and cached in a field.
 * Callers observe the getters and then trigger the fetches; plan prices and the at-the-box list
 * load only while their LiveData is still null.
 */
package transactionhistory.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory.TransactionOrder
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryDetailsPhysical.PhysicalTransaction
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryPhysical.PhysicalTransactionsList
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.TransactionRepository
import app.subscription.SubscriptionManager
import app.subscriptions.RbPlusSubscriptions
import transactionhistory.TransactionHistoryManager

/**
 * Each `by inject()` delegate resolves its dependency lazily from the Koin container on first use,
 * so nothing is looked up until a fetch runs.
 */
class TransactionHistoryViewModel : ViewModel(), KoinComponent {
    private val transactionRepository: TransactionRepository by inject()
    private val vendorService: SubscriptionManager by inject()
    private val plansRepository: RbPlusSubscriptions by inject()
    private val physicalService: TransactionHistoryManager by inject()
    /**
     * Each order list pairs with an error LiveData. On failure the list is set to null and the
     * error is set; on success only the list is set, and the error keeps whatever value it had.
     */
    private val orderHistory = MutableLiveData<List<TransactionHistory.TransactionOrder>?>()
    private val orderHistoryError = MutableLiveData<Throwable?>()
    private val starzOrders = MutableLiveData<List<TransactionHistory.TransactionOrder>?>()
    private val starzError = MutableLiveData<Throwable?>()
    private val redboxPlusOrders = MutableLiveData<List<TransactionHistory.TransactionOrder>?>()
    private val redboxPlusError = MutableLiveData<Throwable?>()
    /**
     * Plan-id caches stay null until the first filter run loads them. If the manager returns null,
     * the cache stays null and the next run loads again.
     */
    private var starzItemIds: HashSet<String>? = null
    private var rbPlusItemIds: HashSet<String>? = null
    /**
     * Maps a plan id to its price, and stays null until fetchMapPlansWithPrices has filled it
     * once.
     */
    private var planPrices = MutableLiveData<HashMap<String, Float>?>()

    private val physicalTransactions = MutableLiveData<PhysicalTransactionsList?>()
    private val transactionDetail = MutableLiveData<PhysicalTransaction?>()
    private val transactionDetailError = MutableLiveData<Throwable?>()
    /**
     * physicalDetail is fed by fetchAtTheBoxPickupDetails and transactionDetail by
     * fetchAtTheBoxTransactionDetail; they share a type but come from different services.
     */
    private var physicalDetail = MutableLiveData<PhysicalTransaction?>()
    private var physicalDetailError = MutableLiveData<Throwable?>()
    @JvmName("plansRepositoryOf") private fun getPlansRepository(): RbPlusSubscriptions {
        return plansRepository
    }

    @JvmName("vendorServiceOf") private fun getVendorService(): SubscriptionManager {
        return vendorService
    }

    @JvmName("physicalServiceOf") private fun getPhysicalService(): TransactionHistoryManager {
        return physicalService
    }

    private fun getTransactionService(): TransactionRepository {
        return transactionRepository
    }

    // An order is added once if any of its items has an id that is a Redbox Plus plan id
    private fun filterRbPlusOrders(orders: List<TransactionHistory.TransactionOrder?>?) {
        viewModelScope.launch {
            // The plan ids are loaded on IO and reused once loaded. The launch runs on the main
            // dispatcher, so after withContext returns, the field and the LiveData are set on the
            // main thread.
            if (rbPlusItemIds == null) {
                rbPlusItemIds = withContext(Dispatchers.IO) {
                    getVendorService().getAllPossibleSubscriptionPlansIdOnly(VendorsEnum.REDBOX)
                }
            }

            val filteredOrders = ArrayList<TransactionHistory.TransactionOrder>()
            // A null list, a null order or null items add nothing, so the result is an empty list
            // rather than null. For example, orders [null, A(items=null), B(items=[x, p])] with p
            // a plan id yield [B].
            if (orders != null) {
                for (order in orders) {
                    if (order == null) continue
                    for (item in order.items ?: emptyList()) {
                        // The match stops at the first hit. An order with two plan items is
                        // added once.
                        if (rbPlusItemIds?.contains(item?.itemId) == true) {
                            filteredOrders.add(order)
                            break
                        }
                    }
                }
            }
            // value can be set directly because the coroutine is back on the main thread here. An
            // empty list means the load worked with no match, while null marks a failure.
            redboxPlusOrders.value = filteredOrders
        }
    }

    // An order is added once if any of its items has an id that is a Starz plan id
    private fun filterStarzOrders(orders: List<TransactionHistory.TransactionOrder?>?) {
        viewModelScope.launch {
            // This uses its own cached set, separate from the other vendor's, and reuses it after
            // the first non-null load.
            if (starzItemIds == null) {
                starzItemIds = withContext(Dispatchers.IO) {
                    getVendorService().getAllPossibleSubscriptionPlansIdOnly(VendorsEnum.STARZ)
                }
            }

            val filteredOrders = ArrayList<TransactionHistory.TransactionOrder>()
            if (orders != null) {
                for (order in orders) {
                    if (order == null) continue
                    for (item in order.items ?: emptyList()) {
                        // `== true` turns a null set or a missed lookup into false, so if the ids
                        // never load, every order is skipped and an empty list is published.
                        if (starzItemIds?.contains(item?.itemId) == true) {
                            filteredOrders.add(order)
                            break
                        }
                    }
                }
            }
            starzOrders.value = filteredOrders
        }
    }

    fun fetchMapPlansWithPrices() {
        viewModelScope.launch {
            // Only the first call fetches; later calls see the filled map and return without work.
            if (planPrices.value == null) {
                planPrices.value = withContext(Dispatchers.IO) {
                    getPlansRepository().getAllPossibleRedboxPlusSubscriptionPlansWithPrices()
                }.let { prices -> HashMap(prices.filterValues { it != null }.mapValues { it.value!! }) }
            }
        }
    }

    fun fetchOnDemandHistory() {
        // Results come back through a callback, and the try/catch covers exceptions thrown by the
        // call itself.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Requests TITLE orders, leaving the repository's default for the argument the
                // subscription fetches pass as 366.
                getTransactionService().getOrdersByType(
                    OrderItemTypeEnum.TITLE, callback = object :
                        ServiceCallback<List<TransactionOrder>> {
                        override fun onSuccess(value: List<TransactionOrder>) {
                            orderHistory.value = value
                        }

                        override fun onFailure(error: Throwable) {
                            // The list is cleared before the error is set, so an observer of the
                            // list sees null first.
                            orderHistory.value = null
                            orderHistoryError.value = error
                        }
                    })
            } catch (e: Exception) {
                orderHistory.value = null
                orderHistoryError.value = e
            }
        }
    }

    fun fetchRedboxPlusHistory() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Both subscription fetches send the same request with the same 366 argument; only
                // the filter applied on success tells them apart.
                getTransactionService().getOrdersByType(
                    OrderItemTypeEnum.SUBSCRIPTION,
                    366,
                    object : ServiceCallback<List<TransactionOrder>> {
                        override fun onSuccess(value: List<TransactionOrder>) {
                            // The filter launches its own coroutine, so the LiveData is updated
                            // once plan ids are available, not inside this callback.
                            filterRbPlusOrders(value)
                        }

                        override fun onFailure(error: Throwable) {
                            redboxPlusOrders.value = null
                            redboxPlusError.value = error
                        }
                    })
            } catch (e: Exception) {
                redboxPlusOrders.value = null
                redboxPlusError.value = e
            }
        }
    }

    fun fetchStarzHistory() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                getTransactionService().getOrdersByType(
                    OrderItemTypeEnum.SUBSCRIPTION,
                    366,
                    object : ServiceCallback<List<TransactionOrder>> {
                        override fun onSuccess(value: List<TransactionOrder>) {
                            // This follows the same path as the other subscription fetch but
                            // filters with the other vendor's plan ids.
                            filterStarzOrders(value)
                        }

                        override fun onFailure(error: Throwable) {
                            starzOrders.value = null
                            starzError.value = error
                        }
                    })
            } catch (e: Exception) {
                starzOrders.value = null
                starzError.value = e
            }
        }
    }

    /**
     * Each getter returns a mutable holder typed as LiveData, so outside code can observe the
     * value but not set it.
     */
    fun getPhysicalTransactionsData(): LiveData<PhysicalTransactionsList?> {
        return physicalTransactions
    }

    fun getPhysicalDetailData(): LiveData<PhysicalTransaction?> {
        return physicalDetail
    }

    fun getPhysicalDetailErrorData(): LiveData<Throwable?> {
        return physicalDetailError
    }

    fun getTransactionDetailData(): LiveData<PhysicalTransaction?> {
        return transactionDetail
    }

    fun getTransactionDetailErrorData(): LiveData<Throwable?> {
        return transactionDetailError
    }

    fun getPlanPricesData(): LiveData<HashMap<String, Float>?> {
        return planPrices
    }

    fun getOrderHistoryData(): LiveData<List<TransactionOrder>?> {
        return orderHistory
    }

    fun getOrderHistoryErrorData(): LiveData<Throwable?> {
        return orderHistoryError
    }

    fun getRedboxPlusOrdersData(): LiveData<List<TransactionOrder>?> {
        return redboxPlusOrders
    }

    fun getRedboxPlusErrorData(): LiveData<Throwable?> {
        return redboxPlusError
    }

    fun getStarzOrdersData(): LiveData<List<TransactionOrder>?> {
        return starzOrders
    }

    fun getStarzErrorFlow(): LiveData<Throwable?> {
        return starzError
    }

    fun fetchAtTheBoxHistory() {
        // The check runs on the calling thread before the launch, so a list that has already
        // loaded skips the network. Failures only post null, and this list has no error LiveData.
        if(physicalTransactions.value == null){
            // This runs on IO, so results must go through postValue, which hands them to the main
            // thread; if several posts are pending at once, only the last is delivered.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    getTransactionService().getAtTheBoxHistory(object :
                        ServiceCallback<PhysicalTransactionsList> {
                        override fun onSuccess(value: PhysicalTransactionsList) {
                            physicalTransactions.postValue(value)
                        }

                        override fun onFailure(error: Throwable) {
                            physicalTransactions.postValue(null)
                        }
                    })
                } catch (e: Exception) {
                    physicalTransactions.postValue(null)
                }
            }
        }

    }

    fun fetchAtTheBoxPickupDetails(transactionId: Long) {
        // Unlike the callback-based fetches, this manager call returns a Result directly, and the
        // default main dispatcher lets the values be set in place.
        viewModelScope.launch {
            try {
                val response = getPhysicalService().getPhysicalTransactionDetailsById(
                    transactionId
                )
                try {
                    // Success publishes the data, Error publishes its error, and any other Result
                    // case is reported with a generic Fault. In each failure branch the error is
                    // set before the detail is cleared.
                    when (response) {
                        is Result.Success -> {
                            physicalDetail.value = response.data
                        }
                        is Result.Error -> {
                            physicalDetailError.value = response.error
                            physicalDetail.value = null
                        }
                        else -> {
                            physicalDetailError.value = Fault(
                                message = "Error fetching transaction history"
                            )
                            physicalDetail.value = null
                        }
                    }
                } catch (e: Exception) {
                    physicalDetailError.value = e
                    physicalDetail.value = null
                }
            } catch (e: Exception) {
                physicalDetailError.value = e
                physicalDetail.value = null
            }
        }
    }

    fun fetchAtTheBoxTransactionDetail(invoiceId: String) {
        // This uses the same callback pattern as fetchAtTheBoxHistory but is keyed by invoice id,
        // and failures also post the error; postValue is needed because this runs on IO.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                getTransactionService().getTransactionDetail(
                    invoiceId, object : ServiceCallback<PhysicalTransaction> {
                        override fun onSuccess(value: PhysicalTransaction) {
                            transactionDetail.postValue(value)
                        }

                        override fun onFailure(error: Throwable) {
                            // Null is posted before the error, and both reach the main thread
                            // later in the order they were posted.
                            transactionDetail.postValue(null)
                            transactionDetailError.postValue(error)
                        }

                    }
                )
            } catch (e: Exception) {
                transactionDetail.postValue(null)
                transactionDetailError.postValue(e)
            }
        }
    }
}
