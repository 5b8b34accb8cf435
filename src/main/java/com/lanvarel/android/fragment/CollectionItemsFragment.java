/*
 * List screen for a chosen subset of titles. onCreate decodes title ids from a JSON argument and
 * fetches the matching titles from the Whiteboard. onResume builds a CollectionItemsAdapter, gives
 * it a handler and callbacks for title events, and hands it the titles. Every event outcome is
 * shown as a long Toast after the options menu is invalidated.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.CollectionItemsAdapter;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBTracker;

import java.lang.reflect.Type;
import java.util.List;

public class CollectionItemsFragment extends BaseListFragment {

	/**
	 * Argument key for a JSON array of integer title ids.
	 */
	public static final String KEY_TITLE_IDS = "titleIds";
	public static final String KEY_TITLE = "title";

	private CollectionItemsAdapter mAdapter;
	private Titles mTitles;
	private String mTitle;

	private final TitleEventsHandler mTitleEventsHandler = new BaseTitleEventsHandler(this) {

		@Override
		public String getProductFindingMethod(IBaseTitle iUnrolledTitle) {
			// Returns null for every title, so events raised from this screen carry no product
			// finding method.
			return null;
		}
	};

	private final TitleEventsHandler.TitleEventsCallbacks mTitleEventsCallbacks = new TitleEventsHandler.TitleEventsCallbacks() {

		private void show(String message) {
			// Events can finish after the fragment has detached; with no activity, neither the
			// menu nor the Toast is touched.
			if (getActivity() != null) {
				// The options menu is invalidated before the message appears.
				getActivity().supportInvalidateOptionsMenu();
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onStart(String title) {}

		@Override
		public void onSuccess(String message) {
			show(message);
		}

		@Override
		public void onAddWishlistReminderSuccess(String message,
			int selectedTitleId) {
			show(message);
		}

		@Override
		public void onFail(RBError error, String message) {
			show(message);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		mTitle = bundle.getString(KEY_TITLE);
		// super.onCreate cleared the title only when this argument was missing; here it is set
		// from the same key.
		getSherlockActivity().getSupportActionBar().setTitle(mTitle);
		String json = bundle.getString(KEY_TITLE_IDS);
		Type type = new TypeToken<List<Integer>>() {}.getType();
		// Example: "[12, 34]" becomes a List of the Integers 12 and 34. The TypeToken keeps the
		// element type as Integer rather than Gson's default number type.
		List<Integer> titleIds = new Gson().fromJson(json, type);
		mTitles = Whiteboard.getInstance().getRollupSubset(titleIds);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		return inflater.inflate(R.layout.collection_items_fragment, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();

		RBTracker.trackCollectionItemsPage(mTitle);

		// A new adapter is created on every resume.
		mAdapter = new CollectionItemsAdapter(getActivity(), getListView());
		mAdapter.setHandler(mTitleEventsHandler, mTitleEventsCallbacks);
		if (getListAdapter() == mAdapter) {
			mAdapter.notifyDataSetChanged();
		} else {
			setListAdapter(mAdapter);
		}
		// The titles are passed after the adapter has been attached to the list.
		mAdapter.setData(mTitles);
	}
}
