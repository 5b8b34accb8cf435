/*
 * Binds a dialog layout rooted at a LinearLayout to typed fields for the root, a divider, a logo
 * image and a RecyclerView list. inflate loads the layout and passes its root to bind. bind casts
 * the root, then checks the three children in order. If one is missing, it throws a
 * NullPointerException with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class StarzOfferDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView jointLogo;

  @NonNull
  public final RecyclerView starzFaqsList;

  private StarzOfferDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull View divider, @NonNull ImageView jointLogo,
      @NonNull RecyclerView starzFaqsList) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.jointLogo = jointLogo;
    this.starzFaqsList = starzFaqsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists. parent may be null when attachToParent is false,
    // but a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_starz_offer_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarzOfferDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.redbox_starz_joint_logo;
      ImageView jointLogo = ViewBindings.findChildViewById(rootView, id);
      if (jointLogo == null) {
        break missingId;
      }

      // This is the last check. A layout that has the list but lacks the logo is reported by the
      // logo's ID, since that lookup runs first.
      id = R.id.starz_faqs_id;
      RecyclerView starzFaqsList = ViewBindings.findChildViewById(rootView, id);
      if (starzFaqsList == null) {
        break missingId;
      }

      return new StarzOfferDialogBinding((LinearLayout) rootView, rootLayout, divider,
          jointLogo, starzFaqsList);
    }
    // id holds the ID that failed; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
