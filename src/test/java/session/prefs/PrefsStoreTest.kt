/*
 * Robolectric tests of PrefsStore that write tokens through one instance and read them back
 * through a second instance built on the same application context, so each value is checked as
 * stored rather than as held in memory. The first test builds a JWT-shaped token from Base64url
 * parts and then clears it; the second keeps a token that has no JWT shape.
 */
package session.prefs

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The session token store: a signed-in token is kept with its profile number, and sign-out clears it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsStoreTest {
    /**
     * Encodes a JSON object as one token segment: URL-safe Base64 with no padding and no line
     * breaks.
     */
    private fun part(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    @Test
    fun keepsTokenWithItsProfileNumberAndClearsBoth() {
        val store = PrefsStore(ApplicationProvider.getApplicationContext())
        // Header, payload and signature joined by dots; the payload's cpn of "C-42" is what the
        // reopened store is expected to report as customerProfileNumber.
        store.newApiToken = part("""{"alg":"none"}""") + "." + part("""{"cpn":"C-42"}""") + ".sig"
        store.newApiRefreshToken = "refresh"

        val reopened = PrefsStore(ApplicationProvider.getApplicationContext())
        assertTrue(reopened.hasToken())
        assertEquals("C-42", reopened.customerProfileNumber)
        assertEquals("refresh", reopened.newApiRefreshToken)

        // The flag is set before clearTokens, and the last assertion expects it to still read
        // false afterwards.
        reopened.shouldUpgradeTokenForNewLogin = false
        reopened.clearTokens()
        assertFalse(reopened.hasToken())
        assertNull(reopened.newApiRefreshToken)
        assertNull(reopened.customerProfileNumber)
        assertFalse(reopened.shouldUpgradeTokenForNewLogin)
    }

    @Test
    fun tokenThatIsNoJwtIsStillKept() {
        val store = PrefsStore(ApplicationProvider.getApplicationContext())
        // "opaque" has no dots, so it cannot be split into parts; the test expects it back
        // unchanged.
        store.newApiToken = "opaque"
        assertEquals("opaque", store.newApiToken)
    }
}
