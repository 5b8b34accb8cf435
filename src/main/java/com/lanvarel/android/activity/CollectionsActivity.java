/*
 * Chooses the collections screen each time the activity resumes: the list fragment when the shared
 * Whiteboard has displayable collections, otherwise the empty-state fragment.
 */
package com.lanvarel.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvarel.android.fragment.CollectionsEmptyFragment;
import com.lanvarel.android.fragment.CollectionsFragment;
import com.lanvarel.android.model.Whiteboard;

public class CollectionsActivity extends RBBaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_activity_container);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs in onResume, the screen can switch between the two fragments when
		// collections change while the user is elsewhere; a new fragment replaces the old one on
		// every resume.
		loadAppropriateCollectionsFragment();
	}
	
	private void loadAppropriateCollectionsFragment() {
		Fragment fragment;
		if (Whiteboard.getInstance().hasDisplayableCollections()) {
			fragment = CollectionsFragment.newInstance();
		} else {
			fragment = CollectionsEmptyFragment.newInstance();
		}
		replaceFragment(fragment, android.R.id.content);
	}
}
