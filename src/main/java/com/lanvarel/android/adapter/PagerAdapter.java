/*
 * Serves three fixed pages (Home, DVD & Blu-ray, Games) and attaches itself to the pager in its
 * constructor. instantiateItem hooks each page fragment's callbacks to this adapter, which
 * forwards them to the activity-level Callbacks listener when one is set. getActiveFragment finds
 * live pages by the fragment tag the pager adapter assigns.
 */
package com.lanvarel.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.fragment.HomeFragment;
import com.lanvarel.android.fragment.TitlesFragment;
import com.lanvarel.android.fragment.WishListFragment;
import com.lanvarel.android.model.Store;

public class PagerAdapter extends FragmentPagerAdapter
implements TitlesFragment.Callbacks, WishListFragment.Callbacks
{
	private String[] mPageNames;
	private Callbacks mCallbacks;
	private Context mContext;
	private final ActionBar mActionBar;
	private final ViewPager mViewPager;
	private FragmentManager mFragmentManager;

	/**
	 * Builds a TitlesFragment with the page index and a product type; getItem passes 10 for the
	 * DVD & Blu-ray page and 11 for Games.
	 */
	private static Fragment buildBrowseItem(final int browseItemIndex, final int productType)
	{
		Fragment fragment = new TitlesFragment();
		Bundle args = new Bundle();

		args.putInt("index", browseItemIndex);
		args.putInt("productType", productType);

		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Rebuilds the tag that FragmentPagerAdapter gives its fragments, so a pager id of 7 and index
	 * 1 give "android:switcher:7:1". The lookups below depend on this format matching.
	 */
	private static String makeFragmentName(int viewId, int index) {
		return "android:switcher:" + viewId + ":" + index;
	}

	public PagerAdapter(final SherlockFragmentActivity activity, ViewPager pager)
	{
		super(activity.getSupportFragmentManager());
		mContext = activity;
		mPageNames = new String[] {"Home", "DVD & Blu-ray", "Games"}; 
		mActionBar = activity.getSupportActionBar();
		mActionBar.getThemedContext();
		mFragmentManager = activity.getSupportFragmentManager();
		mViewPager = pager;
		// The pager is wired to this adapter as soon as construction finishes.
		mViewPager.setAdapter(this);
	}

	/**
	 * Get the callbacks for various events on a page.
	 * @return
	 */
	public Callbacks getCallbacks()
	{
		return mCallbacks;
	}

	/**
	 * Set the callbacks for various events on a page.
	 * @param mCallbacks
	 */
	public void setCallbacks(Callbacks mCallbacks)
	{
		this.mCallbacks = mCallbacks;
	}
	
	@Override
	public int getItemPosition(Object object) {
	    // Every page is reported as changed, so notifyDataSetChanged makes the pager destroy and
	    // re-instantiate each page, which runs the callback wiring below again.
	    return POSITION_NONE;
	}
	
	@Override
	public int getCount()
	{
		return mPageNames.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The parent class may return an existing fragment found by tag rather than one from
		// getItem, so callbacks are set on every instantiation.
		Fragment f = (Fragment) super.instantiateItem(container, position);

		if(f instanceof TitlesFragment) {
			((TitlesFragment) f).setCallbacks(this);
		} else if(f instanceof HomeFragment) {
			((HomeFragment) f).setCallbacks(new HomeFragment.Callbacks() {
				@Override
				public void onFilterNewest(String productFindingMethod) {
					if(mCallbacks != null)  {
						mCallbacks.onFilterNewest(productFindingMethod);
					}
				}});
		} else if(f instanceof WishListFragment) {
			((WishListFragment) f).setCallbacks(this);
		}
		return f;
	}
	
	@Override
	public Fragment getItem(int position)
	{
		// Create fragments based on the page name at the position
		String page = mPageNames[position];

		// Pages are matched by name, so renaming an entry in mPageNames without changing these
		// strings makes getItem return null for that page.
		if("Home".equals(page))
		{
			return new HomeFragment();
		} else if("DVD & Blu-ray".equals(page))
		{
			return PagerAdapter.buildBrowseItem(position, 10);
		} else if("Games".equals(page))
		{
			return PagerAdapter.buildBrowseItem(position, 11);
		} 
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// The modulo wraps out-of-range positions, so position 4 gives "DVD & Blu-ray".
		return mPageNames[position % mPageNames.length];
	}

	@Override
	public void onShowProgressDialog(String message) {
		// This and the forwarders below do nothing while no Callbacks listener is set.
		if(mCallbacks != null) {
            mCallbacks.onShowProgressDialog(message);
        }
	}

	@Override
	public void onRemoveProgressDialog() {
		if(mCallbacks != null) {
            mCallbacks.onRemoveProgressDialog();
        }
	}

	@Override
	public void onHandleError(RBError error, String message) {
		if(mCallbacks != null) {
            mCallbacks.onHandleError(error, message);
        }
	}

	@Override
	public void updateKioskSelection(Store kiosk) {
		if(mCallbacks != null) {
            mCallbacks.updateKioskSelection(kiosk);
        }
	}

	@Override
	public void onFilterBarChange(boolean filterShown) {
		if(mCallbacks != null) {
            mCallbacks.onFilterBarChange(filterShown);
        }
	}

	@Override
	public void toggleLayout(String layout) {
		if(mCallbacks != null) {
            mCallbacks.toggleLayout(layout);
        }
	}

	@Override
	public void navigateToMoviePage() {
		if(mCallbacks != null) {
            // The movie page is requested by its page name rather than its index.
            mCallbacks.navigateTo("DVD & Blu-ray");
        }
	}
	
	public static interface Callbacks
	{
		void onFilterNewest(String title);
		void onShowProgressDialog(String message);
		void onRemoveProgressDialog();
		void onHandleError(RBError rbException, String message);
		void updateKioskSelection(Store store);
		void onFilterBarChange(boolean filterShown);
		void toggleLayout(String layout);
		void navigateTo(String position);
	}

	public Fragment getActiveFragment() {
		if (mViewPager == null)
		{
			return null;
		}
		// Returns null when the current page's fragment has not been added under its tag yet.
		String name = makeFragmentName(mViewPager.getId(), mViewPager.getCurrentItem());
		return mFragmentManager.findFragmentByTag(name);
	}

	public Fragment getActiveFragment(ViewPager container) {
		String name = makeFragmentName(container.getId(), container.getCurrentItem());
		return mFragmentManager.findFragmentByTag(name);
	}

	public Fragment getActiveFragment(int position) {
		String name = makeFragmentName(mViewPager.getId(), position);
		return mFragmentManager.findFragmentByTag(name);
	}
}
