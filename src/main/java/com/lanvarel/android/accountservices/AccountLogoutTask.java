/*
 * Logs out through AccountProxy. It returns an empty map on success, or one holding "error" when
 * the proxy reports an error, returns no data or throws. It returns null when cancelled.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

public class AccountLogoutTask extends AccountBaseTask {

  public AccountLogoutTask(AsyncCallback cb) {
    super(cb);
  }

  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {
      RBLogger.d(this, "BEGIN account logout request");
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.logout();
      RBLogger.d(this, "END account logout request");

      if (isCancelled()) {
        returnResult = null;
      }
      else {
        // The reply's data is never read, but it must be present: an absent "data" still produces
        // an "error" entry.
        if (!handledApiCallError(proxyResult, returnResult)) {
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
            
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
