/*
 * Binds a quality-choice layout rooted at a RelativeLayout. It has an HD and an SD container, each
 * with its own radio button, title and price texts, plus a continue button, a description, a
 * divider, an HD-versus-SD text and a renting-info text. Only bind exists; it takes an inflated
 * root and looks up all thirteen children in a fixed order. The first missing one stops the lookup
 * and its resource name goes into the exception. Only when every child is present is the root cast
 * and the binding built.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class VideoQualityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final RelativeLayout hdContainer;

  @NonNull
  public final RelativeLayout sdContainer;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is bound as a plain View, so any view type with id divider_titles satisfies the lookup.
   */
  @NonNull
  public final View titlesDivider;

  @NonNull
  public final TextView hdVsSdText;

  @NonNull
  public final RadioButton hdRadioButton;

  @NonNull
  public final RadioButton sdRadioButton;

  @NonNull
  public final TextView hdPriceText;

  @NonNull
  public final TextView hdTitleText;

  @NonNull
  public final TextView rentingInfoText;

  @NonNull
  public final TextView sdPriceText;

  @NonNull
  public final TextView sdTitleText;

  /**
   * The parameters follow the lookup order in bind, and each one is stored in the field of the
   * same name.
   */
  private VideoQualityBinding(@NonNull RelativeLayout rootView, @NonNull Button continueButton,
      @NonNull RelativeLayout hdContainer, @NonNull RelativeLayout sdContainer,
      @NonNull TextView descriptionText, @NonNull View titlesDivider, @NonNull TextView hdVsSdText,
      @NonNull RadioButton hdRadioButton, @NonNull RadioButton sdRadioButton,
      @NonNull TextView hdPriceText, @NonNull TextView hdTitleText,
      @NonNull TextView rentingInfoText, @NonNull TextView sdPriceText,
      @NonNull TextView sdTitleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.hdContainer = hdContainer;
    this.sdContainer = sdContainer;
    this.descriptionText = descriptionText;
    this.titlesDivider = titlesDivider;
    this.hdVsSdText = hdVsSdText;
    this.hdRadioButton = hdRadioButton;
    this.sdRadioButton = sdRadioButton;
    this.hdPriceText = hdPriceText;
    this.hdTitleText = hdTitleText;
    this.rentingInfoText = rentingInfoText;
    this.sdPriceText = sdPriceText;
    this.sdTitleText = sdTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQualityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The ids are checked in the order written. If, say, radio_hd and text_sd_title are both
    // missing, radio_hd is reported, because its check comes first.
    missingId: {
      id = R.id.button_continue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.container_hd;
      RelativeLayout hdContainer = ViewBindings.findChildViewById(rootView, id);
      if (hdContainer == null) {
        break missingId;
      }

      id = R.id.container_sd;
      RelativeLayout sdContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdContainer == null) {
        break missingId;
      }

      // descriptionText, like every other child here, must exist; no lookup in this bind accepts
      // null.
      id = R.id.desc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider_titles;
      View titlesDivider = ViewBindings.findChildViewById(rootView, id);
      if (titlesDivider == null) {
        break missingId;
      }

      id = R.id.hdvssd;
      TextView hdVsSdText = ViewBindings.findChildViewById(rootView, id);
      if (hdVsSdText == null) {
        break missingId;
      }

      id = R.id.radio_hd;
      RadioButton hdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (hdRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_sd;
      RadioButton sdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sdRadioButton == null) {
        break missingId;
      }

      id = R.id.text_hd_price;
      TextView hdPriceText = ViewBindings.findChildViewById(rootView, id);
      if (hdPriceText == null) {
        break missingId;
      }

      id = R.id.text_hd_title;
      TextView hdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hdTitleText == null) {
        break missingId;
      }

      id = R.id.text_renting_info;
      TextView rentingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (rentingInfoText == null) {
        break missingId;
      }

      id = R.id.text_sd_price;
      TextView sdPriceText = ViewBindings.findChildViewById(rootView, id);
      if (sdPriceText == null) {
        break missingId;
      }

      id = R.id.text_sd_title;
      TextView sdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sdTitleText == null) {
        break missingId;
      }

      // rootView is cast only here, after all thirteen lookups succeed. A root of another type
      // therefore fails with ClassCastException only once every child was found.
      return new VideoQualityBinding((RelativeLayout) rootView, continueButton, hdContainer,
          sdContainer, descriptionText, titlesDivider, hdVsSdText, hdRadioButton, sdRadioButton,
          hdPriceText, hdTitleText, rentingInfoText, sdPriceText, sdTitleText);
    }
    // Only a break from the labeled block reaches here, so id holds the first failed lookup. An id
    // missing from the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
