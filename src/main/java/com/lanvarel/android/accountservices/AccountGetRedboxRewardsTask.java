/*
 * Fetches the account's rewards through AccountProxy and returns them, parsed by
 * RedboxRewards.createFromJSONObject, under "rewards", or an RBError under "error". The params
 * argument is not read.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountGetRedboxRewardsTask extends AccountBaseTask {

  public AccountGetRedboxRewardsTask(AsyncCallback callback) {
    super(callback);
  }

  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {
      RBLogger.d(this, "BEGIN get Redbox rewards request");
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.getRedboxRewards();
      RBLogger.d(this, "END get Redbox rewards request");
      
      // A cancelled run returns null rather than a map with an error entry, even though the
      // request has already been made.
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        if (!handledApiCallError(proxyResult, returnResult)) {
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
            JSONObject data = (JSONObject) proxyResult.get("data");
            // An exception thrown while parsing reaches the catch block and is reported as
            // "error".
            RedboxRewards rewards = RedboxRewards.createFromJSONObject(data);
            returnResult.put("rewards", rewards);
          }
        }
      }
    }
    catch (Exception ex) {
      handleGeneralException(ex, returnResult);
    }

    return returnResult;
  }

}
