package com.lanvarel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.lanvarel.android.model.Store;

/**
 * ImageButton with variable to set store object.
 *
 */
public class SelectKioskImageButton extends ImageButton
{
  public SelectKioskImageButton( Context context, AttributeSet attrs, int defStyle )
  {
    super(context, attrs, defStyle);
  }

  public SelectKioskImageButton( Context context, AttributeSet attrs )
  {
    super(context, attrs);
  }

  public SelectKioskImageButton( Context context )
  {
    super(context);
  }

  /**
   * @param store the store to keep with this button
   */
  public void setStore(Store store)
  {
    m_store = store;
  }

  /**
   * @return Store
   */
  public Store getStore()
  {
    return m_store;
  }

  private Store m_store;
}
