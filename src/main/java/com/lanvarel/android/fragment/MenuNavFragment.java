/*
 * Builds the slide-out navigation menu as a list fragment with fifteen rows, whose labels, active
 * icons and inactive icons sit in three parallel arrays indexed by the MenuIndexes constants.
 * onCreateView inflates the list and creates the adapter, onActivityCreated wires clicks and
 * dividers, and each tapped row's visible text goes to the registered Callbacks. The private
 * adapter keeps the highlighted row in mCurrentPosition; taps change it through
 * setSelectedPosition, and resetMenu sets it from a tab page index. Each row is inflated fresh in
 * getView, which hides digital rows according to Whiteboard flags and swaps the sign-in label by
 * login state.
 */
package com.lanvarel.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.PersistentLogInUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * onActivityCreated, resetMenu and refreshMenu all use mAdapter or the list view, so they must not
 * run before onCreateView has created the adapter.
 */
public class MenuNavFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

	private MenuItemsAdapter mAdapter;
	/**
	 * May be null; taps then still move the highlight but notify no one.
	 */
	private Callbacks mCallbacks;

	public Callbacks getCallbacks() {
		return mCallbacks;
	}

	public void setCallbacks(Callbacks mCallbacks) {
		this.mCallbacks = mCallbacks;
	}

	public static interface Callbacks {
		/**
		 * Receives the row's displayed text, not its index, so a blank row delivers an empty
		 * string and the last row delivers either Sign In or Sign Out.
		 */
		void onItemClick(String itemName);
	}

	
	public static class MenuItems {
		public static final String HOME = "Home";
		public static final String DIGITAL_STOREFRONT = "Digital Movies";
		public static final String BLANK = "";
		public static final String MY_ACCOUNT = "My Account";
		public static final String MY_LIBRARY = "My Library";
		public static final String MY_DOWNLOADS = "My Downloads";
		public static final String WISH_LIST = "Wish List";
		public static final String REDBOX_REWARDS = "Redbox Play Pass";
		public static final String REDBOX_CARD = "Gift Cards";
		public static final String BLANK2 = "";
		public static final String SETTINGS = "Settings";
		public static final String HELP_CENTER = "Help Center";
		public static final String TERMS = "Terms & Policies";
		public static final String BLANK3 = "";
		public static final String SIGN_IN = "Sign In";
		public static final String SIGN_OUT = "Sign Out";
		public static final String MOVIES = "DVD & Blu-ray";
		public static final String GAMES = "Games";	
	}

	/**
	 * Positions into mData, ACTIVE and INACTIVE; all three arrays must keep this order, because
	 * each is read with the same index.
	 */
	public static class MenuIndexes {
		public static final int HOME = 0;
		public static final int DIGITAL_STOREFRONT = 1;
		public static final int BLANK = 2;
		public static final int MY_ACCOUNT = 3;
		public static final int MY_LIBRARY = 4;
		public static final int MY_DOWNLOADS = 5;
		public static final int WISH_LIST = 6;
		public static final int REDBOX_REWARDS = 7;
		public static final int REDBOX_CARD = 8;
		public static final int BLANK2 = 9;
		public static final int SETTINGS = 10;
		public static final int HELP_CENTER = 11;
		public static final int TERMS = 12;
		public static final int BLANK3 = 13;
		public static final int SIGN_IN = 14;
		
	}
	
	/**
	 * Holds menu items for home page.
	 */
	public final static List<String> HOME_PAGE_MENU_ITEMS = new ArrayList<String>() {
		// Double-brace initialisation creates an anonymous ArrayList subclass, which is
		// Serializable and so declares its own version id.
		private static final long serialVersionUID = 1L;
		{
			add(MenuItems.HOME);
			add(MenuItems.MOVIES);
			add(MenuItems.GAMES);
		}
	};

	/**
	 * Icons for the highlighted state, one per MenuIndexes position; the separator rows use the
	 * same blank drawable here and in INACTIVE.
	 */
	private static final int[] ACTIVE = { 
			R.drawable.nav_home_active, 
			R.drawable.nav_digital_active, 
			R.drawable.blank, 
			R.drawable.nav_my_account_active, 
			R.drawable.nav_library_active, 
			R.drawable.nav_downloads_active, 
			R.drawable.wl_nav_selected, 
			R.drawable.nav_rewards_active, 
			R.drawable.nav_card_active,
			R.drawable.blank, 
			R.drawable.nav_settings_active, 
			R.drawable.nav_help_center_active, 
			R.drawable.nav_terms_active,
			R.drawable.blank,
			R.drawable.nav_signin_active 
		};

	private static final int[] INACTIVE = { 
			R.drawable.nav_home_inactive, 
			R.drawable.nav_digital_inactive, 
			R.drawable.blank,
			R.drawable.nav_my_account_inactive, 
			R.drawable.nav_library_inactive, 
			R.drawable.nav_downloads_inactive, 
			R.drawable.wl_nav_deselected, 
			R.drawable.nav_rewards_inactive, 
			R.drawable.nav_card_inactive,
			R.drawable.blank, 
			R.drawable.nav_settings_inactive, 
			R.drawable.nav_help_center_inactive, 
			R.drawable.nav_terms_inactive,
			R.drawable.blank,
			R.drawable.nav_signin_inactive 
		};

	private static final String[] mData = { 
			MenuItems.HOME, 
			MenuItems.DIGITAL_STOREFRONT,
			MenuItems.BLANK, 
			MenuItems.MY_ACCOUNT,
			MenuItems.MY_LIBRARY, 
			MenuItems.MY_DOWNLOADS, 
			MenuItems.WISH_LIST,
			MenuItems.REDBOX_REWARDS, 
			MenuItems.REDBOX_CARD, 
			MenuItems.BLANK2, 
			MenuItems.SETTINGS, 
			MenuItems.HELP_CENTER,
			MenuItems.TERMS, 
			MenuItems.BLANK3, 
			MenuItems.SIGN_IN 
		};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.nav_menu_list_view, container, false);
		// The background bitmap is tiled in both directions rather than stretched, so it repeats
		// to fill the list's full height.
		BitmapDrawable filterBarFrameBackground = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.sliding_menu_bg));
		filterBarFrameBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		v.setBackgroundDrawable(filterBarFrameBackground);
		mAdapter = new MenuItemsAdapter(getActivity());
		setListAdapter(mAdapter);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView lv = getListView();
		lv.setOnItemClickListener(this);
		lv.setSelector(getActivity().getResources().getDrawable(R.drawable.selectable_background));

		int color = getResources().getColor(R.color.black);
		// All three gradient stops share one colour, so the divider is a solid black line two
		// pixels high.
		int[] colors = { color, color, color };
		lv.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors));
		lv.setDividerHeight(2);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView text = (TextView) view.findViewById(R.id.menu_item_text);
		// The name comes from the row's text view, so the sign-in row reports whichever label
		// getView last set.
		String navItemName = text.getText().toString();
		if (mCallbacks != null) {
			mCallbacks.onItemClick(navItemName);
		}
		// Returns null when the current row is not visible. In that case the tapped row stands in,
		// and the hidden row is restyled by getView when it is shown again.
		View currentlySelectedView = getListView().getChildAt(mAdapter.getCurrentPosition() - getListView().getFirstVisiblePosition());
		if (currentlySelectedView == null) {
			currentlySelectedView = view;
		}
		// The adapter ignores taps on blank rows and leaves the highlight in place, although the
		// callback above has already fired with an empty name.
		mAdapter.setSelectedPosition(currentlySelectedView, view, position);
	}

	/**
	 * Moves the highlight to the row for a tab page and redraws the rows; for example, tab 1
	 * selects Digital Movies, while any index outside 0 to 2 falls back to Home.
	 */
	public void resetMenu(int tabPageIndex) {
		mAdapter.setMenuToTabPageIndex(tabPageIndex);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Redraws rows without moving the highlight, so getView re-reads the Whiteboard flags and the
	 * sign-in state.
	 */
	public void refreshMenu() {
		mAdapter.notifyDataSetChanged();
	}

	private static class MenuItemsAdapter extends ArrayAdapter<String> {

		/**
		 * Maps a tab page index to a menu position; the third tab maps to the first blank row.
		 */
		private static final int[] mTabPageMenuLookup = new int[] {
			MenuIndexes.HOME,
			MenuIndexes.DIGITAL_STOREFRONT,
			MenuIndexes.BLANK
		};

		private int mCurrentPosition = MenuNavFragment.MenuIndexes.HOME;

		public MenuItemsAdapter(Context context) {
			super(context, R.layout.default_list_item, mData);
		}

		private int getCurrentPosition() {
			return this.mCurrentPosition;
		}

		private void setMenuToTabPageIndex(int tabPageIndex) {
			try {
				// An index outside the three entries throws ArrayIndexOutOfBoundsException, which
				// the catch turns into Home; for example, tabPageIndex 3 or -1 selects Home.
				mCurrentPosition = mTabPageMenuLookup[tabPageIndex];
			} catch(Exception e) {
				mCurrentPosition = MenuNavFragment.MenuIndexes.HOME;
			}
		}

		@SuppressLint("NewApi")
		private void setStateDrawables(View v, int position) {
			ViewHolder holder = (ViewHolder) v.getTag();

			// Only the Home row gets the active icon and selected background, and only while it is
			// current; any other current row is drawn with its inactive icon and the normal menu
			// colour.
			if (mCurrentPosition == position && position == MenuIndexes.HOME) {
				holder.icon.setImageResource(ACTIVE[position]);
				v.setBackgroundResource(R.drawable.menu_selected_bg);
			} else {
				holder.icon.setImageResource(INACTIVE[position]);
				v.setBackgroundColor(v.getResources().getColor(R.color.menu_nav_background));
			}

			// Runs after the branch above, so separator rows always end up with empty text and a
			// dark grey background, whatever the selection.
			if (MenuIndexes.BLANK == position 
					|| MenuIndexes.BLANK2 == position 
					|| MenuIndexes.BLANK3 == position) {
				holder.text.setText("");
				v.setBackgroundColor(v.getResources().getColor(R.color.gray_very_dark));
			}
		}

		/**
		 * Determines if the slide out menu should display
		 * "Sign Out" or "Sign In".
		 * 
		 * @return the text for the sign in menu item
		 */
		private String determineSignInText() {
			boolean showSignOutText = PersistentLogInUtils.hamburgerMenuShouldShowSignOut();
			return (showSignOutText ? MenuItems.SIGN_OUT : MenuItems.SIGN_IN);
		}

		@Override
		@SuppressLint({"InflateParams", "NewApi"})
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is never reused; every call inflates a new row, so the styling below
			// always starts from a fresh layout.
			View view = null;
			if(Whiteboard.getInstance() != null) {
				// My Library, My Downloads and Digital Movies use the null layout when digital
				// menu items are off, and Digital Movies also uses it when the storefront is
				// disabled in config.
				if (MenuIndexes.MY_LIBRARY == position && !Whiteboard.getInstance().isDigitalMenuItemsOn()) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item_null, null);
				} else if (MenuIndexes.MY_DOWNLOADS == position && !Whiteboard.getInstance().isDigitalMenuItemsOn()) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item_null, null);
				} else if (MenuIndexes.DIGITAL_STOREFRONT == position
						&& (!Whiteboard.getInstance().getConfig().isStoreFrontEnabled() || !Whiteboard
								.getInstance().isDigitalMenuItemsOn())) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item_null, null);
				} else if (MenuIndexes.BLANK == position || MenuIndexes.BLANK2 == position
						|| MenuIndexes.BLANK3 == position) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_blank_item, null);
				} else {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item, null);
				}
			} else {
				// Without a Whiteboard instance, the three digital rows always use the null
				// layout.
				if (MenuIndexes.MY_LIBRARY == position) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item_null, null);
				} else if (MenuIndexes.MY_DOWNLOADS == position) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item_null, null);
				} else if (MenuIndexes.DIGITAL_STOREFRONT == position) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item_null, null);
				} else if (MenuIndexes.BLANK == position || MenuIndexes.BLANK2 == position
						|| MenuIndexes.BLANK3 == position) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_blank_item, null);
				} else {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_list_item, null);
				}
			}

			// The holder is stored as the view's tag so that setStateDrawables and
			// setSelectedPosition can reach the icon and text without looking them up again.
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.menu_item_icon);
			holder.text = (TextView) view.findViewById(R.id.menu_item_text);
			view.setTag(holder);
			// The sign-in label is decided on every draw, which is why refreshMenu is enough to
			// swap Sign In and Sign Out.
			holder.text.setText(MenuIndexes.SIGN_IN == position ? determineSignInText() : mData[position]);
			setStateDrawables(view, position);
			return view;
		}

		public void setSelectedPosition(View currentlySelectedView, View v, int position) {
			// The fragment already substitutes the tapped row when the current row is off screen,
			// so this check only guards other callers.
			if (currentlySelectedView != null) {
				if (MenuIndexes.BLANK != position && MenuIndexes.BLANK2 != position && MenuIndexes.BLANK3 != position) {
					ViewHolder currentlySelectedViewHolder = (ViewHolder) currentlySelectedView.getTag();
					// The old row is cleared first, then mCurrentPosition moves, then the tapped
					// row is restyled; the old icon index must be read before the assignment. When
					// both views are the same row, the final setStateDrawables decides its look.
					currentlySelectedView.setBackgroundColor(v.getResources().getColor(android.R.color.transparent));
					currentlySelectedViewHolder.icon.setImageResource(INACTIVE[mCurrentPosition]);
					mCurrentPosition = position;
					setStateDrawables(v, position);
				}
			}
		}

        /**
         * Reports every row as enabled, so blank separators can be tapped and reach onItemClick.
         */
        @Override
	    public boolean areAllItemsEnabled () {
	    	return true;
	    }
		
		private class ViewHolder {
			ImageView icon;
			TextView text;
		}
	}

}
