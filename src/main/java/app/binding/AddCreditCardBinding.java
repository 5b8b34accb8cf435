/*
 * Holds typed references to the add-card form's inputs, error labels, dividers, switch, buttons
 * and progress frame, so callers do not repeat view lookups. The constructor is private, so the
 * static bind method is the only way to build an instance. bind looks up each required child under
 * a given root, wraps the progress frame in its own binding, and passes everything to the
 * constructor. If any lookup fails, bind throws instead of returning a partial object, so every
 * public field of a returned instance refers to a real view. getRoot hands back the same root that
 * bind received.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.activity.R;

/** Layout binding */
public final class AddCreditCardBinding implements ViewBinding {
    /**
     * The top view of the form: the root given to bind, cast to RelativeLayout. getRoot returns
     * this field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelAddCreditCardButton;

    @NonNull
    public final EditText cardNickNameEditText;

    @NonNull
    public final TextView cardNumRequired;

    @NonNull
    public final EditText cardNumberEditText;

    @NonNull
    public final View dividerCardNickName;

    @NonNull
    public final View dividerCardNumber;

    @NonNull
    public final View dividerNameOnCard;

    @NonNull
    public final View dividerValidUntil;

    @NonNull
    public final View dividerZipCode;

    @NonNull
    public final EditText editValidUntil;

    @NonNull
    public final TextInputLayout layoutCardNumber;

    @NonNull
    public final TextView layoutErrorNameOnCardRequired;

    @NonNull
    public final TextView layoutErrorValidUntilRequired;

    @NonNull
    public final TextView layoutErrorZipCodeRequired;

    @NonNull
    public final TextInputLayout layoutNameOnCard;

    @NonNull
    public final TextInputLayout layoutNickName;

    /**
     * Holds a nested binding rather than a view. bind finds the progress container by id and wraps
     * it with ProgressFrameBinding.bind, so the container's inner views are reached through this
     * object.
     */
    @NonNull
    public final ProgressFrameBinding layoutProgressBar;

    @NonNull
    public final TextInputLayout layoutValidUntil;

    @NonNull
    public final TextInputLayout layoutZipCode;

    @NonNull
    public final SwitchCompat makePrimaryCardSwitch;

    @NonNull
    public final TextView makePrimaryCardTextView;

    @NonNull
    public final EditText nameOnCardEditText;

    /**
     * Same object as rootView, because bind casts the root once and passes that reference for
     * both. Reading this field and calling getRoot therefore give the identical RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button saveAddCreditCardButton;

    @NonNull
    public final EditText zipCodeEditText;

    /**
     * Only bind calls this, after it has checked every argument for null. The constructor just
     * stores the arguments, so their order here must match the order of the call in bind.
     */
    private AddCreditCardBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelAddCreditCardButton,
            @NonNull EditText cardNickNameEditText, @NonNull TextView cardNumRequired,
            @NonNull EditText cardNumberEditText, @NonNull View dividerCardNickName, @NonNull View dividerCardNumber,
            @NonNull View dividerNameOnCard, @NonNull View dividerValidUntil, @NonNull View dividerZipCode,
            @NonNull EditText editValidUntil, @NonNull TextInputLayout layoutCardNumber,
            @NonNull TextView layoutErrorNameOnCardRequired, @NonNull TextView layoutErrorValidUntilRequired,
            @NonNull TextView layoutErrorZipCodeRequired, @NonNull TextInputLayout layoutNameOnCard,
            @NonNull TextInputLayout layoutNickName, @NonNull ProgressFrameBinding layoutProgressBar,
            @NonNull TextInputLayout layoutValidUntil, @NonNull TextInputLayout layoutZipCode,
            @NonNull SwitchCompat makePrimaryCardSwitch, @NonNull TextView makePrimaryCardTextView,
            @NonNull EditText nameOnCardEditText, @NonNull RelativeLayout rootLayout,
            @NonNull Button saveAddCreditCardButton, @NonNull EditText zipCodeEditText) {
        this.rootView = rootView;
        this.cancelAddCreditCardButton = cancelAddCreditCardButton;
        this.cardNickNameEditText = cardNickNameEditText;
        this.cardNumRequired = cardNumRequired;
        this.cardNumberEditText = cardNumberEditText;
        this.dividerCardNickName = dividerCardNickName;
        this.dividerCardNumber = dividerCardNumber;
        this.dividerNameOnCard = dividerNameOnCard;
        this.dividerValidUntil = dividerValidUntil;
        this.dividerZipCode = dividerZipCode;
        this.editValidUntil = editValidUntil;
        this.layoutCardNumber = layoutCardNumber;
        this.layoutErrorNameOnCardRequired = layoutErrorNameOnCardRequired;
        this.layoutErrorValidUntilRequired = layoutErrorValidUntilRequired;
        this.layoutErrorZipCodeRequired = layoutErrorZipCodeRequired;
        this.layoutNameOnCard = layoutNameOnCard;
        this.layoutNickName = layoutNickName;
        this.layoutProgressBar = layoutProgressBar;
        this.layoutValidUntil = layoutValidUntil;
        this.layoutZipCode = layoutZipCode;
        this.makePrimaryCardSwitch = makePrimaryCardSwitch;
        this.makePrimaryCardTextView = makePrimaryCardTextView;
        this.nameOnCardEditText = nameOnCardEditText;
        this.rootLayout = rootLayout;
        this.saveAddCreditCardButton = saveAddCreditCardButton;
        this.zipCodeEditText = zipCodeEditText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child in a fixed order inside the labeled block. The first lookup that returns
     * null breaks out with id still holding that view's id, so reaching the return means every
     * lookup succeeded. Each generic lookup result is assigned to a concrete type. A child with
     * the right id but a different class therefore fails with ClassCastException rather than null.
     */
    @NonNull
    public static AddCreditCardBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Leaving this block through a break is the only way to reach the throw below, because
        // finishing the block normally always returns.
        missingId: {
            id = R.id.cancel_add_credit_card_button;
            Button cancelAddCreditCardButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelAddCreditCardButton == null) {
                break missingId;
            }

            id = R.id.card_nick_name_edit_text;
            EditText cardNickNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardNickNameEditText == null) {
                break missingId;
            }

            id = R.id.card_num_required;
            TextView cardNumRequired = ViewBindings.findChildViewById(rootView, id);
            if (cardNumRequired == null) {
                break missingId;
            }

            id = R.id.card_number_edit_text;
            EditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberEditText == null) {
                break missingId;
            }

            id = R.id.divider_card_nick_name;
            View dividerCardNickName = ViewBindings.findChildViewById(rootView, id);
            if (dividerCardNickName == null) {
                break missingId;
            }

            // This lookup uses R.id.dividerCardNumber exactly as written, in camelCase unlike its
            // neighbours, so the layout must declare the id in that form.
            id = R.id.dividerCardNumber;
            View dividerCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (dividerCardNumber == null) {
                break missingId;
            }

            id = R.id.divider_name_on_card;
            View dividerNameOnCard = ViewBindings.findChildViewById(rootView, id);
            if (dividerNameOnCard == null) {
                break missingId;
            }

            id = R.id.divider_valid_until;
            View dividerValidUntil = ViewBindings.findChildViewById(rootView, id);
            if (dividerValidUntil == null) {
                break missingId;
            }

            id = R.id.divider_zip_code;
            View dividerZipCode = ViewBindings.findChildViewById(rootView, id);
            if (dividerZipCode == null) {
                break missingId;
            }

            id = R.id.edit_valid_until;
            EditText editValidUntil = ViewBindings.findChildViewById(rootView, id);
            if (editValidUntil == null) {
                break missingId;
            }

            id = R.id.layout_card_number;
            TextInputLayout layoutCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardNumber == null) {
                break missingId;
            }

            id = R.id.layout_error_name_on_card_required;
            TextView layoutErrorNameOnCardRequired = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorNameOnCardRequired == null) {
                break missingId;
            }

            id = R.id.layout_error_valid_until_required;
            TextView layoutErrorValidUntilRequired = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorValidUntilRequired == null) {
                break missingId;
            }

            id = R.id.layout_error_zip_code_required;
            TextView layoutErrorZipCodeRequired = ViewBindings.findChildViewById(rootView, id);
            if (layoutErrorZipCodeRequired == null) {
                break missingId;
            }

            id = R.id.layout_name_on_card;
            TextInputLayout layoutNameOnCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutNameOnCard == null) {
                break missingId;
            }

            id = R.id.layout_nick_name;
            TextInputLayout layoutNickName = ViewBindings.findChildViewById(rootView, id);
            if (layoutNickName == null) {
                break missingId;
            }

            id = R.id.layout_progress_bar;
            // Looked up as a plain View because only the nested binding built from it is stored.
            View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressBar == null) {
                break missingId;
            }
            // The wrap runs right after the null check, so any exception from
            // ProgressFrameBinding.bind propagates before the later lookups run.
            ProgressFrameBinding binding_layoutProgressBar = ProgressFrameBinding.bind(layoutProgressBar);

            id = R.id.layout_valid_until;
            TextInputLayout layoutValidUntil = ViewBindings.findChildViewById(rootView, id);
            if (layoutValidUntil == null) {
                break missingId;
            }

            id = R.id.layout_zip_code;
            TextInputLayout layoutZipCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutZipCode == null) {
                break missingId;
            }

            id = R.id.make_primary_card_switch;
            SwitchCompat makePrimaryCardSwitch = ViewBindings.findChildViewById(rootView, id);
            if (makePrimaryCardSwitch == null) {
                break missingId;
            }

            id = R.id.make_primary_card_text_view;
            TextView makePrimaryCardTextView = ViewBindings.findChildViewById(rootView, id);
            if (makePrimaryCardTextView == null) {
                break missingId;
            }

            id = R.id.name_on_card_edit_text;
            EditText nameOnCardEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameOnCardEditText == null) {
                break missingId;
            }

            // The root is taken by a cast rather than a lookup, because
            // ViewBindings.findChildViewById searches only the root's descendants and never
            // returns the root itself. The cast runs only after every lookup above has passed. A
            // missing earlier view is therefore reported before a wrong root type, which ends in
            // ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.save_add_credit_card_button;
            Button saveAddCreditCardButton = ViewBindings.findChildViewById(rootView, id);
            if (saveAddCreditCardButton == null) {
                break missingId;
            }

            id = R.id.zip_code_edit_text;
            EditText zipCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (zipCodeEditText == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout parameters. Arguments follow the
            // constructor's order. Swapping two arguments of the same type, such as two EditTexts,
            // would still compile but would attach fields to the wrong views.
            return new AddCreditCardBinding(rootLayout, cancelAddCreditCardButton,
                    cardNickNameEditText, cardNumRequired, cardNumberEditText, dividerCardNickName,
                    dividerCardNumber, dividerNameOnCard, dividerValidUntil, dividerZipCode,
                    editValidUntil, layoutCardNumber, layoutErrorNameOnCardRequired,
                    layoutErrorValidUntilRequired, layoutErrorZipCodeRequired, layoutNameOnCard,
                    layoutNickName, binding_layoutProgressBar, layoutValidUntil, layoutZipCode,
                    makePrimaryCardSwitch, makePrimaryCardTextView, nameOnCardEditText, rootLayout,
                    saveAddCreditCardButton, zipCodeEditText);
        }
        // Reached only through a break, with id naming the first missing view in lookup order. For
        // example, if card_number_edit_text is absent, the lookups stop there and getResourceName
        // gives a name of the form package:id/card_number_edit_text. Any later missing view, such
        // as zip_code_edit_text, is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns an instance with a null field; the caller gets this exception
        // instead, with the resource name appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
