/*
 * Fills a list with product search results, one row per CSGProduct showing a thumbnail, a title, a
 * year-and-rating line and a short description. Rows come from mData rather than ArrayAdapter's
 * own storage, which is why getCount is overridden. Each row keeps its subviews in a holder stored
 * as the view's tag, and gets a TitleDetailClickManager click listener for the product it shows.
 */
package com.lanvarel.android.digital.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseFragmentActivity;
import com.lanvarel.android.digital.model.CSGProduct;
import com.lanvarel.android.digital.util.TitleDetailClickManager;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DigitalSearchAdapter extends ArrayAdapter {

    RBBaseFragmentActivity mActivity;
    ArrayList<CSGProduct> mData;

    public DigitalSearchAdapter(RBBaseFragmentActivity activity, int resourceId) {
        super(activity, resourceId);
        this.mActivity = activity;
        mData = new ArrayList<>();
    }

    public void setData(ArrayList<CSGProduct> data) {
        // Swaps the list reference without calling notifyDataSetChanged. A null list makes
        // getCount return 0.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @SuppressWarnings("unchecked")
    @SuppressLint({"NewApi", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // With no data nothing is inflated, and null is returned.
        if (getCount() > 0) {
            CSGProduct product = mData.get(position);
            DigitalTitlesViewHolder holder;
            // A new row is inflated and its subviews are looked up once, then the holder is stored
            // as the tag. A recycled row takes its holder back from that tag.
            if (convertView == null) {

                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.digital_search_list_item, null);
                holder = new DigitalTitlesViewHolder();
                holder.movieThumbnail = (AspectCacheableImageView) convertView.findViewById(R.id.movie_thumbnail_image);
                holder.productTitle = (TextView) convertView.findViewById(R.id.title_name);
                holder.year = (TextView) convertView.findViewById(R.id.year);
                holder.rating = (TextView) convertView.findViewById(R.id.mpaa_rating);
                convertView.setTag(holder);
            } else {
                holder = (DigitalTitlesViewHolder) convertView.getTag();
            }

            holder.productTitle.setText(product.getName());
            // The background is set before the load, and Picasso shows the placeholder drawable
            // both while loading and on error.
            holder.movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);
            Picasso.with(convertView.getContext())
                    .load(product.getImageUrl())
                    .placeholder(R.drawable.place_holder_movies)
                    .error(R.drawable.place_holder_movies)
                    .into(holder.movieThumbnail);


            // A new click manager is built on every bind, so a recycled row opens the product it
            // now shows rather than an earlier one.
            TitleDetailClickManager titleDetailClickManager = new TitleDetailClickManager(mActivity, product);
            convertView.setOnClickListener(titleDetailClickManager.getOnClickListener());

            final String textValueOfRating = product.getRatingName();
            // Takes the first four characters of the reference date as the year. A missing date or
            // one shorter than four characters leaves the year empty.
            final String referenceDate = product.getmReferenceDate();
            final String dateOfManufacture = referenceDate != null && referenceDate.length() >= 4
                    ? referenceDate.substring(0, 4) : "";
            // For example, a reference date of "2014-05-01" with rating name "PG-13" gives "2014 |
            // PG-13", while a null date gives " | PG-13".
            final String yearAndRating = dateOfManufacture + " | " + textValueOfRating;

            holder.year.setText(yearAndRating);
            // The view found by the mpaa_rating id shows the short description, because the rating
            // name already goes into the year line.
            holder.rating.setText(product.getShortDescription());

            view = convertView;
        }
        return view;
    }
}
