/*
 * Shows the locker items held by the host DigitalLibraryActivity in a grid. It sets the library
 * title, reads the SearchLocker the activity already holds, and binds it to a RecyclerView through
 * DigitalLibraryAdapter. The column count comes from the num_of_cols integer resource, so it can
 * differ by device configuration.
 */
package com.lanvarel.android.digital.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.digital.activity.DigitalLibraryActivity;
import com.lanvarel.android.digital.adapter.DigitalLibraryAdapter;
import com.lanvarel.android.digital.model.SearchLocker;
import com.lanvarel.android.digital.util.DigitalUtil;

/**
 * Shows the digital locker items in a grid.
 */
public class DigitalLibraryMovieFragment extends DigitalLibraryFragment {

	public static final String TAG = DigitalLibraryMovieFragment.class
			.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.digital_library_movie_fragment_layout,
				container, false);

		// Setting the title
		setTitle();

		// The cast requires a DigitalLibraryActivity host; any other host throws
		// ClassCastException here.
		DigitalLibraryActivity digitalLibActivity = ((DigitalLibraryActivity) getActivity());
		SearchLocker locker = digitalLibActivity.getLockerItems();

		RecyclerView recyclerView = (RecyclerView) view
				.findViewById(R.id.recycler_view);
		// A fixed size lets RecyclerView skip measuring its own bounds again when the adapter
		// contents change.
		recyclerView.setHasFixedSize(true);
		DigitalLibraryAdapter dLibAdapter = new DigitalLibraryAdapter(
				digitalLibActivity, locker);
		recyclerView.setAdapter(dLibAdapter);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(
				digitalLibActivity, digitalLibActivity.getResources()
						.getInteger(R.integer.num_of_cols));
		// The span size lookup comes from DigitalUtil and decides how many columns each item
		// covers.
		gridLayoutManager.setSpanSizeLookup(DigitalUtil
				.getHardcodedToOneSpanSizeLookup());
		recyclerView.setLayoutManager(gridLayoutManager);

		return view;
	}

}
