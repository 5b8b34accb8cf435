/*
 * Runs the app's main screen: a tabbed ViewPager with the Home, DVD & Blu-ray and Games pages, a
 * left navigation drawer whose item names start other screens or switch pages, and a right sliding
 * panel that lists rich push inbox messages. onCreate builds and wires every view once. onStart
 * applies the screen requested through SCREEN_TO_OPEN_KEY and then clears the intent. onResume
 * registers the inbox listeners and starts a background login timer when persistent login is
 * possible, and onPause saves the current page and removes those listeners. Drawer actions that
 * need an account first try a background persistent login, fall back to the interactive login,
 * then run a shared completion callback.
 */
package com.lanvarel.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBarDrawerToggle;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.adobe.mobile.Target;
import com.adobe.mobile.TargetLocationRequest;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.google.gson.GsonBuilder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lanvarel.android.RedboxApplication;
import com.lanvarel.android.accountservices.AccountService;
import com.lanvarel.android.accountservices.BackgroundLoginTask;
import com.lanvarel.android.adapter.KioskListAdapter;
import com.lanvarel.android.adapter.PagerAdapter;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.configservices.ConfigService;
import com.lanvarel.android.digital.activity.DigitalActivity;
import com.lanvarel.android.digital.activity.DigitalLibraryActivity;
import com.lanvarel.android.digital.activity.DigitalStoreFrontActivity;
import com.lanvarel.android.digital.activity.DownloadsActivity;
import com.lanvarel.android.digital.download.DownloadEngine;
import com.lanvarel.android.digital.fragment.RegisterDeviceFragment;
import com.lanvarel.android.digital.model.StoreFront;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.digital.util.DigitalUtil;
import com.lanvarel.android.fragment.HomeFragment;
import com.lanvarel.android.fragment.MenuNavFragment;
import com.lanvarel.android.fragment.TitlesFragment;
import com.lanvarel.android.fragment.WishListFragment;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.push.RichPushNotificationFactory;
import com.lanvarel.android.storeservices.StoreService;
import com.lanvarel.android.utils.CheatSheet;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;
import com.lanvarel.android.utils.SharedPreferencesManager;
import com.lanvarel.android.utils.Util;
import com.urbanairship.UAirship;
import com.urbanairship.richpush.RichPushInbox;
import com.urbanairship.richpush.RichPushManager;
import com.urbanairship.richpush.RichPushMessage;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Embeds a view pager which will allow the user to swipe between tabs with the
 * pages inside the tabs being embedded fragments.
 */
@SuppressLint("InflateParams")
public class MainActivity extends RBBaseFragmentActivity implements RichPushInbox.Listener, RichPushManager.Listener {
	
	public static final int LOGIN_ACTIVITY_REQUEST_CODE = 100;
	private TabPageIndicator mIndicator;
	/**
	 * Holds the page fragments; every getActiveFragment lookup in this class goes through it, so
	 * it is how this activity reaches a live TitlesFragment, HomeFragment or WishListFragment.
	 */
	private PagerAdapter mPagerAdapter;
	private ViewPager mViewPager;
	/**
	 * The right-hand panel that holds the inbox list. While it is open, mDropShady is visible, and
	 * onKeyDown uses that visibility to decide whether back should close the panel.
	 */
	private SlidingMenu mSlidingMenu;

	/**
	 * Found first in the content layout in onCreate, then found again in the action views in
	 * onCreateOptionsMenu, so later cart count updates go to the action bar copies.
	 */
	private TextView mCartItemCountText;
	/**
	 * Set only in onCreateOptionsMenu, so these push count views are null until the options menu
	 * has been created.
	 */
	private TextView mPushItemCountText;
	private View mCartItemCountFrame;
	private View mPushItemCountFrame;
	/**
	 * Its colour and icon come from setTrashButton, which runs after every checkbox change and
	 * every list rebuild.
	 */
	private ImageButton mSlidingTrashButton;

	private DrawerLayout mDrawerLayout;
	private MenuNavFragment mMenuNavFragment;

	/**
	 * Controls the home icon. Its indicator is enabled only when the fragment back stack is empty;
	 * when it is disabled, home pops the top fragment instead of toggling the drawer.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private MenuItem mDevMenuItem;
	private MenuItem mDevTimeoutMenuItem;
	private MenuItem mDevKioskMenuItem;
	private MenuItem mCartMenuItem;
	private MenuItem mPushMenuItem;

	/**
	 * The task and timer from the most recent setPersistTimer call. onDestroy cancels the timer
	 * and sets it to null.
	 */
	private BackgroundLoginTask mTimerTask;
	private Timer mTimer;

	/**
	 * A dimming overlay that is visible only while the message panel is open. The panel's open and
	 * close listeners set its visibility.
	 */
	private View mDropShady;
	private View mStoreRemoveBtn;
	private View mLocationsBtn;
	private ViewGroup mKioskBar;

	/**
	 * Set by onFilterNewest just before it scrolls to the movies page. onPageSelected reports it
	 * once with the movies event and then clears it to null.
	 */
	protected String mProductFindingMethod;
	/**
	 * Set when onStart opens Home or Wish List from an intent. The next Home or Wish List page
	 * selection skips its tracking call and resets the flag to false.
	 */
	private boolean doNotReport;
	/**
	 * Intent extra that names the screen onStart should show. onStart recognises the three page
	 * titles, "Wish List" and MESSAGES.
	 */
	public static final String SCREEN_TO_OPEN_KEY = "screen_to_open_key";
	/**
	 * Int extra that holds a string resource id. processDigitalDeepLinking shows that string in an
	 * alert dialog.
	 */
	public static final String DIGITAL_DEEP_LINK_ERROR_MESSAGE = "digital_deep_link_error_message";
	/**
	 * Boolean extra. When it is true, onStart looks up the selected store again and reloads the
	 * pages once the lookup completes.
	 */
	public static final String RELOAD_INVENTORY = "reload_inventory";
	public static final String MESSAGES = "Messages";
	/**
	 * Page titles in pager order. getPagePosition turns a name into an index here, and that index
	 * goes straight to setCurrentItem and getActiveFragment, so it must match the adapter's page
	 * order.
	 */
	private String[] mPageVals;

	/**
	 * Target mbox name and default content. Only a response equal to MBOX_HIDE_SLIDER_VALUE,
	 * compared ignoring case, hides the featured slider.
	 */
	private static final String MBOX_PROPERTY_NAME = "4_1-android-home-page";
	private static final String MBOX_DEFAULT_CONTENT = "default slider";
	private static final String MBOX_HIDE_SLIDER_VALUE = "hide slider";

	/** 
	 *  initializes UI elements, Views, adapters and such
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// sets the content view to the main layout
		setContentView(R.layout.main);
		//mbox init for promo bar
		initMboxes();
		
		// set the drop shady to be hidden
		mDropShady = findViewById(R.id.drop_shady);
		mDropShady.setVisibility(View.GONE);

		// The panel is attached on the right with touch opening turned off, so it opens only
		// through pushMenuAction, forceOpenMenuAction or onStart's MESSAGES case.
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_NONE);
		mSlidingMenu.setBehindScrollScale(1f);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.85f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(R.layout.right_sidebar_detail);
		// The trash button sits in the panel layout, so it can be found only after setMenu has
		// inflated that layout.
		mSlidingTrashButton = (ImageButton) mSlidingMenu.findViewById(R.id.sv_button);

		mSlidingTrashButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collects the message ids of the checked rows and deletes those messages from the
				// inbox. mMessageListItems is not changed here.
				ArrayList<MessageListItem> listModels = mAdapter.getCheckedItems();
				Set<String> strKeys = new HashSet<String>();
				for (MessageListItem listModel : listModels) {
					strKeys.add(listModel.getRpm().getMessageId());
				}

				trashMessages(strKeys);
			}
		});

		// mAdapter is still null at this point, so this first call returns without changing
		// anything. Visibility is set later by onStart's MESSAGES case and by
		// updateRichPushMessages.
		mNoMessageTextView = (TextView) findViewById(R.id.sv_no_messages);
		setNoMessageTextView();

		ListView listViewSlider = (ListView) findViewById(R.id.sv_listview);

		// The adapter keeps this same list instance, so fetchRichMessages refills it in place and
		// the adapter sees the new rows after notifyDataSetChanged.
		mMessageListItems = new ArrayList<MessageListItem>();

		mAdapter = new CustomAdapter(mMessageListItems);
		listViewSlider.setAdapter(mAdapter);
		listViewSlider.setDivider(null);
		listViewSlider.setDividerHeight(0);

		// Closing the panel hides the overlay. Opening it shows the overlay and asks the inbox to
		// refresh, and the inbox listener callbacks then rebuild the list.
		mSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
			@Override
			public void onClosed() {
				mDropShady.setVisibility(View.GONE);
			}
		});

		mSlidingMenu.setSecondaryOnOpenListner(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				RBTracker.trackNotificationsPage();

				RBLogger.d(MainActivity.this, "APID: " + UAirship.shared().getPushManager().getChannelId());

				// show the drop shady
				mDropShady.setVisibility(View.VISIBLE);

				// Asynchronous call to update messages.
				UAirship.shared().getRichPushManager().refreshMessages();
			}
		});

		// short hand for the local string array for titles
		mPageVals = new String[] { "Home", "DVD & Blu-ray", "Games" };

		getWindow().setBackgroundDrawable(null);
		// Keeps the soft keyboard hidden when this window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mViewPager = (ViewPager) findViewById(R.id.pager);

		mStoreRemoveBtn = (ImageView) findViewById(R.id.kiosk_bar_store_remove);
		mLocationsBtn = (View) findViewById(R.id.kiosk_bar_store_info_bar);

		mKioskBar = (ViewGroup) findViewById(R.id.kiosk_bar);

		mIndicator = (TabPageIndicator) findViewById(R.id.indicator);

		mMenuNavFragment = (MenuNavFragment) getSupportFragmentManager().findFragmentById(R.id.nav_drawer_fragment);
		// Maps drawer item names to actions: page titles switch the pager and other names start
		// their flows. Every name except the empty string then closes the drawer, including names
		// that match no branch.
		mMenuNavFragment.setCallbacks(new MenuNavFragment.Callbacks() {

			@Override
			public void onItemClick(String navItemName) {

				// Names in HOME_PAGE_MENU_ITEMS are turned into pager indices through mPageVals.
				if (MenuNavFragment.HOME_PAGE_MENU_ITEMS.contains(navItemName)) {
					mViewPager.setCurrentItem(getPagePosition(navItemName));
				} else if (navItemName.equalsIgnoreCase("My Library")) {
					fireDigitalLibrary();
				} else if (navItemName.equalsIgnoreCase("My Downloads")) {
					fireDownloads();
				} else if (navItemName.equalsIgnoreCase("Digital Movies")) {
					fireDigitalStoreFront();
				} else if (navItemName.equalsIgnoreCase("Wish List")) {
					fireWishlist();
				} else if (navItemName.equalsIgnoreCase("My Account")) {
					fireMyAccount();
				} else if (navItemName.equalsIgnoreCase("Settings")) {
					fireSettings();
				} else if (navItemName.equalsIgnoreCase("Help Center")) {
					fireHelpCenter();
				} else if (navItemName.equalsIgnoreCase("Terms & Policies")) {
					fireTerms();
				} else if (navItemName.equalsIgnoreCase("Redbox Play Pass")) {
					fireRewardsOpen();
				} else if (navItemName.equalsIgnoreCase("Gift Cards")) {
					startActivity(new Intent(MainActivity.this, GiftCardActivity.class));
				} else if (navItemName.equalsIgnoreCase("Sign In")) {
					fireSignIn();
				} else if (navItemName.equalsIgnoreCase("Sign Out")) {
					fireSignOut();
				} else if (navItemName.equalsIgnoreCase("")) {
					// nothing to do, the drawer stays open
					return;
				}

				mDrawerLayout.closeDrawer(mMenuNavFragment.getView());
			}
		});

		// Each drawer event invalidates the options menu, so that onPrepareOptionsMenu can hide
		// search, cart and push while the drawer is visible.
		mDrawerToggle = new ActionBarDrawerToggle(this, getSupportActionBar(), mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				supportInvalidateOptionsMenu();
				// After the drawer closes, the indicator is shown only when the back stack is
				// empty, in line with the back stack listener below.
				mDrawerToggle.setDrawerIndicatorEnabled(getSupportFragmentManager().getBackStackEntryCount() == 0);
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				RBTracker.trackMenuPage();

				supportInvalidateOptionsMenu();
				// While the drawer is open the indicator is forced on, so home closes the drawer
				// even when a fragment is on the back stack.
				mDrawerToggle.setDrawerIndicatorEnabled(true);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				super.onDrawerStateChanged(newState);
				supportInvalidateOptionsMenu();

				// ViewPager's SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING have the same values
				// as DrawerLayout's STATE_DRAGGING and STATE_SETTLING, so this matches any drawer
				// movement.
				if (ViewPager.SCROLL_STATE_SETTLING == newState || ViewPager.SCROLL_STATE_DRAGGING == newState) {
					// Refresh the menu while the drawer is moving.
					mMenuNavFragment.refreshMenu();
				}

			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Keeps the home indicator in step with fragments pushed or popped, for example by the
		// RegisterDeviceFragment that fireDigitalLibrary adds.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

			@Override
			public void onBackStackChanged() {
				mDrawerToggle.setDrawerIndicatorEnabled(getSupportFragmentManager().getBackStackEntryCount() == 0);
			}
		});
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		// On Gingerbread or later at 320 dpi or more, two pages are kept on each side of the
		// current one. Otherwise 0 is passed, which ViewPager raises to its minimum of 1.
		if (Util.isAtLeastGingerbread() && getResources().getDisplayMetrics().densityDpi >= 320) {
			mViewPager.setOffscreenPageLimit(2);
		} else {
			mViewPager.setOffscreenPageLimit(0);
		}

		// Draws a black gap, half_margin pixels wide, between pages while swiping.
		mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.half_margin));
		mViewPager.setPageMarginDrawable(android.R.color.black);

		// The adapter receives the pager, and then the tab indicator is bound to it. Page change
		// events are therefore listened to on mIndicator in initListeners.
		mPagerAdapter = new PagerAdapter(this, mViewPager);
		mIndicator.setViewPager(mViewPager);

		mCartItemCountFrame = findViewById(R.id.cart_items_count_frame);
		mCartItemCountText = (TextView) findViewById(R.id.cart_items_count);

		CheatSheet.setup(mLocationsBtn);
		CheatSheet.setup(mStoreRemoveBtn);

		// Must run after the pager adapter, indicator and kiosk bar views above have been
		// assigned, because it attaches listeners to each of them.
		initListeners();
		setBackgrounds();

		// Shows the one-time push opt-in dialog on first launch. A persistent login session is
		// then refreshed when that feature is on.
		setPushNotificationsPreference();
		PersistentLogInUtils.refreshSessionIfPersistentLoginIsEnabled(this);
	}
	
	/**
	 * Sends the Target request asynchronously. Until the callback runs, Whiteboard keeps its
	 * earlier showFeaturedContent value, and any response other than the hide value, including the
	 * default content, shows the slider.
	 */
	private void initMboxes(){
		// Construct a location request.
		TargetLocationRequest request = Target.createRequest(MBOX_PROPERTY_NAME, MBOX_DEFAULT_CONTENT, null);
		
		// Asynchronously load a Target mbox.
		Target.loadRequest(request, new Target.TargetCallback<String>() {
			@Override
			public void call(String response) {
				RBLogger.d(MainActivity.this, "Init mbox for slider: response from mbox: " + response);
				Whiteboard.getInstance().setShowFeaturedContent(!MBOX_HIDE_SLIDER_VALUE.equalsIgnoreCase(response));
			}
		});
	}
	
	/**
	 * Returns the index of the name in mPageVals, ignoring case. Names not in the array, such as
	 * "Wish List" (its own activity, not a page), give -1. For example, "games" gives 2.
	 */
	private int getPagePosition(String navItemName) {
		int nItemPosition = -1;
		
		for(int i = 0; i < mPageVals.length; i++) {
			if(mPageVals[i].equalsIgnoreCase(navItemName)) {
				nItemPosition = i;
				break;
			}
		}
		
		return nItemPosition;
	}
	
	/**
	 * Stores the new intent so that the next onStart, which reads getIntent(), acts on its extras.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
	}

	/**
	 * Opens the requested screen or the last opened page, and opens the navigation drawer
	 * if it has never been shown.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		// -1 means no page was requested (no screen, or one such as the wish list that is not a
		// page); only then is the page persisted in onPause reused, with 0 if none was saved.
		int pageToOpen = -1;
		// For example, "Games" gives page 2. "Wish List" gives -1, and MESSAGES leaves -1, so the
		// stored page stays behind the panel that opens.
		String screenToOpen = getIntent().getStringExtra(SCREEN_TO_OPEN_KEY);
		
		// Home and Wish List also close the message panel and set doNotReport, so the tracking
		// call that follows the page change is skipped once.
		if("Home".equals(screenToOpen)) {
			pageToOpen = getPagePosition("Home");
			forceCloseMenuAction();
			
			doNotReport = true;
		} else if("Wish List".equals(screenToOpen)) {
			pageToOpen = getPagePosition("Wish List");
			forceCloseMenuAction();
			
			doNotReport = true;
		} else if(MESSAGES.equals(screenToOpen)) {
			// check the textView status, if there aren't any messages say as much
			setNoMessageTextView();
            // immediately opens the messages slider
			forceOpenMenuAction();
		} else if("DVD & Blu-ray".equals(screenToOpen)) {
			pageToOpen = getPagePosition("DVD & Blu-ray");
		} else if("Games".equals(screenToOpen)) {
			pageToOpen = getPagePosition("Games");
		}
		
		// With no usable request, the index saved in onPause is reused. For example, leaving on
		// DVD & Blu-ray reopens page 1, and on the very first launch page 0 is used.
		if(pageToOpen == -1) {
			pageToOpen = SharedPreferencesManager.getInteger("last_open_page", 0);
		}
		
		// The drawer opens automatically only the first time, and the flag is saved straight away
		// so later starts leave it closed.
		boolean hasNavDrawerBeenShown = SharedPreferencesManager.getBoolean("hasNavDrawerBeenShown", false);
		if(!hasNavDrawerBeenShown) {
			// open the nav drawer
			mDrawerLayout.openDrawer(mMenuNavFragment.getView());
			
			// set the preference to true
			SharedPreferencesManager.lazyPutBoolean("hasNavDrawerBeenShown", true);
		}
		
		boolean reloadInventory = getIntent().getBooleanExtra(RELOAD_INVENTORY, false); 
		if(reloadInventory) {
			// The selected store must be non-null here, because its id is read without a check.
			// The callback reloads the title and home pages after the lookup.
			Store store = Whiteboard.getInstance().getSelectedStore();
			StoreService.getInstance().findStoreWithId(store.getId(), getSelectedStoreCallback());
		}
		
		// The drawer highlight is reset to the same index the pager is moved to, so both point at
		// one page.
		mViewPager.setCurrentItem(pageToOpen);
		mMenuNavFragment.resetMenu(pageToOpen);
		
		// Must run before the intent is replaced below, because it reads the error extra from
		// getIntent().
		processDigitalDeepLinking();
		
		// clear the intent so that it is as if you are opening the application normally
		setIntent(new Intent());
	}

	private TextView mNoMessageTextView;

	/**
	 * Shows the empty-inbox text only when the adapter has zero rows. It does nothing until both
	 * the adapter and the text view exist.
	 */
	private void setNoMessageTextView() {
		if (mAdapter != null && mNoMessageTextView != null) {
			mNoMessageTextView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
		}
	}
    
    /**
     * Toggles the color of the trash button depending on if anything is checked or not
     */
	private void setTrashButton() {
		if (mAdapter.areAnyChecked()) {
			mSlidingTrashButton.setBackgroundColor(getResources().getColor(R.color.redbox_red));
			mSlidingTrashButton.setImageResource(R.drawable.trash_selected);
		} else {
			mSlidingTrashButton.setBackgroundColor(getResources().getColor(R.color.disabled_button_bg));
			mSlidingTrashButton.setImageResource(R.drawable.trash_deselected);
		}
	}
    
    /**
     * Shows a dialog for a digital deep link error.
     * The error message is specified as a string resource id in an int extra.
     */
	private void processDigitalDeepLinking() {
		Intent intent = getIntent();
		if (intent.hasExtra(DIGITAL_DEEP_LINK_ERROR_MESSAGE)) {
			// -1 means no message. getIntExtra also returns this default when the value stored
			// under the key is not an int.
			int resourceId = intent.getIntExtra(DIGITAL_DEEP_LINK_ERROR_MESSAGE, -1);
			
			if(resourceId != -1) {
				mAlertBoxMsg = getString(resourceId);
				showDialog(DIALOG_ALERT_FINISH);
			}
		}
	}

	/**
	 * The keys are message ids, as collected by the trash button listener.
	 */
	private void trashMessages(Set<String> strKeys) {
		RichPushInbox richPushInbox = UAirship.shared().getRichPushManager().getRichPushInbox();
		richPushInbox.deleteMessages(strKeys);
	}

	/**
	 * Passes the message id to MessageActivity under this fixed extra name.
	 */
	private void showRichMessage(String messageId) {
		Intent intent = new Intent(this, MessageActivity.class);
		intent.putExtra("com.urbanairship.richpush.sample.EXTRA_MESSAGE_ID_KEY", messageId);
		startActivity(intent);
	}

	/**
	 * Clears the caller's list and refills it in inbox order, using each item's index as its
	 * position. An item is checked when its message's hashCode is in checkedMessages. For example,
	 * with inbox A, B, C and only B's hash in the set, the result is A(0, unchecked), B(1,
	 * checked), C(2, unchecked).
	 */
	private void fetchRichMessages(ArrayList<MessageListItem> messageListItems, Set<Integer> checkedMessages) {
		messageListItems.clear();

		// Get the default inbox
		RichPushInbox richPushInbox = UAirship.shared().getRichPushManager().getRichPushInbox();

		// Load all the messages from the Inbox
		int position = 0;
		for (RichPushMessage richPushMessage : richPushInbox.getMessages()) {
			messageListItems.add(new MessageListItem(richPushMessage, richPushMessage.getTitle(), checkedMessages
					.contains(richPushMessage.hashCode()), position++, richPushMessage.isRead()));
		}
	}
    
    /**
     * Opens up the PlayPassNotificationActivity activity
     */
	private void fireRewardsOpen() {
		startActivity(new Intent(this, PlayPassNotificationActivity.class));
	}
    
    /** 
     * Updates the view onResume of the activity
     */
	@Override
	protected void onResume() {
		super.onResume();
		
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Whenever no user is logged in and a persistent login can be attempted, each resume
		// restarts the background login timer.
		if (!Whiteboard.getInstance().isLoggedIn()) {
			if (PersistentLogInUtils.persistentLoginIsDoable()) {
				setPersistTimer();
			}
		}

		updateKioskBarBrowsingInfo(Whiteboard.getInstance().getSelectedStore());

		// Uses whichever count views are current: the layout ones before the options menu exists,
		// the action bar ones after it.
		Util.updateCartActionView(mCartItemCountFrame, mCartItemCountText);

		// Add listeners
		UAirship.shared().getRichPushManager().getRichPushInbox().addListener(this);
		UAirship.shared().getRichPushManager().addListener(this);

		// Asynchronous call to update messages.
		UAirship.shared().getRichPushManager().refreshMessages();

		checkBanner();
		
		// Reports the visible page. For the two title pages, the saved "layout" preference,
		// defaulting to "grid", picks the grid event or the list event.
		if (mViewPager.getCurrentItem() == getPagePosition("Wish List")) {
			RBTracker.trackWishlistPage();
		} else if (mViewPager.getCurrentItem() == getPagePosition("Home")) {
			RBTracker.trackHomePage();
		} else if (mViewPager.getCurrentItem() == getPagePosition("DVD & Blu-ray")) {
			if (SharedPreferencesManager.getString("layout", "grid").equals("grid")) {
				RBTracker.trackMoviesPage(null);
			} else {
				RBTracker.trackMoviesListPage(null);
			}
		} else if (mViewPager.getCurrentItem() == getPagePosition("Games")) {
			if (SharedPreferencesManager.getString("layout", "grid").equals("grid")) {
				RBTracker.trackGamesPage();
			} else {
				RBTracker.trackGamesListPage();
			}
		}

	}
    
    /** 
     * Preserves the variables/preferences when on the screen leaves focus
     */
	@Override
	protected void onPause() {
		super.onPause();

		// Persist the last known page
		SharedPreferencesManager.lazyPutInteger("last_open_page", mViewPager.getCurrentItem());

		// Remove the rich push listeners
		RichPushManager manager = UAirship.shared().getRichPushManager();
		manager.removeListener(this);
		manager.getRichPushInbox().removeListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main, menu);

		mCartMenuItem = menu.findItem(R.id.menu_cart);
		// The action view has its own click handler, so it repeats the menu_cart case in
		// onOptionsItemSelected: a missing or empty cart shows a toast, otherwise the cart screen
		// opens.
		mCartMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();

				if (cart == null || cart.getItems().isEmpty()) {
					Toast.makeText(MainActivity.this, getString(R.string.empty_cart_msg), Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(MainActivity.this, ShoppingCartActivity.class);
					startActivity(intent);
				}
			}
		});

		mPushMenuItem = menu.findItem(R.id.menu_push);
		mPushMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pushMenuAction();
			}
		});

		// Points the count views at the action views, replacing the ones found in onCreate. The
		// push views are also handed to Whiteboard.
		mCartItemCountFrame = mCartMenuItem.getActionView().findViewById(R.id.cart_items_count_frame);
		mCartItemCountText = (TextView) mCartMenuItem.getActionView().findViewById(R.id.cart_items_count);

		mPushItemCountFrame = mPushMenuItem.getActionView().findViewById(R.id.push_items_count_frame);
		mPushItemCountText = (TextView) mPushMenuItem.getActionView().findViewById(R.id.push_items_count);
		Whiteboard.getInstance().setPushTextView(mPushItemCountText);
		Whiteboard.getInstance().setPushView(mPushItemCountFrame);

		// The three developer items are hidden every time the menu is created. Their handlers
		// remain in onOptionsItemSelected.
		mDevMenuItem = menu.findItem(R.id.menu_dev);
		mDevMenuItem.setVisible(false);
		mDevTimeoutMenuItem = menu.findItem(R.id.menu_dev_timeout);
		mDevTimeoutMenuItem.setVisible(false);
		mDevKioskMenuItem = menu.findItem(R.id.menu_dev_kiosk);
		mDevKioskMenuItem.setVisible(false);
		return true;
	}

	/**
	 * Dismisses the inbox notification, then opens or closes the message panel depending on its
	 * current state.
	 */
	private void pushMenuAction() {
		RichPushNotificationFactory.dismissInboxNotification();
		mSlidingMenu.toggle();
	}

	/**
	 * Unlike pushMenuAction, this always opens the panel, even if it is already showing.
	 */
	private void forceOpenMenuAction() {
		RichPushNotificationFactory.dismissInboxNotification();
		mSlidingMenu.showMenu();
	}
	
	/**
	 * Returns to the main content. The inbox notification is left as it is.
	 */
	private void forceCloseMenuAction() {
		mSlidingMenu.showContent();
	}
    
    /**
     * Updates the UI elements of the cart to be correct when in use
     */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mCartMenuItem = menu.findItem(R.id.menu_cart);
		Util.updateCartActionView(mCartItemCountFrame, mCartItemCountText);

		// The push badge shows the inbox's unread count each time the menu is prepared.
		int count = UAirship.shared().getRichPushManager().getRichPushInbox().getUnreadCount();
		Util.updatePushActionView(mPushItemCountFrame, mPushItemCountText, count);

		// While the nav drawer is visible, search, cart and push are hidden. Account, terms and
		// help center are hidden in every state, although their cases remain below.
		boolean drawerOpen = mDrawerLayout.isDrawerVisible(mMenuNavFragment.getView());
		menu.findItem(R.id.menu_search).setVisible(!drawerOpen);
		menu.findItem(R.id.menu_cart).setVisible(!drawerOpen);

		menu.findItem(R.id.menu_account).setVisible(false);
		menu.findItem(R.id.menu_terms_conditions).setVisible(false);
		menu.findItem(R.id.menu_help_center).setVisible(false);
		menu.findItem(R.id.menu_push).setVisible(!drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			// With the indicator on, home toggles the nav drawer. With it off, meaning a fragment
			// is on the back stack, home pops that fragment at once.
			if (mDrawerToggle.isDrawerIndicatorEnabled()) {
				toggleNavDrawer();
			} else {
				getSupportFragmentManager().popBackStackImmediate();
			}
			break;
		}
		case R.id.menu_search: {
			Intent searchIntent = new Intent(this, SearchActivity.class);
			startActivity(searchIntent);
			break;

		}
		case R.id.menu_cart: {
			ShoppingCart cart = Whiteboard.getInstance().getShoppingCart();

			if (cart == null || cart.getItems().isEmpty()) {
				Toast.makeText(this, getString(R.string.empty_cart_msg), Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, ShoppingCartActivity.class);
				startActivity(intent);
			}

			break;

		}
		case R.id.menu_push: {
			pushMenuAction();
			break;
		}
		case R.id.menu_account: {
			fireMyAccount();
			break;
		}
		case R.id.menu_terms_conditions: {
			Intent i = new Intent(this, TermsAndPoliciesActivity.class);
			startActivity(i);
			break;
		}
		case R.id.menu_help_center: {
			fireHelpCenter();
			break;
		}
		case R.id.menu_dev: {
			// Host picker: tapping a list row fills the text field. Apply clears session data and
			// reloads the config from the entered host.
			View view = LayoutInflater.from(this).inflate(R.layout.change_host_activity, null);

			final EditText et = (EditText) view.findViewById(R.id.hostURLText);
			et.setText(Whiteboard.getInstance().getConfig().getHostURL());

			ListView hostList = (ListView) view.findViewById(R.id.hosts_url_list);
			// Positions 0 and 1 in this array match the QA and production cases in the click
			// switch below.
			String[] hosts = new String[] { getString(R.string.qa_host_name), getString(R.string.prod_host_name), };
			hostList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hosts));

			hostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					switch (position) {
					case 0:
						et.setText(getString(R.string.qa_host_url));
						break;
					case 1:
						et.setText(getString(R.string.prod_host_url));
						break;
					}
				}
			});

			new AlertDialog.Builder(this).setTitle(R.string.change_host_server).setView(view)
					.setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// Blank input only closes the dialog. Otherwise a trailing slash is
							// added when missing: "host/api" becomes "host/api/", while "host/"
							// stays as it is.
							String hostURL = et.getText().toString().trim();

							if (hostURL != null && hostURL.length() > 0) {
								char[] chars = hostURL.toCharArray();
								if (chars[hostURL.length() - 1] != '/') {
									hostURL = hostURL + '/';
								}

								// Signs out and clears titles, the selected store, favourites and
								// collections before the new Config, holding only the host,
								// replaces the current one. This way no data loaded from the old
								// host remains.
								Whiteboard board = Whiteboard.getInstance();
								board.signOut();
								board.setAllTitles(null);
								board.setSelectedStore(null);
								board.clearFavoriteStores();
								board.clearProductCollections();

								Config newConfig = new Config();
								newConfig.setHostURL(hostURL);
								board.setConfig(newConfig);

								// Fetches the config asynchronously from the new host and then
								// reloads the pages.
								reloadConfig();
								dialog.dismiss();
							} else {
								dialog.dismiss();
							}
						}

					}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					}).create().show();
			break;
		}
		case R.id.menu_dev_timeout: {
			View changeTimeoutView = LayoutInflater.from(this).inflate(R.layout.change_timeout, null);
			final TimePicker timePicker = (TimePicker) changeTimeoutView.findViewById(R.id.change_timeout_timer);
            Long timeout = Whiteboard.getInstance().getTestAccountTimeout();
            // Negative stored timeouts are rejected before the value is split into units.
            if(timeout < 0) { throw new IllegalArgumentException("Timeout cannot be negative"); }
			// Splits the timeout into whole units, and only hours and minutes go to the picker.
			// For example, 5400000 ms gives 0 days, 1 hour and 30 minutes.
			final long days = TimeUnit.MILLISECONDS.toDays(timeout);
            timeout -= TimeUnit.DAYS.toMillis(days);
			final long hours = TimeUnit.MILLISECONDS.toHours(timeout);
            timeout -= TimeUnit.HOURS.toMillis(hours);
			final long minutes = TimeUnit.MILLISECONDS.toMinutes(timeout);

			timePicker.setCurrentHour((int) hours);
			timePicker.setCurrentMinute((int) minutes);
			timePicker.setIs24HourView(true);
			// Every picker change stores a new timeout straight away. For example, 1:30 gives
			// 3600000 + 1800000 = 5400000 ms.
			timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

				@Override
				public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
					Whiteboard.getInstance().setTestAccountTimeout(
							TimeUnit.MILLISECONDS.convert(hourOfDay, TimeUnit.HOURS) + 
                            TimeUnit.MILLISECONDS.convert(minute, TimeUnit.MINUTES));
				}
			});
			new AlertDialog.Builder(this).setTitle(R.string.change_timeout).setView(changeTimeoutView)
					.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							setPersistTimer();
							dialog.dismiss();
						}

					}).setNegativeButton(R.string.def, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							Whiteboard.getInstance().setTestAccountTimeout(15 * 60000l);
							setPersistTimer();
							dialog.dismiss();
						}
					}).create().show();
			break;
		}
		case R.id.menu_dev_kiosk: {
			// Selects a fixed store id and reloads the title pages once that store has been found.
			StoreService.getInstance().findStoreWithId(24625, getSelectedStoreCallback());
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}
    
    /**
     * Navigate the user to either the MoreActivity or LoginActivity depending on preferences and log in status. 
     */
	private void fireMyAccount() {
		// When the login page must come first, LoginActivity receives MoreActivity's simple name
		// as both referer and next activity. Otherwise MoreActivity opens directly.
		if (PersistentLogInUtils.showLoginBeforeForceLoginPage()) {
			String value = MoreActivity.class.getSimpleName();
			Intent i = new Intent(this, LoginActivity.class);
			i.putExtra("referer", value);
	        i.putExtra("nextAct", value);
			startActivity(i);
		} else {
			startActivity(new Intent(this, MoreActivity.class));
		}

	}
    
    /** 
     * Navigate the user to the settings page.
     */
	private void fireSettings() {
		Intent i = new Intent(this, UserSettingsActivity.class);
		startActivity(i);
	}
    
    /**
     * Navigate the user to the wishlist page. If the user isn't logged in and the persistent login is enabled
     * then both try logging in and create a completion callback to run on completion of the async
     */
	private void fireWishlist() {
		final MainActivity activity = this;
		// The final step shared by every path below: it removes the progress dialog and opens the
		// wish list.
		final AsyncCallback completeWishlist = new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                ((RBBaseActivity)activity).removeProgressDialog();
                
                Intent i = new Intent(MainActivity.this, WishlistActivity.class);
                startActivity(i);
            }
        };
        
		// There are three paths. A logged-in user goes straight to the wish list. If persistent
		// login is possible, a background login runs under a progress dialog, and if it fails the
		// interactive login runs. Otherwise the interactive login runs with the same callback.
		if (!Whiteboard.getInstance().isLoggedIn()) {
			if (PersistentLogInUtils.persistentLoginIsDoable()) {
                showProgressDialog(getString(R.string.authenticating));

				AsyncCallback success = completeWishlist;
				AsyncCallback fail = new AsyncCallback(){
					@Override
					public void onComplete(Object result) {
                        ((RBBaseActivity)activity).removeProgressDialog();
                        DigitalUtil.unpersistentLoginAndAction((RBBaseActivity)activity, completeWishlist);
					}};
				PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
			} else {
				DigitalUtil.unpersistentLoginAndAction(this, completeWishlist);
			}
		} else {
			Intent i = new Intent(this, WishlistActivity.class);
			startActivity(i);
		}
	}
    
     /** 
     * Navigate the user to the Digital Library
     */
	private void fireDigitalLibrary() {
		// Adds a RegisterDeviceFragment with DigitalLibraryActivity's simple name as next_step. It
		// is used when no authentication key is stored.
		final AsyncCallback registerDeviceThenNext = new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                Bundle bundle = new Bundle();
                bundle.putString("next_step", DigitalLibraryActivity.class.getSimpleName());
                bundle.putString("DigitalLibrary", "true");
                
                RegisterDeviceFragment f = new RegisterDeviceFragment();
                f.setArguments(bundle);
                Util.addFragment(getSupportFragmentManager(), f);
            }
        };
        
		// Runs after login. A stored authentication key goes straight to the locker search;
		// without one, the device registration fragment is added first.
		final AsyncCallback completeDigital = new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                removeProgressDialog();
                if(DigitalUtil.AuthenticationKey.exists()) {
                    DigitalUtil.startSearchLocker(MainActivity.this);
                } else {
                    registerDeviceThenNext.onComplete(null);
                }
            }
        };
		
        // Uses the same three login paths as fireWishlist, each ending in completeDigital. A
        // logged-in user gets the key check at once, with no progress dialog.
        if (!Whiteboard.getInstance().isLoggedIn()) {
            if (PersistentLogInUtils.persistentLoginIsDoable()) {
                showProgressDialog(getString(R.string.authenticating));
 
                AsyncCallback success = completeDigital;
                AsyncCallback fail = new AsyncCallback(){
                    @Override
                    public void onComplete(Object result) {
                        removeProgressDialog();
                        DigitalUtil.unpersistentLoginAndAction(MainActivity.this, completeDigital);
                    }};
                PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
            } else {
                DigitalUtil.unpersistentLoginAndAction(this, completeDigital);
            }
        } else {
            if(DigitalUtil.AuthenticationKey.exists()) {
                DigitalUtil.startSearchLocker(MainActivity.this);
            } else {
                registerDeviceThenNext.onComplete(null);
            }
        }
	}
    
    /** 
     * Navigate the user to the downloads page
     */
	private void fireDownloads() {
		final MainActivity activity = this;
		// With an authentication key and DRM initialised, the download list is turned into JSON
		// with Gson and passed to DownloadsActivity. With a key but without DRM, no screen is
		// started. Without a key, DigitalActivity opens with LaunchMyDownloads set.
		final AsyncCallback completeDigital = new AsyncCallback() {
            @Override
            public void onComplete(Object result) {
                ((RBBaseActivity)activity).removeProgressDialog();
                if (DigitalUtil.AuthenticationKey.exists() ) {
                    if (Whiteboard.getInstance().isDigitalDRMInitialized()){
                        
                        List<DownloadedInfo> downloads = DigitalUtil.getDownloads();
                        Intent intent = new Intent((RBBaseActivity)activity, DownloadsActivity.class);
                        String json = new GsonBuilder().create().toJson(downloads);
                        intent.putExtra(DownloadsActivity.IntentKeys.DOWNLOADED_INFO_JSON, json);
                        startActivity(intent);
                                            
                    }
                } else {
                    Intent i = new Intent(MainActivity.this, DigitalActivity.class);
                    i.putExtra("LaunchMyDownloads", true);
                    startActivity(i);
                }
            }
        };
		
        // Uses the same three login paths as fireWishlist. The logged-in branch repeats the checks
        // in completeDigital without a progress dialog.
        if (!Whiteboard.getInstance().isLoggedIn()) {
            if (PersistentLogInUtils.persistentLoginIsDoable()) {
                showProgressDialog(getString(R.string.authenticating));

                AsyncCallback success = completeDigital;
                AsyncCallback fail = new AsyncCallback(){
                    @Override
                    public void onComplete(Object result) {
                        ((RBBaseActivity)activity).removeProgressDialog();
                        DigitalUtil.unpersistentLoginAndAction((RBBaseActivity)activity, completeDigital);
                    }};
                PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
            } else {
                DigitalUtil.unpersistentLoginAndAction(this, completeDigital);
            }
        } else {
            if(DigitalUtil.AuthenticationKey.exists()) {
                if(Whiteboard.getInstance().isDigitalDRMInitialized()) {
                    List<DownloadedInfo> downloads = DigitalUtil.getDownloads();
                    Intent intent = new Intent(this, DownloadsActivity.class);
                    String json = new GsonBuilder().create().toJson(downloads);
                    intent.putExtra(DownloadsActivity.IntentKeys.DOWNLOADED_INFO_JSON, json);
                    startActivity(intent);
                }   
            } else {
                Intent i = new Intent(MainActivity.this, DigitalActivity.class);
                i.putExtra("LaunchMyDownloads", true);
                startActivity(i);
            }
        }
	}
    
    /** 
     * Navigate the user to the digital store front. 
     * Retrieves the store front and, on success, shows it in the digital store front activity.
     */
	private void fireDigitalStoreFront() {
    	
        // Receives the store front result map. DigitalUtil.resultDoesNotHaveError decides success,
        // and then the StoreFront under "data" goes to the store front screen as StoreFrontJson,
        // but only when DRM is initialised.
        final AsyncCallback callback = new AsyncCallback(){
            @Override
            public void onComplete(Object result) {
                removeProgressDialog();
                
                RBLogger.d(this, "StoreFront Result: " + result);
                
                @SuppressWarnings("unchecked")
                Map<String, Object> resultMap = (Map<String, Object>) result;
 
                if(DigitalUtil.resultDoesNotHaveError(resultMap, MainActivity.this)) {
                    StoreFront storeFront = (StoreFront) resultMap.get("data");
                    Intent intent = new Intent(MainActivity.this, DigitalStoreFrontActivity.class);

                    if(Whiteboard.getInstance().isDigitalDRMInitialized()) {
                        intent.putExtra("StoreFrontJson", new GsonBuilder().create().toJson(storeFront));
                        startActivity(intent);
                    }
                }
            }
            
        };
 
        final MainActivity activity = this;
        

        // Runs once the user is logged in. It shows a retrieving dialog and requests the store
        // front, and callback removes that dialog when the result arrives.
        final AsyncCallback completeCallbackAction = new AsyncCallback(){
            @Override
            public void onComplete(Object result) {
                ((RBBaseActivity)activity).showProgressDialog(getString(R.string.retrieving_digital_movies));
                DigitalService.getInstance().retrieveStoreFront(callback);
            }};
 
        if (!Whiteboard.getInstance().isLoggedIn()) {
            if (PersistentLogInUtils.persistentLoginIsDoable()) {
                showProgressDialog(getString(R.string.authenticating));

                AsyncCallback success = completeCallbackAction;
                AsyncCallback fail = new AsyncCallback(){
                    @Override
                    public void onComplete(Object result) {
                        removeProgressDialog();
                        DigitalUtil.unpersistentLoginAndAction(MainActivity.this, completeCallbackAction);
                    }};
                PersistentLogInUtils.attemptBackgroundLogIn(success, fail);
            } else {
                DigitalUtil.unpersistentLoginAndAction(this, completeCallbackAction);
            }
        } else {
            // Already logged in: skips the login step and retrieves the store front straight away.
            completeCallbackAction.onComplete(null);
        }
	}
    
    /** 
     * Navigate the user to the login activity.
     */
	private void fireSignIn() {
		Intent i = new Intent(this, LoginActivity.class);
		// Fixed extra values tell LoginActivity that this login comes from the menu flow.
		i.putExtra("nextAct", "goToPrevious");
		i.putExtra("referer", "from_menu_nav_workflow");
		startActivity(i);
	}

	private void fireSignOut() {
		// The inner callback, wrapped by Util.getStandardLogoutCallback, refreshes the options
		// menu, resets the drawer highlight to Home, hides the digital banner, tracks the sign-out
		// and stops the download engine.
		AsyncCallback callback = Util.getStandardLogoutCallback(this, new AsyncCallback() {
			@Override
			public void onComplete(Object result) {
				MainActivity.this.supportInvalidateOptionsMenu();
				mMenuNavFragment.resetMenu(getPagePosition("Home"));
				findViewById(R.id.banner).setVisibility(View.GONE);
				RBTracker.trackSignout();

				DownloadEngine.getInstance().stop();
			}
		});

		AccountService.getInstance().logout(callback);
	}
    
     /** 
     * Navigate the user to the help center
     * opens a dialogue with an external link and some more info
     */
	@SuppressLint("InflateParams")
	private void fireHelpCenter() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.help_center_dialog, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);

		TextView textView = (TextView) dialogView.findViewById(R.id.help_center_dialog_text);
		// Builds centred HTML from the header, the display URL and the footer strings, separated
		// by line breaks.
		String message = "<center>" + getResources().getString(R.string.help_center_message_header) + "<br>"
				+ getResources().getString(R.string.help_center_display_url) + "<br><br>"
				+ getResources().getString(R.string.help_center_message_footer) + "</center>";
		textView.setText(Html.fromHtml(message));

		final AlertDialog dialog = builder.create();
		final MainActivity activity = this;

		Button btnGo = (Button) dialogView.findViewById(R.id.help_center_btn_go);
		// Go dismisses the dialog and resets the drawer highlight, then opens the help URL with
		// ACTION_VIEW. If no activity can handle it, an alert is shown instead.
		btnGo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RBTracker.trackRedboxHelpCenter();
				MainActivity.this.killHelpCenterDialog(dialog);

				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(getResources().getString(R.string.help_center_nav_url)));
					MainActivity.this.startActivity(i);
				} catch (ActivityNotFoundException e) {
					activity.setAlertMessage(104);
					activity.showAlertDialog(MainActivity.this.getResources().getString(R.string.help_center_no_browser_exception));
				}
			}
		});

		Button btnCancel = (Button) dialogView.findViewById(R.id.help_center_btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.this.killHelpCenterDialog(dialog);
			}
		});

		dialog.show();
	}
    
    /** 
     * Navigate the user to the terms and policies view
     */
	@SuppressLint("InflateParams")
	private void fireTerms() {
		Intent i = new Intent(this, TermsAndPoliciesActivity.class);
		startActivity(i);
	}

	/**
	 * Resets the drawer highlight to the current page, so the highlight goes back to the page
	 * still on screen.
	 */
	private void killHelpCenterDialog(AlertDialog dialog) {
		dialog.dismiss();
		mMenuNavFragment.resetMenu(mViewPager.getCurrentItem());
	}
    
    
    /** 
     * Sync state of the toggle button
     */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the configuration change to the toggle so its icon state stays correct.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStop() {
		RBLogger.i(this, "onStop");
		
		// trim the bitmap cache on phones below xhdpi
		if (!Util.isTablet(this) && getResources().getDisplayMetrics().densityDpi < 320) {
			RedboxApplication.get().getBitmapCache().trimMemory();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stop background logins once the activity is gone.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		super.onDestroy();
	}
    
    /** 
     * Back closes the nav drawer, an open filter or the message slider before the default handling.
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mDrawerLayout.isDrawerOpen(mMenuNavFragment.getView())) {
				toggleNavDrawer();
				return true;
			} else {
				// Checks the fragment currently shown by the pager. Only title pages have a filter
				// to close; any other page skips this step.
				Fragment f = mPagerAdapter.getActiveFragment(mViewPager);
				if (f instanceof TitlesFragment) {
					TitlesFragment tf = (TitlesFragment) f;
					if (tf.isFilterOpen()) {
						tf.closeFilter();
						return true;
					}
				}
				if (mDropShady.getVisibility() == View.VISIBLE) {
					mSlidingMenu.toggle();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void toggleNavDrawer() {
		// Closes the message panel first if it is showing, so it does not stay open behind the
		// drawer. Closing the drawer also re-checks the banner.
		if (mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.toggle();
		}

		View navView = mMenuNavFragment.getView();
		if (mDrawerLayout.isDrawerOpen(navView)) {
			mDrawerLayout.closeDrawer(navView);
			checkBanner();
		} else {
			mDrawerLayout.openDrawer(navView);
		}
	}

	private void checkBanner() {
		View v = findViewById(R.id.banner);
		// The banner is visible only when digital menu items are on and the config enables the
		// store front. A layout without a banner view is skipped.
		if (v != null) {
			v.setVisibility(Whiteboard.getInstance().isDigitalMenuItemsOn()
					&& Whiteboard.getInstance().getConfig().isStoreFrontEnabled() ? View.VISIBLE : View.GONE);
		}
	}

	private void setPersistTimer() {
		RBLogger.d(this, "SET PERSIST TIMER");
		// Cancels the previous timer so that only one keeps running, then schedules
		// BackgroundLoginTask to run at once and repeat.
		if (mTimer != null) {
			mTimer.cancel();
		}

		long persistTimer = 60000l;
		mTimer = new Timer();
		mTimerTask = new BackgroundLoginTask();
		// The period is one minute less than the test timeout when that timeout is at least two
		// minutes, otherwise one minute. For example, 900000 ms gives 840000 ms, and 90000 ms
		// gives 60000 ms.
		if (Whiteboard.getInstance().getTestAccountTimeout() >= 120000l) {
			persistTimer = Whiteboard.getInstance().getTestAccountTimeout() - 60000l;
		}
		mTimer.scheduleAtFixedRate(mTimerTask, 0, persistTimer);
	}

	private void setBackgrounds() {
		BitmapDrawable pagerIndicatorBackground = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
				getResources(), R.drawable.pager_bg));
		// Repeats the pager_bg bitmap in both directions behind the tab indicator.
		pagerIndicatorBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		mIndicator.setBackgroundDrawable(pagerIndicatorBackground);
	}

	private void updateKioskBarBrowsingInfo(Store store) {
		TextView storeInfoTextView = (TextView) mKioskBar.findViewById(R.id.kiosk_bar_store_info);

		// The remove button and the second divider are always hidden here. With no store the bar
		// shows the find-a-location prompt; otherwise it shows the store header rendered as HTML.
		mStoreRemoveBtn.setVisibility(View.GONE);
		View divider = findViewById(R.id.location_bar_divider_2);
		divider.setVisibility(View.GONE);

		if (store == null) {
			storeInfoTextView.setText(getString(R.string.find_a_location));
			storeInfoTextView.setTextColor(getResources().getColor(R.color.text_primary));
		} else {
			storeInfoTextView.setText(Html.fromHtml(store.getHeader().toString()));
		}
	}

	private void initListeners() {
		mIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// For a title page, the page's filter is closed and the grid or list event is
				// reported. A finding method left by onFilterNewest goes with the movies event and
				// is then cleared.
				if (position == getPagePosition("DVD & Blu-ray")) {
					Fragment f = mPagerAdapter.getActiveFragment(getPagePosition("DVD & Blu-ray"));
					if (f instanceof TitlesFragment) {
						TitlesFragment tf = (TitlesFragment) f;
						tf.closeFilter();
						if (tf.isListView()) {
							RBTracker.trackMoviesListPage(mProductFindingMethod);
							mProductFindingMethod = null;
						} else {
							RBTracker.trackMoviesPage(mProductFindingMethod);
							mProductFindingMethod = null;
						}
					}
				} else if (position == getPagePosition("Games")) {
					Fragment f = mPagerAdapter.getActiveFragment(getPagePosition("Games"));
					if (f instanceof TitlesFragment) {
						TitlesFragment tf = (TitlesFragment) f;
						tf.closeFilter();
						if (tf.isListView()) {
							RBTracker.trackGamesListPage();
						} else {
							RBTracker.trackGamesPage();
						}
					}
				} else if (position == getPagePosition("Wish List")) {
					WishListFragment f = (WishListFragment) mPagerAdapter.getActiveFragment(getPagePosition("Wish List"));
					if(f != null) {
						if (!doNotReport) {
							RBTracker.trackWishlistPage();
						} else {
							doNotReport = false;
						}
						
						checkWishlistPersistentLogin(f);
					}
				} else {
					Fragment f = mPagerAdapter.getActiveFragment(getPagePosition("Home"));
					if (f != null) {
						if (!doNotReport) {
							RBTracker.trackHomePage();
						} else {
							doNotReport = false;
						}
					}
				}

				// The drawer highlight follows every page selection.
				mMenuNavFragment.resetMenu(position);
			}

			private void checkWishlistPersistentLogin(final WishListFragment fragment) {
				// Refreshes the wish list either at once or after a background login attempt. The
				// same callback handles success and failure, so the list refreshes in both cases.
				if (!Whiteboard.getInstance().isLoggedIn() && PersistentLogInUtils.persistentLoginIsDoable()) {
                    showProgressDialog(getString(R.string.authenticating));

					AsyncCallback successAndFail = new AsyncCallback() {
						@Override
						public void onComplete(Object result) {
                            removeProgressDialog();
                            fragment.refreshView();
						}
					};

					PersistentLogInUtils.attemptBackgroundLogIn(successAndFail, successAndFail);
				} else {
					fragment.refreshView();
				}
			}
		});

		// Lets the page fragments use this activity's progress dialog, error handling, kiosk bar
		// and pager navigation.
		mPagerAdapter.setCallbacks(new PagerAdapter.Callbacks() {

			@Override
			public void onShowProgressDialog(String text) {
				showProgressDialog(text);
			}

			@Override
			public void onRemoveProgressDialog() {
				removeProgressDialog();
			}

			@Override
			public void onHandleError(RBError error, String debugMessage) {
				handleError(error, debugMessage);
			}

			@Override
			public void updateKioskSelection(Store selectedStore) {
				updateKioskBarBrowsingInfo(selectedStore);
			}

			@Override
			public void onFilterBarChange(boolean isExpanded) {

			}

			@Override
			public void toggleLayout(String layoutToDisplay) {
				// Applies the layout to every live title fragment, but tracks only the one the
				// adapter reports as active. The event is chosen by the requested layout and the
				// current page.
				for (int i = 0; i < mPagerAdapter.getCount(); i++) {
					Fragment f = mPagerAdapter.getActiveFragment(i);
					if (f instanceof TitlesFragment) {
						TitlesFragment tf = (TitlesFragment) f;
						tf.switchLayoutTo(layoutToDisplay);
						
                        if(f == mPagerAdapter.getActiveFragment()) {
                            if (mViewPager.getCurrentItem() == getPagePosition("DVD & Blu-ray")) {
                            	if(layoutToDisplay.equals("grid"))  {
                            		RBTracker.trackMoviesPage(null);
                            	} else {
                            		RBTracker.trackMoviesListPage(null);
                            	}
                            } else if (mViewPager.getCurrentItem() == getPagePosition("Games")){
                            	if(layoutToDisplay.equals("grid"))  {
                            		RBTracker.trackGamesPage();
                            	} else {
                            		RBTracker.trackGamesListPage();
                            	}
                            }
                        } 
					}
				}
			}

			@Override
			public void navigateTo(String pageName) {
				mViewPager.setCurrentItem(getPagePosition(pageName), true);
			}

			@Override
			public void onFilterNewest(String productFindingMethod) {
				// Filters the movies page by newest, saves the finding method for the next
				// page-selected report, then scrolls there. Nothing happens if that fragment is
				// not live.
				Fragment f = mPagerAdapter.getActiveFragment(getPagePosition("DVD & Blu-ray"));
				if(f != null && f instanceof TitlesFragment) {
					TitlesFragment tf = (TitlesFragment)f;
					tf.filterByNewest();
					mProductFindingMethod = productFindingMethod;
					mViewPager.setCurrentItem(getPagePosition("DVD & Blu-ray"), true);
				}
			}

		});

		mStoreRemoveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the selected store and resets the bar to the find-a-location prompt.
				Whiteboard.getInstance().setSelectedStore(null);
				updateKioskBarBrowsingInfo(null);
			}
		});

		mLocationsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.navigateToKioskLocations(MainActivity.this, KioskListAdapter.LIST_MODE_STANDARD);
			}
		});
	}

	/**
	 * Reloads every live title fragment and home fragment, refreshes the adapter, then removes the
	 * progress dialog, including the one reloadConfig shows.
	 */
	private void reloadTitlesFragments() {
		for (int i = 0; i < mPagerAdapter.getCount(); i++) {
			Fragment f = mPagerAdapter.getActiveFragment(i);
			if (f instanceof TitlesFragment) {
				((TitlesFragment) f).reload(true);
			}
			if (f instanceof HomeFragment) {
				HomeFragment tf = (HomeFragment) f;
				tf.reload();
			}
		}

		mPagerAdapter.notifyDataSetChanged();
		removeProgressDialog();
	}

	@SuppressWarnings("unchecked")
	private void reloadConfig() {
		// Shows a progress dialog, then fetches the config. On a "success" result the returned
		// Config replaces the current one; otherwise the current Config is marked FAILED and
		// stored back. Either way the pages are reloaded.
		showProgressDialog("Reloading...");
		ConfigService.getInstance().getConfig(new AsyncCallback() {
			@Override
			public void onComplete(Object result) {
				Map<String, Object> serviceResult = (Map<String, Object>) result;

				String resultString = (String) serviceResult.get("reuslt");
				if ("success".equals(resultString)) {
					Whiteboard.getInstance().setConfig((Config) serviceResult.get("config"));
				} else {
					RBError error = (RBError) serviceResult.get("error");
					RBLogger.e(MainActivity.this, "Reload config: " + error.toString());

					Config newConfig = Whiteboard.getInstance().getConfig();
					newConfig.setState(Config.State.FAILED);
					Whiteboard.getInstance().setConfig(newConfig);
				}

				reloadTitlesFragments();
			}
		});
	}

	private void setPushNotificationsPreference() {
		// First launch only. The preference is saved as enabled before the dialog shows, so the
		// dialog appears once. Cancel sets it to false, OK keeps it true, and setCancelable(false)
		// leaves those buttons as the only way out.
		if (!SharedPreferencesManager.contains("is_push_notification_enabled")) {
			SharedPreferencesManager.lazyPutBoolean("is_push_notification_enabled", true);

			View v = getLayoutInflater().inflate(R.layout.push_dialog, null);
			final Dialog alert = new Dialog(this);
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.setContentView(v);

			Button btnOk = (Button) v.findViewById(R.id.btn_ok);
			Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
			TextView msgTextView = (TextView) v.findViewById(R.id.msg);
			msgTextView.setText(R.string.receive_push_notifications_title);

			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					alert.dismiss();
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SharedPreferencesManager.lazyPutBoolean("is_push_notification_enabled", false);
					alert.dismiss();
				}
			});

			alert.setCancelable(false);
			alert.show();
		}
	}

	/*
	 * Slider Listeners
	 */
	@Override
	public void onUpdateInbox() {
		// Both inbox listener callbacks rebuild the panel list. User updates are ignored.
		updateRichPushMessages();
	}

	@Override
	public void onUpdateMessages(boolean updated) {
		updateRichPushMessages();
	}

	@Override
	public void onUpdateUser(boolean updated) {
		// do nothing
	}

	/**
	 * Null until onCreate creates it over mMessageListItems, which is why setNoMessageTextView and
	 * updateRichPushMessages check it for null.
	 */
	private CustomAdapter mAdapter;
	private ArrayList<MessageListItem> mMessageListItems;

	/*
	 * Class for each message in list
	 */
	public class MessageListItem {
		private String strText = "";
		private boolean isChecked = false;
		private boolean isRead = false;
		private RichPushMessage rpm;
		private int position;

		public MessageListItem(RichPushMessage rpm, String strText, Boolean isChecked, int nPosition, boolean isRead) {
			this.rpm = rpm;
			this.strText = strText;
			this.isChecked = isChecked;
			this.position = nPosition;
			this.isRead = isRead;
		}

		public RichPushMessage getRpm() {
			return rpm;
		}

		public void setRpm(RichPushMessage rpm) {
			this.rpm = rpm;
		}

		public boolean isRead() {
			return isRead;
		}

		public void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int nPosition) {
			this.position = nPosition;
		}

		public String getText() {
			return strText;
		}

		public void setText(String strText) {
			this.strText = strText;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {

			this.isChecked = isChecked;
		}
	}

	/*
	 * UA Adapter Class
	 */
	@SuppressLint("InflateParams")
	public class CustomAdapter extends BaseAdapter {

		MessageListItem tempValues = null;

		private ArrayList<MessageListItem> data;

		/**
		 * One shared listener. Each checkbox carries its row index as a tag, so the right item is
		 * updated before the trash button is recoloured.
		 */
		CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Set the value of checkbox to maintain it's state.
				getSelectedModel((Integer) buttonView.getTag()).setChecked(isChecked);
				setTrashButton();
			}
		};

		public CustomAdapter(ArrayList<MessageListItem> d) {
			data = d;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			ViewHolder holder;

			if (convertView == null) {

				vi = getLayoutInflater().inflate(R.layout.slide_row, null);

				holder = new ViewHolder();
				holder.txt_sr_text = (TextView) vi.findViewById(R.id.sr_text);
				holder.chk_sr_check = (CheckBox) vi.findViewById(R.id.sr_check);
				holder.rel = (RelativeLayout) vi.findViewById(R.id.sr_rel);
				holder.icon_desel = (ImageView) vi.findViewById(R.id.sr_icon_desel);
				holder.icon_sel = (ImageView) vi.findViewById(R.id.sr_icon_sel);

				vi.setTag(holder);

			} else {

				holder = (ViewHolder) vi.getTag();
			}

			MessageListItem localListModel = getSelectedModel(position);

			// The tag is set before setChecked. When a reused checkbox fires during rebinding, it
			// therefore writes the row's own value back to that same row and not to the row it
			// showed before.
			holder.chk_sr_check.setOnCheckedChangeListener(myCheckChangList);
			holder.chk_sr_check.setTag(position);
			holder.chk_sr_check.setChecked(localListModel.isChecked);

			TextView messageTitleTextView = holder.txt_sr_text;
			// Read rows get the selected icon, the read background and a normal typeface. Unread
			// rows get the other icon, the unread background and bold text.
			if (localListModel.isRead()) {
				holder.icon_desel.setVisibility(View.INVISIBLE);
				holder.icon_sel.setVisibility(View.VISIBLE);
				holder.rel.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.push_list_read_selectable_background));
				messageTitleTextView.setTypeface(null, Typeface.NORMAL);
			} else {
				holder.icon_desel.setVisibility(View.VISIBLE);
				holder.icon_sel.setVisibility(View.INVISIBLE);
				holder.rel.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.push_list_unread_selectable_background));
				messageTitleTextView.setTypeface(null, Typeface.BOLD);
			}

			// A tap marks the row read locally, updates the push badge from the inbox unread
			// count, opens the message and redraws the list.
			holder.rel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					data.get(position).setRead(true);
					RichPushMessage richPushMessage = (RichPushMessage) data.get(position).getRpm();

					int count = UAirship.shared().getRichPushManager().getRichPushInbox().getUnreadCount();
					Util.updatePushActionView(mPushItemCountFrame, mPushItemCountText, count);
					showRichMessage(richPushMessage.getMessageId());
					notifyDataSetChanged();
				}
			});

			holder.txt_sr_text.setText(data.get(position).getText());
			return vi;
		}

		MessageListItem getSelectedModel(int position) {

			return ((MessageListItem) getItem(position));
		}

		ArrayList<MessageListItem> getCheckedItems() {

			ArrayList<MessageListItem> checkedItems = new ArrayList<MessageListItem>();

			for (MessageListItem p : data) {
				if (p.isChecked())
					checkedItems.add(p);
			}

			return checkedItems;
		}

		void deleteThoseThatAreChecked() {
		}

		boolean areAnyChecked() {
			// Stops at the first checked row, and returns false for an empty list.
			boolean isFound = false;
			for (MessageListItem item : data) {
				if (item.isChecked()) {
					isFound = true;
					break;
				}
			}
			return isFound;
		}

		/*
		 * ViewHolder definition
		 */
		private class ViewHolder {
			public TextView txt_sr_text;
			public CheckBox chk_sr_check;
			public RelativeLayout rel;
			public ImageView icon_desel;
			public ImageView icon_sel;
		}
	} // end CustomAdapter

	/*
	 * Update the message list.
	 */
	private void updateRichPushMessages() {
		// Rebuilds the list while keeping checked rows checked: the hash codes of checked messages
		// are collected before fetchRichMessages clears the list.
		ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.uap_message_progress_view);

		// Check the view state before updating.
		if (this.mSlidingMenu != null && mAdapter != null && this.mMessageListItems != null) {
			try {
				mProgressBar.setVisibility(View.VISIBLE);

				ArrayList<MessageListItem> listModels = mAdapter.getCheckedItems();
				Set<Integer> checkedIds = new HashSet<Integer>();
				for (MessageListItem listModel : listModels) {
					checkedIds.add(listModel.getRpm().hashCode());
				}

				fetchRichMessages(mMessageListItems, checkedIds);
				mAdapter.notifyDataSetChanged();
				setTrashButton();
				setNoMessageTextView();

				int count = UAirship.shared().getRichPushManager().getRichPushInbox().getUnreadCount();
				Util.updatePushActionView(mPushItemCountFrame, mPushItemCountText, count);

				// When isSecondaryMenuShowing is true, the inbox notification is dismissed after
				// the rebuild.
				if (mSlidingMenu.isSecondaryMenuShowing()) {
					RichPushNotificationFactory.dismissInboxNotification();
				}

				mProgressBar.setVisibility(View.GONE);
			} catch (Exception ex) {
				RBLogger.e(this, ex.toString());
				mProgressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Wraps a page reload in Util.getSelectedStoreCallback. It is used by onStart's inventory
	 * reload and by the developer kiosk menu item.
	 */
	private AsyncCallback getSelectedStoreCallback() {
		return Util.getSelectedStoreCallback(new AsyncCallback() {
			@Override
			public void onComplete(Object resultMap) {
				reloadTitlesFragments();
			}
		});
	}

}
