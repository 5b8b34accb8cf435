package app.signin

import android.app.Application
import sdk.getModule
import account.AccountManager
import account.service.GeocoderDefaults
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AccountListener
import com.lanvarel.android.service.exception.RemoteServiceException
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.awaitMain

/**
 * Signing in with email and password through the account service the sign-in screen calls, against
 * the backend stand-in: the right password signs in, keeps the account and tells the account
 * listeners; a wrong one brings the server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.signin"])
class SignInWithPasswordTest {
    private val backend = AppBackend.withAccountServices(getModule())

    @After
    fun stop() = backend.stop()

    /** Signs in as the sign-in screen's view model does, through the account service's sign-in call. */
    private fun signIn(password: String): Any {
        var outcome: Any? = null
        GeocoderDefaults.instance.signIn("ana@example.com", password, null, null, true, object : ServiceCallback<Account> {
            override fun onSuccess(result: Account?) { outcome = result }
            override fun onFailure(t: Throwable) { outcome = t }
        })
        return awaitMain { outcome }
    }

    @Test
    fun rightPasswordSignsInAndAWrongOneShowsTheServersError() {
        var heard: Account? = null
        AccountManager.register(javaClass, object : AccountListener {
            override fun onAccountChanged(account: Account) { heard = account }
            override fun onAccountCleared() = Unit
        })
        val refused = signIn("wrong")
        assertEquals("The email or password is incorrect.", (refused as RemoteServiceException).serviceMessage)
        assertFalse(GlobalContext.get().get<SharedPreferencesManager>().isLoggedIn())

        val account = signIn("Secret123") as Account
        assertEquals("ana@example.com", account.loginEmailAddress())
        assertEquals("ana@example.com", heard?.loginEmailAddress())
        assertTrue(GlobalContext.get().get<SharedPreferencesManager>().isLoggedIn())
    }
}
