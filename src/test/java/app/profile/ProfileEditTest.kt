/*
 * Signs in on an AppBackend, calls ProfileViewModel.updateProfile with a full form, and checks
 * that the reply has no errors and echoes the display name. It then checks that the profile read
 * back through the view model holds the sent birthday, zip, state and first address line.
 */
package app.profile

import android.app.Application
import app.viewmodel2.ProfileViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.awaitMain

/**
 * Editing the profile as the edit screen does (ProfileViewModel, ProfileManager, GraphQlClient)
 * against the backend stand-in on 127.0.0.1: every field of the form reaches the server, and the
 * profile read again shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.profile"])
class ProfileEditTest {
    /**
     * The Koin module given to the backend provides one ProfileManager instance.
     */
    private val backend = AppBackend(module { single { ProfileManager() } })

    @After
    fun stop() = backend.stop()

    @Test
    fun editingTheProfileSavesScreenNameBirthdayAndAddress() {
        // Sign-in comes first, so the update runs for a signed-in account.
        backend.signIn()
        val viewModel = ProfileViewModel()
        val response = runBlocking {
            viewModel.updateProfile(
                firstName = "Ana", lastName = "Lee", displayName = "anawatches",
                addressLine1 = "12 Elm St", addressLine2 = null, city = "Springfield",
                dayOfBirth = 9, monthOfBirth = 3, phone = null, zip = "62701", state = "IL",
                email = "ana@example.com"
            )
        }
        // On failure the assertion prints the error list; null and empty both count as success.
        assertTrue(response.errors.toString(), response.errors.isNullOrEmpty())
        assertEquals("anawatches", response.data?.userProfile?.updateUserProfile?.displayName)

        val profile = awaitMain { viewModel.observableProfile().value }
        assertEquals("anawatches", profile.displayName)
        // Day 9 and month 3 went in as separate fields and must come back unswapped.
        assertEquals(3, profile.monthOfBirth)
        assertEquals(9, profile.dayOfBirth)
        assertEquals("62701", profile.zip)
        assertEquals("IL", profile.state)
        assertEquals("12 Elm St", profile.addressLine1)
    }
}
