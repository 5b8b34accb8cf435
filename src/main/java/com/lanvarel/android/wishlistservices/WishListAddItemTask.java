/*
 * Adds one title to the wish list. BaseWishlistTask.execute builds the proxy and calls
 * execute(proxy), which here sends titleId to addBookmark; getTaskName supplies the label logged
 * around that call.
 */
package com.lanvarel.android.wishlistservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.WishListProxy;

import java.util.Map;

/**
 *  Wishlist add item cancellable task
 *
 */
public class WishListAddItemTask extends BaseWishlistTask
{
  int titleId;

  /**
   * Ctor.
   * @param cb Callback
   */
  public WishListAddItemTask( AsyncCallback cb, int titleId)
  {
    super(cb);
    this.titleId = titleId;
  }

  @Override
  protected String getTaskName()
  {
    return "Add Wish List Request";
  }

  @Override
  protected Map<String, Object> execute( WishListProxy proxy)
  {
    return proxy.addBookmark( this.titleId);
  }
}
