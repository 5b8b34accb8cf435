/*
 * Ties a LinearLayout root to two buttons and a title text view found beneath it by resource ID.
 * bind checks the three IDs in sequence, and the first one missing ends the call with a
 * NullPointerException naming it. When all three are found, the private constructor stores them in
 * final fields that callers read directly.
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

public final class FallbackPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the child with ID fallbackPromoPrimaryButton. This field name drops the prefix
   * that the other two fields keep.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button fallbackPromoSecondaryButton;

  @NonNull
  public final TextView fallbackPromoTitleText;

  private FallbackPromoBinding(@NonNull LinearLayout rootView,
      @NonNull Button fallbackPromoPrimaryButton, @NonNull Button fallbackPromoSecondaryButton,
      @NonNull TextView fallbackPromoTitleText) {
    this.rootView = rootView;
    this.primaryButton = fallbackPromoPrimaryButton;
    this.fallbackPromoSecondaryButton = fallbackPromoSecondaryButton;
    this.fallbackPromoTitleText = fallbackPromoTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FallbackPromoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.fallbackPromoPrimaryButton;
      Button fallbackPromoPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (fallbackPromoPrimaryButton == null) {
        break missingId;
      }

      id = R.id.fallbackPromoSecondaryButton;
      Button fallbackPromoSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (fallbackPromoSecondaryButton == null) {
        break missingId;
      }

      id = R.id.fallbackPromoTitleText;
      TextView fallbackPromoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fallbackPromoTitleText == null) {
        break missingId;
      }

      // Casting the root is the last step, so a missing child is reported before a wrong root type
      // can raise ClassCastException.
      return new FallbackPromoBinding((LinearLayout) rootView, fallbackPromoPrimaryButton,
          fallbackPromoSecondaryButton, fallbackPromoTitleText);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. For example, if
    // only the title is absent, the message ends in ":id/fallbackPromoTitleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
