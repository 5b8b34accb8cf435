package com.lanvarel.android.wishlistservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.proxies.WishListProxy;
import com.lanvarel.android.utils.BaseAsyncTask;
import com.lanvarel.android.utils.RBLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *  Base wishlist back-end request task
 *
 */
public abstract class BaseWishlistTask extends BaseAsyncTask
{

  /**
   * Ctor.
   * @param cb Callback
   */
  public BaseWishlistTask( AsyncCallback cb)
  {
    super( cb);
  }

  @Override
  protected Map<String, Object> doInBackground( Map<String, Object>... params )
  {
    Map<String, Object> hostMap = params[0];
    String url = (String) hostMap.get("url");
    return this.execute( url);
  }

  /**
   * Main worker method of this class.  Cancellable.
   * @param hostURL host URL for the wish list proxy
   * @return result map
   */
  public Map<String, Object> execute( String hostURL)
  {
    HashMap<String, Object> map = null;
    try
    {
      map = new HashMap<String, Object>();
      map.put("reuslt", "failure");

      WishListProxy proxy = new WishListProxy(hostURL);

      RBLogger.d( this, "Begin " + getTaskName() );
      Map<String, Object> resultMap = execute(proxy);
      RBLogger.d( this, "End " + getTaskName());

      if (isCancelled())
      {
        map = null;
      }
      else
      {
        RBError error = (RBError) resultMap.get("error");
        if( error != null )
        {
          map.put("error", error);
        }
        else
        {
          JSONObject jsonObj = (JSONObject) resultMap.get("data");
          if( jsonObj == null)
          {
            error = new RBError( "Proxy did not return data", -999 );
            map.put("error", error);
          }
          else
          {
            WishList wishList = WishList.createFromJSONObject( jsonObj );
            map.put("wishlist", wishList );
            map.put("reuslt", "success");
          }
        }
      }
    }
    catch ( Exception e )
    {
      RBError error = new RBError(e);
      map.put("error", error);
    }

    return map;
  }

  /**
   *  Used by the execute method to load the appropriate proxy.
   * @param proxy
   * @return Proxy response, probably a map
   */
  protected abstract Map<String, Object> execute( WishListProxy proxy);

  /**
   * Used for logging
   * @return name of task
   */
  protected abstract String getTaskName();

}
