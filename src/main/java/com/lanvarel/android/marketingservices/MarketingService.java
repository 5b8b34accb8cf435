/*
 * Singleton front end that starts the marketing tasks: each public method reads the host URL from
 * the Whiteboard config, starts a task with the caller's callback, and hands the task back so the
 * caller can cancel it.
 */
package com.lanvarel.android.marketingservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;

import java.util.HashMap;
import java.util.Map;

public class MarketingService {

    /**
     * Built eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    private static MarketingService mMarketingService = new MarketingService();

    private MarketingService() {
    }

    public static MarketingService getInstance() {
        return mMarketingService;
    }

    //UPDATE PLAY PASS SORRY
    public CancellableTask savePlayPassSorryEmail(AsyncCallback cb) {

        Map<String, Object> task_params = new HashMap<String, Object>();
        task_params.put("url", Whiteboard.getInstance().getConfig().getHostURL());

        SavePlayPassSorryEmailTask mRT = new SavePlayPassSorryEmailTask(cb);

        try {
            mRT.execute(task_params);
        } catch (Exception e) {
            RBError error = new RBError(e);
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("error", error);
            cb.onComplete(result);
            mRT = null;
        }
        return mRT;
    }

    //LOYALTY OPT IN SUBMIT SERVICE
    public CancellableTask loyaltyOptInSubmit(AsyncCallback cb) {

        Map<String, Object> task_params = new HashMap<String, Object>();
        task_params.put("url", Whiteboard.getInstance().getConfig().getHostURL());

        LoyaltyOptInSubmitTask mRT = new LoyaltyOptInSubmitTask(cb);

        try {
            mRT.execute(task_params);
        } catch (Exception e) {
            RBError error = new RBError(e);
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("error", error);
            cb.onComplete(result);
            mRT = null;
        }
        return mRT;
    }
}
