package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SpotlightTripleWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout productsContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatButton spotlightButton;

  private SpotlightTripleWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView productImage, @NonNull LinearLayout productsContainer,
      @NonNull RelativeLayout container, @NonNull AppCompatButton spotlightButton) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productsContainer = productsContainer;
    this.container = container;
    this.spotlightButton = spotlightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static SpotlightTripleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the attaching stays
    // under this method's control.
    View root = inflater.inflate(R.layout.layout_spotlight_triple_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightTripleWidgetBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.products_container;
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }
      // The root is cast after two successful lookups, so a wrong root type surfaces only once
      // product_image and products_container are present.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.spotlight_button;
      AppCompatButton spotlightButton = ViewBindings.findChildViewById(rootView, id);
      if (spotlightButton == null) {
        break missingId;
      }
      return new SpotlightTripleWidgetBinding((RelativeLayout) rootView, productImage,
          productsContainer, container, spotlightButton);
    }
    // Example: if spotlight_button is missing, id holds R.id.spotlight_button and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
