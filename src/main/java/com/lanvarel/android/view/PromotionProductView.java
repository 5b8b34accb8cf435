/*
 * Shows a promotion product's thumbnail, loaded asynchronously. setPromotionProduct stores the
 * product, looks up its title through Whiteboard and asks ImageService for the thumbnail image. It
 * keeps the returned task so a later product with a different title can cancel it. The callback
 * checks that the view still exists and still shows the requested title before setting the bitmap.
 */
package com.lanvarel.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.CancellableTask;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.imageservices.ImageService;
import com.lanvarel.android.model.PromotionProduct;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.RBLogger;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * User control used to display a product cell within the promotion
 */
public class PromotionProductView  extends ImageView
{
  public PromotionProductView( Context context )
  {
    super(context);

  }

  public PromotionProductView( Context context, AttributeSet attrs )
  {
    super(context, attrs);
  }

  public PromotionProduct getPromotionProduct()
  {
    return m_promotionProduct;
  }

  public void setPromotionProduct( PromotionProduct promotionProduct )
  {
    // The old request is cancelled only when the title id changes, so setting a product with the
    // same title leaves it running. promotionProduct must be non-null because it is dereferenced
    // here and below.
    if ( m_task != null && m_promotionProduct != null &&
        m_promotionProduct.getTitleID() != promotionProduct.getTitleID() )
    {
      m_task.cancelTask();
    }

    m_promotionProduct = promotionProduct;
    Title t = Whiteboard.getInstance().getAllTitles().getRolledTitle(promotionProduct.getTitleID());
    // The new task replaces m_task, so only the latest request can be cancelled by the next call.
    m_task = ImageService.getInstance().getImage( t.getThumbImagePath(), true,
      new PromotionProductView.ImageCacheCallback( this, promotionProduct.getTitleID()) );
  }

  private PromotionProduct m_promotionProduct;
  private CancellableTask m_task;

  private static class ImageCacheCallback implements AsyncCallback
  {
    private int m_titleID;
    /**
     * The soft reference lets the view be collected while a request is pending, in which case
     * get() returns null and the result is ignored.
     */
    private SoftReference<PromotionProductView> m_itemView;

    /**
     * Ctor.
     * @param itemView The PromotionProductView that shows the image
     * @param titleID The title id the image was requested for
     */
    public ImageCacheCallback( PromotionProductView itemView, int titleID )
    {
      m_itemView = new SoftReference<PromotionProductView>(itemView);
      m_titleID = titleID;
    }

    @Override
    public void onComplete( Object obj )
    {
      PromotionProductView itemView = m_itemView.get();

      // If the view moved from title 7 to title 9 before title 7's image arrived, the callback for
      // 7 sees 9 here and drops the result.
      if ( itemView != null && itemView.getPromotionProduct().getTitleID() == m_titleID)
      {
        @SuppressWarnings("unchecked")
        Map<String, Object> resultMap = (Map<String, Object>) obj;

        // When the map holds an error, the error is only logged and the view keeps its current
        // image.
        RBError error = (RBError) resultMap.get("error");
        if (error != null)
        {
          RBLogger.i( this, error.getErrorMessage());
        }
        else
        {
          Bitmap image = (Bitmap) resultMap.get("image");
          itemView.setImageBitmap(image);
        }
      }
    }
  }
}
