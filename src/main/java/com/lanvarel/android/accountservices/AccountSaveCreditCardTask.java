/*
 * Saves a credit card through AccountProxy and returns the server's copy of the card, parsed with
 * CreditCard.createCreditCardFromJSON, under "creditCard"; otherwise the map holds "error".
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.CreditCard;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountSaveCreditCardTask extends AccountBaseTask {

  public AccountSaveCreditCardTask(AsyncCallback callback) {
    super(callback);
  }

  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {

      RBLogger.i(this, "BEGIN save credit card request");
      Map<String, Object> parameters = params[0];
      // The caller passes a ready CreditCard object under "creditCard". It is handed to the proxy
      // as is, and a missing one reaches the proxy as null.
      CreditCard newCard = (CreditCard) parameters.get("creditCard");

      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.saveCreditCard(newCard);
      RBLogger.i(this, "END save credit card request");
      
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        if (!handledApiCallError(proxyResult, returnResult)) {
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
            JSONObject data = (JSONObject) proxyResult.get("data");
            // The card sits one level down, under "card" inside data. A reply with data but no
            // card object is a third failure case, reported as its own RBError under "error".
            JSONObject cardData = data.optJSONObject("card");
            if (cardData == null) {
              RBError error = new RBError("Proxy did not return card data", -999);
              returnResult.put("error", error);
            }
            else {
              CreditCard card = CreditCard.createCreditCardFromJSON(cardData);
              returnResult.put("creditCard", card);
            }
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
