/*
 * Caches the last delivered result in mData and hands it out again on each start. It loads in the
 * background only when there is no result or a change was flagged. A local broadcast receiver for
 * the action is registered at first start and removed on reset, and it turns each broadcast into
 * onContentChanged.
 */
package com.lanvarel.android.loader.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.LocalBroadcastManager;

/**
 * A loader that keeps its last result, delivers it again when restarted, and loads anew when
 * the broadcast named by its action says the data behind it changed.
 */
public abstract class BaseAsyncTaskLoader<D> extends AsyncTaskLoader<D> {

    private final String mChangeAction;
    private BroadcastReceiver mChangeReceiver;
    private D mData;

    public BaseAsyncTaskLoader(Context context, String changeAction) {
        super(context);
        mChangeAction = changeAction;
    }

    @Override
    public void deliverResult(D data) {
        // A load that finishes after reset is dropped.
        if (isReset()) {
            return;
        }
        // The result is kept even while stopped, so the next onStartLoading delivers it.
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        if (mChangeReceiver == null && mChangeAction != null) {
            mChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onContentChanged();
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mChangeReceiver, new IntentFilter(mChangeAction));
        }
        // A broadcast received while stopped leaves a change flag, which takeContentChanged picks
        // up here to force a fresh load.
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        mData = null;
        if (mChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mChangeReceiver);
            mChangeReceiver = null;
        }
    }
}
