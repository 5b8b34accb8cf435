/*
 * Keeps one persistent message banner on MainActivity and re-applies it on each navigation change:
 * it is hidden on the cart, checkout and subscription-maintenance destinations and shown again
 * elsewhere. attach stores the activity and registers as destination listener, so it must come
 * before anything else. detach unregisters and drops the activity. currentBanner and bannerShown
 * together decide what onDestinationChanged restores.
 */
package app.ui.banner

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.view.MessageBanner

class PermanentBannerController() : NavController.OnDestinationChangedListener {
    private var mainActivity: MainActivity? = null
    private var currentBanner: PermanentMessageBanner? = null
    private var bannerShown = false

    // Destinations on which the banner is hidden
    private val permanentDestinations = arrayListOf(
        R.id.cartFragment,
        R.id.physicalCheckoutFragment,
        R.id.physicalCheckoutConfirmationFragment,
        R.id.digitalCheckoutDialogFragment,
        R.id.subscriptionMaintenanceFragment
    )

    fun attach(mainActivity: MainActivity) {
        this.mainActivity = mainActivity

        // Hard cast: attach throws if the container is missing or not a NavHostFragment, while
        // detach uses a safe cast.
        val navController =
            (mainActivity.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment).navController
        // NavController calls the listener at once for the current destination, so a banner
        // already marked shown is re-applied straight after attach.
        navController.addOnDestinationChangedListener(this)
    }

    fun detach() {
        val navController =
            (mainActivity?.supportFragmentManager?.findFragmentById(R.id.activity_main_fragment_container) as? NavHostFragment)?.navController
        navController?.removeOnDestinationChangedListener(this)
        // With no activity, showBannerFromResources returns early, while dismissBanner still
        // clears bannerShown.
        mainActivity = null

    }

    /**
     * Shows a banner whose texts are taken from string resources.
     */
    fun showBannerFromResources(@StringRes messageString: Int, @StringRes linkMessageString: Int, url: String, type: MessageBanner.BannerType) {
        val msg = mainActivity?.getString(messageString)
        val linkMsg = mainActivity?.getString(linkMessageString)
        // Both lookups fail only when no activity is attached, so nothing is recorded for a later
        // attach.
        if (msg == null || linkMsg == null)
            return
        showBanner(msg, linkMsg, url, type)
    }

    private fun showBanner(messageString: String, linkMessageString: String, url: String, type: MessageBanner.BannerType) {
        val banner = PermanentMessageBanner(
            messageString,
            linkMessageString,
            url,
            type
        )

        // Data-class equality compares all four fields, so an identical banner still shown is not shown again.
        if (currentBanner == banner && bannerShown)
            return

        bannerShown = true

        currentBanner = banner

        mainActivity?.showMessageBanner(messageString, linkMessageString, url, type, -1)
    }

    fun dismissBanner(url: String? = null) {
        // A url limits dismissal to the matching banner: dismissBanner("x") does nothing while the
        // current url is "y", or when there is no current banner at all. Without a url it always
        // hides.
        if (url != null && url != currentBanner?.url) {
            return
        }

        // currentBanner is kept, but with bannerShown false, showing the same banner again passes
        // the duplicate check.
        bannerShown = false
        mainActivity?.hideMessageBanner()
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        val banner = currentBanner
        if(banner != null && bannerShown) {
            // Hiding here leaves bannerShown true, so leaving these destinations brings the banner
            // back.
            if (permanentDestinations.contains(destination.id)) {
                mainActivity?.hideMessageBanner()
            } else {
                mainActivity?.showMessageBanner(
                    banner.messageString,
                    banner.linkMessageString,
                    banner.url,
                    banner.type,
                    -1
                )
            }
        }
    }

    /**
     * Data-class equality over all four fields is what showBanner uses to skip repeats.
     */
    data class PermanentMessageBanner(
        val messageString: String,
        val linkMessageString: String,
        val url: String,
        val type: MessageBanner.BannerType
    )

}
