package com.lanvarel.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.pluck.Item;
import com.lanvarel.android.utils.RBLogger;

/**
 * Creates a combination view of a rating, a display name and date posted
 */
public class RatingNameDateView extends FrameLayout
{
  /**
   * Convenience constructor
   */
  public RatingNameDateView(Context context)
  {
    this(context, null);
  }

  /**
   * Convenience constructor
   */
  public RatingNameDateView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  /**
   * Main constructor.
   */
  public RatingNameDateView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    // LayoutInflate the component
    LayoutInflater inflater = LayoutInflater.from(context);
    mView = inflater.inflate(R.layout.user_review_rating_name_date, this, true);
  }

  /**
   * Display the provided Item in the view.
   * @param item The review item to display
   */
  public void bind(Item item)
  {
    if(item == null)
    {
      RBLogger.e(this, "Null item passed to RatingNameDateView!");
    }
    else
    {
      // Set the rating
      setRating(item.rating());

      // Set the rater's name
      TextView display_name = (TextView) mView.findViewById(R.id.user_review_item_display_name);
      display_name.setText(item.displayName());

      // Set the date posted
      TextView posted = (TextView) mView.findViewById(R.id.user_review_item_date_posted);
      posted.setText(item.datePosted());
    }
  }

  /**
   * Displays a rating in the RatingBar inside the review header.
   * @param newRating The new rating value to set
   */
  private void setRating(float newRating)
  {
    RatingBar rating = (RatingBar) mView.findViewById(R.id.user_review_item_rating);
    LayerDrawable stars = (LayerDrawable)rating.getProgressDrawable();
    stars.getDrawable(2).setColorFilter(Color.parseColor(""), PorterDuff.Mode.SRC_ATOP);
    rating.setRating(newRating);
  }

  /** View inflated from R.layout.user_review_rating_name_date */
  private View mView;
}
