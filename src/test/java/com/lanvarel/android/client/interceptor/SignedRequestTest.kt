/*
 * Sends a POST and then a GET through an OkHttp client with HeaderInterceptor and the app's cookie
 * jar to a local MockWebServer, then checks the recorded requests. The signing inputs come from
 * ServiceConfig, which is set up first, and from the ApplicationRepository that Koin provides; the
 * test rebuilds the POST's token from the same parts and compares it with the header.
 */
package com.lanvarel.android.client.interceptor

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.config.ServiceConfig
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import com.lanvarel.android.singletons.ApplicationRepository
import java.net.InetAddress
import java.security.MessageDigest
import java.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A REST request is signed with the headers the server checks, and carries the cookie it set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignedRequestTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Initialized before any request, since the signed string below reads its encodedSetting.
        ServiceConfig.initialize(context)
        // A device has an Android id; the emulated one has none until it is set.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        // Koin is global, so it is stopped after each test; the ApplicationRepository it holds
        // supplies the values the headers must match.
        startKoin {
            androidContext(context)
            modules(module { single { ApplicationRepository(get()) } })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun postIsSignedAndTheServersCookieComesBack() {
        server.enqueue(MockResponse().addHeader("Set-Cookie", ".rbp=token-1; Max-Age=3600; Path=/"))
        server.enqueue(MockResponse())
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .cookieJar(SmartSharedPreferencesCookieJar(ApplicationProvider.getApplicationContext()))
            .build()
        client.newCall(Request.Builder().url(server.url("/api/account/login?v=2")).post("{}".toRequestBody()).build()).execute().close()
        client.newCall(Request.Builder().url(server.url("/api/cart")).build()).execute().close()

        val repository = GlobalContext.get().get<ApplicationRepository>()
        val post = server.takeRequest()
        // Time and activity id change per request, so they are read back from the request and used
        // to rebuild the token.
        val time = post.getHeader("X-Redbox-Time")!!
        val activity = post.getHeader("X-Redbox-ActivityId")!!
        // The signed string is the method, the path with its query, the encoded setting, then the
        // u, k, t, a and r fields, each ending in a semicolon; here it starts with
        // POST/api/account/login?v=2. Its SHA-256 digest in standard Base64 must equal the token
        // header.
        val signed = "POST/api/account/login?v=2" + ServiceConfig.instance.encodedSetting +
            "u=" + repository.userAgent + ";k=YOUR_INFOSEC_API_KEY;t=" + time + ";a=" + activity +
            ";r=" + repository.deviceUniqueId + ";"
        val token = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(signed.toByteArray()))
        assertEquals(token, post.getHeader("X-Redbox-Token"))
        // The POST with a body goes out as JSON with a charset; the GET after it has no body and
        // no Content-Type.
        assertEquals("application/json;charset=UTF-8", post.getHeader("Content-Type"))
        assertEquals(repository.userAgent, post.getHeader("User-Agent"))
        assertEquals(repository.deviceUniqueId, post.getHeader("X-Device-ID"))
        assertEquals(repository.versionName, post.getHeader("X-Redbox-App-Version"))

        val get = server.takeRequest()
        assertNull(get.getHeader("Content-Type"))
        // The GET carries the cookie set by the POST's response, along with an activity id of its
        // own.
        assertEquals(".rbp=token-1", get.getHeader("Cookie"))
        assertNotEquals(activity, get.getHeader("X-Redbox-ActivityId"))
    }
}
