/*
 * Binds the spotlight widget layout: a RelativeLayout root containing a product ImageView,
 * AppCompatTextViews and a RelativeLayout around the section label. inflate creates the layout and
 * hands it to bind. bind looks up the children in order, reuses the root as relContent, and builds
 * the binding only if nothing is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SpotlightSingleWidgetBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final ImageView productImage;

  /**
   * Same object as rootView, not a child view.
   */
  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final AppCompatTextView sectionLabel;

  @NonNull
  public final RelativeLayout sectionLabelContainer;

  /**
   * Filled from the view with ID R.id.title, not from an ID matching this field's name.
   */
  @NonNull
  public final AppCompatTextView titleText;

  private SpotlightSingleWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull ImageView productImage,
      @NonNull RelativeLayout relContent, @NonNull AppCompatTextView sectionLabel,
      @NonNull RelativeLayout sectionLabelContainer, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.desc = desc;
    this.productImage = productImage;
    this.relContent = relContent;
    this.sectionLabel = sectionLabel;
    this.sectionLabelContainer = sectionLabelContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightSingleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching is done separately. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_spotlight_single_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightSingleWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view. Once one view
    // is missing, the later ones are not searched.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.product_image. A root of another type throws
      // ClassCastException.
      RelativeLayout relContent = (RelativeLayout) rootView;

      id = R.id.section_label;
      AppCompatTextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.section_label_container;
      RelativeLayout sectionLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabelContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SpotlightSingleWidgetBinding((RelativeLayout) rootView, desc, productImage,
          relContent, sectionLabel, sectionLabelContainer, titleText);
    }
    // For example, if desc and product_image are found but section_label is not, id is
    // R.id.section_label and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
