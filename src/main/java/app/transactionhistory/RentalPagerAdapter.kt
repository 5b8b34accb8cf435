/*
 * Supplies the fragments of a rental history pager whose page count depends on a remote feature
 * flag and on includeExtra. getItemCount decides how many pages exist and createFragment builds
 * the fragment for each position. Both read the flag anew on every call.
 */
package app.transactionhistory

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.remoteconfig.RemoteConfig
import app.subscription.history.DigitalTransactionsFragment
import app.subscription.history.PhysicalTransactionsFragment
import app.subscription.history.TransactionHistoryFragment
import app.subscription.history.TransactionHistoryFragment2
import org.koin.core.component.KoinComponent

class RentalPagerAdapter(private val context: Context?,
                         fm: FragmentManager,
                         lifecycle: Lifecycle,
                         private var includeExtra: Boolean
) : FragmentStateAdapter(fm, lifecycle), KoinComponent {

    /**
     * Changing includeExtra changes getItemCount, so the pager is told to rebuild its pages.
     */
    fun setIncludeExtra(value: Boolean) {
        includeExtra = value
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PhysicalTransactionsFragment()
        1 -> DigitalTransactionsFragment()
        2 -> if (RemoteConfig.getInstance().featureFlags.isTransactionHistoryEnabled()) TransactionHistoryFragment() else TransactionHistoryFragment2()
        else -> TransactionHistoryFragment2()
    }

    override fun getItemCount(): Int {
        return when {
            // With the flag and includeExtra both on there are 4 pages, and positions 2 and 3
            // become TransactionHistoryFragment and TransactionHistoryFragment2.
            RemoteConfig.getInstance().featureFlags.isTransactionHistoryEnabled() && includeExtra -> 4
            RemoteConfig.getInstance().featureFlags.isTransactionHistoryEnabled() -> 3
            // With the flag off, the third page (position 2) is TransactionHistoryFragment2.
            includeExtra -> 3
            else -> 2
        }

    }

}
