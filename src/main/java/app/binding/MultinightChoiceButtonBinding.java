/*
 * Binds the views of the layout_multinight_choice_button layout to typed fields so callers reach
 * them without repeated lookups. inflate builds the view tree detached, optionally adds it to
 * parent, then hands the root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding, or throws an exception naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class MultinightChoiceButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton radioFormat;

  /**
   * Same object as the root view: bind fills it by casting rootView, so this field and getRoot()
   * refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final AppCompatTextView textNights;

  @NonNull
  public final AppCompatTextView textPrice;

  private MultinightChoiceButtonBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RadioButton radioFormat, @NonNull RelativeLayout layout,
      @NonNull AppCompatTextView textNights, @NonNull AppCompatTextView textPrice) {
    this.rootView = rootView;
    this.divider = divider;
    this.radioFormat = radioFormat;
    this.layout = layout;
    this.textNights = textNights;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultinightChoiceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters;
    // attaching is done by hand below so the same root can then be passed to bind.
    View root = inflater.inflate(R.layout.layout_multinight_choice_button, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultinightChoiceButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // holding the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radio_format;
      RadioButton radioFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioFormat == null) {
        break missingId;
      }

      // No lookup is done for this field; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.text_nights;
      AppCompatTextView textNights = ViewBindings.findChildViewById(rootView, id);
      if (textNights == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new MultinightChoiceButtonBinding((RelativeLayout) rootView, divider, radioFormat,
          layout, textNights, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id back into a readable name, so a missing text_price gives a
    // message ending in "id/text_price".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
