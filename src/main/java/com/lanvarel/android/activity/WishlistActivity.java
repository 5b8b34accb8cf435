/*
 * Shows the wishlist inside the digital content frame. On each resume it reuses the
 * WishListFragment already held under its class-name tag or creates a new one, then puts that
 * fragment into the frame.
 */
package com.lanvarel.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvarel.android.fragment.WishListFragment;

public class WishlistActivity extends RBBaseLoggedinActivity {



	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wishlist);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.wishlist));
	}

	@Override
	protected void onResume() {

		super.onResume();

		loadWishlist();
	}

	private void loadWishlist() {

		// The same simple class name is used for the lookup and for the replace, so later resumes
		// find the fragment added earlier.
		String tag = WishListFragment.class.getSimpleName();
		Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tag);

		// A null result, or a different fragment type stored under this tag, leads to a fresh
		// WishListFragment.
		if (currentFragment == null || !(currentFragment instanceof WishListFragment)) {
			currentFragment = WishListFragment.newInstance();
		}

		replaceContentFragment(tag, currentFragment);
	}

	private void replaceContentFragment(String tag, Fragment fragment) {
		// Commits a replace into the content frame, tagging the fragment so the next lookup in
		// loadWishlist can find it.
		getSupportFragmentManager().beginTransaction().replace(R.id.digital_content_frame, fragment, tag).commit();
	}

}
