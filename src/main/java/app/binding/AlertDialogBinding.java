/*
 * Wraps an already-inflated alert layout whose root is a RelativeLayout, looking up its required
 * child views once so callers can reach them through final fields. The static bind method does
 * every lookup and then hands the results to the private constructor. getRoot returns the same
 * root that was passed to bind.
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

public final class AlertDialogBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alertButtons;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final TextView alertTextBold;

  @NonNull
  public final TextView alertTextNormal;

  @NonNull
  public final TextView alertTextNormal2;

  private AlertDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout alertButtons,
      @NonNull LinearLayout alertLayout, @NonNull TextView alertTextBold,
      @NonNull TextView alertTextNormal, @NonNull TextView alertTextNormal2) {
    this.rootView = rootView;
    this.alertButtons = alertButtons;
    this.alertLayout = alertLayout;
    this.alertTextBold = alertTextBold;
    this.alertTextNormal = alertTextNormal;
    this.alertTextNormal2 = alertTextNormal2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labelled block
    // leaves id holding the view that was not found. The lookups run in a fixed order and stop at
    // the first miss.
    missingId: {
      id = R.id.alertButtons;
      RelativeLayout alertButtons = ViewBindings.findChildViewById(rootView, id);
      if (alertButtons == null) {
        break missingId;
      }

      id = R.id.alertLayout;
      LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.alertTextBold;
      TextView alertTextBold = ViewBindings.findChildViewById(rootView, id);
      if (alertTextBold == null) {
        break missingId;
      }

      id = R.id.alertTextNormal;
      TextView alertTextNormal = ViewBindings.findChildViewById(rootView, id);
      if (alertTextNormal == null) {
        break missingId;
      }

      id = R.id.alertTextNormal2;
      TextView alertTextNormal2 = ViewBindings.findChildViewById(rootView, id);
      if (alertTextNormal2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // after every child was found.
      return new AlertDialogBinding((RelativeLayout) rootView, alertButtons, alertLayout,
          alertTextBold, alertTextNormal, alertTextNormal2);
    }
    // Reached only through a break. For example, if alertButtons and alertLayout are found but
    // alertTextBold is not, id is R.id.alertTextBold and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
