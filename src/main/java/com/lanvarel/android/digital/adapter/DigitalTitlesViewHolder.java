package com.lanvarel.android.digital.adapter;

import android.widget.TextView;

import com.lanvarel.android.view.AspectCacheableImageView;

/**
 * Holds the views of a digital title item.
 */
public class DigitalTitlesViewHolder {
  /**
   * The fields are public and set by callers; this class has no behaviour.
   */
  public TextView year;
  public TextView rating;
  public TextView productTitle;
  public AspectCacheableImageView movieThumbnail;
}
