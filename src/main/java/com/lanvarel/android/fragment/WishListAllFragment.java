/*
 * Wires the wish list adapter to a sticky-header list and to a title events handler whose
 * outcomes, success or failure, become a long toast. The handler marks each action's product
 * finding method as wishlist. After each message the options menu is rebuilt. updateData lets the
 * host re-read the list, and it does nothing before the view exists.
 */
package com.lanvarel.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.adapter.BaseTitleEventsHandler;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.adapter.WishListAllAdapter;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.IBaseTitle;
import com.lanvarel.android.view.AsyncStickyListHeadersListView;

/**
 * The wish list's titles, available ones before coming-soon ones, in a list with pinned section
 * headers; each title's menu reserves it, reminds of it or takes it off the list.
 */
public class WishListAllFragment extends BaseFragment {

    private WishListAllAdapter mAdapter;

    private final TitleEventsHandler.TitleEventsCallbacks mTitleEventsCallbacks = new TitleEventsHandler.TitleEventsCallbacks() {
        @Override
        public void onStart(String message) {
        }

        @Override
        public void onSuccess(String message) {
            showMessage(message);
        }

        @Override
        public void onFail(RBError error, String message) {
            showMessage(message);
        }

        @Override
        public void onAddWishlistReminderSuccess(String message, int selectedTitleId) {
            showMessage(message);
        }
    };

    /**
     * The handler is built with this fragment at construction, before any view exists.
     */
    private final TitleEventsHandler mTitleEventsHandler = new BaseTitleEventsHandler(this) {
        @Override
        public String getProductFindingMethod(IBaseTitle baseTitle) {
            return "wishlist";
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wishlist_all, container, false);
        AsyncStickyListHeadersListView listView = (AsyncStickyListHeadersListView) v.findViewById(R.id.list_view);
        // The pinned header is inflated with the list as parent for its layout params, but it is
        // not attached to the list.
        listView.setPinnedHeaderView(inflater.inflate(R.layout.titles_list_view_header, listView, false));
        mAdapter = new WishListAllAdapter(getActivity(), listView);
        mAdapter.setHandler(mTitleEventsHandler, mTitleEventsCallbacks);
        listView.setAdapter(mAdapter);
        // The data is loaded on each view build, so a recreated view shows the current list.
        mAdapter.updateData();
        return v;
    }

    /** Re-reads the wish list and the titles from the Whiteboard. */
    public void updateData() {
        if (mAdapter != null) {
            mAdapter.updateData();
        }
    }

    private void showMessage(String message) {
        // Messages that arrive after the fragment has left its activity are dropped.
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }
}
