/*
 * Holds typed references to the views of a CVC entry layout. That layout is a RelativeLayout with
 * apply and cancel buttons, a CVC EditText inside a TextInputLayout, a message text, a divider, a
 * card image and an input row. The class has no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up each child by id in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. Otherwise it builds the
 * binding from all nine views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.activity.R;

public final class CvcInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText cvcNumberEditText;

  @NonNull
  public final TextView cvvMessageTextView;

  @NonNull
  public final View dividerRbGiftCardNumber;

  @NonNull
  public final ImageView imgCreditCardGraphic;

  @NonNull
  public final LinearLayout layoutCVCInput;

  /**
   * This is the same RelativeLayout object as rootView, cast in bind and exposed publicly
   * alongside getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextInputLayout txtLayoutCVCNumber;

  private CvcInputBinding(@NonNull RelativeLayout rootView, @NonNull Button applyButton,
      @NonNull Button cancelButton, @NonNull EditText cvcNumberEditText,
      @NonNull TextView cvvMessageTextView, @NonNull View dividerRbGiftCardNumber,
      @NonNull ImageView imgCreditCardGraphic, @NonNull LinearLayout layoutCVCInput,
      @NonNull RelativeLayout root, @NonNull TextInputLayout txtLayoutCVCNumber) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.cvcNumberEditText = cvcNumberEditText;
    this.cvvMessageTextView = cvvMessageTextView;
    this.dividerRbGiftCardNumber = dividerRbGiftCardNumber;
    this.imgCreditCardGraphic = imgCreditCardGraphic;
    this.layoutCVCInput = layoutCVCInput;
    this.root = root;
    this.txtLayoutCVCNumber = txtLayoutCVCNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvcInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The success path returns from inside this block. The code after the block therefore runs
    // only after a break, with id still holding the failed lookup's id.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cvc_number_edit_text;
      EditText cvcNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvcNumberEditText == null) {
        break missingId;
      }

      id = R.id.cvv_message_text_view;
      TextView cvvMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (cvvMessageTextView == null) {
        break missingId;
      }

      id = R.id.dividerRbGiftCardNumber;
      View dividerRbGiftCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerRbGiftCardNumber == null) {
        break missingId;
      }

      id = R.id.imgCreditCardGraphic;
      ImageView imgCreditCardGraphic = ViewBindings.findChildViewById(rootView, id);
      if (imgCreditCardGraphic == null) {
        break missingId;
      }

      id = R.id.layoutCVCInput;
      LinearLayout layoutCVCInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutCVCInput == null) {
        break missingId;
      }

      // This cast runs before the last lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, even when txtLayoutCVCNumber is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.txtLayoutCVCNumber;
      TextInputLayout txtLayoutCVCNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutCVCNumber == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root returned by getRoot, and once as the
      // public root field.
      return new CvcInputBinding((RelativeLayout) rootView, applyButton, cancelButton,
          cvcNumberEditText, cvvMessageTextView, dividerRbGiftCardNumber, imgCreditCardGraphic,
          layoutCVCInput, root, txtLayoutCVCNumber);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
