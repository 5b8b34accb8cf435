/*
 * Holds the subscription quote for the selected payment instrument and publishes it to observers
 * through read-only LiveData backed by a private mutable one.
 */
package subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.SubscriptionManager
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.SubscriptionQuoteQuery
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionCheckoutViewModel(private val subscriptionId: String?) : ViewModel(), KoinComponent {
    private val repository by inject<SubscriptionManager>()

    /**
     * Last id whose quote finished loading; it starts at 0, so passing 0 first fetches nothing.
     */
    private var paymentInstrumentId: Long = 0L

    private val quoteResult: MutableLiveData<Result<SubscriptionQuoteQuery.SubscriptionQuote>> = MutableLiveData()
    val quote: LiveData<Result<SubscriptionQuoteQuery.SubscriptionQuote>> = quoteResult

    fun setPaymentInstrumentId(id: Long) {
        if (id != paymentInstrumentId) {
            viewModelScope.launch {
                // A null subscriptionId is sent as "0".
                quoteResult.value = repository.getSubscriptionQuote(id, subscriptionId ?: "0")
                // Set only after the fetch returns.
                paymentInstrumentId = id
            }
        }
    }
}
