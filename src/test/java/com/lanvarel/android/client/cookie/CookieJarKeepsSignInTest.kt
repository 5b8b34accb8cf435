/*
 * Sends GET requests through OkHttp to a local MockWebServer with SmartSharedPreferencesCookieJar
 * as the cookie jar. Each queued response sets, expires or adds cookies, and the Cookie header of
 * each recorded request is read back in order. A new jar built on the same context shows what was
 * stored.
 */
package com.lanvarel.android.client.cookie

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress

/** The cookie jar keeps the server's sign-in cookie, sends it back, and keeps it across a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CookieJarKeepsSignInTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start(InetAddress.getByName("127.0.0.1"), 0)

    @After
    fun stop() = server.shutdown()

    /**
     * One GET through a fresh client on the given jar; each call uses up the next queued response,
     * and the response is closed so its connection is released.
     */
    private fun get(jar: SmartSharedPreferencesCookieJar) {
        val client = OkHttpClient.Builder().cookieJar(jar).build()
        client.newCall(Request.Builder().url(server.url("/api/account")).build()).execute().close()
    }

    @Test
    fun persistentCookieIsSentAgainAndSurvivesARestart() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        server.enqueue(MockResponse().addHeader("Set-Cookie", ".rbp=token-1; Max-Age=3600; Path=/"))
        server.enqueue(MockResponse().addHeader("Set-Cookie", "session=abc; Path=/"))
        server.enqueue(MockResponse())

        val jar = SmartSharedPreferencesCookieJar(context)
        assertTrue(jar.doesNotHaveAValidRBPCookie())
        get(jar)
        get(jar)
        // The first request goes out before any cookie is set; the second carries only .rbp, since
        // the session cookie arrives with the second response.
        assertNull(server.takeRequest().getHeader("Cookie"))
        assertEquals(".rbp=token-1", server.takeRequest().getHeader("Cookie"))
        assertFalse(jar.doesNotHaveAValidRBPCookie())
        // The wrapper gives the cookie in name=value form.
        assertEquals(".rbp=token-1", jar.rbpCookieWrapper.value())

        // A new jar reads the stored cookies: the persistent one is back, the session one is not.
        val restarted = SmartSharedPreferencesCookieJar(context)
        get(restarted)
        assertEquals(".rbp=token-1", server.takeRequest().getHeader("Cookie"))
    }

    @Test
    fun expiredOrClearedCookieIsNotSent() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        server.enqueue(MockResponse().addHeader("Set-Cookie", ".rbp=token-1; Max-Age=3600; Path=/"))
        server.enqueue(MockResponse().addHeader("Set-Cookie", ".rbp=gone; Max-Age=0; Path=/"))
        server.enqueue(MockResponse().addHeader("Set-Cookie", ".rb=x; Max-Age=3600; Path=/"))
        server.enqueue(MockResponse())

        val jar = SmartSharedPreferencesCookieJar(context)
        get(jar)
        get(jar)
        // Max-Age=0 in the second response removes the stored .rbp.
        assertTrue(jar.doesNotHaveAValidRBPCookie())
        get(jar)
        jar.clearRbCookie()
        get(jar)
        // The first two requests are skipped; the third goes out after .rbp was removed and the
        // fourth after .rb was cleared, so neither carries a cookie.
        server.takeRequest()
        server.takeRequest()
        assertNull(server.takeRequest().getHeader("Cookie"))
        assertNull(server.takeRequest().getHeader("Cookie"))
        // A new jar finds no .rbp in storage either, so the removal was stored and not just
        // dropped from memory.
        assertNull(SmartSharedPreferencesCookieJar(context).rbpCookieWrapper.value())
    }

    @Test
    fun clearingNamedCookiesAtSignOutKeepsOtherSessionCookies() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        server.enqueue(
            MockResponse().addHeader("Set-Cookie", ".rbp=token-1; Max-Age=3600; Path=/")
                .addHeader("Set-Cookie", ".rb=x; Path=/").addHeader("Set-Cookie", "session=abc; Path=/")
        )
        server.enqueue(MockResponse())

        val jar = SmartSharedPreferencesCookieJar(context)
        get(jar)
        // One response set three cookies; clearing the two named ones leaves the next request
        // carrying only the session cookie.
        jar.clearRbpCookie()
        jar.clearRbCookie()
        get(jar)
        server.takeRequest()
        assertEquals("session=abc", server.takeRequest().getHeader("Cookie"))
    }
}
