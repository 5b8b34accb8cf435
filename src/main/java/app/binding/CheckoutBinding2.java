/*
 * Holds typed references to every view of a checkout screen whose root is a LinearLayout, so
 * callers reach them as fields instead of looking each up by ID. The static bind method is the
 * only way to build an instance. It looks up each required child of an existing root, wraps the
 * payment card child in its own PaymentCardItemBinding, and hands everything to the private
 * constructor. If any child is absent, bind throws instead of returning a partial binding, so
 * every public field is non-null once an instance exists. There is no inflate method here, so the
 * caller must inflate the layout itself and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.myredbox.widget.TermsAndPolicyDisclaimer;
import com.lanvarel.android.view.NonScrollableListView;
import com.lanvarel.android.view.widget.TvodPerksRedemptionView;

/**
 * Every field is final and set once in the constructor; the class keeps no other state and adds no
 * behavior beyond exposing the views it was built with.
 */
public final class CheckoutBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root cannot be swapped after bind has
   * checked its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonApplyPromo;

  @NonNull
  public final Button buttonPayNow1;

  @NonNull
  public final Button buttonPayNow2;

  @NonNull
  public final TextView buttonViewSupportedDevices;

  @NonNull
  public final CheckBox checkboxConfirmAge;

  @NonNull
  public final CheckBox checkboxConfirmAgeSecond;

  /**
   * Filled from the digital_checkout_lottie_anim_1 view, not from an ID matching this field name,
   * so search the layout for that ID when tracing this field; the next field likewise comes from
   * digital_checkout_lottie_anim_2.
   */
  @NonNull
  public final LottieAnimationView loadingPayNowAnimationView;

  @NonNull
  public final LottieAnimationView loadingPayNowAnimationView2;

  @NonNull
  public final TermsAndPolicyDisclaimer googlePlayTermsDisclaimer1;

  @NonNull
  public final TermsAndPolicyDisclaimer googlePlayTermsDisclaimer2;

  /**
   * Filled from the image_perks_level view.
   */
  @NonNull
  public final ImageView perksImage;

  @NonNull
  public final LinearLayoutCompat layoutGooglePlayBilling;

  /**
   * Holds a PaymentCardItemBinding built from the layout_payment_card_item view, not the view
   * itself, so the card's inner views are reached through this nested binding.
   */
  @NonNull
  public final PaymentCardItemBinding layoutPaymentCardItem;

  /**
   * Filled from the layout_perks view.
   */
  @NonNull
  public final LinearLayout perksSection;

  @NonNull
  public final NonScrollableListView listCartItems;

  @NonNull
  public final TextView promoCodeAppliedText;

  @NonNull
  public final RelativeLayout promoTextContainer;

  @NonNull
  public final LinearLayout purchasesInfo;

  @NonNull
  public final LinearLayout rentalInfo;

  @NonNull
  public final TermsAndPolicyDisclaimer termsDisclaimer1;

  @NonNull
  public final TermsAndPolicyDisclaimer termsDisclaimer2;

  @NonNull
  public final TermsAndPolicyDisclaimer termsDisclaimerSweepstakes1;

  @NonNull
  public final TermsAndPolicyDisclaimer termsDisclaimerSweepstakes2;

  /**
   * Filled from the text_perks_points view.
   */
  @NonNull
  public final TextView perksPointsToEarn;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textPromoDiscount;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TvodPerksRedemptionView tvodPerksRedemptionView;

  /**
   * Parameters follow the same order as the lookups in bind, and many share a type, so swapping
   * two TextView or TermsAndPolicyDisclaimer arguments still compiles but wires the wrong view to
   * a field.
   */
  private CheckoutBinding2(@NonNull LinearLayout rootView, @NonNull TextView buttonApplyPromo,
      @NonNull Button buttonPayNow1, @NonNull Button buttonPayNow2,
      @NonNull TextView buttonViewSupportedDevices, @NonNull CheckBox checkboxConfirmAge,
      @NonNull CheckBox checkboxConfirmAgeSecond,
      @NonNull LottieAnimationView digitalCheckoutLottieAnim1,
      @NonNull LottieAnimationView digitalCheckoutLottieAnim2,
      @NonNull TermsAndPolicyDisclaimer googlePlayTermsDisclaimer1,
      @NonNull TermsAndPolicyDisclaimer googlePlayTermsDisclaimer2,
      @NonNull ImageView imagePerksLevel, @NonNull LinearLayoutCompat layoutGooglePlayBilling,
      @NonNull PaymentCardItemBinding layoutPaymentCardItem, @NonNull LinearLayout layoutPerks,
      @NonNull NonScrollableListView listCartItems, @NonNull TextView promoCodeAppliedText,
      @NonNull RelativeLayout promoTextContainer, @NonNull LinearLayout purchasesInfo,
      @NonNull LinearLayout rentalInfo, @NonNull TermsAndPolicyDisclaimer termsDisclaimer1,
      @NonNull TermsAndPolicyDisclaimer termsDisclaimer2,
      @NonNull TermsAndPolicyDisclaimer termsDisclaimerSweepstakes1,
      @NonNull TermsAndPolicyDisclaimer termsDisclaimerSweepstakes2,
      @NonNull TextView textPerksPoints, @NonNull TextView textPromo,
      @NonNull TextView textPromoDiscount, @NonNull TextView textSubtotal,
      @NonNull TextView textTotal, @NonNull TvodPerksRedemptionView tvodPerksRedemptionView) {
    this.rootView = rootView;
    this.buttonApplyPromo = buttonApplyPromo;
    this.buttonPayNow1 = buttonPayNow1;
    this.buttonPayNow2 = buttonPayNow2;
    this.buttonViewSupportedDevices = buttonViewSupportedDevices;
    this.checkboxConfirmAge = checkboxConfirmAge;
    this.checkboxConfirmAgeSecond = checkboxConfirmAgeSecond;
    // These four assignments (and those to perksImage, perksSection and perksPointsToEarn) store a
    // view under a field name that differs from the parameter and the resource ID it came from.
    this.loadingPayNowAnimationView = digitalCheckoutLottieAnim1;
    this.loadingPayNowAnimationView2 = digitalCheckoutLottieAnim2;
    this.googlePlayTermsDisclaimer1 = googlePlayTermsDisclaimer1;
    this.googlePlayTermsDisclaimer2 = googlePlayTermsDisclaimer2;
    this.perksImage = imagePerksLevel;
    this.layoutGooglePlayBilling = layoutGooglePlayBilling;
    this.layoutPaymentCardItem = layoutPaymentCardItem;
    this.perksSection = layoutPerks;
    this.listCartItems = listCartItems;
    this.promoCodeAppliedText = promoCodeAppliedText;
    this.promoTextContainer = promoTextContainer;
    this.purchasesInfo = purchasesInfo;
    this.rentalInfo = rentalInfo;
    this.termsDisclaimer1 = termsDisclaimer1;
    this.termsDisclaimer2 = termsDisclaimer2;
    this.termsDisclaimerSweepstakes1 = termsDisclaimerSweepstakes1;
    this.termsDisclaimerSweepstakes2 = termsDisclaimerSweepstakes2;
    this.perksPointsToEarn = textPerksPoints;
    this.textPromo = textPromo;
    this.textPromoDiscount = textPromoDiscount;
    this.textSubtotal = textSubtotal;
    this.textTotal = textTotal;
    this.tvodPerksRedemptionView = tvodPerksRedemptionView;
  }

  /**
   * Returns the same view bind received, typed as the LinearLayout it was cast to there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child below rootView by resource ID in a fixed order and succeeds only if all
   * are found; ViewBindings.findChildViewById searches the root's descendants, not the root
   * itself.
   */
  @NonNull
  public static CheckoutBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id holding its resource id.
    int id;
    // Because the lookups run in order, the error names only the first absent ID: if both
    // text_promo and text_total are missing, the exception mentions text_promo.
    missingId: {
      // Each lookup first stores its ID in id; a new lookup added without this step would make a
      // failure report the previous view's ID.
      id = R.id.button_apply_promo;
      TextView buttonApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyPromo == null) {
        break missingId;
      }

      id = R.id.button_pay_now_1;
      Button buttonPayNow1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayNow1 == null) {
        break missingId;
      }

      id = R.id.button_pay_now_2;
      Button buttonPayNow2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayNow2 == null) {
        break missingId;
      }

      id = R.id.button_view_supported_devices;
      TextView buttonViewSupportedDevices = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewSupportedDevices == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_age;
      CheckBox checkboxConfirmAge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmAge == null) {
        break missingId;
      }

      id = R.id.checkbox_confirm_age_second;
      CheckBox checkboxConfirmAgeSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmAgeSecond == null) {
        break missingId;
      }

      id = R.id.digital_checkout_lottie_anim_1;
      LottieAnimationView digitalCheckoutLottieAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (digitalCheckoutLottieAnim1 == null) {
        break missingId;
      }

      id = R.id.digital_checkout_lottie_anim_2;
      LottieAnimationView digitalCheckoutLottieAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (digitalCheckoutLottieAnim2 == null) {
        break missingId;
      }

      id = R.id.google_play_terms_disclaimer_1;
      TermsAndPolicyDisclaimer googlePlayTermsDisclaimer1 = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayTermsDisclaimer1 == null) {
        break missingId;
      }

      id = R.id.google_play_terms_disclaimer_2;
      TermsAndPolicyDisclaimer googlePlayTermsDisclaimer2 = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayTermsDisclaimer2 == null) {
        break missingId;
      }

      id = R.id.image_perks_level;
      ImageView imagePerksLevel = ViewBindings.findChildViewById(rootView, id);
      if (imagePerksLevel == null) {
        break missingId;
      }

      id = R.id.layout_google_play_billing;
      LinearLayoutCompat layoutGooglePlayBilling = ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePlayBilling == null) {
        break missingId;
      }

      id = R.id.layout_payment_card_item;
      // Found as a plain View because it is handed to PaymentCardItemBinding.bind, which resolves
      // its own children.
      View layoutPaymentCardItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentCardItem == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the remaining lookups here, and
      // nothing catches what it throws, so any failure inside it propagates from this method
      // unchanged.
      PaymentCardItemBinding binding_layoutPaymentCardItem = PaymentCardItemBinding.bind(layoutPaymentCardItem);

      id = R.id.layout_perks;
      LinearLayout layoutPerks = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerks == null) {
        break missingId;
      }

      id = R.id.list_cart_items;
      NonScrollableListView listCartItems = ViewBindings.findChildViewById(rootView, id);
      if (listCartItems == null) {
        break missingId;
      }

      id = R.id.promo_code_applied_text;
      TextView promoCodeAppliedText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeAppliedText == null) {
        break missingId;
      }

      id = R.id.promo_text_container;
      RelativeLayout promoTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoTextContainer == null) {
        break missingId;
      }

      id = R.id.purchases_info;
      LinearLayout purchasesInfo = ViewBindings.findChildViewById(rootView, id);
      if (purchasesInfo == null) {
        break missingId;
      }

      id = R.id.rental_info;
      LinearLayout rentalInfo = ViewBindings.findChildViewById(rootView, id);
      if (rentalInfo == null) {
        break missingId;
      }

      id = R.id.terms_disclaimer_1;
      TermsAndPolicyDisclaimer termsDisclaimer1 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclaimer1 == null) {
        break missingId;
      }

      id = R.id.terms_disclaimer_2;
      TermsAndPolicyDisclaimer termsDisclaimer2 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclaimer2 == null) {
        break missingId;
      }

      // The resource ID here and in the next lookup is spelled terms_disclamer_…, unlike the field
      // name, so a search for the field name will not find it in the layout.
      id = R.id.terms_disclamer_1_sweepstakes;
      TermsAndPolicyDisclaimer termsDisclaimerSweepstakes1 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclaimerSweepstakes1 == null) {
        break missingId;
      }

      id = R.id.terms_disclamer_2_sweepstakes;
      TermsAndPolicyDisclaimer termsDisclaimerSweepstakes2 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclaimerSweepstakes2 == null) {
        break missingId;
      }

      id = R.id.text_perks_points;
      TextView textPerksPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPerksPoints == null) {
        break missingId;
      }

      id = R.id.text_promo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.text_promo_discount;
      TextView textPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textPromoDiscount == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.tvod_perks_redemption_view;
      TvodPerksRedemptionView tvodPerksRedemptionView = ViewBindings.findChildViewById(rootView, id);
      if (tvodPerksRedemptionView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a root of another
      // type gives a ClassCastException only when no child is missing.
      return new CheckoutBinding2((LinearLayout) rootView, buttonApplyPromo, buttonPayNow1,
          buttonPayNow2, buttonViewSupportedDevices, checkboxConfirmAge, checkboxConfirmAgeSecond,
          digitalCheckoutLottieAnim1, digitalCheckoutLottieAnim2, googlePlayTermsDisclaimer1,
          googlePlayTermsDisclaimer2, imagePerksLevel, layoutGooglePlayBilling,
          binding_layoutPaymentCardItem, layoutPerks, listCartItems, promoCodeAppliedText,
          promoTextContainer, purchasesInfo, rentalInfo, termsDisclaimer1, termsDisclaimer2,
          termsDisclaimerSweepstakes1, termsDisclaimerSweepstakes2, textPerksPoints, textPromo,
          textPromoDiscount, textSubtotal, textTotal, tvodPerksRedemptionView);
    }
    // Reached only by a break from the block above; getResourceName turns the numeric id into text
    // of the form package:id/entry, such as one ending in id/text_total.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a custom type, so callers that
    // want to handle it must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
