/*
 * Binds the views of the layout_product_purchase_format layout to typed final fields, through
 * inflate for a new view or through bind for an existing one. bind looks up the divider, the radio
 * button and four AppCompatTextView children by id, and takes formatLayout from the root itself.
 * The first missing id ends the search and is reported by its resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

/**
 * ViewBinding for layout_product_purchase_format.xml
 */
public final class ProductPurchaseFormatBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RadioButton formatRadioButton;

    /**
     * This is the root itself, cast rather than looked up, so formatLayout and getRoot() are the
     * same instance.
     */
    @NonNull
    public final RelativeLayout formatLayout;

    @NonNull
    public final AppCompatTextView basePriceText;

    @NonNull
    public final AppCompatTextView findNearbyText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView purchaseTypeText;

    /**
     * Four parameters are AppCompatTextView, so bind must keep this order exactly; swapping two of
     * them compiles but shows the wrong text in the wrong view.
     */
    private ProductPurchaseFormatBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
                                         @NonNull RadioButton formatRadioButton,
                                         @NonNull RelativeLayout formatLayout,
                                         @NonNull AppCompatTextView basePriceText,
                                         @NonNull AppCompatTextView findNearbyText,
                                         @NonNull AppCompatTextView priceText,
                                         @NonNull AppCompatTextView purchaseTypeText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.formatRadioButton = formatRadioButton;
        this.formatLayout = formatLayout;
        this.basePriceText = basePriceText;
        this.findNearbyText = findNearbyText;
        this.priceText = priceText;
        this.purchaseTypeText = purchaseTypeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so a non-null parent only supplies the layout parameters. When
     * attachToParent is true, addView attaches the view before binding, so parent must be non-null
     * then.
     */
    @NonNull
    public static ProductPurchaseFormatBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_product_purchase_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout. Lookups run in the order shown, and the first one that
     * returns null sends control to the exception with id still naming that view.
     */
    @NonNull
    public static ProductPurchaseFormatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            // ViewBindings.findChildViewById searches below the root, not the root itself, and
            // returns null when no child has the id.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.radio_format;
            RadioButton formatRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (formatRadioButton == null) {
                break missingId;
            }

            // This cast is not a lookup and leaves id unchanged. A root of another type throws
            // ClassCastException here, after the divider and the radio button have been found and
            // before the text lookups run.
            RelativeLayout formatLayout = (RelativeLayout) rootView;

            id = R.id.text_base_price;
            AppCompatTextView basePriceText = ViewBindings.findChildViewById(rootView, id);
            if (basePriceText == null) {
                break missingId;
            }

            id = R.id.text_find_nearby;
            AppCompatTextView findNearbyText = ViewBindings.findChildViewById(rootView, id);
            if (findNearbyText == null) {
                break missingId;
            }

            id = R.id.text_price;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.text_purchase_type;
            AppCompatTextView purchaseTypeText = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTypeText == null) {
                break missingId;
            }

            // The root is cast again for the root field; this succeeds whenever the cast above
            // did.
            return new ProductPurchaseFormatBinding((RelativeLayout) rootView, dividerView, formatRadioButton,
                    formatLayout, basePriceText, findNearbyText, priceText, purchaseTypeText);
        }
        // getResourceName turns the id of the missing view into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
