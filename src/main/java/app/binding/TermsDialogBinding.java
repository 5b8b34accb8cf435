/*
 * Binds the terms dialog layout to its three TextViews. inflate builds the tree from the layout
 * resource and calls bind. bind looks up the privacy policy, separator and terms of use IDs in
 * that order and returns an instance only if all three exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class TermsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Found as a TextView, so the layout must declare this ID on a TextView or a subclass of it.
   */
  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView termsOfUse;

  private TermsDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView privacyPolicy,
      @NonNull TextView separator, @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.separator = separator;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is always inflated detached and then added manually when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsDialogBinding bind(@NonNull View rootView) {
    // Each step records the ID being looked up so a missing view can be reported by name.
    int id;
    // If separator is missing, id still holds R.id.separator at the break, and terms_of_use is
    // never looked up.
    missingId: {
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all three children
      // were found.
      return new TermsDialogBinding((RelativeLayout) rootView, privacyPolicy, separator, termsOfUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
