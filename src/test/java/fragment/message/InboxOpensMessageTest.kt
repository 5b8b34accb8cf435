/*
 * Drives the app through the AppScreens rule: a campaign payload under the ll data key is fed to
 * MyFirebaseMessagingService, then MainActivity is started and the inbox opened from the home
 * fragment's message icon. The three tests cover opening a message in a WebView, removing one with
 * a left swipe and a tap on the uncovered area, and a plain push whose picture URL cannot be
 * loaded. After each click the tests call screens.idle so navigation and list updates land before
 * fragments are read.
 */
package fragment.message

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.lanvarel.android.activity.R
import com.lanvarel.android.firebase.MyFirebaseMessagingService
import com.lanvarel.android.fragment.message.MessageListFragment
import com.lanvarel.android.fragment.message.MessageWebViewFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppScreens

/**
 * The messages inbox as the app opens it (App's Koin, MainActivity's home tab and its message
 * icon): a campaign that reached the device as a Localytics push, through the app's Firebase
 * messaging service, is listed, and opening it shows its message.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["fragment.message"])
class InboxOpensMessageTest {

    /**
     * A JUnit rule, so each test gets the app's screens and backend set up around it.
     */
    @get:Rule
    val screens = AppScreens()

    /** A campaign that reaches the device as a Localytics push. */
    private fun push() =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("inbox").addData("ll",
                """{"campaignId": 41, "title": "Weekend deal", "summary": "Rent two nights, pay for one",
                   "html": "<html><body>Two nights for the price of one.</body></html>"}""").build())

    @Test
    fun theInboxOpensAMessage() {
        // The app is running before the push arrives, and MainActivity opens only after it has.
        screens.startApp()
        push()

        val main = screens.startMain()
        val home = screens.fragments(main).last().requireView()
        // The home page's counter shows the one pushed campaign.
        assertEquals("1", home.findViewById<TextView>(R.id.txtMessageCount).text.toString())
        home.findViewById<android.view.View>(R.id.message_icon).performClick()
        screens.idle(500)

        val inbox = screens.fragments(main).last() as MessageListFragment
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.messageListRecycler)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows, so the
        // view holder at position 0 exists.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Weekend deal", row.findViewById<TextView>(R.id.viewHolderCampaignMessageTitle).text.toString())
        row.findViewById<android.view.View>(R.id.viewHolderCampaignMessageEntryLayout).performClick()
        screens.idle(500)

        val message = screens.fragments(main).last() as MessageWebViewFragment
        // The WebView is given a file URL, and the file it points to holds the campaign's html.
        val url = shadowOf(message.requireView().findViewById<WebView>(R.id.message_webview)).lastLoadedUrl
        assertTrue(File(Uri.parse(url).path!!).readText().contains("Two nights for the price of one."))
    }

    @Test
    fun swipingAMessageLeftAndTappingRemoveRemovesIt() {
        screens.startApp()
        push()
        val main = screens.startMain()
        screens.fragments(main).last().requireView().findViewById<android.view.View>(R.id.message_icon).performClick()
        screens.idle(500)
        val list = (screens.fragments(main).last() as MessageListFragment).requireView().findViewById<RecyclerView>(R.id.messageListRecycler)
        // Read before the swipe so the removal can be checked as exactly one fewer.
        val count = list.adapter!!.itemCount
        val row = list.getChildAt(0)
        // Touch x values are passed as fractions of the list width, e.g. 0.9 becomes 0.9 times w;
        // y is the first row's vertical middle.
        val (w, y) = list.width.toFloat() to row.top + row.height / 2f
        var time = SystemClock.uptimeMillis()
        // Each call stamps its event with time and then moves time on by 16 ms, so successive
        // events are one frame apart.
        fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * w, y, 0).also { time += 16 })
        touch(MotionEvent.ACTION_DOWN, 0.9f)
        // Moves from 88% to 10% of the width in steps of 3, 27 move events in all, a leftward drag
        // across most of the row.
        for (x in 88 downTo 10 step 3) touch(MotionEvent.ACTION_MOVE, x / 100f)
        touch(MotionEvent.ACTION_UP, 0.1f)
        screens.idle(1000)
        // The swipe helper moves the entry as the list draws (a frame).
        fun frame() = list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        frame()
        assertTrue("the entry slides left over the Remove layer", row.findViewById<android.view.View>(R.id.viewHolderCampaignMessageEntryLayout).translationX < 0)

        // A tap at 97% of the width lands on the area the entry slid away from.
        touch(MotionEvent.ACTION_DOWN, 0.97f)
        frame()
        touch(MotionEvent.ACTION_UP, 0.97f)
        screens.idle(1000)
        // One entry fewer than before the swipe.
        assertEquals(count - 1, list.adapter!!.itemCount)
    }

    @Test
    fun aPushWhosePictureFailsToLoadStillShowsItsWholeBody() {
        val app = screens.startApp()
        val body = "Rent two nights and pay for one, at any kiosk near you, all weekend long."
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Firebase hands pushes to the service on a worker thread, where the picture is loaded.
        val push = Thread {
            service.onMessageReceived(
                RemoteMessage.Builder("push").addData("title", "Weekend deal").addData("body", body)
                    .addData("imgurl", "${screens.backendUrl}/web/no-such-picture.png").build())
        }.apply { start(); join(20_000) }
        assertFalse(push.isAlive)

        // single fails unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The big-text extra holds the full body, so the text is shown whole even without the
        // picture.
        assertEquals(body, shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString())
    }
}
