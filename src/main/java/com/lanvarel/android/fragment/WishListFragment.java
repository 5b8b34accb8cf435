/*
 * Shows one of three child screens inside the wishlist content frame, chosen from Whiteboard
 * state: a sign-in prompt, an empty-list screen or the full title list. refreshView makes that
 * choice on every onStart and whenever the Whiteboard reports a wishlist or store change. The
 * fragment registers as the Whiteboard listener in onResume and unregisters in onPause, so changes
 * that arrive while paused are not seen until a later refresh. Each screen setter reuses a child
 * already added under its tag, or else creates one, and then swaps it into the frame.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.model.WishListItem;

public class WishListFragment extends BaseFragment 
implements Whiteboard.OnWhiteboardChangeListener {

	/**
	 * Tags that children are added under, and looked up by, so an existing child can be reused
	 * instead of recreated on each refresh.
	 */
	private static final String WISHLIST_ALL_TITLE_FRAGMENT = "WISHLIST_ALL_TITLE_FRAGMENT";
	private static final String WISHLIST_EMPTY_FRAGMENT = "WISHLIST_EMPTY_FRAGMENT";
	private static final String WISHLIST_NOT_LOGGED_FRAGMENT = "WISHLIST_NOT_LOGGED_FRAGMENT";
	/**
	 * Handed on only to the empty-list child; stays null unless setCallbacks is called, and null
	 * is passed through as is.
	 */
	private Callbacks mCallbacks;

	public WishListFragment () {
	}

	public static WishListFragment newInstance() {
		final WishListFragment fragment = new WishListFragment();

		return fragment;
	}

	public Callbacks getCallbacks() {
		return mCallbacks;
	}

	public void setCallbacks(Callbacks mCallbacks) {
		this.mCallbacks = mCallbacks;
	}

	@Override
	public void 
	onStart() {
		super.onStart();
		// Rebuilds the child screen on every start, because no Whiteboard listener is registered
		// while the fragment is stopped.
		refreshView();
	}	

	@Override
	public void 
	onResume() {
		super.onResume();
		Whiteboard.getInstance().setOnWhiteboardChangeListener(this);
	}

	@Override
	public void 
	onPause() {
		super.onPause();		
		// Unregistering here means Whiteboard changes no longer trigger child transactions once
		// the fragment is paused.
		Whiteboard.getInstance().removeOnWhiteboardChangeListener(this);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		// The layout must contain wishlist_content_frame, which is the container that
		// replaceContentFragment fills.
		View rootView = inflater.inflate(R.layout.wishlist_fragment_layout, container, false);
		return rootView;
	}

	/**
	 * Refresh this screen based on current whiteboard contents.
	 */	
	public void refreshView() {

		// Login is checked first, so a logged-out user sees the sign-in prompt even if a wishlist
		// is still cached.
		if (Whiteboard.getInstance().isLoggedIn()) {
			WishList wishlist = Whiteboard.getInstance().getWishList();

			if (hasWishlistItemsToShow(wishlist)) {
				setNotEmptyWishlist();
			} else {
				setEmptyWishList();
			}
		} else {
			setWishlistNotLoggedIn();
		}
	}

	/*
	 * Checks if has any wishlist item to display at all. 
	 */
	private boolean hasWishlistItemsToShow(WishList wishlist) {
		
		boolean hasItem = false;
		Titles titles = Whiteboard.getInstance().getAllTitles();
		
		// A missing wishlist, a wishlist with no bookmarks or a missing title catalog all count as
		// nothing to show.
		if (wishlist == null || !wishlist.hasBookmarks() || titles == null) {
			return false;
		}

		// An item counts only if its id resolves to a title in the whiteboard catalog; for
		// example, two available items whose ids are absent from the catalog and no coming-soon
		// items give false, so the empty screen is shown.
		for (WishListItem wishListItem : wishlist.getAvailable()) {
			Title title = titles.getUnrolledTitle(wishListItem.getId());
			if (title != null) {
				return true;
			}
		}
		
		for (WishListItem wishListItem : wishlist.getComingSoon()) {
			Title title = titles.getUnrolledTitle(wishListItem.getId());
			if (title != null) {
				return true;
			}
		}
		
		return hasItem;
	}

	private void setEmptyWishList(){		
		Fragment fragmnet = getChildFragmentManager().findFragmentByTag(WISHLIST_EMPTY_FRAGMENT);
		WishListEmptyFragment wishlistEmptyFragment;
        if(fragmnet != null && fragmnet instanceof WishListEmptyFragment) {
        	wishlistEmptyFragment = (WishListEmptyFragment)fragmnet;
        } else {
        	wishlistEmptyFragment = new WishListEmptyFragment();
        }
        // Callbacks are set again on each call, including on a reused child, so it always holds
        // the current value.
        wishlistEmptyFragment.setCallbacks(getCallbacks());
		replaceContentFragment(WISHLIST_EMPTY_FRAGMENT, wishlistEmptyFragment);
	}
	
	private void setNotEmptyWishlist(){
		Fragment fragmnet = getChildFragmentManager().findFragmentByTag(WISHLIST_ALL_TITLE_FRAGMENT);
		WishListAllFragment wishlistAllFragment;
        if(fragmnet != null && fragmnet instanceof WishListAllFragment) {
        	wishlistAllFragment = (WishListAllFragment)fragmnet;
        } else {
        	wishlistAllFragment = new WishListAllFragment();
			// Arguments are set only on a newly created child; a reused child keeps the title it
			// was created with.
			Bundle args = new Bundle();
			args.putString("title", getString(R.string.wishlist));
			wishlistAllFragment.setArguments(args);
        }
		replaceContentFragment(WISHLIST_ALL_TITLE_FRAGMENT, wishlistAllFragment);
	}	
	
	private void setWishlistNotLoggedIn() {
		Fragment fragmnet = getChildFragmentManager().findFragmentByTag(WISHLIST_NOT_LOGGED_FRAGMENT);
		WishListNotLoggedInFragment wishlistNotLoggedInFragment;
        if(fragmnet != null && fragmnet instanceof WishListNotLoggedInFragment) {
        	wishlistNotLoggedInFragment = (WishListNotLoggedInFragment)fragmnet;
        } else {
        	wishlistNotLoggedInFragment = new WishListNotLoggedInFragment();
        }
		replaceContentFragment(WISHLIST_NOT_LOGGED_FRAGMENT, wishlistNotLoggedInFragment);		
	}
	
	private void replaceContentFragment(String fragmentTag, Fragment fragment) {
		// Replace removes whatever child is currently in the frame, and the commit is queued
		// rather than run at once.
		getChildFragmentManager()
		.beginTransaction()
		.replace(R.id.wishlist_content_frame, fragment, fragmentTag)
		.commit();		
	}

	@Override
	public void onWhiteboardChanged(Whiteboard.WhiteboardChangeType field) {
		
		// All other change types are ignored.
		if (field == Whiteboard.WhiteboardChangeType.WISHLIST || field == Whiteboard.WhiteboardChangeType.STORE) {
			Fragment fragmnet = getChildFragmentManager().findFragmentByTag(WISHLIST_ALL_TITLE_FRAGMENT);
	        if(fragmnet != null && fragmnet instanceof WishListAllFragment) {
	        	WishListAllFragment wishlistAllFragment = (WishListAllFragment)fragmnet;
	        	// The existing list child reloads its data first; if refreshView then picks the
	        	// empty or logged-out screen, that child is replaced.
	        	wishlistAllFragment.updateData();
	        }	
	
			refreshView();
		}
	}	

	/**
	 * Callbacks used by this fragment and handed to its empty-list child.
	 */
	public interface Callbacks {

		void onShowProgressDialog(String message);

		void onRemoveProgressDialog();

		void onHandleError(RBError error, String message);

		void navigateToMoviePage();

		void toggleLayout(String urlValue);

		void onFilterBarChange(boolean shouldShow);

		void updateKioskSelection(Store store);

	}

}
