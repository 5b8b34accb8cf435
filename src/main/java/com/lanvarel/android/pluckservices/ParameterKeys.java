/*
 * Keys for the parameter maps that PluckService builds and the background tasks read back.
 */
package com.lanvarel.android.pluckservices;

public class ParameterKeys
{
	private ParameterKeys()
	{

	}

	// Common keys
	public static final String PRODUCT_ID = "productid";

	// For paging
	public static final String ONE_BASED_PAGE_NUMBER = "oneBasedPageNumber";
	public static final String ITEMS_PER_PAGE = "itemsPerPage";
}
