/*
 * Keeps a user's wish list as two lists of WishListItem, one for available titles and one for
 * coming-soon titles, and can build them from a JSON payload. Items are added through a helper
 * that drops duplicates, which WishListItem.equals decides by id alone. Lookups build a throwaway
 * item with the wanted id and rely on that same equality.
 */
package com.lanvarel.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishList {
	private List<WishListItem> mAvailable = new ArrayList<WishListItem>();
	private List<WishListItem> mComingSoon = new ArrayList<WishListItem>();

	private static void addWishListItem(final List<WishListItem> list, final WishListItem item) {
		if (!list.contains(item)) {
			list.add(item);
		}
	}

	/**
	 * A null argument returns null instead of an empty list. A payload without the "wishlist"
	 * object or either array makes the org.json getters throw.
	 */
	public static WishList createFromJSONObject(final JSONObject json) throws Exception {
		WishList wishList = null;

		if (json != null) {
			final JSONObject wishlist = json.getJSONObject("wishlist");
			final JSONArray comingSoon = wishlist.getJSONArray("comingsoon");
			final JSONArray available = wishlist.getJSONArray("available");

			wishList = new WishList();

			for (int i = 0; i < comingSoon.length(); ++i) {
				wishList.addComingSoon(WishListItem.createFromJSONObject(comingSoon.getJSONObject(i)));
			}

			for (int i = 0; i < available.length(); ++i) {
				wishList.addAvailable(WishListItem.createFromJSONObject(available.getJSONObject(i)));
			}
		}

		return wishList;
	}

	public WishList() {

	}

	/**
	 * Returns the internal list itself, so changes made by callers skip the duplicate check.
	 */
	public List<WishListItem> getAvailable() {
		return mAvailable;
	}

	public List<WishListItem> getComingSoon() {
		return mComingSoon;
	}

	public void addComingSoon(final WishListItem comingSoonItem) {
		addWishListItem(mComingSoon, comingSoonItem);
	}

	public void addAvailable(final WishListItem availableItem) {
		addWishListItem(mAvailable, availableItem);
	}

	/**
	 * The status of the probe item does not matter, because equality compares ids only.
	 */
	public boolean isInWishList(final int id) {
		return mAvailable.contains(new WishListItem(id)) || mComingSoon.contains(new WishListItem(id));
	}

	public boolean hasBookmarks() {
		return mAvailable.size() > 0 || mComingSoon.size() > 0;
	}

	/**
	 * Checks the primary physical format first and then the secondary one, so the returned names
	 * keep that order. The result is empty when neither id is bookmarked.
	 */
	public List<String> getWishlistFormatsForTitle(Title title) {
		ITitleUnroller unroller = new TitleUnroller(title);
		IUnrolledTitle physicalPrimaryTitle = unroller.getPhysicalPrimary();
		IUnrolledTitle physicalSecondaryTitle = unroller.getPhysicalSecondary();

		List<String> formatsInWishlist = new ArrayList<String>();
		if (isInWishList(physicalPrimaryTitle.getId())) {
			formatsInWishlist.add(physicalPrimaryTitle.getFormatName());
		}
		if (isInWishList(physicalSecondaryTitle.getId())) {
			formatsInWishlist.add(physicalSecondaryTitle.getFormatName());
		}
		return formatsInWishlist;
	}

	@Override
	public String toString() {
		return "(" + mAvailable + "," + mComingSoon + ")";
	}
}
