package com.lanvarel.android.view;

/**
 * Callback that receives the list position of an item that was removed.
 */
public interface OnItemRemovedListener {
	void onRemoved(int position);
}
