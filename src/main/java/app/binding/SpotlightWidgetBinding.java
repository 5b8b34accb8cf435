/*
 * Binds the layout_spotlight_custom_widget layout, a RelativeLayout root with a product image and
 * a section label inside its own container. inflate builds the layout and passes its root to bind,
 * which looks up the three children, exposes the root itself as container, and either returns the
 * binding or throws naming the first missing ID.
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

public final class SpotlightWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView productImage;

  /**
   * The same object as rootView, exposed publicly under this name rather than found as a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView sectionLabel;

  @NonNull
  public final RelativeLayout sectionLabelContainer;

  private SpotlightWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView productImage,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView sectionLabel,
      @NonNull RelativeLayout sectionLabelContainer) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.container = container;
    this.sectionLabel = sectionLabel;
    this.sectionLabelContainer = sectionLabelContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params, then adds the root
    // manually; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_spotlight_custom_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    missingId: {
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // Cast after the product_image lookup, so a missing product image is reported as a missing
      // view before a root of the wrong type gives a ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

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

      // The root is cast a second time here, so rootView and container end up as the same view.
      return new SpotlightWidgetBinding((RelativeLayout) rootView, productImage, container,
          sectionLabel, sectionLabelContainer);
    }
    // Reached only by a break; id holds the failing resource ID, converted to package:id/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
