/*
 * Binds the promo-code view tree. bind looks up ten child views by id in a fixed order, wraps one
 * of them in a nested ProgressFrameBinding, and passes them all with the root to the private
 * constructor. Any missing child stops the lookups at once and throws a NullPointerException
 * carrying that child's resource name, so an instance exists only when every lookup succeeded. The
 * root must be a RelativeLayout and is stored both as rootView and as contentLayout.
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

public final class PromoCodeBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton editTextRadioButton;

  @NonNull
  public final EditText promoCodeEditText;

  @NonNull
  public final TextView promoCodeTextView;

  /**
   * Holds the nested binding built from the view with id layout_progress_bar, not that view
   * itself.
   */
  @NonNull
  public final ProgressFrameBinding layoutProgressBar;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textView4;

  private PromoCodeBinding2(@NonNull RelativeLayout rootView, @NonNull Button applyButton,
      @NonNull View divider, @NonNull ImageButton editTextRadioButton,
      @NonNull EditText promoCodeEditText, @NonNull TextView promoCodeTextView,
      @NonNull ProgressFrameBinding layoutProgressBar, @NonNull RelativeLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.divider = divider;
    this.editTextRadioButton = editTextRadioButton;
    this.promoCodeEditText = promoCodeEditText;
    this.promoCodeTextView = promoCodeTextView;
    this.layoutProgressBar = layoutProgressBar;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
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
      EditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      id = R.id.enter_promo_code_text_view;
      TextView promoCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTextView == null) {
        break missingId;
      }

      // Found as a plain View and then handed to ProgressFrameBinding.bind. The nested binding is
      // built before the remaining lookups, so it is made and then dropped if a later view such as
      // recycler_view is missing.
      id = R.id.layout_progress_bar;
      View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      ProgressFrameBinding binding_layoutProgressBar = ProgressFrameBinding.bind(layoutProgressBar);

      // The id linearLayout3 fills the field linearLayout. The field's RelativeLayout type, not
      // its name, decides the cast, so the view under this id must be a RelativeLayout or the
      // assignment throws ClassCastException.
      id = R.id.linearLayout3;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      // This step does not touch id, so if a later lookup fails, the message still names that
      // lookup's id. A root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Argument order must match the constructor's
      // parameters: linearLayout and contentLayout are both RelativeLayout and the two TextViews
      // share a type, so a swap would still compile but bind the wrong views.
      return new PromoCodeBinding2((RelativeLayout) rootView, applyButton, divider,
          editTextRadioButton, promoCodeEditText, promoCodeTextView, binding_layoutProgressBar,
          linearLayout, progressBar, recyclerView, contentLayout, textView4);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
