/*
 * Holds typed references to the views of a checkout screen whose root is a LinearLayout, so
 * callers can reach each view without repeated id lookups. The static bind method looks up every
 * required child by resource id in a fixed order, which is alphabetical by id. It wraps the
 * payment card child in its own PaymentCardItemBinding and hands all results to the private
 * constructor. The first missing view stops the pass and raises a NullPointerException naming that
 * id. Every field is final and points at a live view inside the root, so the binding is only as
 * current as that view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.myredbox.widget.TermsAndPolicyDisclaimer;
import com.lanvarel.android.view.NonScrollableListView;

public final class CheckoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it already typed as
     * LinearLayout rather than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buttonApplyPromo;

    @NonNull
    public final Button payNowButton1;

    @NonNull
    public final Button payNowButton2;

    @NonNull
    public final TextView buttonUsePoints;

    @NonNull
    public final CheckBox confirmAgeCheckBox;

    @NonNull
    public final CheckBox confirmAgeSecondCheckBox;

    @NonNull
    public final ImageView perksLevelImage;

    /**
     * A nested binding, not a view: bind builds it with PaymentCardItemBinding.bind from the view
     * found under layout_payment_card_item, and the card view itself is reachable through its
     * getRoot.
     */
    @NonNull
    public final PaymentCardItemBinding layoutPaymentCardItem;

    @NonNull
    public final LinearLayout perksLayout;

    /**
     * Filled from the id layout_promo_and_points_applied through the constructor parameter
     * promoAndPointsLayout. The field, parameter and id names all differ, so trace this one by id
     * rather than by name.
     */
    @NonNull
    public final LinearLayout layoutPointsDiscount;

    @NonNull
    public final RelativeLayout svcFeeLayout;

    @NonNull
    public final RelativeLayout taxLayout;

    /**
     * Holds the NonScrollableListView found under list_cart_items, whatever the field name
     * suggests.
     */
    @NonNull
    public final NonScrollableListView recyclerCartItems;

    @NonNull
    public final TermsAndPolicyDisclaimer termsDisclaimer1;

    @NonNull
    public final TermsAndPolicyDisclaimer termsDisclaimer1Sweepstakes;

    @NonNull
    public final TermsAndPolicyDisclaimer termsDisclaimer2;

    @NonNull
    public final TermsAndPolicyDisclaimer termsDisclaimer2Sweepstakes;

    @NonNull
    public final TextView perksPointsText;

    @NonNull
    public final TextView pickUpAddressText;

    @NonNull
    public final TextView subtotalText;

    @NonNull
    public final TextView svcFeeText;

    @NonNull
    public final TextView svcFeeValueText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView totalText;

    /**
     * Private, so bind is the only caller, and every argument it passes has already passed a null
     * check. Many parameters share a type, for example the seven TextViews at the end. A reordered
     * argument would still compile but would wire the wrong view into a field.
     */
    private CheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView applyPromoButton,
            @NonNull Button payNowButton1, @NonNull Button payNowButton2,
            @NonNull TextView usePointsButton, @NonNull CheckBox confirmAgeCheckBox,
            @NonNull CheckBox confirmAgeSecondCheckBox, @NonNull ImageView perksLevelImage,
            @NonNull PaymentCardItemBinding paymentCardItem, @NonNull LinearLayout perksLayout,
            @NonNull LinearLayout promoAndPointsLayout, @NonNull RelativeLayout svcFeeLayout,
            @NonNull RelativeLayout taxLayout, @NonNull NonScrollableListView cartItemsList,
            @NonNull TermsAndPolicyDisclaimer termsDisclaimer1,
            @NonNull TermsAndPolicyDisclaimer termsDisclaimer1Sweepstakes,
            @NonNull TermsAndPolicyDisclaimer termsDisclaimer2,
            @NonNull TermsAndPolicyDisclaimer termsDisclaimer2Sweepstakes,
            @NonNull TextView perksPointsText, @NonNull TextView pickUpAddressText,
            @NonNull TextView subtotalText, @NonNull TextView svcFeeText,
            @NonNull TextView svcFeeValueText, @NonNull TextView taxText,
            @NonNull TextView totalText) {
        this.rootView = rootView;
        this.buttonApplyPromo = applyPromoButton;
        this.payNowButton1 = payNowButton1;
        this.payNowButton2 = payNowButton2;
        this.buttonUsePoints = usePointsButton;
        this.confirmAgeCheckBox = confirmAgeCheckBox;
        this.confirmAgeSecondCheckBox = confirmAgeSecondCheckBox;
        this.perksLevelImage = perksLevelImage;
        this.layoutPaymentCardItem = paymentCardItem;
        this.perksLayout = perksLayout;
        this.layoutPointsDiscount = promoAndPointsLayout;
        this.svcFeeLayout = svcFeeLayout;
        this.taxLayout = taxLayout;
        this.recyclerCartItems = cartItemsList;
        this.termsDisclaimer1 = termsDisclaimer1;
        this.termsDisclaimer1Sweepstakes = termsDisclaimer1Sweepstakes;
        this.termsDisclaimer2 = termsDisclaimer2;
        this.termsDisclaimer2Sweepstakes = termsDisclaimer2Sweepstakes;
        this.perksPointsText = perksPointsText;
        this.pickUpAddressText = pickUpAddressText;
        this.subtotalText = subtotalText;
        this.svcFeeText = svcFeeText;
        this.svcFeeValueText = svcFeeValueText;
        this.taxText = taxText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to contain all twenty-four ids looked up below and to be a LinearLayout
     * itself. ViewBindings.findChildViewById searches beneath rootView and returns null when no
     * view has the id. Each result is cast to the declared type, so a view of another class under
     * a known id fails with ClassCastException rather than the missing-id exception.
     */
    @NonNull
    public static CheckoutBinding bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id still set.
        int id;
        // A labeled block, not a loop. Each break jumps past the return straight to the error code
        // below, so the return runs only when no lookup failed. Example: if button_pay_now_2 is
        // absent, the pass finds the first two views, sets id to R.id.button_pay_now_2, sees null
        // and breaks. The message then names that id, and the twenty-one lookups after it never
        // run.
        missingId: {
            id = R.id.button_apply_promo;
            TextView applyPromoButton = ViewBindings.findChildViewById(rootView, id);
            if (applyPromoButton == null) {
                break missingId;
            }

            id = R.id.button_pay_now_1;
            Button payNowButton1 = ViewBindings.findChildViewById(rootView, id);
            if (payNowButton1 == null) {
                break missingId;
            }

            id = R.id.button_pay_now_2;
            Button payNowButton2 = ViewBindings.findChildViewById(rootView, id);
            if (payNowButton2 == null) {
                break missingId;
            }

            id = R.id.button_use_points;
            TextView usePointsButton = ViewBindings.findChildViewById(rootView, id);
            if (usePointsButton == null) {
                break missingId;
            }

            id = R.id.checkbox_confirm_age;
            CheckBox confirmAgeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (confirmAgeCheckBox == null) {
                break missingId;
            }

            id = R.id.checkbox_confirm_age_second;
            CheckBox confirmAgeSecondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (confirmAgeSecondCheckBox == null) {
                break missingId;
            }

            id = R.id.image_perks_level;
            ImageView perksLevelImage = ViewBindings.findChildViewById(rootView, id);
            if (perksLevelImage == null) {
                break missingId;
            }

            id = R.id.layout_payment_card_item;
            // Fetched as a plain View because only the nested binding needs it. The null check
            // runs before PaymentCardItemBinding.bind, so a missing card reports this id instead
            // of reaching the nested bind.
            View paymentCardItem = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardItem == null) {
                break missingId;
            }
            PaymentCardItemBinding binding_paymentCardItem = PaymentCardItemBinding.bind(paymentCardItem);

            id = R.id.layout_perks;
            LinearLayout perksLayout = ViewBindings.findChildViewById(rootView, id);
            if (perksLayout == null) {
                break missingId;
            }

            id = R.id.layout_promo_and_points_applied;
            LinearLayout promoAndPointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (promoAndPointsLayout == null) {
                break missingId;
            }

            id = R.id.layout_svc_fee;
            RelativeLayout svcFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (svcFeeLayout == null) {
                break missingId;
            }

            id = R.id.layout_tax;
            RelativeLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
            if (taxLayout == null) {
                break missingId;
            }

            id = R.id.list_cart_items;
            NonScrollableListView cartItemsList = ViewBindings.findChildViewById(rootView, id);
            if (cartItemsList == null) {
                break missingId;
            }

            // The four disclaimer lookups use the ids exactly as they appear in R.id, and all four
            // are required, so a layout lacking any one of them fails at that lookup.
            id = R.id.terms_disclamer_1;
            TermsAndPolicyDisclaimer termsDisclaimer1 = ViewBindings.findChildViewById(rootView, id);
            if (termsDisclaimer1 == null) {
                break missingId;
            }

            id = R.id.terms_disclamer_1_sweepstakes;
            TermsAndPolicyDisclaimer termsDisclaimer1Sweepstakes = ViewBindings.findChildViewById(rootView, id);
            if (termsDisclaimer1Sweepstakes == null) {
                break missingId;
            }

            id = R.id.terms_disclamer_2;
            TermsAndPolicyDisclaimer termsDisclaimer2 = ViewBindings.findChildViewById(rootView, id);
            if (termsDisclaimer2 == null) {
                break missingId;
            }

            id = R.id.terms_disclamer_2_sweepstakes;
            TermsAndPolicyDisclaimer termsDisclaimer2Sweepstakes = ViewBindings.findChildViewById(rootView, id);
            if (termsDisclaimer2Sweepstakes == null) {
                break missingId;
            }

            id = R.id.text_perks_points;
            TextView perksPointsText = ViewBindings.findChildViewById(rootView, id);
            if (perksPointsText == null) {
                break missingId;
            }

            id = R.id.text_pick_up_address;
            TextView pickUpAddressText = ViewBindings.findChildViewById(rootView, id);
            if (pickUpAddressText == null) {
                break missingId;
            }

            id = R.id.text_subtotal;
            TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
            if (subtotalText == null) {
                break missingId;
            }

            id = R.id.text_svc_fee;
            TextView svcFeeText = ViewBindings.findChildViewById(rootView, id);
            if (svcFeeText == null) {
                break missingId;
            }

            id = R.id.text_svc_fee_value;
            TextView svcFeeValueText = ViewBindings.findChildViewById(rootView, id);
            if (svcFeeValueText == null) {
                break missingId;
            }

            id = R.id.text_tax;
            TextView taxText = ViewBindings.findChildViewById(rootView, id);
            if (taxText == null) {
                break missingId;
            }

            id = R.id.text_total;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeeded. The cast to LinearLayout is
            // checked only now, so a complete tree under a root of another type fails with
            // ClassCastException here, not with the missing-id NullPointerException.
            return new CheckoutBinding((LinearLayout) rootView, applyPromoButton, payNowButton1,
                    payNowButton2, usePointsButton, confirmAgeCheckBox, confirmAgeSecondCheckBox,
                    perksLevelImage, binding_paymentCardItem, perksLayout, promoAndPointsLayout,
                    svcFeeLayout, taxLayout, cartItemsList, termsDisclaimer1,
                    termsDisclaimer1Sweepstakes, termsDisclaimer2, termsDisclaimer2Sweepstakes,
                    perksPointsText, pickUpAddressText, subtotalText, svcFeeText, svcFeeValueText,
                    taxText, totalText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so a caller that wants to handle a missing
        // view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
