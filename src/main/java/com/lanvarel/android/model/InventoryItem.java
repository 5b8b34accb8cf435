/*
 * One inventory entry pairing a title id with an in-stock flag, read from JSON by reflection on
 * its annotated fields and written back out under the same two keys.
 */
package com.lanvarel.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryItem {

	/**
	 * The JSONKey values must match the keys toJSON writes, so reading and writing round-trip
	 * through "id" and "stock".
	 */
	@JSONKey("id")
	private int m_titleID;

	@JSONKey("stock")
	private boolean m_inStock;

	public static InventoryItem createFromJSONObject(JSONObject jsonObject) throws Exception {
		return JSONHelper.createObjectFromJSON(InventoryItem.class, jsonObject);
	}

	public int getTitleID() {
		return m_titleID;
	}

	public void setTitleID(int id) {
		this.m_titleID = id;
	}

	public boolean isInStock() {
		return m_inStock;
	}

	public void setInStock(boolean inStock) {
		this.m_inStock = inStock;
	}

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", m_titleID);
        json.put("stock", m_inStock);
        return json;
    }

}
