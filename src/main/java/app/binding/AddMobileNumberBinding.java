/*
 * Wraps an already inflated mobile-number entry layout whose root is a RelativeLayout, exposing
 * its text field, text input wrapper, label and divider as typed fields. Callers pass that root
 * view to bind, which resolves each child by id once and returns a holder of final references. No
 * inflate method is offered here, so the view tree must be built elsewhere before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.activity.R;

public final class AddMobileNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addMobileNumberEditText;

  /**
   * Same object as the root view: bind fills it by casting the root rather than looking it up by
   * id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final View dividerMobileNumber;

  @NonNull
  public final TextInputLayout layoutAddMobileNumber;

  private AddMobileNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addMobileNumberEditText, @NonNull RelativeLayout container,
      @NonNull TextView content, @NonNull View dividerMobileNumber,
      @NonNull TextInputLayout layoutAddMobileNumber) {
    this.rootView = rootView;
    this.addMobileNumberEditText = addMobileNumberEditText;
    this.container = container;
    this.content = content;
    this.dividerMobileNumber = dividerMobileNumber;
    this.layoutAddMobileNumber = layoutAddMobileNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a lookup returns null, the break
    // leaves id naming the first missing view, and later views are not searched. For example, a
    // layout lacking the divider exits on the third check and reports the divider's resource name.
    missingId: {
      id = R.id.add_mobile_number_edit_text;
      EditText addMobileNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (addMobileNumberEditText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_mobile_number;
      View dividerMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (dividerMobileNumber == null) {
        break missingId;
      }

      id = R.id.layout_add_mobile_number;
      TextInputLayout layoutAddMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMobileNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all four
      // children were found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new AddMobileNumberBinding((RelativeLayout) rootView, addMobileNumberEditText,
          container, content, dividerMobileNumber, layoutAddMobileNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
