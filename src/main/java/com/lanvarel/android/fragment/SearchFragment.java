/*
 * Runs title search from an action-bar SearchView and lists the results. Submitting a query calls
 * ProductService.doSearch, and its callback maps the returned ids to cached physical titles and
 * shows them with an optional "did you mean" message. On failure the callback logs and tags the
 * query, then falls back to the whiteboard's top titles, reloading them through loadTopTitles
 * while they are absent. Picking an autocomplete suggestion instead hands that title to the title
 * handler and finishes the activity. onResume rebuilds the adapter and title handler that
 * showResults and the suggestion click use.
 */
package com.lanvarel.android.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.SearchAdapter;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.adapter.TitleEventsHandler.TitleEventsCallbacks;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.data.TagService;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.productservices.ProductService;
import com.lanvarel.android.utils.CacheUtil;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.RBTracker;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SearchFragment extends BaseListFragment implements SearchView.OnQueryTextListener {
	/**
	 * Separates the parts of the product-finding string built in onResume, e.g. "Search" +
	 * DELIMITER + title name.
	 */
	public static final String DELIMITER = "\u263A";

    private View mProgressBar;
    private TextView mMessage;
    private View mEmpty;

    private SearchView mSearchView;
    private AutoCompleteTextView searchText;
    private SearchAdapter mAdapter;
    
    /**
     * Makes the search-initiation event tracked at most once per fragment instance; with the
     * retained instance the flag also survives configuration changes.
     */
    private boolean mSearchInitiationReported = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Retaining the instance keeps these fields, including the adapter and tracking flag,
		// across activity re-creation.
		setRetainInstance(true);
		
		View v = inflater.inflate(R.layout.fragment_search, container, false);
		
		v.setBackgroundResource(R.color.sliding_menu_background);
		mProgressBar = v.findViewById(R.id.search_progress);
		mEmpty = v.findViewById(R.id.empty);
        mMessage = (TextView) v.findViewById(R.id.search_message);

		return v;
	}	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_search, menu);
		
		final MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
		
		mSearchView = (SearchView) searchMenuItem.getActionView();
		mSearchView.setIconifiedByDefault(false);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mSearchView.setQueryHint(getString(R.string.search_hint));

		mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Collapse the action view when the search view loses focus
				if(!hasFocus) {
					searchMenuItem.collapseActionView();
				}
			}
		});
		
		// Set the autocomplete hint color and handle suggestion clicks
		searchText = (AutoCompleteTextView) mSearchView.findViewById(R.id.abs__search_src_text);
		searchText.setHintTextColor(getResources().getColor(R.color.search_color_hint));
		searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
            	// The suggestion list is backed by a Cursor, and its "suggest_intent_data" column
            	// is read as the title id.
            	Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
            	int titleId = cursor.getInt(cursor.getColumnIndex("suggest_intent_data"));

            	// Set before the handler runs so that getProductFindingMethod includes the chosen
            	// title's name.
            	isAutoComplete = true;
            	Titles titles = Whiteboard.getInstance().getAllTitles();
            	if (titles != null) {
            		// A missing title list or an unknown id skips the selection, but the activity
            		// is still finished below.
            		Title title = titles.getRolledTitle(titleId); 
	            	if (title != null) {	
	            		ITitleUnroller unroller = new TitleUnroller(title);
	            		mTitleHandler.onItemSelected(unroller);
	            	}
            	}
            	getActivity().finish();
            }
		});
		mSearchView.setOnQueryTextListener(this);

		// If list adapter is not empty -> hide the keyboard
		if(mAdapter != null && mAdapter.getCount() > 0) {
			// With results already listed the view is made unfocusable so the keyboard stays
			// closed; otherwise focus is requested so typing can start at once.
			mSearchView.setFocusable(false);
		}
		else {
			mSearchView.requestFocus();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	      RBTracker.trackSearchPage();

	      
		// The menu may not exist yet on the first resume; when it does, the listener is registered
		// again.
		if (mSearchView != null) {
			mSearchView.setOnQueryTextListener(this);
		}
		
		// A new adapter is built on each resume; showResults attaches it the next time results
		// arrive, because it then differs from the list's current adapter.
		mAdapter = new SearchAdapter(getActivity(), getListView());
		
		mTitleHandler = new BaseTitleEventsHandler(this) {
			@Override
			public String getProductFindingMethod(IBaseTitle title) {
				// Yields "Search" + DELIMITER + name for a suggestion pick, and "Search" +
				// DELIMITER with nothing after it for a typed query or a null title.
				return new StringBuilder().append("Search")
                        .append(DELIMITER)
                        .append(title != null && isAutoComplete ? title.getName() : "")
						.toString();
			}
		};
		
		TitleEventsCallbacks titleCallback = new TitleEventsCallbacks() {
			public void onStart(String message) {}
			public void onSuccess(String message) {
		        // Each callback shows its toast only while the fragment is still attached to an
		        // activity.
		        if (getActivity() != null) {
					Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		        }
			}
			
			public void onAddWishlistReminderSuccess(String message, int selectedTitleId) {
		        if (getActivity() != null) {
					Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		        }
			}
			
			public void onFail(RBError error, String message) {
		        if (getActivity() != null) {
		        	Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		        }
			}
		};
		
		mAdapter.setHandler(mTitleHandler, titleCallback);
	}

    //----------------------------
    // Query events listener
    //----------------------------
    @Override
    public boolean onQueryTextChange(String s) {
    	if (!mSearchInitiationReported) {
            RBTracker.trackSearchInitiationAction();
    		mSearchInitiationReported = true;
    	}
		// Returning false lets SearchView keep its default handling, such as showing suggestions.
		return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
    	if (mProgressBar != null) {
    		mProgressBar.setVisibility(View.VISIBLE);
    	}
    	// Clears the previous message and the empty view while the new search runs.
    	mMessage.setVisibility(View.GONE);
    	mEmpty.setVisibility(View.GONE);

		AsyncCallback callback = new AsyncCallback() {
			public void onComplete(Object result) {
				// The result is dropped if the fragment has been detached by the time the search
				// completes.
				if (getActivity() != null) {
					if (mProgressBar != null) {
						mProgressBar.setVisibility(View.GONE);
					}
					
					Map<String, Object> serviceResult = (Map<String, Object>) result;
					String resultString = (String) serviceResult.get("reuslt");
					// Only "success" takes this branch; any other value, including null, takes the
					// error path.
					if ("success".equals(resultString)) {
						Set<Integer> searchTitleIds = (Set<Integer>) serviceResult.get("search_titles");
						Titles titles = getTitlesByIds(searchTitleIds);
						String suggestedQuery = (String) serviceResult.get("search_suggestion_message");
						
						String msg = null;
						// A suggestion that differs from the query only in case (compared in
						// Locale.US), e.g. "Up" against "up", is ignored, and the results are
						// tracked as regular.
						if (suggestedQuery != null && !suggestedQuery.toLowerCase(Locale.US).equals(query.toLowerCase(Locale.US))) {
				        	msg = String.format(getString(R.string.suggestion_message), suggestedQuery, query);
				        	RBTracker.trackSearchPageWithSuggestedResults(query,suggestedQuery);
						}
						else {
				        	RBTracker.trackSearchPageWithRegularResults(query);
						}
						
						showResults(titles, msg);
					}
					else {
						// Failure path: logs the error, tracks a null-result search, records the
						// query through TagService.addTag and falls back to the top titles.
						RBError error = (RBError) serviceResult.get("error");
						RBLogger.e(SearchFragment.this, "Search error: " + error.toString());
						RBTracker.trackSearchPageWithNullResults(query);
						TagService.addTag(6, query);
						
						showNullSearchResults(query);
					}				
				}
			}
		};
		
		// The search runs asynchronously, and the callback above handles its completion.
		ProductService.getInstance().doSearch(query, callback);
		
		// Hide keyboard
		mSearchView.clearFocus();
		
		// Returning true marks the query as handled, so SearchView does not run its own default
		// submit action.
		return true;
    }
    
    private void showResults(Titles titles, String msg) {
		// A null or empty msg hides the message line.
		if (!TextUtils.isEmpty(msg)) {
			mMessage.setVisibility(View.VISIBLE);
    		mMessage.setText(msg);
		}
		else {
    		mMessage.setVisibility(View.GONE);
		}
		mAdapter.setData(titles);
		
    	// Notifies when this adapter is already attached; otherwise attaches it, as on the first
    	// search or after onResume built a new adapter.
    	if (getListAdapter() == mAdapter) {
    		mAdapter.notifyDataSetChanged();
    	}
    	else {
    		setListAdapter(mAdapter);
    	}
    }
    
    private void showNullSearchResults(final String query) {
    	Set<Integer> top20TitleIds = Whiteboard.getInstance().getOverallTopTitles();
    	// When top titles are available they are shown under a message that names the query.
    	if (top20TitleIds != null && !top20TitleIds.isEmpty()) {
			showResults(getTitlesByIds(top20TitleIds), String.format(getString(R.string.nullsearch_result_message), query));
    	}
    	// Poll the top titles service until the whiteboard has them
    	else {
    		// iteration starts at 0, so iteration * delay is 0 ms and loadTopTitles is posted to
    		// run on the next pass of the current thread's message queue.
    		int iteration = 0;
    		final long delay = 1000;
    		new Handler().postDelayed(new Runnable() {
		         @Override
		         public void run() {
		        	 loadTopTitles(query);
		         }
    		}, iteration * delay);
			iteration++;
    	}
    }
	
	private Titles getTitlesByIds(Set<Integer> titleIds) {
		Titles result = new Titles();
		
		Titles titles = CacheUtil.getCachedTitles();
		
		// A null or empty id set throws, so callers must pass a non-empty set.
		if (titleIds == null || titleIds.isEmpty()) {
			throw new RuntimeException("Title IDs should not be empty");
		}
		else {
			// Cached titles are indexed by id, skipping digital product types, so only physical
			// titles can be returned.
			SparseArray<Title> lookupMap = new SparseArray<Title>();
			if(titles != null)
			{
				for (Title title: titles) {
					if (title.isNotDigitalProductType()) {
						lookupMap.put(title.getId(), title);
					}
				}
			}
			
			// Result order follows the set's iteration order; ids missing from the index are
			// dropped, and a null cache gives an empty result.
			for (Integer id: titleIds) {
				Title foundTitle = lookupMap.get(id.intValue());
				if (foundTitle != null) {
					result.add(foundTitle);
				}
			}
		}
		
		return result;
	}

	private void loadTopTitles(final String query) {
		AsyncCallback callback = new AsyncCallback() {
			public void onComplete(Object result) {
				Map<String, Object> serviceResult = (Map<String, Object>) result;
				// Completion without an "error" entry re-enters showNullSearchResults, which reads
				// the whiteboard again and posts another load if the list is still empty; an error
				// ends the cycle.
				Object topTitlesObj = serviceResult.get("error");
				if (topTitlesObj == null && getActivity() != null) {
					showNullSearchResults(query);
				}
			}
		};
		
		ProductService.getInstance().loadTopTitles(callback);
	}	
	
	//----------------------------
	// Member variables
	//----------------------------    
    private boolean isAutoComplete = false;
    /**
     * Built in onResume and used both by the adapter and by the suggestion click handler.
     */
    private TitleEventsHandler mTitleHandler;
}
