package app.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import app.subscription.SubscriptionManager
import com.lanvarel.android.sdk.api.RedboxApi
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.expireSessions
import server.sessionOf
import session.prefs.PrefsStore

/**
 * A session that expired on the backend: the app's GraphQL call is refused as not authenticated,
 * the app refreshes its token by the refresh token and gets its answer; once the refresh token is
 * spent as well, the tokens are dropped, so the user signs in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.subscription"])
class ExpiredSessionRefreshesOnBackendTest {
    private val backend = AppBackend(module {
        single<RedboxApi> { RedboxApi.createService(RemoteConfig.getConfigValues().redboxApiUrl()) }
    })

    @After
    fun tearDown() = backend.stop()

    private suspend fun plans() = SubscriptionManager().getMySubscriptionPlansDetailed(VendorsEnum.REDBOX, refetchCache = true, returnVariants = false)

    @Test
    fun anExpiredTokenIsRefreshedUntilTheRefreshTokenIsSpent() = runBlocking {
        val tokens = PrefsStore(ApplicationProvider.getApplicationContext<Application>())
        val (access, refresh) = backend.server.sessionOf("ana@example.com")
        tokens.newApiToken = access
        tokens.newApiRefreshToken = refresh
        backend.server.expireSessions()

        assertTrue(plans() is Result.Success)
        assertNotEquals(access, tokens.newApiToken)
        assertNotEquals(refresh, tokens.newApiRefreshToken)

        // The refreshed session expires too, and its refresh token is no longer known.
        backend.server.expireSessions(refreshToo = true)
        assertFalse(plans() is Result.Success)
        assertNull(tokens.newApiToken)
        assertNull(tokens.newApiRefreshToken)
    }
}
