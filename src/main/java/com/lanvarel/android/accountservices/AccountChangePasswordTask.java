/*
 * Sends a password change through AccountProxy in the background and turns the reply into a map
 * with "success" and "message", or "error" when the call fails, returns no data or throws.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountChangePasswordTask extends AccountBaseTask {

  public AccountChangePasswordTask(AsyncCallback cb) {
    super(cb);
  }

  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();

    try {
      RBLogger.d(this, "BEGIN change password request");
      // Only the first parameter map is read. It must hold "newPassword1", "newPassword2" and
      // "password" as Strings, and a wrong type ends in the catch block as an error.
      Map<String, Object> parameters = params[0];
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.changePassword((String) parameters.get("newPassword1"),
                                                             (String) parameters.get("newPassword2"),
                                                             (String) parameters.get("password"));

      RBLogger.d(this, "END change password request.");
      // A cancelled task returns null instead of a map, even though the request has already been
      // sent.
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        if (!handledApiCallError(proxyResult, returnResult)) {
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
            JSONObject data = (JSONObject) proxyResult.get("data");
            // "success" comes from the data object, but "message" comes from the proxy result's
            // top-level "msg".
            returnResult.put("success", data.getBoolean("success"));
            returnResult.put("message", proxyResult.get("msg"));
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
