/*
 * Wraps the three views of an error banner in typed fields. Only bind is offered, so the caller
 * must already hold an inflated view tree. bind checks the children in a fixed order and throws
 * naming the first missing id; otherwise it returns a binding rooted at a RelativeLayout that
 * never changes afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ErrorBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorTextDescription;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView warningImageView;

  private ErrorBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorTextDescription, @NonNull TextView errorTextView,
      @NonNull ImageView warningImageView) {
    this.rootView = rootView;
    this.errorTextDescription = errorTextDescription;
    this.errorTextView = errorTextView;
    this.warningImageView = warningImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order decides which id the message reports: error_text_description is checked before
    // error_text_view, and error_text_view before warning_image_view.
    missingId: {
      // findChildViewById searches only the views below rootView, so a matching id elsewhere in
      // the window does not count.
      TextView errorTextDescription = ViewBindings.findChildViewById(rootView, R.id.error_text_description);
      if (errorTextDescription == null) {
        id = R.id.error_text_description;
        break missingId;
      }

      TextView errorTextView = ViewBindings.findChildViewById(rootView, R.id.error_text_view);
      if (errorTextView == null) {
        id = R.id.error_text_view;
        break missingId;
      }

      ImageView warningImageView = ViewBindings.findChildViewById(rootView, R.id.warning_image_view);
      if (warningImageView == null) {
        id = R.id.warning_image_view;
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast throws ClassCastException even when
      // all three children were found.
      return new ErrorBannerBinding((RelativeLayout) rootView, errorTextDescription, errorTextView,
          warningImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
