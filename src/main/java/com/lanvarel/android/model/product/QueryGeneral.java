/*
 * Declares one query mapping a collection of integer ids to a float.
 */
package com.lanvarel.android.model.product;

import java.util.Collection;

public interface QueryGeneral {
    float totalGameWeightForFormatSpecificIds(Collection<Integer> ids);
}
