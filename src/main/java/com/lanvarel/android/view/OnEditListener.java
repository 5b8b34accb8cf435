package com.lanvarel.android.view;

/**
 * Notifies that an edit is complete
 */
public interface OnEditListener {
	/**
	 * Called when the edit completes
	 * @param result whether or not the edit completed
	 */
	void onEdit(boolean result);
}
