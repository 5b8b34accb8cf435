/*
 * Starts an AppBackend whose Koin module provides the app's API service, pointed at the backend's
 * own port, and fetches that service from GlobalContext. It checks social sign-in with a linked
 * token and an unlinked one, and the email check for a known and an unknown address. It sends a
 * reset request, then changes the password, after which the old password is refused and the new
 * one accepted.
 */
package com.lanvarel.android.sdk.api

import android.app.Application
import com.lanvarel.android.sdk.model.SocialNetworkLogin
import com.lanvarel.android.sdk.networking.model.ChangePassword
import com.lanvarel.android.sdk.networking.model.Login
import com.lanvarel.android.sdk.networking.model.ResetPassword
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend

/**
 * The account's REST sign-in calls through the app's RedboxApi against the backend stand-in:
 * social sign-in with a linked token, the email check, a reset request, and a password change
 * that the next password sign-in must use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lanvarel.android.sdk.api"])
class AccountSignInApiTest {
    private val backend: AppBackend = AppBackend(module {
        // This lambda runs only when Koin first resolves the service, after backend has been
        // assigned, so reading its port here works.
        single { RedboxApi.createService("http://127.0.0.1:${backend.server.port()}/api/") }
    })

    /**
     * Stops the backend after each test.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun socialSignInResetAndPasswordChange() = runBlocking {
        val api = GlobalContext.get().get<RedboxApi>()
        assertTrue(api.doSocialNetworkLogin(SocialNetworkLogin("fb-ana-token", "FACEBOOK")).execute().body()!!.token.isNotEmpty())
        assertEquals(400, api.doSocialNetworkLogin(SocialNetworkLogin("fb-stranger", "FACEBOOK")).execute().code())
        // checkEmail returns its response without execute(), so it is a suspend call, and that is
        // why the test body runs inside runBlocking.
        assertEquals(200, api.checkEmail("ana%40example.com").code())
        assertEquals(404, api.checkEmail("nobody%40example.com").code())
        assertEquals(200, api.resetPassword(ResetPassword("ben@example.com")).execute().code())

        // A password change needs a signed-in session, so backend.signIn() comes first; a wrong
        // current password then gets 400 before the right one gets 200.
        backend.signIn()
        assertEquals(400, api.changePassword(ChangePassword("wrong", "NewPass1", "NewPass1")).execute().code())
        assertEquals(200, api.changePassword(ChangePassword("Secret123", "NewPass1", "NewPass1")).execute().code())
        // After the change the old password gets 400 and the new one 200, so the server took the
        // change.
        assertEquals(400, api.doLogin(Login("ana@example.com", "Secret123")).execute().code())
        assertEquals(200, api.doLogin(Login("ana@example.com", "NewPass1")).execute().code())
    }
}
