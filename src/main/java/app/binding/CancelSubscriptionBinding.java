/*
 * Binds a LinearLayout-rooted view tree to typed references for two buttons and one text view. The
 * static bind method looks up each child by resource ID in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names that ID. Otherwise it hands every
 * found view to the private constructor, so each public field is set once and never null
 * afterward.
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

public final class CancelSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button keepButton;

  @NonNull
  public final TextView descriptionText;

  private CancelSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelSubscription, @NonNull Button buttonKeepSubscription,
      @NonNull TextView descTextView) {
    this.rootView = rootView;
    this.cancelButton = buttonCancelSubscription;
    this.keepButton = buttonKeepSubscription;
    this.descriptionText = descTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. id still holds the ID that was being
    // looked up, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.button_cancel_subscription;
      Button buttonCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelSubscription == null) {
        break missingId;
      }

      id = R.id.button_keep_subscription;
      Button buttonKeepSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeepSubscription == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-ID error.
      return new CancelSubscriptionBinding((LinearLayout) rootView, buttonCancelSubscription,
          buttonKeepSubscription, descTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
