/*
 * Runs an account request through AccountProxy and reports the outcome as a map: a verified
 * account, an unverified placeholder account with an error, or an error alone.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountGetTask extends BaseAsyncTask {
    public AccountGetTask(AsyncCallback callback) {
        super(callback);
    }

    @Override
    protected Map<String, Object> doInBackground(Map<String, Object>... params) {
        Map<String, Object> taskResult = new HashMap<String, Object>();
        
        try {
            AccountProxy proxy = new AccountProxy((String)params[0].get("url"));
            RBLogger.d(this, "BEGIN get account request");
            Map<String, Object> proxyResult = proxy.getAccount(true);
            RBLogger.d(this, "END get accont request");
            // This placeholder goes out with error results and is neither verified nor logged in.
            Account account = new Account();
            account.setVerified(false);
            account.setLoggedIn(false);
            // Cancellation yields null rather than a map, even after a successful request.
            if (isCancelled()) {
                taskResult = null;
            }
            else {
                RBError error = (RBError)proxyResult.get("error");
                if (error != null) {
                    taskResult.put("error", error);
                    taskResult.put("account", account);
                }
                else {
                    JSONObject data = (JSONObject)proxyResult.get("data");
                    // Getting neither an error nor data counts as failure and is reported with
                    // code -999.
                    if (data == null) {
                        error = new RBError("Proxy did not return data", -999);
                        taskResult.put("error", error);
                        taskResult.put("account", account);
                    }
                    else {
                        account = Account.createFromJSONObject(data);
                        // Only the success path stamps the update time and sets verified.
                        account.setLastUpdated(new Date());
                        account.setVerified(true);
                        taskResult.put("account", account);
                    }
                }
            }
        }
        catch (Exception ex) {
            RBError error = new RBError(ex);
            taskResult.put("error", error);
        }

        
        return taskResult;
    }
}
