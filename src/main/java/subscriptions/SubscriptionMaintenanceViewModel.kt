package subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscriptions.BaseSubscriptions
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlans
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds one account's plan list plus the REDBOX and STARZ vendor plans; all loads run in
 * viewModelScope.
 */
class SubscriptionMaintenanceViewModel : ViewModel(), KoinComponent {

    private val subscriptionPlans = MutableLiveData<List<CustomerSubscriptionPlan>>()
    /**
     * Plans of the REDBOX and STARZ vendors are kept apart from the general list and loaded once.
     */
    private val redboxPlans = MutableLiveData<CustomerSubscriptionPlans>()
    private val redboxService: RbPlusSubscriptions by inject()
    private val starzPlans = MutableLiveData<CustomerSubscriptionPlans>()
    private val starzService: StarzSubscriptions by inject()

    /**
     * The list of subscription plans that are exposed outside of the ViewModel
     */
    val exposedPlans: LiveData<List<CustomerSubscriptionPlan>> = subscriptionPlans

    /**
     * The account whose plans were last requested; a different account triggers a reload
     */
    private var account: BaseSubscriptions? = null

    fun observeRedboxPlans() : LiveData<CustomerSubscriptionPlans>{
        // Only a non-null value skips the load, so if a load produces null, the next call loads
        // again.
        if (redboxPlans.value == null) {
            viewModelScope.launch {
                val request = async {
                    redboxService.getAllMySubscriptionPlansWithAdditionalOfferInfo(
                        VendorsEnum.REDBOX
                    )
                }
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                redboxPlans.value = request.await()
            }
        }
        return redboxPlans
    }

    fun observeStarzPlans() : LiveData<CustomerSubscriptionPlans>{
        if (starzPlans.value == null) {
            viewModelScope.launch {
                val request = async {
                    starzService.getAllMySubscriptionPlansWithAdditionalOfferInfo(
                        VendorsEnum.STARZ
                    )
                }
                starzPlans.value = request.await()
            }
        }
        return starzPlans
    }

    /**
     * Loads the subscription plans of the given account when it differs from the current one;
     * a null account clears the list.
     */
    fun setAccount(newAccount: BaseSubscriptions?) {
        // Compared with equals, so a repeated call with the same account starts no new load.
        if (newAccount != account) {
            viewModelScope.launch {
                // A null account or a null result sets the exposed list to null.
                subscriptionPlans.value = newAccount?.getMySubscriptionPlansDetailedWithAdditionalOfferInfo(
                        true, false)?.subscriptionPlans
            }
            // Assigned before the launched load finishes.
            account = newAccount
        }
    }
}
