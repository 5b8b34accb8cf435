/*
 * Starts the coming-soon background tasks from one shared, eagerly created instance. Each method
 * reads the host URL from the Whiteboard config, passes it to its task under "url" and executes
 * the task. It returns the task so the caller can cancel it. If starting the task throws, the
 * callback is called at once with an RBError under "error", and the method returns null.
 */
package com.lanvarel.android.comingsoonservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;

import java.util.HashMap;
import java.util.Map;

public class ComingSoonService {
	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static ComingSoonService comingSoonService = new ComingSoonService();

	public static ComingSoonService getInstance() {
		return comingSoonService;
	}
	
	public CancellableTask getComingSoon(AsyncCallback cb) {
		Map<String, Object> params = new HashMap<String, Object>();
		String url = Whiteboard.getInstance().getConfig().getHostURL();
		params.put("url", url);

		GetComingSoonTask task = new GetComingSoonTask(cb);
		
		try {				
			task.execute(params);
		}
		catch (Exception e) {
			//If the task cannot be started, report failure to the callback
			
			RBError error = new RBError(e);
			// The failure map holds only "error", with no "reuslt" entry, and is delivered on the
			// calling thread before the method returns.
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("error", error);
			cb.onComplete(result);
			
			return null;
		}
		
		return task;
	}
	
	public CancellableTask addComingSoon(int titleId,AsyncCallback cb) {		
		Map<String, Object> params = new HashMap<String, Object>();
		String url = Whiteboard.getInstance().getConfig().getHostURL();
		params.put("url", url);

		
		// The title id travels in the task's constructor, not in params.
		AddComingSoonTask task = new AddComingSoonTask(titleId,cb);
		
		try {				
			task.execute(params);
		}
		catch (Exception e) {
			//If the task cannot be started, report failure to the callback
			
			RBError error = new RBError(e);
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("error", error);
			cb.onComplete(result);
			
			return null;
		}
		
		return task;
	}


    /**
     * Follows the same start-or-report pattern as the other two methods, so callers must allow for
     * a null return.
     */
    public CancellableTask removeComingSoon(int id, AsyncCallback cb) {
        Map<String, Object> params = new HashMap<String, Object>();
        String url = Whiteboard.getInstance().getConfig().getHostURL();
        params.put("url", url);

        RemoveComingSoonTask task = new RemoveComingSoonTask(id, cb);

        try {
            task.execute(params);
        }
        catch (Exception e) {
            //If the task cannot be started, report failure to the callback

            RBError error = new RBError(e);
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("error", error);
            cb.onComplete(result);

            return null;
        }

        return task;
    }
}
