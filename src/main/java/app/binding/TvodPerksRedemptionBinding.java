/*
 * Binds the layout_tvod_perks_redemption layout, whose LinearLayoutCompat root holds discount,
 * points and info views. inflate creates the layout unattached, optionally adds it to the parent,
 * and passes the root to bind. bind finds each child by ID in order and throws on the first one
 * that is missing. One field, perksLayout, is not looked up at all but taken from the root itself,
 * so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class TvodPerksRedemptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat availableDiscountContainer;

  @NonNull
  public final AppCompatImageView availableDiscountImage;

  @NonNull
  public final AppCompatTextView availableDiscountText;

  @NonNull
  public final AppCompatImageView availablePerksAppliedImage;

  @NonNull
  public final AppCompatImageButton moreInfo;

  @NonNull
  public final TextView myPointsText;

  /**
   * Always the same instance as root. bind casts the root view itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayoutCompat perksLayout;

  /**
   * Filled from the view with ID tvod_perks_various_info_text. The constructor parameter carries
   * that ID's name, while the field uses a different one.
   */
  @NonNull
  public final TextView perksInfoVarious;

  @NonNull
  public final TextView usePointsButton;

  private TvodPerksRedemptionBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat availableDiscountContainer,
      @NonNull AppCompatImageView availableDiscountImage,
      @NonNull AppCompatTextView availableDiscountText,
      @NonNull AppCompatImageView availablePerksAppliedImage,
      @NonNull AppCompatImageButton moreInfo, @NonNull TextView myPointsText,
      @NonNull LinearLayoutCompat perksLayout, @NonNull TextView tvodPerksVariousInfoText,
      @NonNull TextView usePointsButton) {
    this.root = root;
    this.availableDiscountContainer = availableDiscountContainer;
    this.availableDiscountImage = availableDiscountImage;
    this.availableDiscountText = availableDiscountText;
    this.availablePerksAppliedImage = availablePerksAppliedImage;
    this.moreInfo = moreInfo;
    this.myPointsText = myPointsText;
    this.perksLayout = perksLayout;
    // This is where the renamed parameter is stored under perksInfoVarious.
    this.perksInfoVarious = tvodPerksVariousInfoText;
    this.usePointsButton = usePointsButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static TvodPerksRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the caller decides about attaching. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_tvod_perks_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvodPerksRedemptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.available_discount_container;
      LinearLayoutCompat availableDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableDiscountContainer == null) {
        break missingId;
      }

      id = R.id.available_discount_image;
      AppCompatImageView availableDiscountImage = ViewBindings.findChildViewById(rootView, id);
      if (availableDiscountImage == null) {
        break missingId;
      }

      id = R.id.available_discount_text;
      AppCompatTextView availableDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (availableDiscountText == null) {
        break missingId;
      }

      id = R.id.available_perks_applied_image;
      AppCompatImageView availablePerksAppliedImage = ViewBindings.findChildViewById(rootView, id);
      if (availablePerksAppliedImage == null) {
        break missingId;
      }

      id = R.id.more_info;
      AppCompatImageButton moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.my_points_text;
      TextView myPointsText = ViewBindings.findChildViewById(rootView, id);
      if (myPointsText == null) {
        break missingId;
      }

      // The root view is cast directly, not looked up by ID, so this step cannot break out of the
      // block. If the root is not a LinearLayoutCompat, the cast throws a ClassCastException
      // instead of reporting a missing ID.
      LinearLayoutCompat perksLayout = (LinearLayoutCompat) rootView;

      id = R.id.tvod_perks_various_info_text;
      TextView tvodPerksVariousInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvodPerksVariousInfoText == null) {
        break missingId;
      }

      id = R.id.use_points_button;
      TextView usePointsButton = ViewBindings.findChildViewById(rootView, id);
      if (usePointsButton == null) {
        break missingId;
      }

      // Casts the root a second time to the same type for the root field, so root and perksLayout
      // are the same object.
      return new TvodPerksRedemptionBinding((LinearLayoutCompat) rootView,
          availableDiscountContainer, availableDiscountImage, availableDiscountText,
          availablePerksAppliedImage, moreInfo, myPointsText, perksLayout, tvodPerksVariousInfoText,
          usePointsButton);
    }
    // Reached only through a break, with id set to the last ID searched. Its resource name tells
    // which of the eight looked-up views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
