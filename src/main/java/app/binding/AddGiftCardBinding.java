/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout: two text inputs
 * with their edit fields and error labels, two buttons in a container, a divider, a nested
 * progress frame and a terms view. The static bind method walks the given root once and looks up
 * each required view by id in a fixed order. It either builds the binding with every reference set
 * or throws a NullPointerException naming the first id it could not find. Instances cannot change
 * after construction, and callers read the public fields and getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.myredbox.myprofile.DialogTermsView;

public final class AddGiftCardBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept as the RelativeLayout it was cast to; getRoot returns
   * it, and containerLayout refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addGiftCardButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View dividerRbGiftCardNumber;

  @NonNull
  public final RelativeLayout addGiftCardLayout;

  @NonNull
  public final TextView errorGiftCardNumRequired;

  @NonNull
  public final TextView errorPinRequired;

  @NonNull
  public final TextInputLayout giftCardNumberLayout;

  @NonNull
  public final TextInputLayout giftCardPinLayout;

  /**
   * This is a nested binding rather than a plain view: bind finds the frame container by id and
   * hands it to ProgressFrameBinding.bind to resolve the views inside.
   */
  @NonNull
  public final ProgressFrameBinding progressBarBinding;

  @NonNull
  public final EditText giftCardNumberEdit;

  @NonNull
  public final EditText giftCardPinEdit;

  /**
   * This is the same object as rootView, exposed publicly because rootView itself is private.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final DialogTermsView termsView;

  /**
   * The constructor is private, so instances come only from bind after every reference has been
   * resolved; it stores its arguments without further checks.
   */
  private AddGiftCardBinding(@NonNull RelativeLayout rootView, @NonNull Button addGiftCardButton,
      @NonNull LinearLayout buttonsContainer, @NonNull Button cancelButton,
      @NonNull View dividerRbGiftCardNumber, @NonNull RelativeLayout addGiftCardLayout,
      @NonNull TextView errorGiftCardNumRequired, @NonNull TextView errorPinRequired,
      @NonNull TextInputLayout giftCardNumberLayout, @NonNull TextInputLayout giftCardPinLayout,
      @NonNull ProgressFrameBinding progressBarBinding, @NonNull EditText giftCardNumberEdit,
      @NonNull EditText giftCardPinEdit, @NonNull RelativeLayout containerLayout,
      @NonNull DialogTermsView termsView) {
    this.rootView = rootView;
    this.addGiftCardButton = addGiftCardButton;
    this.buttonsContainer = buttonsContainer;
    this.cancelButton = cancelButton;
    this.dividerRbGiftCardNumber = dividerRbGiftCardNumber;
    this.addGiftCardLayout = addGiftCardLayout;
    this.errorGiftCardNumRequired = errorGiftCardNumRequired;
    this.errorPinRequired = errorPinRequired;
    this.giftCardNumberLayout = giftCardNumberLayout;
    this.giftCardPinLayout = giftCardPinLayout;
    this.progressBarBinding = progressBarBinding;
    this.giftCardNumberEdit = giftCardNumberEdit;
    this.giftCardPinEdit = giftCardPinEdit;
    this.containerLayout = containerLayout;
    this.termsView = termsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required view below rootView in a fixed order and stops at the first one that is
   * missing. rootView must be a RelativeLayout, or the cast at the container step throws
   * ClassCastException.
   */
  @NonNull
  public static AddGiftCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each break leaves this labeled block and falls through to the throw below, skipping the
    // return; at that point id still holds the lookup that failed.
    missingId: {
      id = R.id.add_gift_card_button;
      // findChildViewById returns null when no descendant has the id. The result is cast to the
      // local variable's type, so a view of another class with this id throws ClassCastException
      // here instead of being reported as missing.
      Button addGiftCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addGiftCardButton == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancel_add_gift_card_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider_rb_gift_card_number;
      View dividerRbGiftCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerRbGiftCardNumber == null) {
        break missingId;
      }

      id = R.id.layout_add_rb_gift_card;
      RelativeLayout addGiftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGiftCardLayout == null) {
        break missingId;
      }

      id = R.id.layout_error_gift_card_num_required;
      TextView errorGiftCardNumRequired = ViewBindings.findChildViewById(rootView, id);
      if (errorGiftCardNumRequired == null) {
        break missingId;
      }

      id = R.id.layout_error_pin_required;
      TextView errorPinRequired = ViewBindings.findChildViewById(rootView, id);
      if (errorPinRequired == null) {
        break missingId;
      }

      id = R.id.layout_gift_card_number;
      TextInputLayout giftCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.layout_gift_card_pin;
      TextInputLayout giftCardPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardPinLayout == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      // Only the frame container's presence is tested here; the views inside it are resolved by
      // ProgressFrameBinding.bind on the next line.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressFrameBinding progressBarBinding = ProgressFrameBinding.bind(progressBar);

      id = R.id.rb_gift_card_number_edit_text;
      EditText giftCardNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumberEdit == null) {
        break missingId;
      }

      id = R.id.rb_gift_card_pin_edit_text;
      EditText giftCardPinEdit = ViewBindings.findChildViewById(rootView, id);
      if (giftCardPinEdit == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up, because a
      // descendant search never matches the root. A root of the wrong type therefore fails here,
      // before the terms lookup below is reached.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.terms;
      DialogTermsView termsView = ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }

      return new AddGiftCardBinding((RelativeLayout) rootView, addGiftCardButton, buttonsContainer,
          cancelButton, dividerRbGiftCardNumber, addGiftCardLayout, errorGiftCardNumRequired,
          errorPinRequired, giftCardNumberLayout, giftCardPinLayout, progressBarBinding,
          giftCardNumberEdit, giftCardPinEdit, containerLayout, termsView);
    }
    // For example, if the first two lookups succeed and cancel_add_gift_card_button is absent, id
    // holds that id here and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
