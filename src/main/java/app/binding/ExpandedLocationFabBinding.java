/*
 * Wraps an already-inflated view tree and exposes its eight required child views (a close button,
 * a check image, a relative layout, a card view and four text views) as typed public fields. The
 * static bind method is the only way to get an instance. It finds each child under the given root
 * and calls the private constructor only after all are found, so every field of a returned binding
 * is non-null. The root is kept as a plain View and returned unchanged by getRoot. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class ExpandedLocationFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final RelativeLayout expandedLayout;

  @NonNull
  public final CardView expandedCardView;

  @NonNull
  public final TextView kioskAddressText;

  @NonNull
  public final TextView kioskCityStateZipText;

  @NonNull
  public final TextView kioskNameText;

  @NonNull
  public final TextView locationLabelText;

  /**
   * Private so that instances only come from bind, which has already null-checked every argument
   * passed here.
   */
  private ExpandedLocationFabBinding(@NonNull View rootView, @NonNull Button closeButton,
      @NonNull ImageView checkedImage, @NonNull RelativeLayout expandedLayout,
      @NonNull CardView expandedCardView, @NonNull TextView kioskAddressText,
      @NonNull TextView kioskCityStateZipText, @NonNull TextView kioskNameText,
      @NonNull TextView locationLabelText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.checkedImage = checkedImage;
    this.expandedLayout = expandedLayout;
    this.expandedCardView = expandedCardView;
    this.kioskAddressText = kioskAddressText;
    this.kioskCityStateZipText = kioskCityStateZipText;
    this.kioskNameText = kioskNameText;
    this.locationLabelText = locationLabelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedLocationFabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and id still holds the ID
    // that failed. For example, if the layout lacked location_fab_expanded_card_view, the first
    // three lookups succeed and id is then set to the card view's ID. That lookup returns null,
    // and the exception message ends with a name of the form
    // package:id/location_fab_expanded_card_view.
    missingId: {
      id = R.id.expanded_location_fab_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_location_checked;
      ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.location_fab_expanded;
      RelativeLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }

      id = R.id.location_fab_expanded_card_view;
      CardView expandedCardView = ViewBindings.findChildViewById(rootView, id);
      if (expandedCardView == null) {
        break missingId;
      }

      id = R.id.selected_kiosk_address;
      TextView kioskAddressText = ViewBindings.findChildViewById(rootView, id);
      if (kioskAddressText == null) {
        break missingId;
      }

      id = R.id.selected_kiosk_citystatezip;
      TextView kioskCityStateZipText = ViewBindings.findChildViewById(rootView, id);
      if (kioskCityStateZipText == null) {
        break missingId;
      }

      id = R.id.selected_kiosk_name;
      TextView kioskNameText = ViewBindings.findChildViewById(rootView, id);
      if (kioskNameText == null) {
        break missingId;
      }

      id = R.id.txt_location_label;
      TextView locationLabelText = ViewBindings.findChildViewById(rootView, id);
      if (locationLabelText == null) {
        break missingId;
      }

      return new ExpandedLocationFabBinding(rootView, closeButton, checkedImage, expandedLayout,
          expandedCardView, kioskAddressText, kioskCityStateZipText, kioskNameText,
          locationLabelText);
    }
    // Reached only through a break, so id is always the last ID assigned before a null lookup;
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
