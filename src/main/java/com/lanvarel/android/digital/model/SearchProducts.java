/*
 * Parses a product search response: JSONHelper fills the page count, and each element of the
 * "Products" array is converted with CSGProduct.createFromJSONObject into mProducts. getItem gives
 * bounds-checked access to the list.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONHelper;
import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * This class is used to hold the response for a product search.
 * 
 */
public class SearchProducts {
	
	private ArrayList<CSGProduct> mProducts = new ArrayList<CSGProduct>();
	@JSONKey("PageCount")
	private int mPageCount;

	/**
	 * Returns null when x is at or past the end, for example getItem(3) on three products. A
	 * negative x is not checked, so get throws.
	 */
	public CSGProduct getItem(int x) {
			if(mProducts != null && mProducts.size() > x) {
				return mProducts.get(x);
			} else {
				return null;
			}
	}
	
	public ArrayList<CSGProduct> getData() {
		return mProducts;
	}
	
	/**
	 * CSGProduct's factory returns null instead of throwing, so a malformed product can add a null
	 * entry; only a non-object element, or a null from JSONHelper, discards the whole result.
	 */
	public static SearchProducts createFromJSONObject(JSONObject jsonProduct) {
		SearchProducts csgProduct = null;
		
		try {
			
			csgProduct = JSONHelper.createObjectFromJSON(SearchProducts.class, jsonProduct);
			
			JSONArray products = jsonProduct.optJSONArray("Products");
			if(products != null) {
				int totalProducts = products.length();
				for(int i=0;i<totalProducts;i++) { 
					csgProduct.mProducts.add(CSGProduct.createFromJSONObject((JSONObject) products.get(i)));
				}
			}
		} catch (Exception e) {
			RBLogger.e(null, "Exception trying to create SearchProducts from JSON!", e);
			csgProduct = null;
		}
		
		return csgProduct;
	}
}
