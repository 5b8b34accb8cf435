/*
 * Checks that RecaptchaHelper.requestToken answers each action type through its callback exactly
 * once, with a token that names the action. Koin and Firebase are set up before each test because
 * the helper runs inside them.
 */
package recaptcha

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.prefs.PrefsStore

/** The bot check before sign-in, sign-up and card calls: each asks for a token under its own action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecaptchaHelperTest {
    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module { single { PrefsStore(get()) } })
        }
        FirebaseApp.initializeApp(context)
    }

    @After
    fun tearDown() {
        // Koin is global; without stopping it here, the next test's startKoin would fail because a
        // context is already started.
        stopKoin()
    }

    /**
     * Collects every token the callback delivers; onError rethrows, so a failed request fails the
     * test instead of leaving the list empty.
     */
    private fun tokenFor(type: RecaptchaHelper.ActionType, context: String?): String? {
        val tokens = mutableListOf<String?>()
        RecaptchaHelper().requestToken(type, context, object : RecaptchaHelper.TokenCallback {
            override fun onToken(token: String?) {
                tokens.add(token)
            }

            override fun onError(exception: Exception) = throw exception
        })
        // Callbacks are posted to the main looper, so it is drained before counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, tokens.size)
        return tokens[0]
    }

    @Test
    fun tokenIsRequestedUnderTheActionOfTheSignInProvider() {
        // Only LOGIN's expected action carries its provider ("Google" gives account_login_google);
        // the other calls pass contexts their expected actions leave out.
        assertTrue(tokenFor(RecaptchaHelper.ActionType.LOGIN, "Google")!!.contains(":account_login_google:"))
        assertTrue(tokenFor(RecaptchaHelper.ActionType.SIGNUP, "email")!!.contains(":account_registration:"))
        assertTrue(tokenFor(RecaptchaHelper.ActionType.GIFT_CARD_ADD, "facebook")!!.contains(":gift_card_add:"))
    }
}
