/*
 * Creates an account through AccountProxy. On a successful reply it builds a logged-in Account
 * from the submitted email and names plus the server's id, and returns it with "success" and
 * "message"; failures go into "error", as in the other account tasks.
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountCreateTask extends AccountBaseTask {
  
  public AccountCreateTask(AsyncCallback cb) {
    super(cb);
  }
  
  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {
      Map<String, Object> parameters = params[0];
      // The email is read from the "username" key and the captcha token from "validation".
      // "zipcode" is passed straight to the proxy and is not stored on the Account.
      String email = (String) parameters.get("username");
      String password = (String) parameters.get("password");
      String firstName = (String) parameters.get("firstName");
      String lastName = (String) parameters.get("lastName");
      String recaptcha = (String) parameters.get("validation");
      
      RBLogger.d(this, "BEGIN create account request");
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.createAccount(email, password, recaptcha, firstName, lastName, (String) parameters.get("zipcode"));
      RBLogger.d(this, "END create account request");
      
      if (isCancelled()) {
        returnResult = null;
      }
      else {
        if (!handledApiCallError(proxyResult, returnResult)) {
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
            JSONObject data = (JSONObject) proxyResult.get("data");
            // "message" is written before "success" is parsed, so if getBoolean throws, the map
            // holds both "message" and "error".
            returnResult.put("message", proxyResult.get("msg"));
            boolean result = data.getBoolean("success");
            returnResult.put("success", result);
            if (result) {
              Account newAccount = new Account();
              newAccount.setLoggedIn();
              newAccount.setLoginEmailAddress(email);
              // The same "id" field is read twice, as an int for setID and as a String for
              // setCpID. A non-numeric id makes getInt throw, and the result then carries "error"
              // next to "success" and "message".
              newAccount.setID(data.getInt("id"));
              newAccount.setFirstName(firstName);
              newAccount.setLastName(lastName);
              newAccount.setCpID(data.getString("id"));
              newAccount.setStrongPasswordFlag();
              returnResult.put("account", newAccount);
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
