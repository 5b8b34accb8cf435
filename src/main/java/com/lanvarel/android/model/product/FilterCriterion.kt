/*
 * Names a filter and clears it through an optional callback; without one, clearing does nothing.
 */
package com.lanvarel.android.model.product

class FilterCriterion(name: String, private var clearCb: CB?) {

    var name: String = name
        internal set

    fun clearFilterItem() {
        if (clearCb != null) {
            (clearCb)!!.clear()
        }
    }

    interface CB {
        fun clear()
    }
}
