/*
 * Runs DeviceManager.checkIfDeviceIsAdded twice against a local GraphQL server whose GetDevices
 * answer comes from the mutable devices field and whose AddDevice answer carries a new token and
 * refresh token. operations drains the requests recorded since the previous drain, so each check's
 * traffic is asserted separately. The first check sees an empty list and registers; once devices
 * lists device-1, the second check only asks for the list.
 */
package device

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.lanvarel.android.sdk.api.Result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import session.prefs.PrefsStore

/**
 * A signed-in device that the account does not list is registered with it and keeps the tokens
 * the registration returns; a device the account lists, with a token that names it, is left alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["device"])
class DeviceRegistrationTest {
    /**
     * A JSON array spliced into the GetDevices answer; the handler reads it on each request, so
     * changing it between checks changes what the server reports.
     */
    private var devices = "[]"
    /**
     * The token AddDevice returns; its claims name device-1, so after registration the stored
     * token names this device.
     */
    private val registered = jwt("""{"cpn":"5001","devid":"device-1"}""")
    private val backend = GraphQlTestServer(settings = { """, "analytics_analytics_url": "$it/analytics/"""" }) { request ->
        when (request.getHeader("X-APOLLO-OPERATION-NAME")) {
            "GetDevices" -> """{"data": {"me": {"devices": $devices}}}"""
            "AddDevice" -> """{"data": {"deviceManagement": {"addDevice": {"device": null, "token": "$registered", "refreshToken": "refresh-2"}}}}"""
            else -> ""
        }
    }

    /**
     * Encodes a header and the claims as URL-safe Base64 with no padding or line wraps, joins them
     * with a dot and appends .sig, giving a token in three dot-separated parts.
     */
    private fun jwt(claims: String) = listOf("""{"alg":"none"}""", claims).joinToString(".") {
        Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    } + ".sig"

    /** The GraphQL operations the server got since the last call, with their bodies (analytics posts left out). */
    private fun operations() = generateSequence { backend.server.takeRequest(500, TimeUnit.MILLISECONDS) }
        .mapNotNull { request -> request.getHeader("X-APOLLO-OPERATION-NAME")?.let { it to request.body.readUtf8() } }
        .toList()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anUnlistedDeviceIsRegisteredOnce() = runBlocking {
        backend.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val tokens = PrefsStore(context)
        // The stored token carries cpn but no devid, so it names no device.
        tokens.newApiToken = jwt("""{"cpn":"5001"}""")
        tokens.newApiRefreshToken = "refresh-1"

        assertTrue(DeviceManager().checkIfDeviceIsAdded() is Result.Success)
        val sent = operations()
        assertEquals(listOf("GetDevices", "AddDevice"), sent.map { it.first })
        // The registration sends deviceId device-1, the same id the returned token names.
        assertTrue(sent[1].second.contains("\"deviceId\":\"device-1\""))
        // The stored pair is replaced by the one AddDevice returned.
        assertEquals(registered, tokens.newApiToken)
        assertEquals("refresh-2", tokens.newApiRefreshToken)

        // Now the server lists device-1 and the stored token's devid names it.
        devices = """[{"id": "device-1", "nickName": "phone", "deviceType": "MOBILE", "registeredDate": null}]"""
        assertTrue(DeviceManager().checkIfDeviceIsAdded() is Result.Success)
        // Only GetDevices was sent: a listed device whose token names it is not registered again.
        assertEquals(listOf("GetDevices"), operations().map { it.first })
    }
}
