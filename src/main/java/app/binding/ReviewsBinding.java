package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView reviewsNumber;

  @NonNull
  public final TextView reviewsTitle;

  private ReviewsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView reviewsNumber, @NonNull TextView reviewsTitle) {
    this.rootView = rootView;
    this.container = container;
    this.reviewsNumber = reviewsNumber;
    this.reviewsTitle = reviewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before either id is checked.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.text_reviews_number;
      TextView reviewsNumber = ViewBindings.findChildViewById(rootView, id);
      if (reviewsNumber == null) {
        break missingId;
      }
      id = R.id.text_reviews_title;
      TextView reviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewsTitle == null) {
        break missingId;
      }
      // container and rootView refer to the same object.
      return new ReviewsBinding((RelativeLayout) rootView, container, reviewsNumber, reviewsTitle);
    }
    // id holds whichever of the two text ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
