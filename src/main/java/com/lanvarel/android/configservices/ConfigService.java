/*
 * Shared single instance that starts configuration requests on behalf of views. Before a task
 * runs, it marks the Whiteboard's Config as LOADING and passes that Config's host URL to the task.
 * The returned CancellableTask lets the caller abort the request.
 */
package com.lanvarel.android.configservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Config;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.BaseAsyncTask;

import java.util.HashMap;
import java.util.Map;

public final class ConfigService
{
    private static final ConfigService m_instance = new ConfigService(); 
    private ConfigService() { }
        
    public static ConfigService getInstance() 
    {
        return m_instance;
    }
    
    /**
     * Creates a fresh ConfigGetTask on each call; the same callback serves the task and any
     * synchronous setup failure.
     */
    public CancellableTask getConfig (final AsyncCallback calledFromViewCallback) {
        ConfigGetTask task = new ConfigGetTask(calledFromViewCallback);
        return executeTask(task, calledFromViewCallback);            
    }
        
    private CancellableTask executeTask(final BaseAsyncTask task, final AsyncCallback calledFromViewCallback) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();            
                        
            // A null Config here surfaces as an exception handled by the catch block below.
            Config config = Whiteboard.getInstance().getConfig();
            config.setState(Config.State.LOADING);            
            Whiteboard.getInstance().setConfig(config);
            
            params.put("url", config.getHostURL());
            
            // The single parameter map is where BaseConfigTask reads its URL from.
            task.execute(params);
        }
        catch (Exception e) {            
            RBError error = new RBError(e);
            Map<String, Object> taskResult = new HashMap<String, Object>();
            taskResult.put(RBError.ERROR_STRING, error);
                
            // For errors return early from outside the task and hence do not have an option of cancelling.
            calledFromViewCallback.onComplete(taskResult);            
            // Callers get null here and must check for it before trying to cancel.
            return null;
        }
        
        return task;
    }
}
