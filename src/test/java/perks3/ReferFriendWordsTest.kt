package perks3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvarel.android.activity.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import referral.ReferFriendFragment
import server.AppScreens

/**
 * The Refer a Friend section of the account tab's perks page, opened by taps from the launcher on
 * the backend stand-in: "For your friend" heads the friend's rewards in words, and no shown line
 * of the section is empty.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["perks3.referfriend"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferFriendWordsTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theFriendsRewardLinesHaveWordsAndNoEmptyLine() {
        val main = screens.startFromLauncher()
        screens.signIn()
        main.findViewById<View>(R.id.navigation_myredbox).performClick()
        val refer = screens.await { screens.allFragments(main).firstOrNull { it is ReferFriendFragment && it.view != null } }
        assertTrue(screens.click(refer.requireView().findViewById(R.id.ref_friend_top_layout), main.getString(R.string.refer_friend_title)))
        screens.idle(1000)

        val section = refer.requireView().findViewById<ViewGroup>(R.id.refer_friend_layout)
        val shown = (0 until section.childCount).map { section.getChildAt(it) }.filter { it is TextView && it.isShown }
        assertTrue(shown.map { (it as TextView).text }.toString(), shown.none { (it as TextView).text.isBlank() })
        for (id in listOf(R.id.kiosk_reward, R.id.tvod_reward_line_1, R.id.tvod_reward_line_2)) {
            assertTrue(section.findViewById<TextView>(id).isShown)
        }
    }
}
