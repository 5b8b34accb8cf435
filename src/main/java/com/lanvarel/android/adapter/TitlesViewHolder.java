/*
 * A plain holder that TitlesListAdapter stores as a list row's tag, keeping each child view so
 * that a recycled row skips findViewById, along with the Title the row last showed.
 */
package com.lanvarel.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.model.Title;
import com.lanvarel.android.view.AspectCacheableImageView;

public class TitlesViewHolder {
    public AspectCacheableImageView movieThumbnail;
    public TextView productTitle;
    public ImageView moreButton;
    public TextView genre;
    public TextView rating;
    public TextView header;
    public View headerFrame;
    public View topSpacer;
    public TextView primaryFormat;
    public TextView secondaryFormat;
    public ImageView mdvFlag; // an icon to let user know that a title has multiple discs
    public Title title;
}
