package com.lanvarel.android.digital.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.BaseFragment;

import java.util.List;

/**
 * A filter panel that slides in and out with its own animation. Whether the
 * filter is showing is tracked by this fragment.
 */
public abstract class DigitalStoreFrontFilterFragment extends BaseFragment {

	private GridView mGrid;

	/**
	 * -1 means not loaded yet. The first move() reads the platform medium duration.
	 */
	private int mAnimationDuration = -1;
	private Callbacks mCallbacks;
	private View mView;
	private boolean mIsOpen = false;
	/**
	 * Stays 0 until a layout pass reports a positive height. Before that, moving up animates to 0.
	 */
	private int mCachedHeight;

	/**
	 * A callback interface that an activity that hosts this fragment will implement to evoke
	 * callbacks from this fragment. This mechanism allows activities to be notified of item
	 * selections.
	 */
	public interface Callbacks {
		/**
		 * Callback for when an entity has been selected.
		 */
		public void onFilterEntitySelected(String filterTag, String selectedItem);
	}

	@SuppressLint("NewApi")
	private void move(boolean moveUp) {
		// Without a view nothing moves, but toggle() has already flipped mIsOpen.
		if (getView() == null) {
			return;
		}

		if (mAnimationDuration == -1) {
			mAnimationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		}

		// Up hides the panel above its place and down shows it. A height of 300 gives -300 or 0.
		int yTranslation = moveUp ? -mCachedHeight : 0;
		ObjectAnimator.ofFloat(mView, "translationY", yTranslation).setDuration(mAnimationDuration).start();
	}

	public boolean isOpen() {
		return mIsOpen;
	}

	/**
	 * mIsOpen starts false, matching the initial hide done in the layout listener.
	 */
	public void toggle() {
		if (mIsOpen) {
			mIsOpen = false;
			move(true);
		} else {
			mIsOpen = true;
			move(false);
		}
	}

	/**
	 * Sets the callback listener for this fragment.
	 * Callbacks will provide the activity with information from this fragment.
	 * @param callbacks The callback listener that is returning the user selection.
	 */
	public void setCallbacks(Callbacks callbacks) {
		mCallbacks = callbacks;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_digital_storefront_filter, container, false);
		// setup the grid view with the filter items
		mGrid = (GridView) mView.findViewById(R.id.digital_storefront_filter_grid_view);
		ListAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.digital_storefront_filter_item, getFilterList());
		mGrid.setAdapter(adapter);
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The panel closes before the selection is reported. With no callbacks set, it
				// only closes.
				toggle();
				if (mCallbacks != null) {
					// Relies on each item view being a TextView, as the ArrayAdapter item layout
					// requires.
					mCallbacks.onFilterEntitySelected(getFilterTag(), ((TextView) view).getText().toString());
				}
			}

		});
		// We don't know the height of the grid until they draw, until they've drawn we can't get the height to animate
		ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				int height = mView.getHeight();
				// Passes with zero height are ignored, and the listener stays until a real height
				// arrives.
				if(height > 0) {
					mCachedHeight = height;
					// A duration of 0 hides the panel at once, with no visible slide.
					ObjectAnimator.ofFloat(mView, "translationY", -height)
							.setDuration(0).start();
					ViewTreeObserver observer = mView.getViewTreeObserver();
					// Removed so the initial hide runs only once.
					observer.removeOnGlobalLayoutListener(this);
					observer.removeGlobalOnLayoutListener(this);
				}
			}
		};
		mView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		return mView;
	}

	/**
	 * The string tag used identify the callbacks. Used to let the host activity know what items are selected.
	 */
	public abstract String getFilterTag();

	/**
	 * The list to show in this filter options panel.
	 */
	public abstract List<String> getFilterList();

}
