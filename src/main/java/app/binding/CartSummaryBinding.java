/*
 * Collects typed references to a cart summary screen's views: a list, many text views, two images,
 * two guidelines, several containers, and nested bindings for a card item and the toolbar. bind
 * searches the children of a given root in a fixed order and wraps the two included layouts in
 * their own bindings. It then casts the root to LinearLayout and hands everything to the private
 * constructor. A missing child stops bind with an exception naming that child, so a returned
 * instance never holds a null field. getRoot returns the root bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.NonScrollableListView;

/** Layout binding */
public final class CartSummaryBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout in the return statement. Unlike the add-card
     * binding, no second field repeats this reference.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout buttonStarz;

    /**
     * A ConstraintLayout Guideline draws nothing, yet bind requires it like any other child. The
     * layout must still declare it under this id, or bind throws.
     */
    @NonNull
    public final Guideline guideLineLeft;

    @NonNull
    public final Guideline guideLineRight;

    @NonNull
    public final ImageView imagePerksLevel;

    @NonNull
    public final ImageView imageStarz;

    /**
     * A nested binding that CardItemBinding.bind builds from the child found under
     * layout_payment_card_item. The included row's own views are reached through this object, not
     * through this class.
     */
    @NonNull
    public final CardItemBinding layoutPaymentCardItem;

    @NonNull
    public final LinearLayout layoutPerks;

    @NonNull
    public final LinearLayout layoutPerksDown;

    @NonNull
    public final LinearLayout layoutPromoAndPointsApplied;

    @NonNull
    public final LinearLayout layoutStarz;

    @NonNull
    public final RelativeLayout layoutSvcFee;

    @NonNull
    public final RelativeLayout layoutTax;

    /**
     * Typed as NonScrollableListView. Because the lookup's generic result is assigned to this
     * type, a child with this id of a different class fails at bind time with ClassCastException.
     */
    @NonNull
    public final NonScrollableListView listCartItems;

    @NonNull
    public final TextView textBringCreditCard;

    @NonNull
    public final TextView textGetDirections;

    @NonNull
    public final TextView textPerksPoints;

    @NonNull
    public final TextView textPickUpAddress;

    @NonNull
    public final TextView textStarz;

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
     * Holds the nested binding from ToolbarBinding.bind, not the toolbar view, so toolbar views
     * are reached one level down.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * bind is the sole caller and passes arguments that are already null-checked. The parameter
     * order here must match the argument list in bind, because many parameters share a type and a
     * mix-up would still compile.
     */
    private CartSummaryBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonStarz,
            @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
            @NonNull ImageView imagePerksLevel, @NonNull ImageView imageStarz,
            @NonNull CardItemBinding layoutPaymentCardItem, @NonNull LinearLayout layoutPerks,
            @NonNull LinearLayout layoutPerksDown, @NonNull LinearLayout layoutPromoAndPointsApplied,
            @NonNull LinearLayout layoutStarz, @NonNull RelativeLayout layoutSvcFee,
            @NonNull RelativeLayout layoutTax, @NonNull NonScrollableListView listCartItems,
            @NonNull TextView textBringCreditCard, @NonNull TextView textGetDirections,
            @NonNull TextView textPerksPoints, @NonNull TextView textPickUpAddress,
            @NonNull TextView textStarz, @NonNull TextView textSubtotal,
            @NonNull TextView textSvcFee, @NonNull TextView textSvcFeeValue,
            @NonNull TextView textTax, @NonNull TextView textTotal, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.buttonStarz = buttonStarz;
        this.guideLineLeft = guideLineLeft;
        this.guideLineRight = guideLineRight;
        this.imagePerksLevel = imagePerksLevel;
        this.imageStarz = imageStarz;
        this.layoutPaymentCardItem = layoutPaymentCardItem;
        this.layoutPerks = layoutPerks;
        this.layoutPerksDown = layoutPerksDown;
        this.layoutPromoAndPointsApplied = layoutPromoAndPointsApplied;
        this.layoutStarz = layoutStarz;
        this.layoutSvcFee = layoutSvcFee;
        this.layoutTax = layoutTax;
        this.listCartItems = listCartItems;
        this.textBringCreditCard = textBringCreditCard;
        this.textGetDirections = textGetDirections;
        this.textPerksPoints = textPerksPoints;
        this.textPickUpAddress = textPickUpAddress;
        this.textStarz = textStarz;
        this.textSubtotal = textSubtotal;
        this.textSvcFee = textSvcFee;
        this.textSvcFeeValue = textSvcFeeValue;
        this.textTax = textTax;
        this.textTotal = textTotal;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each step sets id first, then searches the root's descendants. A null result breaks out of
     * the labeled block with id still naming that child. The order of the steps decides which
     * missing child is reported when several are absent: only the first one found missing is
     * named.
     */
    @NonNull
    public static CartSummaryBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Ends either with the return at its bottom or with a break that leads to the throw after
        // it.
        missingId: {
            id = R.id.button_starz;
            RelativeLayout buttonStarz = ViewBindings.findChildViewById(rootView, id);
            if (buttonStarz == null) {
                break missingId;
            }

            id = R.id.guide_line_left;
            Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guideLineLeft == null) {
                break missingId;
            }

            id = R.id.guide_line_right;
            Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
            if (guideLineRight == null) {
                break missingId;
            }

            id = R.id.image_perks_level;
            ImageView imagePerksLevel = ViewBindings.findChildViewById(rootView, id);
            if (imagePerksLevel == null) {
                break missingId;
            }

            id = R.id.image_starz;
            ImageView imageStarz = ViewBindings.findChildViewById(rootView, id);
            if (imageStarz == null) {
                break missingId;
            }

            id = R.id.layout_payment_card_item;
            // Looked up as a plain View because only the nested binding made from it is kept.
            View layoutPaymentCardItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaymentCardItem == null) {
                break missingId;
            }
            // Built immediately after the null check. Any exception from CardItemBinding.bind
            // therefore comes before a later missing view, such as text_tax, could be reported.
            CardItemBinding binding_layoutPaymentCardItem = CardItemBinding.bind(layoutPaymentCardItem);

            id = R.id.layout_perks;
            LinearLayout layoutPerks = ViewBindings.findChildViewById(rootView, id);
            if (layoutPerks == null) {
                break missingId;
            }

            id = R.id.layout_perks_down;
            LinearLayout layoutPerksDown = ViewBindings.findChildViewById(rootView, id);
            if (layoutPerksDown == null) {
                break missingId;
            }

            id = R.id.layout_promo_and_points_applied;
            LinearLayout layoutPromoAndPointsApplied = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromoAndPointsApplied == null) {
                break missingId;
            }

            id = R.id.layout_starz;
            LinearLayout layoutStarz = ViewBindings.findChildViewById(rootView, id);
            if (layoutStarz == null) {
                break missingId;
            }

            id = R.id.layout_svc_fee;
            RelativeLayout layoutSvcFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutSvcFee == null) {
                break missingId;
            }

            id = R.id.layout_tax;
            RelativeLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
            if (layoutTax == null) {
                break missingId;
            }

            id = R.id.list_cart_items;
            NonScrollableListView listCartItems = ViewBindings.findChildViewById(rootView, id);
            if (listCartItems == null) {
                break missingId;
            }

            id = R.id.text_bring_credit_card;
            TextView textBringCreditCard = ViewBindings.findChildViewById(rootView, id);
            if (textBringCreditCard == null) {
                break missingId;
            }

            id = R.id.text_get_directions;
            TextView textGetDirections = ViewBindings.findChildViewById(rootView, id);
            if (textGetDirections == null) {
                break missingId;
            }

            id = R.id.text_perks_points;
            TextView textPerksPoints = ViewBindings.findChildViewById(rootView, id);
            if (textPerksPoints == null) {
                break missingId;
            }

            id = R.id.text_pick_up_address;
            TextView textPickUpAddress = ViewBindings.findChildViewById(rootView, id);
            if (textPickUpAddress == null) {
                break missingId;
            }

            id = R.id.text_starz;
            TextView textStarz = ViewBindings.findChildViewById(rootView, id);
            if (textStarz == null) {
                break missingId;
            }

            id = R.id.text_subtotal;
            TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
            if (textSubtotal == null) {
                break missingId;
            }

            id = R.id.text_svc_fee;
            TextView textSvcFee = ViewBindings.findChildViewById(rootView, id);
            if (textSvcFee == null) {
                break missingId;
            }

            id = R.id.text_svc_fee_value;
            TextView textSvcFeeValue = ViewBindings.findChildViewById(rootView, id);
            if (textSvcFeeValue == null) {
                break missingId;
            }

            id = R.id.text_tax;
            TextView textTax = ViewBindings.findChildViewById(rootView, id);
            if (textTax == null) {
                break missingId;
            }

            id = R.id.text_total;
            TextView textTotal = ViewBindings.findChildViewById(rootView, id);
            if (textTotal == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is the last lookup, so its absence is reported only when every earlier
            // child exists.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The root is cast only here, after every lookup. A root that is not a LinearLayout
            // throws ClassCastException even when all children exist.
            return new CartSummaryBinding((LinearLayout) rootView, buttonStarz, guideLineLeft,
                    guideLineRight, imagePerksLevel, imageStarz, binding_layoutPaymentCardItem,
                    layoutPerks, layoutPerksDown, layoutPromoAndPointsApplied, layoutStarz,
                    layoutSvcFee, layoutTax, listCartItems, textBringCreditCard, textGetDirections,
                    textPerksPoints, textPickUpAddress, textStarz, textSubtotal, textSvcFee,
                    textSvcFeeValue, textTax, textTotal, binding_toolbar);
        }
        // For example, with text_tax absent and text_total present, the lookups stop at text_tax
        // and text_total is never searched. The message then ends with a name of the form
        // package:id/text_tax.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
