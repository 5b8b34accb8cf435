/*
 * Base for the app's background tasks. A subclass turns a parameter map into a result map in
 * doInBackground, and onPostExecute passes that map on the main thread to the optional
 * AsyncCallback. cancelTask exposes AsyncTask cancellation through CancellableTask.
 */
package com.lanvarel.android.utils;

import android.os.AsyncTask;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;

import java.util.Map;

public abstract class BaseAsyncTask extends AsyncTask<Map<String, Object>, Integer, Map<String, Object>> implements CancellableTask
{
    protected AsyncCallback m_callback = null;

    @Override
    protected void onPostExecute(Map<String, Object> stringObjectMap)
    {
        // The callback is optional; a task built with the no-argument constructor finishes without
        // notifying anyone.
        if (m_callback != null)
        {
            m_callback.onComplete(stringObjectMap);
        }
    }

    public BaseAsyncTask()
    {}

    public BaseAsyncTask(AsyncCallback callback)
    {
        m_callback = callback;
    }

    @Override
    public void cancelTask()
    {
        // Passing true interrupts the worker thread if it is running. A cancelled task then gets
        // onCancelled instead of onPostExecute, so the callback is not called.
        cancel(true);
    }
}
