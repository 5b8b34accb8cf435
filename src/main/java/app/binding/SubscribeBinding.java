/*
 * Binds a subscribe prompt rooted at a LinearLayout: a subscribe button, a logo text and an info
 * text. Only bind exists, so the root comes from the caller. bind finds the three children in that
 * order, throws naming the first missing id, and casts the root to LinearLayout last.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView plusLogoText;

  @NonNull
  public final TextView subscribeInfoText;

  private SubscribeBinding(@NonNull LinearLayout rootView, @NonNull Button subscribeButton,
      @NonNull TextView plusLogoText, @NonNull TextView subscribeInfoText) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.plusLogoText = plusLogoText;
    this.subscribeInfoText = subscribeInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_subscribe;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // plusLogoText is bound as a TextView, so the view with id redbox_plus_logo must be a
      // TextView or a subclass of it.
      id = R.id.redbox_plus_logo;
      TextView plusLogoText = ViewBindings.findChildViewById(rootView, id);
      if (plusLogoText == null) {
        break missingId;
      }

      id = R.id.text_subscribe_info;
      TextView subscribeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoText == null) {
        break missingId;
      }

      // The cast comes after all three lookups. A root that is not a LinearLayout therefore
      // surfaces as ClassCastException only when every child exists.
      return new SubscribeBinding((LinearLayout) rootView, subscribeButton, plusLogoText,
          subscribeInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
