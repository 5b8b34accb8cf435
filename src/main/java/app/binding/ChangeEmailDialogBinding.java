/*
 * Holds typed references to the views of the change-email dialog, so callers don't need repeated
 * lookups. The static bind method takes an already inflated root and finds each required child in
 * a fixed order. It wraps the progress container in its own nested binding, then passes everything
 * to the private constructor in one call. If any lookup fails, no instance is created, and the
 * exception names the first missing id. getRoot returns the same root object that was passed to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvarel.android.myredbox.myprofile.DialogTermsView;

/**
 * Instances come only from bind, so every public field is non-null and refers to a view inside the
 * bound root for the whole life of the binding.
 */
public final class ChangeEmailDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView newEmailRequiredError;

    @NonNull
    public final TextView passwordRequiredError;

    @NonNull
    public final TextView reEnterEmailRequiredError;

    @NonNull
    public final TextInputLayout newEmailLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * A nested binding for the progress container, built by ProgressFrameBinding.bind from the
     * view found under layout_progress_bar rather than held as a plain view reference.
     */
    @NonNull
    public final ProgressFrameBinding progressBarLayout;

    @NonNull
    public final TextInputLayout reEnterEmailLayout;

    @NonNull
    public final View newEmailDivider;

    @NonNull
    public final EditText newEmailEditText;

    @NonNull
    public final TextView newEmailInvalidText;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final View reEnterEmailDivider;

    @NonNull
    public final EditText reEnterEmailEditText;

    @NonNull
    public final TextView reEnterEmailInvalidText;

    /**
     * The same object as the root: it is the bound view cast to RelativeLayout, so it is a second
     * handle to what getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final DialogTermsView termsView;

    @NonNull
    public final View viewPasswordDivider;

    /**
     * Only stores the views; every lookup and null check happens in bind before this runs.
     */
    private ChangeEmailDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
            @NonNull TextView newEmailRequiredError, @NonNull TextView passwordRequiredError,
            @NonNull TextView reEnterEmailRequiredError, @NonNull TextInputLayout newEmailLayout,
            @NonNull TextInputLayout passwordLayout, @NonNull ProgressFrameBinding progressBarLayout,
            @NonNull TextInputLayout reEnterEmailLayout, @NonNull View newEmailDivider,
            @NonNull EditText newEmailEditText, @NonNull TextView newEmailInvalidText,
            @NonNull EditText passwordEditText, @NonNull View reEnterEmailDivider,
            @NonNull EditText reEnterEmailEditText, @NonNull TextView reEnterEmailInvalidText,
            @NonNull RelativeLayout rootLayout, @NonNull Button saveButton,
            @NonNull DialogTermsView termsView, @NonNull View viewPasswordDivider) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.newEmailRequiredError = newEmailRequiredError;
        this.passwordRequiredError = passwordRequiredError;
        this.reEnterEmailRequiredError = reEnterEmailRequiredError;
        this.newEmailLayout = newEmailLayout;
        this.passwordLayout = passwordLayout;
        this.progressBarLayout = progressBarLayout;
        this.reEnterEmailLayout = reEnterEmailLayout;
        this.newEmailDivider = newEmailDivider;
        this.newEmailEditText = newEmailEditText;
        this.newEmailInvalidText = newEmailInvalidText;
        this.passwordEditText = passwordEditText;
        this.reEnterEmailDivider = reEnterEmailDivider;
        this.reEnterEmailEditText = reEnterEmailEditText;
        this.reEnterEmailInvalidText = reEnterEmailInvalidText;
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.termsView = termsView;
        this.viewPasswordDivider = viewPasswordDivider;
    }

    /**
     * Returns the view given to bind, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here, so the caller must pass an already inflated dialog layout whose
     * root is a RelativeLayout; a root of another type makes the casts below throw
     * ClassCastException.
     */
    @NonNull
    public static ChangeEmailDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labeled block sends every failed lookup to the same error path, with id still
        // holding the id that failed; only a full run through the block reaches the return.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent the message names
            // the earliest. For example, with both cancel_button and save_button missing, it
            // reports cancel_button.
            id = R.id.cancel_button;
            // findChildViewById yields null when no view with this id exists under the root, and
            // that null triggers the break.
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.layout_error_new_email_required;
            TextView newEmailRequiredError = ViewBindings.findChildViewById(rootView, id);
            if (newEmailRequiredError == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.layout_error_password_required;
            TextView passwordRequiredError = ViewBindings.findChildViewById(rootView, id);
            if (passwordRequiredError == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.layout_error_reenter_email_required;
            TextView reEnterEmailRequiredError = ViewBindings.findChildViewById(rootView, id);
            if (reEnterEmailRequiredError == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.layout_new_email;
            TextInputLayout newEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (newEmailLayout == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.layout_password;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // The container is null-checked before the nested bind is called on it, so a missing
            // container is reported under layout_progress_bar rather than failing inside the
            // nested binding.
            id = com.lanvarel.android.activity.R.id.layout_progress_bar;
            View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressBar == null) {
                break missingId;
            }
            ProgressFrameBinding progressBarLayout = ProgressFrameBinding.bind(layoutProgressBar);

            id = com.lanvarel.android.activity.R.id.layout_re_enter_email;
            TextInputLayout reEnterEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (reEnterEmailLayout == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.new_email_divider;
            View newEmailDivider = ViewBindings.findChildViewById(rootView, id);
            if (newEmailDivider == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.new_email_edit_text;
            EditText newEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (newEmailEditText == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.new_email_invalid_edit_text;
            TextView newEmailInvalidText = ViewBindings.findChildViewById(rootView, id);
            if (newEmailInvalidText == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.password_edit_text;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.re_enter_email_divider;
            View reEnterEmailDivider = ViewBindings.findChildViewById(rootView, id);
            if (reEnterEmailDivider == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.re_enter_email_edit_text;
            EditText reEnterEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (reEnterEmailEditText == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.re_enter_email_invalid_text_view;
            TextView reEnterEmailInvalidText = ViewBindings.findChildViewById(rootView, id);
            if (reEnterEmailInvalidText == null) {
                break missingId;
            }

            // Needs no lookup because it is the root itself; the cast is unguarded, so a root of
            // the wrong type fails here with ClassCastException instead of the missing-view
            // message.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = com.lanvarel.android.activity.R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.terms_view;
            DialogTermsView termsView = ViewBindings.findChildViewById(rootView, id);
            if (termsView == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.viewPasswordDivider;
            View viewPasswordDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewPasswordDivider == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the root goes in twice, once as
            // rootView and once as rootLayout.
            return new ChangeEmailDialogBinding((RelativeLayout) rootView, cancelButton,
                    newEmailRequiredError, passwordRequiredError, reEnterEmailRequiredError,
                    newEmailLayout, passwordLayout, progressBarLayout, reEnterEmailLayout,
                    newEmailDivider, newEmailEditText, newEmailInvalidText, passwordEditText,
                    reEnterEmailDivider, reEnterEmailEditText, reEnterEmailInvalidText, rootLayout,
                    saveButton, termsView, viewPasswordDivider);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/entry, so the message ends in id/save_button when the save button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
