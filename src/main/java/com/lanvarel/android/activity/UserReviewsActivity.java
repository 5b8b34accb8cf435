/*
 * Shows user reviews for one rollup id in a vertical RecyclerView. The id, a name, the total
 * review count and a JSON array of top reviews are read from the intent extras. The JSON is parsed
 * with Gson into Item objects, and everything is handed to a UserReviewsAdapter. The action bar
 * title is set and the view is tracked.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.actionbarsherlock.app.ActionBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvarel.android.adapter.UserReviewsAdapter;
import com.lanvarel.android.adapter.VerticalListRecyclerLayoutManager;
import com.lanvarel.android.model.pluck.Item;
import com.lanvarel.android.utils.RBTracker;

import java.util.List;

public class UserReviewsActivity extends RBBaseFragmentActivity {

	/**
	 * Extra keys that a caller must use when building the intent for this activity.
	 */
	public final static class BundleKeys {

		public static final String ROLLUP_ID = "rollupId";
		public static final String NAME = "name";
		public static final String TOTAL_REVIEWS = "totalReviews";
		public static final String TOP_REVIEWS = "topReviews";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_reviews_layout);
		// The intent must carry extras; the getters below are called on this bundle without a null
		// check.
		Bundle b = getIntent().getExtras();

		// Missing int extras read as 0.
		int rollupId = b.getInt(BundleKeys.ROLLUP_ID);
		String name = b.getString(BundleKeys.NAME);
		int total = b.getInt(BundleKeys.TOTAL_REVIEWS);
		String json = b.getString(BundleKeys.TOP_REVIEWS);
		// The anonymous TypeToken subclass keeps the generic List<Item> type at runtime so Gson
		// can build typed items; a null JSON string yields a null list.
		List<Item> topReviews = new Gson().fromJson(json, new TypeToken<List<Item>>() {
		}.getType());

		setupRecycler(rollupId, name, total, topReviews);

		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowTitleEnabled(true);
		bar.setTitle(R.string.user_reviews_activity_header);

		RBTracker.trackUserReviewsAction();
	}

	private void setupRecycler(int rollupId, String name, int totalReviews, List<Item> topReviews) {
		RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_view);
		recycler.setLayoutManager(new VerticalListRecyclerLayoutManager(this));
		UserReviewsAdapter adapter = new UserReviewsAdapter(this, rollupId, name, totalReviews, topReviews);
		recycler.setAdapter(adapter);
	}
}
