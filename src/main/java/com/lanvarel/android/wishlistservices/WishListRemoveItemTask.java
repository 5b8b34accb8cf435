package com.lanvarel.android.wishlistservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.WishListProxy;

import java.util.List;
import java.util.Map;

/**
 *  Wishlist remove item cancellable task
 *
 */
public class WishListRemoveItemTask extends BaseWishlistTask
{
  private final List<Integer> mIds;

  /**
   * Ctor.
   * @param ids list of title ids
   * @param cb Callback
   */
  public WishListRemoveItemTask(List<Integer> ids, AsyncCallback cb)
  {
    super(cb);
    mIds = ids;
  }

  @Override
  protected String getTaskName()
  {
    return "Remove Wish List Request";
  }

  @Override
  protected Map<String, Object> execute( WishListProxy proxy)
  {
    return proxy.removeBookmark( mIds);
  }
}
