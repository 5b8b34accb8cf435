/*
 * Gives typed access to the views of one location item laid out under a RelativeLayout root:
 * selection, directions and favorite buttons, the keypad image, dividers, status texts, a
 * select-button progress bar, and address, name and distance texts. inflate builds the view tree
 * from view_location_item and hands it to bind, while bind alone can wrap a view that already
 * exists. bind looks up each child by id in a fixed order and throws, naming the first missing
 * one, so a returned binding has every lookup filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * Fields are final and are set once by the private constructor, which is reached only through
 * bind, either directly or through inflate.
 */
public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSelection;

  @NonNull
  public final Button directionsButton;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageView keypad;

  @NonNull
  public final LinearLayout locationDetailLayout;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup, so
   * it and getRoot always refer to one view.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Bound from id locationFragmentLocationDistanceDivider. Several fields here carry names that
   * differ from their ids, such as notAvailableText for mybox_txt_not_available and distanceText
   * for txt_distance.
   */
  @NonNull
  public final TextView distanceDivider;

  @NonNull
  public final TextView keypadDivider;

  @NonNull
  public final TextView notAvailableText;

  @NonNull
  public final TextView nowBrowsingText;

  @NonNull
  public final RelativeLayout selectButtonContainer;

  @NonNull
  public final ProgressBar selectButtonProgress;

  @NonNull
  public final TextView selectedKioskAddress;

  @NonNull
  public final TextView selectedKioskCityStateZip;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView locationText;

  private LocationItemBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSelection,
      @NonNull Button directionsButton, @NonNull ImageButton favoriteButton,
      @NonNull ImageView keypad, @NonNull LinearLayout locationDetailLayout,
      @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView locationFragmentLocationDistanceDivider,
      @NonNull TextView locationFragmentLocationKeypadDivider,
      @NonNull TextView myboxTxtNotAvailable, @NonNull TextView nowBrowsingTextView,
      @NonNull RelativeLayout selectButtonContainer, @NonNull ProgressBar selectButtonProgress,
      @NonNull TextView selectedKioskAddress, @NonNull TextView selectedKioskCitystatezip,
      @NonNull TextView storeName, @NonNull TextView txtDistance, @NonNull TextView txtLocation) {
    this.rootView = rootView;
    this.buttonSelection = buttonSelection;
    this.directionsButton = directionsButton;
    this.favoriteButton = favoriteButton;
    this.keypad = keypad;
    this.locationDetailLayout = locationDetailLayout;
    this.relativeLayout1 = relativeLayout1;
    this.distanceDivider = locationFragmentLocationDistanceDivider;
    this.keypadDivider = locationFragmentLocationKeypadDivider;
    this.notAvailableText = myboxTxtNotAvailable;
    this.nowBrowsingText = nowBrowsingTextView;
    this.selectButtonContainer = selectButtonContainer;
    this.selectButtonProgress = selectButtonProgress;
    this.selectedKioskAddress = selectedKioskAddress;
    this.selectedKioskCityStateZip = selectedKioskCitystatezip;
    this.storeName = storeName;
    this.distanceText = txtDistance;
    this.locationText = txtLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The add happens only below, so a null parent works when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_location_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same id checks as any other view passed to bind.
    return bind(root);
  }

  /**
   * Lookups run from button_selection through txt_location, and the first null stops the rest. For
   * example, if the keypad image is absent, the three lookups before it succeed, id holds
   * R.id.keypad at the break, and the thrown message names keypad.
   */
  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id =  R.id.button_selection;
      Button buttonSelection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelection == null) {
        break missingId;
      }

      id =  R.id.directions_button;
      Button directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id =  R.id.img_button_favorite;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id =  R.id.keypad;
      ImageView keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id =  R.id.layout_location_detail;
      LinearLayout locationDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailLayout == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout fails here with
      // ClassCastException once the first five views are found, before the divider ids are
      // checked.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id =  R.id.locationFragmentLocationDistanceDivider;
      TextView locationFragmentLocationDistanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentLocationDistanceDivider == null) {
        break missingId;
      }

      id =  R.id.locationFragmentLocationKeypadDivider;
      TextView locationFragmentLocationKeypadDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentLocationKeypadDivider == null) {
        break missingId;
      }

      id =  R.id.mybox_txt_not_available;
      TextView myboxTxtNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (myboxTxtNotAvailable == null) {
        break missingId;
      }

      id =  R.id.now_browsing_text_view;
      TextView nowBrowsingTextView = ViewBindings.findChildViewById(rootView, id);
      if (nowBrowsingTextView == null) {
        break missingId;
      }

      id =  R.id.select_button_container;
      RelativeLayout selectButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectButtonContainer == null) {
        break missingId;
      }

      id =  R.id.select_button_progress;
      ProgressBar selectButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (selectButtonProgress == null) {
        break missingId;
      }

      id =  R.id.selected_kiosk_address;
      TextView selectedKioskAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectedKioskAddress == null) {
        break missingId;
      }

      id =  R.id.selected_kiosk_citystatezip;
      TextView selectedKioskCitystatezip = ViewBindings.findChildViewById(rootView, id);
      if (selectedKioskCitystatezip == null) {
        break missingId;
      }

      id =  R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id =  R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id =  R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      // rootView is cast again for the root argument; relativeLayout1 came from the same object,
      // so both arguments are the same view.
      return new LocationItemBinding((RelativeLayout) rootView, buttonSelection, directionsButton,
          favoriteButton, keypad, locationDetailLayout, relativeLayout1,
          locationFragmentLocationDistanceDivider, locationFragmentLocationKeypadDivider,
          myboxTxtNotAvailable, nowBrowsingTextView, selectButtonContainer, selectButtonProgress,
          selectedKioskAddress, selectedKioskCitystatezip, storeName, txtDistance, txtLocation);
    }
    // Reached only through a break, with id naming the missing view; its resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
