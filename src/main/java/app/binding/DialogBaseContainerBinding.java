/*
 * Binds the dialog frame layout: a FrameLayout root containing a scrolling body, a content area,
 * and a title bar with its title text and close button. Callers can inflate the frame detached,
 * inflate it into a parent, or bind an existing root. Every route ends in bind, which resolves the
 * five child ids in a fixed order and throws on the first absent one. The resulting object only
 * holds references; filling the content area or reacting to the close button is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class DialogBaseContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeDialog;

  @NonNull
  public final ScrollView dialogBaseContainer;

  /**
   * Alias of the root view, not a separate child: bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private DialogBaseContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeDialog, @NonNull ScrollView dialogBaseContainer,
      @NonNull FrameLayout dialogContainer, @NonNull LinearLayout dialogContent,
      @NonNull TextView title, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.dialogBaseContainer = dialogBaseContainer;
    this.dialogContainer = dialogContainer;
    this.dialogContent = dialogContent;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_dialog;
      ImageButton closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.dialog_base_container;
      ScrollView dialogBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseContainer == null) {
        break missingId;
      }

      // No id is checked at this step, so id still holds the scroll container's id. A failure here
      // is a ClassCastException, not the missing-view message.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new DialogBaseContainerBinding((FrameLayout) rootView, closeDialog, dialogBaseContainer,
          dialogContainer, dialogContent, title, titleBar);
    }
    // Reached only through a break. getResourceName turns the stored id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
