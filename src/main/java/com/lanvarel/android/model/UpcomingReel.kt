/*
 * Models a reel of upcoming titles with a provided date, and returns at most its first twenty
 * titles sorted by a comparator the caller supplies.
 */
package com.lanvarel.android.model

import com.lanvarel.android.model.product.Title

import java.util.Collections
import java.util.Date

class UpcomingReel(
        title: String,
        titles: List<Title>,
        val providedDate: Date
) : Reel(title, titles) {

    fun getReelTitlesSortedWith(comparator: Title.TitleComparator): List<Title> {
        // Only the first 20 titles are sorted and returned.
        var sortedTitles =
                if (titles.size > 20)
                    // Copying the list first means the sort never reorders the reel's own titles;
                    // for example, 25 titles yield the first 20, sorted.
                    titles.subList(0,20).toMutableList()
                else
                    titles.toMutableList()

        Collections.sort(sortedTitles, comparator)
        return sortedTitles
    }

}
