/*
 * Holds the views of one title row for a RecyclerView, looking up the thumbnail, the title text
 * and the overflow button once, when the holder is created.
 */
package com.lanvarel.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;

import uk.co.senab.bitmapcache.CacheableImageView;

public class TitlesRecyclerViewHolder extends RecyclerView.ViewHolder {

    public CacheableImageView movieThumbnail;
    public TextView productTitle;
    public ImageView moreButton;
    public TextView genre;
    public TextView rating;
    public TextView header;
    public View headerFrame;
    public View topSpacer;

    /**
     * Only three fields are looked up here; header, headerFrame, topSpacer, genre and rating are
     * not assigned by this constructor and stay null unless set later.
     */
    public TitlesRecyclerViewHolder(View view) {
        super(view);
        movieThumbnail = (CacheableImageView) view.findViewById(R.id.movie_thumbnail_image);
        productTitle = (TextView) view.findViewById(R.id.title_name);
        moreButton = (ImageView) view.findViewById(R.id.movie_thumbnail_more_button);
    }
}
