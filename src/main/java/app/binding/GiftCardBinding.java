/*
 * Binds a view tree whose root is a LinearLayout to typed fields for its buttons, containers and
 * text views. inflate builds the tree from a fixed layout resource and hands it to bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find;
 * otherwise it passes every view to the private constructor. content and the root returned by
 * getRoot are the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class GiftCardBinding implements ViewBinding {
    @NonNull
    public final Button backButton;

    @NonNull
    public final Button addCardButton;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final RelativeLayout giftCardBalanceContainer;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView textGiftCardBalance;

    @NonNull
    public final TextView textGiftCardDescription;

    @NonNull
    public final TextView textGiftCardDetail;

    @NonNull
    private final LinearLayout rootLayout;

    private GiftCardBinding(@NonNull LinearLayout rootLayout, @NonNull Button backButton, @NonNull Button addCardButton,
                            @NonNull LinearLayout buttonsContainer, @NonNull RelativeLayout giftCardBalanceContainer,
                            @NonNull LinearLayout content, @NonNull Button saveButton,
                            @NonNull TextView textGiftCardBalance, @NonNull TextView textGiftCardDescription,
                            @NonNull TextView textGiftCardDetail) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.addCardButton = addCardButton;
        this.buttonsContainer = buttonsContainer;
        this.giftCardBalanceContainer = giftCardBalanceContainer;
        this.content = content;
        this.saveButton = saveButton;
        this.textGiftCardBalance = textGiftCardBalance;
        this.textGiftCardDescription = textGiftCardDescription;
        this.textGiftCardDetail = textGiftCardDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToParent false, so a given parent only supplies layout parameters for
     * the root. The method then adds the view itself when asked. parent must be non-null whenever
     * attachToParent is true, since addView is called on it. Binding runs after attaching, so a
     * missing child throws while the root is already in the parent.
     */
    @NonNull
    public static GiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_redbox_gift_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCardBinding bind(@NonNull View rootView) {
        int id;
        // All eight child lookups are required. Each null result breaks out to the throw, with id
        // set to the id that failed.
        missingId: {
            id = R.id.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btnAddACard;
            Button addCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addCardButton == null) {
                break missingId;
            }

            id = R.id.buttons_container;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.gift_card_balance_container;
            RelativeLayout giftCardBalanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftCardBalanceContainer == null) {
                break missingId;
            }

            // Taken by cast rather than lookup, because findChildViewById searches only below
            // rootView. A root that is not a LinearLayout throws ClassCastException here, after
            // the first four lookups have passed.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.text_gift_card_balance;
            TextView textGiftCardBalance = ViewBindings.findChildViewById(rootView, id);
            if (textGiftCardBalance == null) {
                break missingId;
            }

            id = R.id.text_gift_card_description;
            TextView textGiftCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (textGiftCardDescription == null) {
                break missingId;
            }

            id = R.id.text_gift_card_detail;
            TextView textGiftCardDetail = ViewBindings.findChildViewById(rootView, id);
            if (textGiftCardDetail == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so rootLayout and content hold the same
            // view.
            return new GiftCardBinding((LinearLayout) rootView, backButton, addCardButton, buttonsContainer,
                    giftCardBalanceContainer, content, saveButton, textGiftCardBalance, textGiftCardDescription,
                    textGiftCardDetail);
        }
        // Example: with no save button in the tree, id is R.id.save_button at the break and the
        // message ends with the resource name id/save_button.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
