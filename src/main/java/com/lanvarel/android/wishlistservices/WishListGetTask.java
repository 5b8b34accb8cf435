/*
 * Fetches the wish list. BaseWishlistTask.execute calls execute(proxy), which here calls
 * getBookmarks with no arguments, then turns the returned data into a WishList.
 */
package com.lanvarel.android.wishlistservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.WishListProxy;

import java.util.Map;

/**
 *  Wishlist get items cancellable task
 *
 */
public class WishListGetTask extends BaseWishlistTask
{
  /**
   * Ctor.
   * @param cb Callback
   */
  public WishListGetTask( AsyncCallback cb)
  {
    super(cb);
  }

  @Override
  protected String getTaskName()
  {
    return "Get Wish List Request";
  }

  @Override
  protected Map<String, Object> execute( WishListProxy proxy)
  {
    return proxy.getBookmarks();
  }
}
