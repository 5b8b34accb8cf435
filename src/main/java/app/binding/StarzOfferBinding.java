/*
 * Binds a dialog layout whose LinearLayout root contains a logo ImageView and a RecyclerView.
 * inflate builds the tree from its layout resource and passes it to bind. bind checks both
 * children by id and throws a NullPointerException naming the first one missing.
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

public final class StarzOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root: bind assigns rootView to it without any lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView redboxStarzJointLogo;

  @NonNull
  public final RecyclerView starzFaqsList;

  private StarzOfferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView redboxStarzJointLogo, @NonNull RecyclerView starzFaqsList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.redboxStarzJointLogo = redboxStarzJointLogo;
    this.starzFaqsList = starzFaqsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_starz_offer_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarzOfferBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still set.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // immediately, before a missing child could be reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.redbox_starz_joint_logo;
      ImageView redboxStarzJointLogo = ViewBindings.findChildViewById(rootView, id);
      if (redboxStarzJointLogo == null) {
        break missingId;
      }

      id = R.id.starz_faqs_id;
      RecyclerView starzFaqsList = ViewBindings.findChildViewById(rootView, id);
      if (starzFaqsList == null) {
        break missingId;
      }

      return new StarzOfferBinding((LinearLayout) rootView, contentLayout, redboxStarzJointLogo,
          starzFaqsList);
    }
    // Only the logo and list lookups can break out, so this message names one of those two ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
