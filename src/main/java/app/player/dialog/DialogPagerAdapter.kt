/*
 * Serves a fixed, ordered set of pre-built pages and their tab titles to a ViewPager2.
 */
package app.player.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Dialog Adapter that hosts the dialog's fragments / Pages
 */
class DialogPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    private val fragments : MutableList<Fragment> = mutableListOf()
    private val titles : MutableList<String> = mutableListOf()

    /**
     * Fragments and titles are kept index-aligned. No change notification is sent, so pages are
     * added before the adapter is set on a pager, as both dialogs do.
     */
    fun addPage(fragment: Fragment, title : String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
