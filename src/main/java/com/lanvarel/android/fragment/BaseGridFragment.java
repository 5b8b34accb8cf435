package com.lanvarel.android.fragment;

import com.lanvarel.android.adapter.TitleEventsHandler;

/**
 * A base class for GridFragments.
 */
public abstract class BaseGridFragment extends BaseFragment implements IGridFragment {

	private TitleEventsHandler.TitleEventsCallbacks mCallbacks;
	private TitleEventsHandler mHandler;

	/**
	 * Set the handler and callbacks for managing title events.
	 * @param handler Handles title events
	 * @param callbacks Called at various points during title events
	 */
	protected void setHandlers(TitleEventsHandler handler, TitleEventsHandler.TitleEventsCallbacks callbacks) {
		// Both are stored as given, so getHandler and getCallbacks return null until this is
		// called.
		mHandler = handler;
		mCallbacks = callbacks;
	}

	/**
	 * @return Handler used for managing title events
	 */
	protected TitleEventsHandler getHandler() {
		return mHandler;
	}

	/**
	 * @return Callbacks used at various points during title events
	 */
	protected TitleEventsHandler.TitleEventsCallbacks getCallbacks() {
		return mCallbacks;
	}
}
