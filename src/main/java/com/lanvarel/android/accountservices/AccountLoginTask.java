/*
 * Logs in through AccountProxy and builds the account, wish list, coming-soon ids and rewards from
 * the single data object in the reply, returning them together in one map. After a good login it
 * also refreshes the Whiteboard's shopping cart when that cart already has items, which changes
 * shared state and adds no map entry. The steps run in order inside one try block, so an exception
 * in any helper leaves the earlier entries in the map next to "error".
 */
package com.lanvarel.android.accountservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Account;
import com.lanvarel.android.model.RedboxRewards;
import com.lanvarel.android.model.ShoppingCart;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.proxies.AccountProxy;
import com.lanvarel.android.proxies.ShoppingCartProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginTask extends AccountBaseTask {
  
  public AccountLoginTask(AsyncCallback cb) {
    super(cb);
  }
  
  protected Map<String, Object> doInBackground(Map<String, Object>... params) {
    Map<String, Object> returnResult = new HashMap<String, Object>();
    
    try {
      Map<String, Object> parameters = params[0];
      String email = (String) parameters.get("username");
      String password = (String) parameters.get("password");

      RBLogger.d(this, "BEGIN account login request");
      AccountProxy proxy = proxyInstance();
      Map<String, Object> proxyResult = proxy.login(email, password, true);
      RBLogger.d(this, "END account login request");

      if (isCancelled()) {
        returnResult = null;
      }
      else {
        if (!handledApiCallError(proxyResult, returnResult)) {
          
          if (!handledNoDataReturnedError(proxyResult, returnResult)) {
           
            JSONObject data = (JSONObject) proxyResult.get("data");
            Account updatedAccount = Account.createFromJSONObject(data);

            // The Account is parsed before the helpers run, but "account" and "wishlist" are put
            // only after them. A failure in the credits or cart step therefore leaves a map with
            // "error" and no "account".
            loadComingSoon(data, returnResult);
            
            loadCreditsData(data, returnResult);
            
            reloadCartIfPresent(data, returnResult);

            returnResult.put("account", updatedAccount);
            returnResult.put("wishlist", WishList.createFromJSONObject(data));
          }
        }
      }
    }
    catch (Exception ex) {
      handleGeneralException(ex, returnResult);
    }

    return returnResult;
  }
  
  /**
   * Collects the int "id" of each object in the "comingSoon" array under "ids". For example, two
   * objects with ids 5 and 9 give [5, 9].
   */
  private void loadComingSoon(JSONObject data, Map<String, Object> returnResult) throws JSONException {
  
    // optJSONArray returns null when "comingSoon" is missing or not an array. That case is only
    // logged, and "ids" is still put with a null value.
    JSONArray comingSoonData = data.optJSONArray("comingSoon");

    ArrayList<Integer> comingSoonNotifys = null;
    
    if (comingSoonData == null) {
      RBLogger.e(this, "Proxy did not return coming soon data");
    }
    else {
      comingSoonNotifys = new ArrayList<Integer>();
      for (int index = 0; index < comingSoonData.length(); index++) {
        JSONObject movieData = comingSoonData.getJSONObject(index);
        // Each element must be an object with an int "id"; one bad element throws and fails the
        // whole login result.
        comingSoonNotifys.add(movieData.getInt("id"));
      }
    }
    
    returnResult.put("ids", comingSoonNotifys);
  }
  
  /**
   * Puts "rewards" from the "credits" object, with parsing left to
   * RedboxRewards.createFromJSONObject.
   */
  private void loadCreditsData(JSONObject data, Map<String, Object> returnResult) throws Exception {
  
    JSONObject creditsData = data.getJSONObject("credits");

    RedboxRewards rewards = null;
    
    if (creditsData == null) {
      RBLogger.e(this, "Proxy did not return play pass credits data");
    }
    else {
      rewards = RedboxRewards.createFromJSONObject(creditsData);
      returnResult.put("rewards", rewards);
    }
  }

  /**
   * Refreshes the shared cart after login. An error reply, missing data or a cart that reports
   * errors is only logged, leaves the old cart in place and is never added to returnResult.
   */
  private void reloadCartIfPresent(JSONObject data, Map<String, Object> returnResult) throws Exception {
    
    Whiteboard board = Whiteboard.getInstance();
    if (board.shoppingCartExistsAndHasItems()) {
      RBLogger.d(this, "BEGIN shopping cart retrieval request");
      // A separate ShoppingCartProxy is built from the same configured host URL that proxyInstance
      // uses.
      ShoppingCartProxy proxy = new ShoppingCartProxy(Whiteboard.getInstance().getConfig().getHostURL());
      Map<String, Object> proxyResult = proxy.getCart();
      RBLogger.d(this, "END shopping cart retrieval request");
      
      RBError error = (RBError) proxyResult.get("error");
      if (error != null) {
        RBLogger.e(this, "Error retrieving the shopping cart: " + error.getErrorMessage());
      }
      else {
        JSONObject jsonData = (JSONObject) proxyResult.get("data");
        if (jsonData == null) {
          RBLogger.e(this, "Proxy did not return data");
        }
        else {
          ShoppingCart cart = ShoppingCart.createFromJSONObject(jsonData);
          if (cart.hasError()) {
            RBLogger.e(this, "The Shopping cart contains errors: " + cart.getFirstError());
          }
          else {
            // Only a cart without errors replaces the one held by the Whiteboard.
            board.setShoppingCart(cart);
          }
        }
      }
    }
  }
  
}
