package cart

import account.service.CartManager
import android.app.Application
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.awaitMain

/**
 * The kiosk checkout job through the app's cart (GlobalCartService) against the backend stand-in:
 * the cart checked out with the account's card carries the server's order number, which the
 * confirmation screen reads; a bad promo code and an expired card bring the server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["cart", "account.service", "com.lanvarel.android.client"])
class KioskCheckoutTest {
    private val backend = AppBackend.withAccountServices()

    init {
        // Signed in as the seeded account: the session cookie the sign-in answer sets.
        val base = "http://127.0.0.1:${backend.server.port()}/".toHttpUrl()
        GlobalContext.get().get<SmartSharedPreferencesCookieJar>()
            .saveFromResponse(base, listOf(Cookie.parse(base, "session=${backend.restSession()}; Path=/")!!))
    }

    @After
    fun stop() = backend.stop()

    /** Runs one cart call; answers the error message it brings, or null on success. */
    private fun cartCall(call: (CartManager.CartListener) -> Unit): CharSequence? {
        var answer: Array<CharSequence?>? = null
        call(object : CartManager.CartListener {
            override fun onError(errorType: com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType?, errorMessage: CharSequence?) {
                answer = arrayOf(errorMessage ?: "")
            }

            override fun onAuthRequired() {
                answer = arrayOf("auth required")
            }

            override fun onSuccess() {
                answer = arrayOf(null)
            }
        })
        return awaitMain { answer }[0]
    }

    // One test: the cart client and the cart are the app's single instances, made once per run.
    @Test
    fun checkingOutTheCartGivesTheServersOrderNumberAndBadPromoOrExpiredCardTheirErrors() {
        // Kiosk 1001 has title 2001 in stock; the account's card is 701.
        assertNull(cartCall { GlobalCartService.addItems(null, listOf(2001), null, 1001, false, false, false, it, 2f, null) })
        assertEquals("The promo code is not valid.", cartCall { GlobalCartService.addPromoCode("NOTACODE", it) }.toString())
        assertNull(cartCall { GlobalCartService.useCreditCard(701, it) })
        assertNull(cartCall { GlobalCartService.checkout(it) })
        val transactions = backend.account().getAsJsonArray("physicalTransactions")
        assertEquals(transactions.last().asJsonObject.get("id").asLong, GlobalCartService.cart2.transactionId)

        backend.account().getAsJsonArray("cards")[0].asJsonObject.addProperty("year", "2020")
        assertNull(cartCall { GlobalCartService.addItems(null, listOf(2001), null, 1001, false, false, false, it, 2f, null) })
        assertEquals("The card has expired.", cartCall { GlobalCartService.useCreditCard(701, it) }.toString())
    }

    @Test
    fun aCardErrorOtherThanInvalidCvvIsUnhandledNotBlacklisted() {
        // Only an integrity error means a blacklisted card, on which checkout retries with the preferred card.
        val errors = com.google.gson.Gson().fromJson("""{"errs":[{"cat":"CardError","err":"CardExpired"}],"msgs":["The card has expired."]}""",
            com.lanvarel.android.model.cart.CartErrorsContainer::class.java)
        assertEquals(com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType.Unhandled, errors.errorType)
    }
}
