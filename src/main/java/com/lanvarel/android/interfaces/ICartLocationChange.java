/*
 * Contract taking a Store and returning a boolean about cart items.
 */
package com.lanvarel.android.interfaces;

import com.lanvarel.android.model.Store;

public interface ICartLocationChange {
	public boolean checkItemsInCartOnStoreChange(Store store);

}
