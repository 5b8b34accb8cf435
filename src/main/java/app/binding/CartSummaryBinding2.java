/*
 * Holds typed references to the views of a cart summary layout whose root is a LinearLayout, so
 * callers read pay buttons, animations, fee and tax rows, the cart list, disclaimers and totals as
 * fields instead of looking each one up. The only way to build it is the static bind method. bind
 * looks up every required child by id in a fixed order, wraps the included payment card view in
 * its own binding, and then calls the private constructor. If any id is absent, bind throws before
 * anything is built, so a binding that exists has every lookup filled.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.myredbox.widget.TermsAndPolicyDisclaimer;
import com.lanvarel.android.view.NonScrollableListView;

/**
 * Immutable after construction: all fields are final and are assigned once, from values that bind
 * has already null-checked.
 */
public final class CartSummaryBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button payNowButton1;

  @NonNull
  public final Button payNowButton2;

  @NonNull
  public final LottieAnimationView digitalCheckoutLottieAnim1;

  @NonNull
  public final LottieAnimationView digitalCheckoutLottieAnim2;

  /**
   * Not a view but a nested binding over the view with id layout_payment_card_item, so callers
   * work with that included layout through its binding rather than through a raw View.
   */
  @NonNull
  public final PaymentCardItemBinding paymentCardItem;

  @NonNull
  public final RelativeLayout layoutSvcFee;

  @NonNull
  public final RelativeLayout layoutTax;

  @NonNull
  public final NonScrollableListView listCartItems;

  @NonNull
  public final TermsAndPolicyDisclaimer termsDisclaimer1;

  @NonNull
  public final TermsAndPolicyDisclaimer termsDisclaimer2;

  @NonNull
  public final TermsAndPolicyDisclaimer sweepstakesDisclaimer1;

  @NonNull
  public final TermsAndPolicyDisclaimer sweepstakesDisclaimer2;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textSvcFee;

  @NonNull
  public final TextView textSvcFeeValue;

  @NonNull
  public final TextView textTax;

  @NonNull
  public final TextView textTotal;

  /**
   * Private, so instances come only from bind. Parameter names follow the layout ids, while
   * several fields use other names: termsDisclamer1 is stored as termsDisclaimer1, and
   * buttonPayNow1 as payNowButton1.
   */
  private CartSummaryBinding2(@NonNull LinearLayout rootView, @NonNull Button buttonPayNow1,
      @NonNull Button buttonPayNow2, @NonNull LottieAnimationView digitalCheckoutLottieAnim1,
      @NonNull LottieAnimationView digitalCheckoutLottieAnim2,
      @NonNull PaymentCardItemBinding layoutPaymentCardItem,
      @NonNull RelativeLayout layoutSvcFee, @NonNull RelativeLayout layoutTax,
      @NonNull NonScrollableListView listCartItems,
      @NonNull TermsAndPolicyDisclaimer termsDisclamer1,
      @NonNull TermsAndPolicyDisclaimer termsDisclamer2,
      @NonNull TermsAndPolicyDisclaimer termsSweepstakesDisclaimer1,
      @NonNull TermsAndPolicyDisclaimer termsSweepstakesDisclaimer2,
      @NonNull TextView textSubtotal, @NonNull TextView textSvcFee,
      @NonNull TextView textSvcFeeValue, @NonNull TextView textTax, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.payNowButton1 = buttonPayNow1;
    this.payNowButton2 = buttonPayNow2;
    this.digitalCheckoutLottieAnim1 = digitalCheckoutLottieAnim1;
    this.digitalCheckoutLottieAnim2 = digitalCheckoutLottieAnim2;
    this.paymentCardItem = layoutPaymentCardItem;
    this.layoutSvcFee = layoutSvcFee;
    this.layoutTax = layoutTax;
    this.listCartItems = listCartItems;
    this.termsDisclaimer1 = termsDisclamer1;
    this.termsDisclaimer2 = termsDisclamer2;
    this.sweepstakesDisclaimer1 = termsSweepstakesDisclaimer1;
    this.sweepstakesDisclaimer2 = termsSweepstakesDisclaimer2;
    this.textSubtotal = textSubtotal;
    this.textSvcFee = textSvcFee;
    this.textSvcFeeValue = textSvcFeeValue;
    this.textTax = textTax;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Call this with a view that already holds this layout, because nothing here inflates. For
   * example, if the view for button_pay_now_2 is absent, the first lookup succeeds and the second
   * returns null. id still holds R.id.button_pay_now_2 when the block is left, the thrown message
   * names that id, and later views are never looked up.
   */
  @NonNull
  public static CartSummaryBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the success path returns from inside this block, so reaching the code after it always
    // means a break happened and id is set.
    missingId: {
      id =  R.id.button_pay_now_1;
      Button buttonPayNow1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayNow1 == null) {
        break missingId;
      }

      id =  R.id.button_pay_now_2;
      Button buttonPayNow2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayNow2 == null) {
        break missingId;
      }

      id =  R.id.digital_checkout_lottie_anim_1;
      LottieAnimationView digitalCheckoutLottieAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (digitalCheckoutLottieAnim1 == null) {
        break missingId;
      }

      id =  R.id.digital_checkout_lottie_anim_2;
      LottieAnimationView digitalCheckoutLottieAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (digitalCheckoutLottieAnim2 == null) {
        break missingId;
      }

      id =  R.id.layout_payment_card_item;
      View layoutPaymentCardItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentCardItem == null) {
        break missingId;
      }
      // The included view is turned into its own binding right after its null check, so a failure
      // inside that nested bind surfaces before the remaining views of this layout are looked up.
      PaymentCardItemBinding binding_layoutPaymentCardItem = PaymentCardItemBinding.bind(layoutPaymentCardItem);

      id =  R.id.layout_svc_fee;
      RelativeLayout layoutSvcFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutSvcFee == null) {
        break missingId;
      }

      id =  R.id.layout_tax;
      RelativeLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTax == null) {
        break missingId;
      }

      id =  R.id.list_cart_items;
      NonScrollableListView listCartItems = ViewBindings.findChildViewById(rootView, id);
      if (listCartItems == null) {
        break missingId;
      }

      id =  R.id.terms_disclamer_1;
      TermsAndPolicyDisclaimer termsDisclamer1 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclamer1 == null) {
        break missingId;
      }

      id =  R.id.terms_disclamer_2;
      TermsAndPolicyDisclaimer termsDisclamer2 = ViewBindings.findChildViewById(rootView, id);
      if (termsDisclamer2 == null) {
        break missingId;
      }

      id =  R.id.terms_sweepstakes_disclaimer_1;
      TermsAndPolicyDisclaimer termsSweepstakesDisclaimer1 = ViewBindings.findChildViewById(rootView, id);
      if (termsSweepstakesDisclaimer1 == null) {
        break missingId;
      }

      id =  R.id.terms_sweepstakes_disclaimer_2;
      TermsAndPolicyDisclaimer termsSweepstakesDisclaimer2 = ViewBindings.findChildViewById(rootView, id);
      if (termsSweepstakesDisclaimer2 == null) {
        break missingId;
      }

      id =  R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id =  R.id.text_svc_fee;
      TextView textSvcFee = ViewBindings.findChildViewById(rootView, id);
      if (textSvcFee == null) {
        break missingId;
      }

      id =  R.id.text_svc_fee_value;
      TextView textSvcFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (textSvcFeeValue == null) {
        break missingId;
      }

      id =  R.id.text_tax;
      TextView textTax = ViewBindings.findChildViewById(rootView, id);
      if (textTax == null) {
        break missingId;
      }

      id =  R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all seventeen lookups succeed, so
      // a root of another type gives a ClassCastException rather than the missing-view error.
      return new CartSummaryBinding2((LinearLayout) rootView, buttonPayNow1, buttonPayNow2,
          digitalCheckoutLottieAnim1, digitalCheckoutLottieAnim2, binding_layoutPaymentCardItem,
          layoutSvcFee, layoutTax, listCartItems, termsDisclamer1, termsDisclamer2,
          termsSweepstakesDisclaimer1, termsSweepstakesDisclaimer2, textSubtotal, textSvcFee,
          textSvcFeeValue, textTax, textTotal);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
