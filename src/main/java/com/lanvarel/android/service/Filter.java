package com.lanvarel.android.service;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A filter for lists of T items. Classes implementing this should
 * calculate whether an item of type T should be included in a list.
 *<br><br>
 * This extends Comparator so classes can choose to provide default
 * sorting behavior with their filter.
 *
 * @param <T> type of item
 * @see com.lanvarel.android.model.product.ProductFilter
 */
public interface Filter<T> extends Comparator<T>, Serializable {

    /**
     * @param t item
     * @return true if the item should be included in a filtered list
     */
    boolean matches(T t);

}
