/*
 * Holds one wish-list entry as an id and a status string, mapped to the JSON keys "ID" and
 * "Status". Conversion to and from JSON is handed to JSONHelper. Equality and hashing look only at
 * the id, which lets WishList drop duplicates and find entries by id whatever their status.
 */
package com.lanvarel.android.model;

import org.json.JSONObject;

public class WishListItem {
	@JSONKey("ID")
	private Integer mId;

	@JSONKey("Status")
	private String mStatus;

	/**
	 * Leaves both fields null.
	 */
	public WishListItem() {

	}

	/**
	 * Status defaults to "Added", but equality ignores it.
	 */
	public WishListItem(final Integer id) {
		mId = id;
		mStatus = "Added";
	}

	public WishListItem(final Integer id, final String status) {
		mId = id;
		mStatus = status;
	}

	public static WishListItem createFromJSONString(final String jsonString) throws Exception {
		return createFromJSONObject(new JSONObject(jsonString));
	}

	public static WishListItem createFromJSONObject(final JSONObject jsonObject) throws Exception {
		return JSONHelper.createObjectFromJSON(WishListItem.class, jsonObject);
	}

	public JSONObject toJSONObject() throws Exception {
		return JSONHelper.toJSONObject(this);
	}

	public String toJSONString() throws Exception {
		return toJSONObject().toString();
	}

	public Integer getId() {
		return mId;
	}

	public void setId(final Integer id) {
		mId = id;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(final String status) {
		mStatus = status;
	}

	/**
	 * Status is ignored. Two items without an id are equal; an item without an id equals no item
	 * that has one.
	 */
	@Override
	public boolean equals(final Object o) {
		return o != null && o instanceof WishListItem
				&& (mId == null ? ((WishListItem) o).getId() == null : mId.equals(((WishListItem) o).getId()));
	}

	/**
	 * Matches equals: an item with id 42 hashes to 42, and items without an id hash to 0.
	 */
	@Override
	public int hashCode() {
		return mId == null ? 0 : mId;
	}
}
