/*
 * Requests a password reset for an email through AccountProxy. It returns "passwordReset" = true
 * unless the proxy reports an error, a call throws, or the task is cancelled.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

public class AccountResetPasswordTask extends AccountBaseTask {
  
  public AccountResetPasswordTask(AsyncCallback cb) {
    super(cb);
  }
  
  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {
      Map<String, Object> parameters = params[0];
      // The email comes from the "username" key and the captcha token from "validation", the same
      // keys AccountCreateTask reads.
      String email = (String) parameters.get("username");
      String recapData = (String) parameters.get("validation");
      
      RBLogger.d(this, "BEGIN reset password request");
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.resetPassword(email, recapData);
      
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        if (!handledApiCallError(proxyResult, returnResult)) {
          // The reply's data is not inspected, so any reply without an RBError counts as a reset.
          returnResult.put("passwordReset", true);
        }
      }
    }
    catch (Exception ex) {
      handleGeneralException(ex, returnResult);
    }

    return returnResult;
  }
}
