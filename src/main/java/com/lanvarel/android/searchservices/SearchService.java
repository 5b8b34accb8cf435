/*
 * Gives callers one eagerly created shared instance that starts search tasks and returns them as
 * cancellable handles. getSearch builds a SearchGetTask bound to the callback and passes it to
 * executeTask to be started.
 */
package com.lanvarel.android.searchservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.utils.BaseAsyncTask;

import java.util.HashMap;
import java.util.Map;

public final class SearchService {

    private static final SearchService m_instance = new SearchService();

    private SearchService() {
    }

    public static SearchService getInstance() {
        return m_instance;
    }

    public CancellableTask getSearch(String query, AsyncCallback cb) {
        return this.executeTask(new SearchGetTask(query, cb), cb);
    }

    private CancellableTask executeTask(BaseAsyncTask task, AsyncCallback cb) {
        try {
            task.execute();
        } catch (Exception ex) {
            // If starting the task throws, the callback receives an error map straight away and
            // null is returned, so callers must handle a null handle.
            RBError error = new RBError(ex);
            Map<String, Object> taskResult = new HashMap<String, Object>();
            taskResult.put("error", error);
            cb.onComplete(taskResult);
            task = null;
        }

        return task;
    }
}
