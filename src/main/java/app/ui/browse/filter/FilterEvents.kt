package app.ui.browse.filter

import com.lanvarel.android.model.product.ProductFilter
import com.lanvarel.android.service.browse.BrowseCategory
import java.util.concurrent.CopyOnWriteArraySet

/** Hears that the filter of a browse category changed, e.g. a removed criterion. */
fun interface FilterEvents {
    fun onFilterChanged(category: BrowseCategory?, filter: ProductFilter)

    /** Tells every listener that a filter changed. */
    object Notifier {
        @JvmField
        val listeners = CopyOnWriteArraySet<FilterEvents>()

        @JvmStatic
        fun notifyFilterChanged(category: BrowseCategory?, filter: ProductFilter) =
            listeners.forEach { it.onFilterChanged(category, filter) }
    }
}
