/*
 * Wraps one rolled Title with two unrolled views built from it, a primary and a secondary physical
 * format. Most getters pass straight through to the source title. The wishlist, store and id
 * lookups take the two format ids from the PrimaryTitle and SecondaryTitle views and ask the
 * Whiteboard singleton about each. The id constructor looks the title up in the cached Titles
 * first; when there is no cache or no match, all three fields are left null.
 */
package com.lanvarel.android.model;

import com.lanvarel.android.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

public class TitleUnroller implements ITitleUnroller {
	
	private static final long serialVersionUID = -2396757527648432956L;

	/**
	 * The rolled record that both unrolled views were built from; every pass-through getter reads
	 * it.
	 */
	private Title mSource;
	private IDrawableUnrolledTitle mPrimary;
	private IDrawableUnrolledTitle mSecondary;
	
	public TitleUnroller(Title source) {
		mPrimary = new PrimaryTitle(source);
		mSecondary = new SecondaryTitle(source);
		mSource = source;
	}
	
	/**
	 * Resolves an unrolled id to its rolled title through CacheUtil's cached list, so any of a
	 * title's format ids leads to the same wrapped title.
	 */
	public TitleUnroller(int titleId) {
		mSource = null;
		mPrimary = null;
		mSecondary = null;
		
		Titles titles = CacheUtil.getCachedTitles();
		if (titles != null) {
			Title t = titles.getUnrolledTitle(titleId);
			if (t != null) {
				mPrimary = new PrimaryTitle(t);
				mSecondary = new SecondaryTitle(t);
				mSource = t;
			}
		}
	}
	
	@Override
	public int getId() {
		return mSource.getId();
	}

	@Override
	public String getName() {
		return mSource.getName();
	}

	@Override
	public String getFullImagePath() {
		return mSource.getFullImagePath();
	}

	@Override
	public String getThumbImagePath() {
		return mSource.getThumbImagePath();
	}

	@Override
	public int getProductType() {
		return mSource.getProductType();
	}

	@Override
	public boolean isGame() {
		return mSource.isGame();
	}

	@Override
	public boolean isGameSellable() {
		return mSource.isGameSellable();
	}

	@Override
	public boolean isMultiDisc() {
		return mSource.isMultiDisc();
	}

	@Override
	public TitleDetail getTitleDetail() {
		return mSource.getTitleDetail();
	}

	@Override
	public void setTitleDetail(TitleDetail titleDetail) {
		mSource.setTitleDetail(titleDetail);
	}

	@Override
	public boolean isRegularOrExtendedComingSoon() {
		return mSource.isRegularOrExtendedComingSoon();
	}

	@Override
	public boolean isEitherComingSoon() {
		return mSource.isEitherComingSoon();
	}

	@Override
	public Rating getRating() {
		return mSource.getRating();
	}

	@Override
	public List<String> getGenreIDs() {
		return mSource.getGenreIDs();
	}

	@Override
	public IDrawableUnrolledTitle getPhysicalPrimary() {
		return mPrimary;
	}

	@Override
	public IDrawableUnrolledTitle getPhysicalSecondary() {
		return mSecondary;
	}

	@Override
	public boolean eitherPhysicalFormatIsInWishlist() {
		Whiteboard board = Whiteboard.getInstance();
		// True when at least one format id is on the wishlist; the second lookup runs only if the
		// first one fails.
		return (board.titleIdIsInWishlist(this.mPrimary.getId()) || board.titleIdIsInWishlist(this.mSecondary.getId()));
	}
	
	@Override
	public boolean bothPhysicalFormatsAreInWishlist() {
		Whiteboard board = Whiteboard.getInstance();
		return (board.titleIdIsInWishlist(this.mPrimary.getId()) && board.titleIdIsInWishlist(this.mSecondary.getId()));
	}

	@Override
	public boolean eitherPhysicalFormatIsInWishlistOrComingSoonNotify() {
		Whiteboard board = Whiteboard.getInstance();
		return (board.titleIdIsInWishlistOrComingSoonNotify(mPrimary.getId()) ||
				board.titleIdIsInWishlistOrComingSoonNotify(mSecondary.getId()));
	}

	@Override
	public boolean eitherPhysicalFormatIsInSelectedStore() {
		Store store = Whiteboard.getInstance().getSelectedStore();
		// A missing or disabled store counts as not available, whatever the product ids are.
		return (store != null && store.isEnabled() &&
				(store.isProductAvailable(mPrimary.getId())
						|| store.isProductAvailable(mSecondary.getId())));
	}

	@Override
	public boolean movieTitleHasMultiplePhysicalFormats() {
		// Games always report false, so only movies can show multiple formats.
		return ((mSource.isGame()) ? false : mSource.hasMultiplePhysicalFormats());
	}

	@Override
	public String getPhysicalPrimaryFormatName() {
		return mSource.getPhysicalPrimaryFormatName();
	}

	@Override
	public IDrawableUnrolledTitle getTitleWithIdOf(int unrolledId) {
		// The primary id is tested first, so it wins if both views share an id; an id that matches
		// neither view gives null.
		return ((unrolledId == mPrimary.getId()) ? mPrimary : ((unrolledId == mSecondary.getId()) ? mSecondary : null));
	}

	@Override
	public List<Integer> getTitleIdsInWishlist() {
		List<Integer> titleIdsInWishlist = new ArrayList<Integer>();

		// Ids of every product rolled into this title, used to keep only the wishlist entries that
		// belong to it.
		List<Integer> rolledTitleProductIds = mSource.getTitleIds();

		WishList wishList = Whiteboard.getInstance().getWishList();

		// Available entries are scanned before coming-soon entries, so the result lists them in
		// that order; an id found in both lists is added twice.
		List<WishListItem> items = wishList.getAvailable();
		for (WishListItem item : items) {
			Integer itemId = item.getId();
			if (rolledTitleProductIds.contains(itemId)) {
				titleIdsInWishlist.add(itemId);
			}
		}

		items = wishList.getComingSoon();
		for (WishListItem item : items) {
			Integer itemId = item.getId();
			if (rolledTitleProductIds.contains(itemId)) {
				titleIdsInWishlist.add(itemId);
			}
		}

		return titleIdsInWishlist;
	}
}
