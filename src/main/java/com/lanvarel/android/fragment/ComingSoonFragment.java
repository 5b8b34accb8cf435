/*
 * Shows coming-soon titles in a pager with a Movies tab and a Games tab, each page a
 * TitlesFragment given its own product type, and reports page views to RBTracker. onCreateView
 * keeps the optional product-finding method from the arguments, and onActivityCreated then builds
 * the pager and its tab indicator. onResume reads the pager's current page, so it depends on the
 * pager already existing. The finding method goes only with a movies report made on resume and is
 * cleared on resume and on pause, so it is reported at most once.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.Util;
import com.viewpagerindicator.TabPageIndicator;

public class ComingSoonFragment extends BaseFragment {
	/**
	 * Tab titles; their length is the page count, and index 0 (movies) versus the rest decides the
	 * product type in getItem and the tracking branch.
	 */
	private static final String[] TABS = new String[] { "Movies", "Games" };

	private String mProductFindingMethod;
	private ViewPager mPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without arguments the finding method stays null, so the first movies report on resume
		// passes null.
		mProductFindingMethod = (getArguments() != null)
				? getArguments().getString("product_finding_method_intent_key") : null;
		return inflater.inflate(R.layout.tab_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The child fragment manager is used because the pages are nested inside this fragment.
		FragmentPagerAdapter adapter = new ComingSoonTitlesAdapter(getChildFragmentManager());

		mPager = (ViewPager) getView().findViewById(R.id.pager);
		// The adapter is set before the indicator is bound so the indicator can build its tabs
		// from getPageTitle.
		mPager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) getView().findViewById(R.id.indicator);
		indicator.setViewPager(mPager);

		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Swiping to Movies always reports a null finding method, unlike onResume.
				if (position == 0) {
					RBTracker.trackComingSoonMoviesPage(null);
				} else {
					RBTracker.trackComingSoonGamesPage();
				}
			}
		});
	}

	class ComingSoonTitlesAdapter extends FragmentPagerAdapter {
		public ComingSoonTitlesAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Builds a new TitlesFragment for each position the adapter asks for.
		 */
		@Override
		public Fragment getItem(int position) {
			TitlesFragment f = TitlesFragment.newInstance(TitlesFragment.PreFilterType.COMING_SOON);
			f.setTitleEventsCallbacks(Util.createWishlistReminderTitleEventsCallbacks(getActivity()));

			Bundle b = new Bundle();
			b.putInt("index", position);
			b.putString("title", "Coming Soon");
			// 10 = movies, 11 = games
			b.putInt("productType", position == 0 ? 10 : 11);
			f.setArguments(b);
			f.filterByComingSoon();

			return f;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index within the array, e.g. position 3 gives 3 % 2 = 1, which
			// is "Games".
			return TABS[position % TABS.length];
		}

		@Override
		public int getCount() {
			return TABS.length;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mPager.getCurrentItem() == 0) {
			RBTracker.trackComingSoonMoviesPage(mProductFindingMethod);
		} else {
			RBTracker.trackComingSoonGamesPage();
		}
		// Cleared after the report so a later resume sends null instead.
		mProductFindingMethod = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Also cleared on pause, so returning to this screen does not repeat the original finding
		// method.
		mProductFindingMethod = null;
	}
}
