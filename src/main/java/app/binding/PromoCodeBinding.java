/*
 * Binds the views of a promo code entry layout under a RelativeLayout root: an apply button, a
 * description, a divider, an image button, the code input and its label, a progress bar and a
 * recycler view. Only bind exists, so the caller supplies a view that already contains this
 * layout. bind checks nine ids in order, throws on the first one missing, and otherwise returns a
 * binding with every field filled.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton editTextRadioButton;

  @NonNull
  public final EditText enterPromoCodeEditText;

  @NonNull
  public final TextView enterPromoCodeTextView;

  /**
   * Typed as RelativeLayout although its id is linearLayout3; bind assigns the lookup to a
   * RelativeLayout variable, so a view of another type there gives ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind casts the root into this field, so it and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  private PromoCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button applyButton,
      @NonNull TextView desc, @NonNull View divider, @NonNull ImageButton editTextRadioButton,
      @NonNull EditText enterPromoCodeEditText, @NonNull TextView enterPromoCodeTextView,
      @NonNull RelativeLayout linearLayout3, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.desc = desc;
    this.divider = divider;
    this.editTextRadioButton = editTextRadioButton;
    this.enterPromoCodeEditText = enterPromoCodeEditText;
    this.enterPromoCodeTextView = enterPromoCodeTextView;
    this.linearLayout3 = linearLayout3;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run from apply_button through recycler_view in the order written. A null at any step
   * leaves the block with id set to that step's id.
   */
  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text_radio_button;
      ImageButton editTextRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (editTextRadioButton == null) {
        break missingId;
      }

      id = R.id.enter_promo_code_edit_text;
      EditText enterPromoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoCodeEditText == null) {
        break missingId;
      }

      id = R.id.enter_promo_code_text_view;
      TextView enterPromoCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterPromoCodeTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      RelativeLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      // relativeLayout1 is passed twice, once as the root and once for the field of the same name,
      // so getRoot and relativeLayout1 return one view.
      return new PromoCodeBinding(relativeLayout1, applyButton, desc, divider,
          editTextRadioButton, enterPromoCodeEditText, enterPromoCodeTextView, linearLayout3,
          progressBar, recyclerView, relativeLayout1);
    }
    // For example, if progress_bar is missing, seven lookups have passed, id is R.id.progress_bar,
    // and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
