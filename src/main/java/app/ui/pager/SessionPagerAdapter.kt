/*
 * Builds the two pages of a session pager. Page 0 is an on-demand page chosen from remote config,
 * and every other position is live TV. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page is resumed.
 */
package app.ui.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.lanlador.LanlaDorFragment
import app.livetv2.LiveTvFragment
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import com.lanvarel.android.widget.PageWidgetsFragment

class SessionPagerAdapter(private val context: Context?, fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment =
            if (position == 0) {
                // Config is read each time page 0 is created, so a changed storefront id applies
                // the next time the adapter builds that fragment.
                val storeFrontId = RemoteConfig.configValues.lanlaDor().storeFrontId()
                // A blank storefront id falls back to LanlaDorFragment. Otherwise the widget
                // page for that id is shown.
                if (storeFrontId.isBlank()) {
                    LanlaDorFragment()
                } else {
                    PageWidgetsFragment().apply {
                        arguments = PageWidgetsFragment.createBundle(storeFrontId = storeFrontId)
                    }
                }
            } else {
                LiveTvFragment()
            }

    /**
     * Must stay 2, because getItem and getPageTitle treat every position other than 0 as the live
     * TV page.
     */
    override fun getCount(): Int = 2

    /**
     * Both titles are null when the adapter was built with a null context.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            context?.getString(R.string.free_on_demand)
        } else {
            context?.getString(R.string.free_live_tv)
        }
    }
}
