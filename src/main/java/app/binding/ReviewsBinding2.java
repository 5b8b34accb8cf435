/*
 * Binds a RelativeLayout-rooted view tree to typed references for a list, three text views, a
 * divider, a nested container, a scroll view and a RatingStarsView. bind looks up eight IDs in a
 * fixed sequence, and the first absent one ends the method with a NullPointerException naming it.
 * The cast of the root to RelativeLayout happens only once all eight are found. Each field is
 * final and is set once in the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.RatingStarsView;

public final class ReviewsBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the child with ID aud_reviews_reviews; this field name does not follow its ID as
   * the others do.
   */
  @NonNull
  public final RecyclerView reviewsList;

  @NonNull
  public final TextView averageNumber;

  /**
   * Typed as plain View, so any view with ID divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView numberOfReviews;

  @NonNull
  public final TextView productName;

  /**
   * Found beneath the root, so this is a descendant RelativeLayout, a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout reviewsContainer;

  @NonNull
  public final ScrollView scrollReviews;

  @NonNull
  public final RatingStarsView starRatingsLl;

  private ReviewsBinding2(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView audReviewsReviews, @NonNull TextView averageNumber,
      @NonNull View divider, @NonNull TextView numberOfReviews, @NonNull TextView productName,
      @NonNull RelativeLayout reviewsContainer, @NonNull ScrollView scrollReviews,
      @NonNull RatingStarsView starRatingsLl) {
    this.rootView = rootView;
    this.reviewsList = audReviewsReviews;
    this.averageNumber = averageNumber;
    this.divider = divider;
    this.numberOfReviews = numberOfReviews;
    this.productName = productName;
    this.reviewsContainer = reviewsContainer;
    this.scrollReviews = scrollReviews;
    this.starRatingsLl = starRatingsLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aud_reviews_reviews;
      RecyclerView audReviewsReviews = ViewBindings.findChildViewById(rootView, id);
      if (audReviewsReviews == null) {
        break missingId;
      }

      id = R.id.average_number;
      TextView averageNumber = ViewBindings.findChildViewById(rootView, id);
      if (averageNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.number_of_reviews;
      TextView numberOfReviews = ViewBindings.findChildViewById(rootView, id);
      if (numberOfReviews == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.reviews_container;
      RelativeLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_reviews;
      ScrollView scrollReviews = ViewBindings.findChildViewById(rootView, id);
      if (scrollReviews == null) {
        break missingId;
      }

      id = R.id.star_ratings_ll;
      // The lookup's result is cast to the declared type on assignment. A view with this ID that
      // is not a RatingStarsView therefore throws ClassCastException here instead of the
      // missing-ID error.
      RatingStarsView starRatingsLl = ViewBindings.findChildViewById(rootView, id);
      if (starRatingsLl == null) {
        break missingId;
      }

      return new ReviewsBinding2((RelativeLayout) rootView, audReviewsReviews, averageNumber,
          divider, numberOfReviews, productName, reviewsContainer, scrollReviews, starRatingsLl);
    }
    // For example, if only the scroll view is absent, the first seven lookups pass and the message
    // ends in ":id/scroll_reviews".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
