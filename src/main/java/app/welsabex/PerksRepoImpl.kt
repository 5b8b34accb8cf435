/*
 * Repository that suspends on the injected manager's calls and turns each returned Result into
 * exactly one callback invocation. The token comes from shared preferences rather than the
 * network.
 */
package app.welsabex

import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Perks
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksTransactionHistory
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import perks2.WelsaBexManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PerksRepoImpl(private val sharedPreferencesManager: SharedPreferencesManager) : PerksRepo,
    KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so a missing binding fails only when a fetch
     * method first runs.
     */
    private val api by inject<WelsaBexManager>()

    override suspend fun getPromoCodes(callback: ServiceCallback<Perks?>) {
        // A Success result passes its data to onSuccess; an Error passes its error to onFailure;
        // any other Result subtype passes errorOrNull, which may be null, to onFailure.
        when (val result = api.getPromos(MediumTypeGroupEnum.PHYSICAL)) {
            is Result.Success -> callback.onSuccess(result.data)
            is Result.Error -> callback.onFailure(result.error)
            else -> callback.onFailure(result.errorOrNull)
        }
    }

    override suspend fun getPerksPointsHistory(callback: ServiceCallback<List<PerksTransactionHistory>?>) {
        // On success only the transactionsHistory list is forwarded, and it is null when data is
        // null.
        when (val result = api.getPerksTransactionHistory()) {
            is Result.Success -> callback.onSuccess(result.data?.transactionsHistory)
            is Result.Error -> callback.onFailure(result.error)
            else -> callback.onFailure(result.errorOrNull)
        }
    }

    /**
     * Returns an empty string when customerProfileId is null, so callers always get a non-null
     * String.
     */
    override fun getStoredToken(): String = sharedPreferencesManager.customerProfileId ?: ""
}
