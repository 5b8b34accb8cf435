/*
 * Binds a dialog layout with a LinearLayout root to a logo image and a RecyclerView. inflate
 * builds the layout detached, adds it to parent when asked and passes the root to bind. bind looks
 * up both children in order and throws NullPointerException naming the first one it cannot find.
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

public final class StarzOfferDialogBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView redboxStarzJointLogoId;

  @NonNull
  public final RecyclerView starzFaqs;

  /**
   * Field names differ from their lookup IDs. The list field drops the Id suffix that its lookup
   * ID and this parameter carry, while the logo field adds an Id suffix that its lookup ID lacks,
   * so callers must use the field names.
   */
  private StarzOfferDialogBinding2(@NonNull LinearLayout rootView,
      @NonNull ImageView redboxStarzJointLogoId, @NonNull RecyclerView starzFaqsId) {
    this.rootView = rootView;
    this.redboxStarzJointLogoId = redboxStarzJointLogoId;
    this.starzFaqs = starzFaqsId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzOfferDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog's own root, which bind needs; the add to
    // parent is done separately below.
    View root = inflater.inflate(R.layout.dialog_fragment_starz_offer_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarzOfferDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.redbox_starz_joint_logo;
      ImageView redboxStarzJointLogoId = ViewBindings.findChildViewById(rootView, id);
      if (redboxStarzJointLogoId == null) {
        break missingId;
      }

      id = R.id.starz_faqs_id;
      RecyclerView starzFaqsId = ViewBindings.findChildViewById(rootView, id);
      if (starzFaqsId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StarzOfferDialogBinding2((LinearLayout) rootView, redboxStarzJointLogoId,
          starzFaqsId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
