/*
 * Binds one game row of a RecyclerView list of purchasable games: bindData builds a click listener
 * that reports the game, wrapped in a TitleUnroller, to the handler's onItemSelected, then fills
 * the thumbnail, name and details views found in the row. setThumbnail attaches that listener to
 * both the thumbnail and the row layout, so it must run after the listener is created.
 */
package com.lanvarel.android.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarel.android.activity.PurchaseGamesListActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.utils.Util;
import com.squareup.picasso.Picasso;

public class PurchaseGamesViewHolder extends RecyclerView.ViewHolder {

    private final View mLayoutView;
    private final PurchaseGamesListActivity mActivity;
    View.OnClickListener mListener;

    public PurchaseGamesViewHolder(PurchaseGamesListActivity activity, View itemView) {
        super(itemView);
        mActivity = activity;
        mLayoutView = itemView;
    }

    public void bindData(final Title game, final TitleEventsHandler handler, TitleEventsHandler.TitleEventsCallbacks callbacks) {
        // Recreated on every bind so a recycled holder reports its current game rather than the
        // one it showed before.
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.onItemSelected(new TitleUnroller(game));
            }
        };
        setThumbnail(game);
        setName(game);
        setDetails(game);
    }


    private void setName(Title game) {
        TextView name = (TextView) mLayoutView.findViewById(R.id.title_name);
        name.setText(game.getName());
        name.setTypeface(null, Typeface.BOLD);
    }

    private void setDetails(Title game){
        TextView details = (TextView) mLayoutView.findViewById(R.id.details_name);
        details.setText(game.getPhysicalPrimaryFormatName());
        TextView genre = (TextView) mLayoutView.findViewById(R.id.details_genre);
        genre.setText(Util.getGenres(game));

        TextView ratingText = (TextView) mLayoutView.findViewById(R.id.details_rating);
        // A missing rating becomes an empty string, and both branches below still call setText so
        // a recycled row never keeps an old rating. With a space, only the text after the first
        // one is kept, e.g. "Rated T" becomes "T"; with no space the value is shown whole.
        String rating = game.getRating() == null ? "" : game.getRating().getValue();
        if (!TextUtils.isEmpty(rating)) {
            int idx = rating.indexOf(" ");
            if (idx != -1) { // if we found a space, only keep the text after the space as rating
                rating = rating.substring(idx + 1, rating.length());
            }
            ratingText.setText(rating);
        }else {
            ratingText.setText(rating);
        }
    }

    private void setThumbnail(Title game){
        ImageView thumbnail = (ImageView) mLayoutView.findViewById(R.id.movie_thumbnail_image);
        // Clears the recycled row's previous image before Picasso loads the new one; the
        // placeholder shows while loading and also replaces a failed load.
        thumbnail.setImageDrawable(null);
        thumbnail.setBackgroundResource(R.drawable.bg_dvd);
        Picasso.with(mLayoutView.getContext()).load(game.getThumbImagePath())
                .placeholder(R.drawable.place_holder_movies)
                .error(R.drawable.place_holder_movies)
                .into(thumbnail);
        thumbnail.setOnClickListener(mListener);
        LinearLayout gameListItem = (LinearLayout) mLayoutView
                .findViewById(R.id.purchase_games_layout);
        gameListItem.setOnClickListener(mListener);
    }


}
