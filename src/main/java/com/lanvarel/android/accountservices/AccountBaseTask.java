/*
 * Base for the account tasks below: each subclass makes one AccountProxy call in doInBackground
 * and fills a result map, using these static helpers so that failures land under the "error" key
 * as an RBError. The helpers are chained in order, API error first and then missing data, and each
 * returns true once it has written an error so the caller skips parsing.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.BaseAsyncTask;

import java.util.Map;

public abstract class AccountBaseTask extends BaseAsyncTask {
  
  protected AccountBaseTask(AsyncCallback callback) {
    super(callback);
  }
  
  /**
   * A new proxy is built for every call from the host URL currently in the Whiteboard config, so a
   * config change takes effect on the next task.
   */
  protected AccountProxy proxyInstance() {
    return new AccountProxy(Whiteboard.getInstance().getConfig().getHostURL());  
  }
  
  protected static boolean handledApiCallError(Map<String, Object> proxyResult, Map<String, Object> returnResult) {
    RBError error = (RBError) proxyResult.get("error");
    boolean returnValue = false;
    if (error != null) {
      returnResult.put("error", error);
      returnValue = true;
    }
    
    return returnValue;
  }
  
  protected static boolean handledNoDataReturnedError(Map<String, Object> proxyResult, Map<String, Object> returnResult) {
    Object data = proxyResult.get("data");
    boolean returnValue = false;
    if (data == null) {
      RBError error = new RBError("Proxy did not return data", -999);
      returnResult.put("error", error);
      returnValue = true;
    }
    
    return returnValue;
  }
  
  protected static void handleGeneralException(Exception ex, Map<String, Object> returnResult) {
    returnResult.put("error", new RBError(ex));
  }
}
