/*
 * Supplies the home screen's swipeable pages and their tab titles: three pages, or four when
 * hasRedboxPlus is set. createFragment and getPageTitle switch on the same positions, so both must
 * change together to keep tabs and pages aligned. Every page except the kiosk one comes from a
 * helper that reads a store-front id from RemoteConfig. For a non-blank id the helper builds a
 * PageWidgetsFragment, and for a blank id it falls back to a fixed fragment.
 */
package browse2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import browse.collections.BrowseCollectionsFragment
import app.browse.ondemand.BrowseOnDemandContainerFragment
import app.browse.physical.BrowsePhysicalFragment
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import com.lanvarel.android.widget.PageWidgetsFragment

/**
 * The pages are owned by the host fragment's child fragment manager and tied to its view
 * lifecycle, so the adapter must be created after the host's view exists.
 */
class HomePagerAdapter(
    private val hasRedboxPlus: Boolean,
    fragment: Fragment,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    /**
     * Captured once at construction; if it is null there, getPageTitle returns null for every
     * position.
     */
    private val context = fragment.context

    override fun getItemCount(): Int = if (hasRedboxPlus) 4 else 3

    /**
     * Any position past the listed ones falls through to else; for example, position 3 with
     * hasRedboxPlus builds createCollectionsFragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (hasRedboxPlus) {
            when (position) {
                0 -> BrowsePhysicalFragment()
                1 -> createPlusFragment()
                2 -> createOnDemandFragment()
                else -> createCollectionsFragment()
            }
        } else {
            when (position) {
                0 -> BrowsePhysicalFragment()
                1 -> createPlusFragment()
                else -> createOnDemandFragment()
            }
        }

    fun getPageTitle(position: Int): CharSequence? =
        if (hasRedboxPlus) {
            when (position) {
                0 -> context?.getString(R.string.at_the_kiosk_title)
                1 -> context?.getString(R.string.on_demand)
                2 -> context?.getString(R.string.collections)
                else -> context?.getString(R.string.redbox_plus)
            }
        } else {
            when (position) {
                0 -> context?.getString(R.string.at_the_kiosk_title)
                1 -> context?.getString(R.string.on_demand)
                else -> context?.getString(R.string.collections)
            }
        }

    /**
     * Reads onDemandStoreFrontId; a blank value, such as "  ", falls back to
     * BrowseOnDemandContainerFragment.
     */
    private fun createPlusFragment(): Fragment {
        val redboxPlusStoreFrontId = RemoteConfig.configValues.storeFronts().onDemandStoreFrontId()
        return if (redboxPlusStoreFrontId.isBlank()) {
            BrowseOnDemandContainerFragment()
        } else {
            PageWidgetsFragment().apply {
                arguments =
                    PageWidgetsFragment.createBundle(
                        storeFrontId = redboxPlusStoreFrontId,
                        usedWithViewPager2 = true,
                    )
            }
        }
    }

    private fun createOnDemandFragment(): Fragment {
        // Reads collectionsStoreFrontId and falls back to BrowseCollectionsFragment when it is
        // blank.
        val onDemandStoreFrontId = RemoteConfig.configValues.storeFronts().collectionsStoreFrontId()
        return if (onDemandStoreFrontId.isBlank()) {
            BrowseCollectionsFragment()
        } else {
            PageWidgetsFragment().apply {
                arguments =
                    PageWidgetsFragment.createBundle(
                        storeFrontId = onDemandStoreFrontId,
                        usedWithViewPager2 = true,
                    )
            }
        }
    }

    private fun createCollectionsFragment(): Fragment {
        // Reads redboxPlusStoreFrontId and falls back to RbPlusTabFragment when it is blank.
        val collectionsStoreFrontId = RemoteConfig.configValues.storeFronts().redboxPlusStoreFrontId()
        return if (collectionsStoreFrontId.isBlank()) {
            RbPlusTabFragment()
        } else {
            PageWidgetsFragment().apply {
                arguments =
                    PageWidgetsFragment.createBundle(
                        storeFrontId = collectionsStoreFrontId,
                        usedWithViewPager2 = true,
                    )
            }
        }
    }
}
