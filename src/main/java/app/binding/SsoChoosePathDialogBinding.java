/*
 * Gives typed access to the dialog_fragment_sso_choose_path_layout layout, whose root is a
 * ScrollView. inflate builds the view tree and passes the root to bind. bind finds nine required
 * children by id, among them five Buttons, a divider, a title and a RelativeLayout title
 * container, and throws at the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SsoChoosePathDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View buttonDivider;

  /**
   * Field names spell out the Btn suffix of their ids; for example, cancelButton is bound from
   * cancelBtn.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Typed ImageView while the other controls are Buttons, so the view under closeBtn must be an
   * ImageView or the cast in bind fails.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button createRedboxAccountButton;

  @NonNull
  public final Button linkRedboxAndSsoButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView textView3;

  /**
   * A RelativeLayout child under title_container, separate from the ScrollView root.
   */
  @NonNull
  public final RelativeLayout titleContainer;

  private SsoChoosePathDialogBinding(@NonNull ScrollView rootView, @NonNull View buttonDivider,
      @NonNull Button cancelButton, @NonNull ImageView closeButton, @NonNull Button continueButton,
      @NonNull Button createRedboxAccountButton, @NonNull Button linkRedboxAndSsoButton,
      @NonNull TextView pageTitle, @NonNull TextView textView3,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.buttonDivider = buttonDivider;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.createRedboxAccountButton = createRedboxAccountButton;
    this.linkRedboxAndSsoButton = linkRedboxAndSsoButton;
    this.pageTitle = pageTitle;
    this.textView3 = textView3;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoChoosePathDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_sso_choose_path_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoChoosePathDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the id of the first missing one is reported.
    int id;
    // A break exits with id holding the lookup that failed; the return inside runs only when all
    // nine children are found.
    missingId: {
      id = R.id.button_divider;
      // findChildViewById gives null for an id with no matching view under rootView; a view of the
      // wrong class under an id throws ClassCastException at the assignment instead.
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.createRedboxAccountBtn;
      Button createRedboxAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createRedboxAccountButton == null) {
        break missingId;
      }

      id = R.id.linkRedboxAndSSOBtn;
      Button linkRedboxAndSsoButton = ViewBindings.findChildViewById(rootView, id);
      if (linkRedboxAndSsoButton == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // title_container is checked last, so it is reported only when all eight earlier children
      // exist.
      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup passes, so a root of another class
      // throws ClassCastException here.
      return new SsoChoosePathDialogBinding((ScrollView) rootView, buttonDivider, cancelButton,
          closeButton, continueButton, createRedboxAccountButton, linkRedboxAndSsoButton, pageTitle,
          textView3, titleContainer);
    }
    // Example: if continueBtn is the first absent child, id equals R.id.continueBtn at the break,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
