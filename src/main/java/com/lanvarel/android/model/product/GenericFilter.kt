/*
 * Abstract filter that both compares items and decides whether each one matches.
 */
package com.lanvarel.android.model.product

import java.io.Serializable
import java.util.Comparator

abstract class GenericFilter : BaseFilter<Any>(), Comparator<Any?>, Serializable {
    abstract fun isMatch(item: Any?): Boolean
}
