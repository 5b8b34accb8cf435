/*
 * Shows a perks banner. It inflates a view binding, logs a screen view once per fresh creation,
 * and loads the banner image from a remote-config URL. A click opens a web-view dialog for the
 * gameboard URL. `onDestroyView` clears the binding, so later binding calls through ?. do nothing.
 * `perksInfo` is read once at bind time and captured by the click listener.
 */
package ui.adbanner

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.PerksAdBannerBinding
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksInfo
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.AnalyticsTracker as ScreenTracker
import org.koin.android.ext.android.inject
import perks3.PerksInfoManager
import app.remoteconfig.RemoteConfig

/**
 * Class for the native ad banner.
 */
class AdBannerFragment : Fragment() {

    /**
     * Both dependencies are injected lazily through Koin's fragment extension.
     */
    private val analytics: AnalyticsTracker by inject()
    private val service: PerksInfoManager by inject()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: PerksAdBannerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PerksAdBannerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen is tracked only when there is no saved state, so recreation after a
        // configuration change does not log it again.
        if (savedInstanceState == null) {
            ScreenTracker.track("Welsabex Banner")
        }
        // perksInfo is read once here. The click listener uses this snapshot, not a fresh value.
        bindPerks(service.perksInfo)
    }

    private fun bindPerks(perksInfo: PerksInfo?) {
        // Show the perk banner.
        binding?.perksAdBanner?.visibility = View.VISIBLE
        val perksImageUrl = RemoteConfig.configValues.perksConfig.imageUrl

        // A blank URL records a catalog event instead of loading an image.
        if (perksImageUrl.isNotBlank()) {
            DisplayUtils.loadImage(Glide.with(this), perksImageUrl, binding?.nativeAdBannerImageView)
        } else {
            // No banner image configured
            analytics.track(AnalyticsEventsEnum.CatalogEvent("Catalog"), AnalyticsTracker.FIREBASE)
        }

        binding?.nativeAdBanner?.setOnClickListener {
            // Opens the gameboard in a web view dialog, if there is one
            val gameboardUrl = perksInfo?.gameboardUrl
            // A null or empty URL makes the click do nothing, and no click event is sent.
            if (!gameboardUrl.isNullOrEmpty()) {
                analytics.track(AnalyticsEventsEnum.ClickEvent("Clicked Welsabex Banner"), AnalyticsTracker.FIREBASE)
                findNavController().navigate(
                    R.id.action_global_navigate_to_web_view_dialog,
                    WebViewDialogFragment.createArguments(RemoteConfig.configValues.perksConfig.title, gameboardUrl)
                )
            }
        }
    }

    companion object {
        /**
         * The fragment's simple class name.
         */
        val TAG: String = AdBannerFragment::class.java.simpleName
    }
}
