package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONHelper;
import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchLocker {
	
	private final List<LockerItem> mItems = new ArrayList<LockerItem>();
	
	@JSONKey("pageCount")
	private int mPageCount;
	@JSONKey("recordCount")
	private int mRecordCount;
	
	/**
	 * Returns null if the page fields cannot be mapped or any item throws. A missing lockerItems
	 * array leaves the list empty.
	 */
	public static SearchLocker createFromJSONObject(JSONObject jsonLocker) {
		SearchLocker locker = null;
		
		try {
			locker = JSONHelper.createObjectFromJSON(SearchLocker.class, jsonLocker);

			JSONArray items = jsonLocker.optJSONArray("lockerItems");
			if(items != null) {
				int totalItems = items.length();
				for(int i=0;i<totalItems;i++) {
					locker.addItemFromJson(items.getJSONObject(i));
				}
			}
		} catch (Exception e) {
			RBLogger.e(null, "Exception creating SearchLocker object from JSON!", e);
			locker = null;
		}

		return locker;
	}

	/**
	 * A null from LockerItem for an unusable item is added as it is, so the list can hold nulls.
	 */
	private void addItemFromJson(JSONObject lockerItem) throws Exception {
		mItems.add(LockerItem.createFromJSONObject(lockerItem));
	}
	
	public List<LockerItem> getLockerItems() {
		return mItems;
	}
	
	public int getPageCount() {
		return mPageCount;
	}

	/**
	 * 
	 * @return true if the locker has no records or all of its loaded items are expired
	 */
	public boolean isEmpty() {
		// With 3 records and 3 loaded, all expired, this returns true. With 3 records but only 2
		// loaded, it returns false. With 0 records, it returns true.
		boolean hasUnexpired = (mRecordCount == 0);
		// Check to see if the locker is empty w/o an additional search if only expired movies exist.
		if (mRecordCount != 0 && mRecordCount <= mItems.size()) {
			hasUnexpired = true;
			for (LockerItem li : mItems) {
				if (li != null && li.isNotExpired()) {
					hasUnexpired = false;
					break;
				}
			}
		}
		return hasUnexpired;
	}
}
