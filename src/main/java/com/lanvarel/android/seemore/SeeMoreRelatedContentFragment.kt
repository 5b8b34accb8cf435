/*
 * Shows a page whose header config carries the reel name from its arguments and whose
 * fragment_container holds a child RbPlusTabFragment built from the show_rb_plus flag.
 * createArguments builds those arguments, and onViewCreated reads the flag and replaces the
 * container's content with the child. Each onResume tells a MainActivity host that the location
 * area is not expanded and that the home banner should be hidden.
 */
package com.lanvarel.android.seemore

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.BasePageFragment
import browse2.RbPlusTabFragment
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType

class SeeMoreRelatedContentFragment : BasePageFragment() {

    companion object {

        /**
         * The keys written here must match the ones read in getHeaderConfig and onViewCreated. A
         * null reelName is stored as null and read back as null. If the arguments or the flag key
         * are missing, onViewCreated passes false.
         */
        fun createArguments(show: Boolean, reelName: String? = null): Bundle {
            return bundleOf(
                Pair("show_rb_plus", show),
                Pair("reelName", reelName)
            )
        }
    }

    override fun getHeaderConfig(): HeaderConfig {
        return HeaderConfig(HeaderType.STRING, arguments?.getString("reelName"))
    }

    override fun isBottomNavVisible(): Boolean {
        return true
    }

    override fun showsCartButton(): Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_see_more_related_content
    }

    override fun hasLogoNavigation(): Boolean = true

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.run {
            onLocationExpandedChanged(expanded = false)
            setHomeBannerVisible(visible = false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val showRbPlus = arguments?.getBoolean("show_rb_plus") ?: false

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, RbPlusTabFragment(showRbPlus))
            .commit()
    }
}
