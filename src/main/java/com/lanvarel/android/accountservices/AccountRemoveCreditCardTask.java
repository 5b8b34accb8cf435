/*
 * Removes a stored credit card by id through AccountProxy. The returned map is empty on success
 * and holds "error" only when the proxy reports one or something throws.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

public class AccountRemoveCreditCardTask extends AccountBaseTask {

  public AccountRemoveCreditCardTask(AsyncCallback callback) {
    super(callback);
  }

  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {

      RBLogger.i(this, "BEGIN remove credit card request");
      Map<String, Object> parameters = params[0];
      // The id must be an Integer under "creditCardId"; a missing key passes null to the proxy.
      Integer cardId = (Integer) parameters.get("creditCardId");

      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.removeCard(cardId);
      RBLogger.i(this, "END remove credit card request");
      
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        // Only the proxy's error entry is checked here; the reply's data is never read.
        if (!handledApiCallError(proxyResult, returnResult)) {
        }
      }
    }
    catch (Exception ex) {
      handleGeneralException(ex, returnResult);
    }

    return returnResult;
  }

}
