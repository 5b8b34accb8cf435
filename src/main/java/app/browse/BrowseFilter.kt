/*
 * Holds the browse filter's mutable state: three selection lists, a sort order and two
 * availability flags. reset() empties the lists in place and restores the constructor defaults, so
 * every holder of the same instance sees the cleared state.
 */
package app.browse

import app.di2.ContentRating
import app.di2.SortOrder
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes
import com.lanvarel.android.sdk.model.configuration.Genre

data class BrowseFilter (val selectedFormatList: ArrayList<TitleDetailsTypes> = ArrayList(),
                    val selectedGenreList: ArrayList<Genre> = ArrayList(),
                    val selectedRatingList: ArrayList<ContentRating> = ArrayList(),
                    var selectedSortOrder: SortOrder = SortOrder.TRENDING,
                    var isSellable: Boolean = false,
                    var isRentable: Boolean = false) {

    /**
     * Clear the selected filter values and set the sort order to trending.
     */
    fun reset() {
        // The lists are val properties, so they are cleared rather than replaced to keep shared
        // references valid.
        selectedFormatList.clear()
        selectedGenreList.clear()
        selectedRatingList.clear()
        selectedSortOrder = SortOrder.TRENDING
        isSellable = false
        isRentable = false
    }
}
