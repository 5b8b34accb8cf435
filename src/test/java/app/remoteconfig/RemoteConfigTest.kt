/*
 * One test checks remote configuration against a GraphQlTestServer. Reads made before any fetch
 * return the bundled defaults. The first read leads to a request for /template, and after
 * activation the same configValues object returns the template's values and PrefsStore's stale
 * flag is cleared.
 */
package app.remoteconfig

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.lanvarel.android.sdk.model.configuration.Genre
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import server.awaitMain
import session.prefs.PrefsStore

/** Remote configuration: the defaults file's values first, then the values of a fetched template. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.remoteconfig"])
class RemoteConfigTest {
    /**
     * The settings lambda supplies the template's extra entries, and testing_flags lists the keys
     * that make up the feature-flag object.
     */
    private val backend = GraphQlTestServer(settings = {
        """, "starz_faq": "http://127.0.0.1/faq/starz", "reviews_enabled": "false",
           "testing_flags": "[\"a\", \"b\", \"c\", \"d\"]", "a": "true", "b": "42", "c": "x", "d": """""
    })

    @After
    fun tearDown() = backend.stop()

    @Test
    fun servesDefaultsThenActivatesFetchedValues() {
        // The app fetches the template itself, the first time it reads a value.
        backend.start(fetched = false)
        val context = ApplicationProvider.getApplicationContext<Application>()

        val values = RemoteConfig.configValues
        assertEquals("http://127.0.0.1:8088", FBConfig.values().apiBaseUrl)
        assertEquals("http://127.0.0.1:8088/api/", RemoteConfig.getConfigValues().redboxApiUrl())
        assertEquals("http://127.0.0.1:8088/web/starz-faq", values.starzFaqUrl)
        assertTrue(values.isReviewsEnabled)
        assertEquals("Terms of Use", RemoteConfig.getInstance().legalLinks().termsOfUseTitle())
        assertEquals(1500, values.perks.freeNightThreshold)
        assertEquals(TimeUnit.DAYS.toMillis(1), values.filterIntervalMillis)
        assertNull(values.featureFlags.testingFlags)
        // With no genres value, the bundled genres asset is read.
        assertEquals(11, values.genres.movieGenres.count { it?.type == Genre.Type.PhysicalMovie })

        // Runs the main looper's pending work, which sends the fetch started by the reads above.
        shadowOf(Looper.getMainLooper()).idle()
        // takeRequest waits up to five seconds and returns null if nothing arrived, which fails
        // the path check.
        assertEquals("/template", backend.server.takeRequest(5, TimeUnit.SECONDS)?.path)
        // Activation finishes after the response, so the test waits until the fetched URL replaces
        // the default one.
        awaitMain { values.starzFaqUrl.takeIf { it == "http://127.0.0.1/faq/starz" } }

        assertEquals("http://127.0.0.1/faq/starz", values.starzFaqUrl)
        assertFalse(values.isReviewsEnabled)
        // The template's strings become typed JSON: "true" becomes a boolean, "42" a number and
        // "x" a string.
        assertEquals(JsonParser.parseString("""{"a": true, "b": 42, "c": "x"}"""), values.featureFlags.testingFlags)
        assertFalse(PrefsStore(context).remoteConfigStale)
    }
}
