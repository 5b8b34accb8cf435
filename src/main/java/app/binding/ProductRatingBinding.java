/*
 * Binds a rating block, whose root is a RelativeLayout, to its star rating view,
 * rating-year-duration view, reviews container and total-reviews text. Only bind is offered, so
 * callers pass in a view that is already inflated, and bind throws NullPointerException naming the
 * first required child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.product.buttonpanel.RatingYearDurationLayout;
import com.lanvarel.android.view.RatingStarsView;

public final class ProductRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatingYearDurationLayout layoutRatingYearDuration;

  @NonNull
  public final RatingStarsView layoutStarRatings;

  @NonNull
  public final LinearLayout reviewsContainer;

  @NonNull
  public final TextView textTotalReviews;

  private ProductRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull RatingYearDurationLayout layoutRatingYearDuration,
      @NonNull RatingStarsView layoutStarRatings, @NonNull LinearLayout reviewsContainer,
      @NonNull TextView textTotalReviews) {
    this.rootView = rootView;
    this.layoutRatingYearDuration = layoutRatingYearDuration;
    this.layoutStarRatings = layoutStarRatings;
    this.reviewsContainer = reviewsContainer;
    this.textTotalReviews = textTotalReviews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Three of these IDs are also looked up by ProductDetailsBinding. Each binding searches only
   * beneath the root it is given, so the shared IDs do not clash, provided each root contains its
   * own copy of the view.
   */
  @NonNull
  public static ProductRatingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, and id keeps the value from the failed step when a break
    // leaves the block.
    missingId: {
      id = R.id.layout_rating_year_duration;
      RatingYearDurationLayout layoutRatingYearDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingYearDuration == null) {
        break missingId;
      }

      id = R.id.layout_star_ratings;
      RatingStarsView layoutStarRatings = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarRatings == null) {
        break missingId;
      }

      id = R.id.reviews_container;
      LinearLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.text_total_reviews;
      TextView textTotalReviews = ViewBindings.findChildViewById(rootView, id);
      if (textTotalReviews == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a RelativeLayout.
      return new ProductRatingBinding((RelativeLayout) rootView, layoutRatingYearDuration,
          layoutStarRatings, reviewsContainer, textTotalReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
