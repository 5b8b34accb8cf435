/*
 * Loads the details of one invoice through AccountProxy and returns them as a TransactionDetails
 * object under "transactionDetails", or an "error" entry.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.TransactionDetails;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountGetTransactionDetails extends AccountBaseTask {

  public AccountGetTransactionDetails(AsyncCallback callback) {
    super(callback);
  }

  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {
      // The "invoice" value must be boxed as a Long: an Integer fails the cast and is reported as
      // an error, while a missing key passes null to the proxy.
      Long invoice = (Long) params[0].get("invoice");
      RBLogger.d(this, "BEGIN get transaction details request");
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.getTransactionDetails(invoice);
      RBLogger.d(this, "END get transaction details request");
      
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        // Errors are checked in order. An RBError from the proxy comes first, then missing data,
        // and the data is parsed only when both checks pass.
        if (!handledApiCallError(proxyResult, returnResult)) {
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
            JSONObject data = (JSONObject) proxyResult.get("data");
            TransactionDetails details = TransactionDetails.createFromJSONObject(data);
            returnResult.put("transactionDetails", details);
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
