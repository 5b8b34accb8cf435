/*
 * Package-private holder for a purchase policy's action code and availability, mapped from JSON
 * keys.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONKey;

class PurchasePolicy {

	@JSONKey("ActionCode")
	private int mActionCode;
	
	@JSONKey("Available")
	private int mAvailable;
	
}
