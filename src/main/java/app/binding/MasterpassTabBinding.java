/*
 * Gives typed access to a tab layout holding an included payment card item, a learn-more text and
 * a checkout button. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id and calls the private constructor only when all are found, so no field of a
 * returned instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class MasterpassTabBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PaymentCardItemBinding cardItem;

    @NonNull
    public final TextView learnMore;

    @NonNull
    public final LinearLayout checkoutButton;

    @NonNull
    public final LinearLayout container;

    private MasterpassTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull PaymentCardItemBinding cardItem,
            @NonNull TextView learnMore,
            @NonNull LinearLayout checkoutButton,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.cardItem = cardItem;
        this.learnMore = learnMore;
        this.checkoutButton = checkoutButton;
        this.container = container;
    }

    @NonNull
    public static MasterpassTabBinding bind(
            @NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null, id still names the
        // view that was missing.
        int id = R.id.layout_payment_card_item;
        View cardItemView = ViewBindings.findChildViewById(rootView, id);

        if (cardItemView != null) {
            // The include's root is handed to its own binding, which resolves that layout's
            // children before the later lookups run.
            PaymentCardItemBinding cardItem = PaymentCardItemBinding.bind(cardItemView);
            id = R.id.masterpass_learn_more;
            TextView learnMore = ViewBindings.findChildViewById(rootView, id);
            if (learnMore != null) {
                id = R.id.masterpass_tab_checkout_button;
                LinearLayout checkoutButton = ViewBindings.findChildViewById(rootView, id);
                if (checkoutButton != null) {
                    // This is the same object as the root, not a looked-up child; the cast throws
                    // ClassCastException if the layout root is not a LinearLayout.
                    LinearLayout container = (LinearLayout) rootView;
                    return new MasterpassTabBinding((LinearLayout) rootView, cardItem, learnMore, checkoutButton, container);
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the failing id into a
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MasterpassTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent. parent is touched again only when attachToParent is true, so it may be null
        // otherwise.
        View root = inflater.inflate(R.layout.layout_masterpass_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
