/*
 * Wraps a RelativeLayout root holding a button and a text view, which bind resolves in that order.
 * The first view that is missing stops the search and is reported by resource name in a
 * NullPointerException; otherwise an immutable binding is returned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ConfirmDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView descText;

  private ConfirmDescBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.descText = descText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDescBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported R, so this id comes from the same
      // resource set as the button lookup above.
      id = com.lanvarel.android.activity.R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than a missing-id error.
      return new ConfirmDescBinding((RelativeLayout) rootView, confirmButton, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
