package app.deeplink

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.search.view.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * Deep links as Android hands them on: the manifest's intent filter gives an rbapp:// link to
 * MainActivity, which routes its path to a tab with the link's arguments. And the prompt for the
 * notification permission, which MainActivity asks from the second launch on.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.deeplink"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkOpensItsScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun searchLinkOpensTheSearchTabWithItsQuery() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rbapp://rb/search?searchQuery=harbor"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = screens.startApp().packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, handler.name)

        val main = screens.startMain(link)

        assertEquals(R.id.navigation_search, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        assertTrue(screens.shown(main) is SearchFragment)
        assertEquals("harbor", main.findViewById<EditText>(R.id.searchEditText).text.toString())
    }

    @Test
    fun notificationPermissionIsAskedFromTheSecondLaunchWhileNotificationsAreOff() {
        val app = screens.startApp()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)

        val first = screens.startMain()
        assertNull(shadowOf(first).lastRequestedPermission)

        val second = screens.startMain()
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(second).lastRequestedPermission.requestedPermissions.toList())
    }
}
