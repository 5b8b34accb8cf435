package com.lanvarel.android.wishlistservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This Service provides methods for getting, adding and removing titles of the wishlist.  It uses background tasks to
 * prevent blocking the UI when communicating with a remote server.
 */
public final class WishListService
{
  /**
   * Constructor.
   */
  private WishListService()
  {
  }

  /**
   * Singleton static accessor.
   * @return singleton instance of this object
   */
  public static WishListService getInstance()
  {
    return m_instance;
  }

  /**
   * @param titleId The title id to add the bookmark
   * @param cb Callback
   * @return CancellableTask
   */
  public CancellableTask addBookmark( int titleId, AsyncCallback cb)
  {
    WishListAddItemTask aTask = new WishListAddItemTask( cb, titleId );
    return this.executeTask( aTask, cb);
  }

  /**
   * Remove the titleID from the list of bookmarks
   * @param ids List<Integer> of title ids to remove from bookmarks
   * @param cb Callback
   * @return CancellableTask
   */
  public CancellableTask removeBookmark( List<Integer> ids, AsyncCallback cb)
  {
    WishListRemoveItemTask aTask = new WishListRemoveItemTask( ids, cb );
    return this.executeTask( aTask, cb);
  }

  /**
   * Get the WishList
   * @param cb Callback
   * @return CancellableTask
   */
  public CancellableTask getBookmarks( AsyncCallback cb)
  {
    WishListGetTask aTask = new WishListGetTask( cb );
    return this.executeTask( aTask, cb);
  }

  /**
   * Private helper method
   * @param aTask BaseAsyncTask
   * @param cb Callback
   * @return CancellableTask
   */
  @SuppressWarnings("unchecked")
  private CancellableTask executeTask( BaseAsyncTask aTask, AsyncCallback cb)
  {
    try
    {
      Map<String, Object> hostValMap = new HashMap<String, Object>();
      hostValMap.put("url", Whiteboard.getInstance().getConfig().getHostURL() );
      aTask.execute(hostValMap);
    }
    catch ( Exception e )
    {
      RBError error = new RBError(e);
      Map<String, Object> retVal = new HashMap<String, Object>();
      retVal.put("error", error);
      cb.onComplete( retVal );
      aTask = null;
    }

    return aTask;
  }

  /**
   * Singleton instance of this class.
   */
  private static final WishListService m_instance = new WishListService();
}
