/*
 * Wraps a platform PopupMenu anchored to a view and adds items to it directly. Click and dismiss
 * callbacks are translated into this class's own listener interfaces: each clicked item reaches
 * the listener as an ActionBarSherlock MenuItemWrapper, and a dismiss reports this wrapper instead
 * of the PopupMenu.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.actionbarsherlock.view.MenuItem;

/**
 * The overflow menu of a title in the older lists: a popup menu anchored to the title's "more"
 * button whose clicks reach the listener as ActionBarSherlock menu items, like the rest of the
 * older version's menus.
 */
public class RBPopupMenu {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public interface OnDismissListener {
        void onDismiss(RBPopupMenu menu);
    }

    private final PopupMenu mPopup;

    public RBPopupMenu(Context context, View anchor) {
        mPopup = new PopupMenu(context, anchor);
    }

    /**
     * The items returned are platform menu items, not ActionBarSherlock ones.
     */
    public android.view.MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return mPopup.getMenu().add(groupId, itemId, order, titleRes);
    }

    public android.view.MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return mPopup.getMenu().add(groupId, itemId, order, title);
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        // Passing null clears the listener on the popup.
        mPopup.setOnMenuItemClickListener(listener == null ? null : new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                // A new wrapper is made for each click, and the listener's boolean goes back to
                // the popup as the handled result.
                return listener.onMenuItemClick(new MenuItemWrapper(item));
            }
        });
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        mPopup.setOnDismissListener(listener == null ? null : new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // The listener gets this RBPopupMenu, not the PopupMenu inside it.
                listener.onDismiss(RBPopupMenu.this);
            }
        });
    }

    public void show() {
        mPopup.show();
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}
