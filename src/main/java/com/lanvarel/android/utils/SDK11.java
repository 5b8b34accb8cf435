package com.lanvarel.android.utils;

import android.os.AsyncTask;

/**
 * Calls that exist from API 11 (Honeycomb) on, kept apart so older devices never load them.
 */
public final class SDK11 {

    private SDK11() {
    }

    /** Runs the task on the shared thread pool, so several image loads run side by side. */
    @SafeVarargs
    public static <P> void executeOnThreadPool(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
