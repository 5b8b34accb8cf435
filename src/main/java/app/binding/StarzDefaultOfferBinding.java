/*
 * Gives typed access to a dialog layout rooted in a LinearLayout, holding a divider, a logo image
 * and a RecyclerView list. inflate builds the layout and passes it to bind. bind looks up the
 * three children in order and throws with the resource name of the first missing id; otherwise the
 * constructor stores them.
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

public final class StarzDefaultOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView redboxStarzJointLogo;

  /**
   * Filled from the third lookup in bind, whose id and constructor parameter are named differently
   * from this field; the constructor carries the value across under the new name.
   */
  @NonNull
  public final RecyclerView faqsList;

  private StarzDefaultOfferBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView redboxStarzJointLogo, @NonNull RecyclerView starzFaqsId) {
    this.rootView = rootView;
    this.divider = divider;
    this.redboxStarzJointLogo = redboxStarzJointLogo;
    this.faqsList = starzFaqsId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzDefaultOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout parameters from parent;
    // the addView below then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_starz_default_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarzDefaultOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.redbox_starz_joint_logo;
      ImageView redboxStarzJointLogo = ViewBindings.findChildViewById(rootView, id);
      if (redboxStarzJointLogo == null) {
        break missingId;
      }

      id = R.id.starz_faqs_id;
      RecyclerView starzFaqsId = ViewBindings.findChildViewById(rootView, id);
      if (starzFaqsId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a wrong root
      // type surfaces here as ClassCastException.
      return new StarzDefaultOfferBinding((LinearLayout) rootView, divider, redboxStarzJointLogo,
          starzFaqsId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
