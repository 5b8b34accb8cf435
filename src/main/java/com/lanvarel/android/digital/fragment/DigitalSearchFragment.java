/*
 * Search screen for digital titles. An action-bar SearchView takes the query,
 * DigitalService.searchByCritera runs it, and the callback parses the "Products" array into
 * CSGProduct entries that a DigitalSearchAdapter shows in the list. Queries under two characters
 * are refused with a toast. The fragment is retained across configuration changes, and onResume
 * rebuilds the adapter and title handler each time. Tracking fires on each page visit, once per
 * instance on search initiation, and on failed searches, which are also tagged.
 */
package com.lanvarel.android.digital.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.digital.adapter.DigitalSearchAdapter;
import com.lanvarel.android.digital.model.CSGProduct;
import com.lanvarel.android.digital.services.DigitalService;
import com.lanvarel.android.fragment.BaseListFragment;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used for searching for a title in Digital items
 * 
 */
public class DigitalSearchFragment extends BaseListFragment implements 
		SearchView.OnQueryTextListener {

	private TextView mMessage;
	private SearchView mSearchView;
	private DigitalSearchAdapter mAdapter;
	private View mProgressBar;
	private View mEmpty;
	private TitleEventsHandler mTitleHandler;
	/**
	 * Joins the finding method and the autocomplete title in getProductFindingMethod.
	 */
	public static final String DELIMITER = "\u263a";
	private AutoCompleteTextView searchText;
	/**
	 * Set on the first text change so initiation is tracked once. It is never cleared here and
	 * survives rotation because the instance is retained.
	 */
	private boolean mSearchInitiationReported = false;
	/**
	 * Read by getProductFindingMethod; while false, the title name is left out.
	 */
	private boolean isAutoComplete = false;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onCreateOptionsMenu is called and the search menu item appears.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// set the retain to true so always keep the search results
		setRetainInstance(true);

		View v = inflater.inflate(R.layout.digital_search_fragment, container, false);
		v.setBackgroundResource(R.color.sliding_menu_background);
		mProgressBar = v.findViewById(R.id.search_progress);
		mEmpty = v.findViewById(R.id.empty);

		mMessage = (TextView) v.findViewById(R.id.search_message);
		return v;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_search, menu);

		final MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
		mSearchView = (SearchView) searchMenuItem.getActionView();
		
		// Not iconified, so the query field shows expanded rather than as an icon only.
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mSearchView.setQueryHint(getString(R.string.digital_search_hint));
		mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus collapses the action view, for example after clearFocus in
				// onQueryTextSubmit.
				if (!hasFocus) {
					searchMenuItem.collapseActionView();
				} 
			}
			
		});

		
		// The inner text field is found by the ActionBarSherlock view id so its hint colour can be
		// changed.
		searchText = (AutoCompleteTextView) mSearchView.findViewById(R.id.abs__search_src_text);
        searchText.setHintTextColor(getResources().getColor(R.color.search_color_hint));

		mSearchView.setOnQueryTextListener(this);

		// Expand the search view automatically with no data in list adapter
		if (mAdapter == null || mAdapter.getCount() <= 0) {
			mSearchView.requestFocus();
		} else {
			// When the adapter already holds items, the view is made non-focusable instead of
			// taking focus.
			mSearchView.setFocusable(false);
		}
	}

	@Override
	public void onResume() {
		// Every time search screen is showed up, track the search page visits
		super.onResume();
		RBTracker.trackSearchPage();

		// mSearchView is null until the options menu is created, so the listener is attached only
		// when it exists.
		if (mSearchView != null) {
			mSearchView.setOnQueryTextListener(this);
		}

		// A new empty adapter replaces any earlier one each time. showResults compares it with the
		// list adapter and calls setListAdapter when they differ.
		mAdapter = new DigitalSearchAdapter((RBBaseFragmentActivity) getActivity(), 0);

		mTitleHandler = new BaseTitleEventsHandler(this) {
			@Override
			public String getProductFindingMethod(IBaseTitle title) {
				
				// Example: for a title named X with isAutoComplete true, this returns "Search" +
				// DELIMITER + "X". With a null title, or with isAutoComplete false, it returns
				// "Search" + DELIMITER.
				String autoCompleteTitle =  (title != null && isAutoComplete) ? title.getName() : "";
				
				return "Search" + DELIMITER + autoCompleteTitle;
			}
		};

		TitleEventsHandler.TitleEventsCallbacks titleEventsCallbacks = new TitleEventsHandler.TitleEventsCallbacks() {
			@Override
			public void onStart(String msg) {
			}

			@Override
			public void onSuccess(String msg) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onAddWishlistReminderSuccess(String msg, int titleId) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFail(RBError error, String msg) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				}
			}
		};		
		
	}

	@Override
	public boolean onQueryTextChange(String s) {
		
		if (!mSearchInitiationReported) {
			// Tracking Action: Digital Search Initiation
			RBTracker.trackSearchInitiationAction();
			// Set flag, don't report the search initiation every time
			mSearchInitiationReported = true;
		} 
		
		// Returning false leaves text-change handling to the SearchView's default behaviour.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(final String query) {
		// Example: "a" (length 1) and null are refused with the warning; "ab" goes on to search.
		if (query == null || query.length() < 2) {
			Toast.makeText(getActivity(), getString(R.string.digital_search_length_warning), Toast.LENGTH_LONG).show();
		} else {
			
			//progress bar
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			mMessage.setVisibility(View.GONE);
			mEmpty.setVisibility(View.GONE);
			
			AsyncCallback callback = new AsyncCallback() {
				@SuppressWarnings("unchecked")
				@Override
				public void onComplete(Object result) {
		
					// Results that arrive after the fragment has detached are dropped, and the
					// progress bar is left as it is.
					if (getActivity() != null) {
						//stop progress bar
					     if (mProgressBar != null) {
					    	 mProgressBar.setVisibility(View.GONE);
					     }
					     
					     Map<String, Object> serviceResult = (Map<String, Object>) result;
					     
					    boolean bSuccess = (Boolean) serviceResult.get("success");
					     
					    if (bSuccess) {
					    		
							  JSONObject data = (JSONObject) serviceResult.get("data");
							  // optJSONArray gives null when "Products" is absent or not an array.
							  // The list then stays empty, and showing it clears the screen.
							  JSONArray products = data.optJSONArray("Products");
							  
							  
							  ArrayList<CSGProduct> theList = new ArrayList<CSGProduct>();
							  if (products != null) {
								  // A JSONException stops the loop. Entries added before it stay
								  // in the list and are still shown.
								  try {
									  int size = products.length();
									  for (int i = 0; i < size; i ++) {
										   JSONObject entry = (JSONObject) products.get(i);
										
										   theList.add(CSGProduct.createFromJSONObject(entry));
									  }
									  
								  } catch (JSONException ex) {
									  //do nothing
								  }
							  }

							  //show search results
							  showResults(theList, null);
							   
					    } else {
		
					    	// On failure showResults is not called, so earlier results stay on
					    	// screen. The query is tracked as having no results and is tagged.
					    	RBError error = (RBError) serviceResult.get("error");
					
							RBLogger.e(DigitalSearchFragment.this,"Search error: " + error.toString());
 
							// track the query that had no results
							RBTracker.trackSearchPageWithNullResults(query);
							// add the tag for the failed search
							TagService.addTag(6, query);
					    }
					}
				}
			};
			DigitalService.getInstance().searchByCritera(query, callback);
			// Clearing focus makes the focus listener above collapse the search menu item.
			mSearchView.clearFocus();
		}
		// Returns true whether the query was refused or sent, so the SearchView treats the submit
		// as handled.
		return true;
	}

	/**
	 * The only call here passes a null msg, which hides the message view. On the first search
	 * after onResume the list adapter differs from mAdapter, so setListAdapter attaches it; later
	 * searches only notify.
	 */
	private void showResults(ArrayList<CSGProduct> theList, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			mMessage.setVisibility(View.VISIBLE);
			mMessage.setText(msg);
		} else {
		    mMessage.setVisibility(View.GONE);
		}
	
		mAdapter.setData(theList);
		if (getListAdapter() == mAdapter) {
		    mAdapter.notifyDataSetChanged();
		} else {
	    	setListAdapter(mAdapter);
	    }
	}
	
}
