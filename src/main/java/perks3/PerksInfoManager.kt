/*
 * Process-wide singleton that caches the user's perks info and loads offers and perks info through
 * the injected manager, but only when the prefs store reports a token. getPerksInfo returns the
 * cache at once and, if it is empty, launches a load that fills it later. updatePerksInfo sets the
 * cache from outside and clearPerksInfo empties it. Each successful load or update pushes points,
 * tier and enrollment as analytics profile attributes.
 */
package perks3

import analytics.LocalyticsAnalytics
import app.welsabex.PerksRepo
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.ActivateOfferMutation
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import perks2.WelsaBexManager
import com.apollographql.apollo3.api.ApolloResponse
import session.prefs.PrefsStore

object PerksInfoManager : KoinComponent, CoroutineScope {

    // Its JVM getter takes another name, since getPerksInfo() below loads the info when none is cached.
    @get:JvmName("cachedPerksInfo")
    var perksInfo: PerksInfo? = null
        private set

    /**
     * The Job is never cancelled here, so launched loads can run for the life of the process.
     */
    private val context: CoroutineContext = Dispatchers.Main + Job()

    override val coroutineContext: CoroutineContext get() = context

    private val offersRepository: WelsaBexManager by inject()
    private val eligibility: PrefsStore by inject()
    private val analytics: LocalyticsAnalytics by inject()

    fun clearPerksInfo() {
        this.perksInfo = null
    }

    fun updatePerksInfo(perksInfo: PerksInfo?) {
        this.perksInfo = perksInfo
        trackLoyaltyInfo()
    }

    private fun trackLoyaltyInfo() {
        // With no cached info, points and enrollment are sent as the text "null", because toString
        // on a null receiver yields that.
        analytics.setProfileAttribute("Number of Loyalty Points", perksInfo?.pointBalance.toString())
        analytics.setProfileAttribute("Loyalty Tier", perksInfo?.perksTier?.displayName)
        analytics.setProfileAttribute("Loyalty Enrolled", perksInfo?.hasLoyaltyTier().toString())
    }

    suspend fun activateOffer(offerId: String): ApolloResponse<ActivateOfferMutation.Data> {
        return offersRepository.activateOffer(offerId)
    }

    suspend fun fetchOffers(refresh: Boolean, callback: PerksRepo.OffersCallback) {
        // Without a token nothing is fetched and the callback is never called.
        if (eligibility.hasToken()) {
            when (val response = offersRepository.fetchOffers(refresh)) {
                is Result.Success -> {
                    // A success with null data calls neither callback. Tracking then reports the
                    // cached perks info, not the fetched offers.
                    response.data?.let(callback::onOffers)
                    trackLoyaltyInfo()
                }

                else -> callback.onEmpty()
            }
        }
    }

    // Returns the cached info; when none is cached, a load is started in the background.
    fun getPerksInfo(): PerksInfo? {
        // The first call returns null while the load runs. Calls made before it finishes each
        // start another load, because the cache is still empty.
        if (perksInfo == null && eligibility.hasToken()) {
            launch(Dispatchers.Main) {
                try {
                    when (val response = offersRepository.getPerksInfo()) {
                        is Result.Success -> {
                            perksInfo = response.data
                            trackLoyaltyInfo()
                        }

                        else -> perksInfo = null
                    }
                } catch (e: Exception) {
                    // Failures leave the cache null, so the next call tries again.
                    perksInfo = null
                }
            }
        }
        return perksInfo
    }

}
