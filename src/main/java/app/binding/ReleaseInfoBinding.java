/*
 * Binds a release-info section rooted at a RelativeLayout. It holds a seasons container and season
 * count text, release year text with a divider, a RatingStarsView, and a reviews container with a
 * total-reviews text. Only bind exists, so the caller supplies an already-inflated root.
 * seasonsContainer is optional and bind accepts it as null, while each of the other six lookups
 * must succeed or bind throws naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.RatingStarsView;

public final class ReleaseInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is null when the bound view tree has no view with id container_release_seasons. Callers
   * must check it before use.
   */
  @Nullable
  public final LinearLayout seasonsContainer;

  @NonNull
  public final TextView releaseYearDivider;

  @NonNull
  public final RatingStarsView starRatingsView;

  @NonNull
  public final LinearLayout reviewsContainer;

  @NonNull
  public final TextView releaseYearText;

  @NonNull
  public final TextView seasonsNumberText;

  @NonNull
  public final TextView totalReviewsText;

  private ReleaseInfoBinding(@NonNull RelativeLayout rootView,
      @Nullable LinearLayout seasonsContainer, @NonNull TextView releaseYearDivider,
      @NonNull RatingStarsView starRatingsView, @NonNull LinearLayout reviewsContainer,
      @NonNull TextView releaseYearText, @NonNull TextView seasonsNumberText,
      @NonNull TextView totalReviewsText) {
    this.rootView = rootView;
    this.seasonsContainer = seasonsContainer;
    this.releaseYearDivider = releaseYearDivider;
    this.starRatingsView = starRatingsView;
    this.reviewsContainer = reviewsContainer;
    this.releaseYearText = releaseYearText;
    this.seasonsNumberText = seasonsNumberText;
    this.totalReviewsText = totalReviewsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container_release_seasons;
      // No null check is made here. id is overwritten by the next assignment, so this view's id
      // never appears in the error message.
      LinearLayout seasonsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.divider_release_year;
      TextView releaseYearDivider = ViewBindings.findChildViewById(rootView, id);
      if (releaseYearDivider == null) {
        break missingId;
      }

      id = R.id.layout_star_ratings;
      RatingStarsView starRatingsView = ViewBindings.findChildViewById(rootView, id);
      if (starRatingsView == null) {
        break missingId;
      }

      id = R.id.reviews_container;
      LinearLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.text_release_year;
      TextView releaseYearText = ViewBindings.findChildViewById(rootView, id);
      if (releaseYearText == null) {
        break missingId;
      }

      id = R.id.text_seasons_number;
      TextView seasonsNumberText = ViewBindings.findChildViewById(rootView, id);
      if (seasonsNumberText == null) {
        break missingId;
      }

      id = R.id.text_total_reviews;
      TextView totalReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (totalReviewsText == null) {
        break missingId;
      }

      // seasonsNumberText is required even though seasonsContainer may be null. The text view must
      // therefore exist somewhere under the root in every tree bound here.
      return new ReleaseInfoBinding((RelativeLayout) rootView, seasonsContainer, releaseYearDivider,
          starRatingsView, reviewsContainer, releaseYearText, seasonsNumberText, totalReviewsText);
    }
    // id always holds one of the six required ids when execution gets here, never
    // container_release_seasons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
