package perks3

import android.app.Application
import app.welsabex.PerksRepo
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import perks2.WelsaBexManager
import server.AppBackend
import server.awaitMain

/**
 * The loyalty perks job: PerksInfoManager loads the signed-in member's perks info and activates an
 * offer through the GraphQL client, against the backend stand-in. PerksInfoManager is an object
 * that keeps what Koin gave it, so each test runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PerksInfoManagerTest {
    private val backend = AppBackend(module { single { WelsaBexManager() } })

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    @Config(instrumentedPackages = ["perks3"])
    fun perksInfoLoadsAndAnOfferIsActivated() {
        backend.signIn()
        // The first call starts the load and answers from the (empty) cache.
        assertNull(PerksInfoManager.getPerksInfo())
        val info = awaitMain { PerksInfoManager.perksInfo }
        assertEquals(1250, info.pointBalance)
        assertEquals("MEMBER", info.currentTier)

        val activated = runBlocking { PerksInfoManager.activateOffer("OFFER-3RENT") }
        assertEquals("Accepted", activated.data?.activateOffer?.status)

        var offers: List<Offer?>? = null
        runBlocking {
            PerksInfoManager.fetchOffers(true, object : PerksRepo.OffersCallback {
                override fun onOffers(list: List<Offer?>?) {
                    offers = list
                }

                override fun onEmpty() {}
            })
        }
        assertEquals("Accepted", offers!!.first { it?.code == "OFFER-3RENT" }!!.status)
    }

    @Test
    @Config(instrumentedPackages = ["perks3", "perks2"])
    fun anUnknownOfferIsRefused() {
        backend.signIn()
        val refused = runBlocking { PerksInfoManager.activateOffer("NO-SUCH-OFFER") }
        assertNull(refused.data?.activateOffer)
        assertFalse(refused.errors.isNullOrEmpty())
    }

    @Test
    fun perksInfoAskedWithoutASignedInAccountIsAnAccountError() {
        val result = runBlocking { WelsaBexManager().getPerksInfo(false) }
        assertTrue(result.toString(), result is Result.AccountError)
    }
}
