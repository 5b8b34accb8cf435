/*
 * Loads one page of the account's transactions through AccountProxy and returns it as a
 * Transactions object under "transactions", or an "error" entry.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.Transactions;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountGetTransactions extends AccountBaseTask {

  public AccountGetTransactions(AsyncCallback callback) {
    super(callback);
  }

  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {
      // Paging starts at page 1 when no "startPage" is given. For example, an empty parameter map
      // requests page 1 with a null lastId.
      Integer startPage = (Integer) params[0].get("startPage");
      if (startPage == null) {
        startPage = 1;
      }
      
      // "lastId" is optional and is passed through as null when absent. When present it must be a
      // Long, otherwise the cast throws and the result is an error.
      Long lastId = (Long) params[0].get("lastId");
      
      RBLogger.d(this, "BEGIN get transactions request");
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.getTransactions(startPage, lastId);
      RBLogger.d(this, "END get transactions request");
      
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        if (!handledApiCallError(proxyResult, returnResult)) {
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
            JSONObject data = (JSONObject) proxyResult.get("data");
            Transactions transactions = Transactions.createFromJSONObject(data);
            returnResult.put("transactions", transactions);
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
