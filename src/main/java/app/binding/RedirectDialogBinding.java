/*
 * Binds the cancel and continue buttons and the message text of an already inflated RelativeLayout
 * root. There is no inflate method, so the caller inflates the layout and passes its root to bind.
 * The three lookups run in order, and the first miss ends the search with a NullPointerException
 * that names the id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class RedirectDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView redirectToWebMessage;

    /**
     * The two Button parameters are adjacent and share a type, so swapping them here or in bind
     * compiles but exchanges the cancel and continue roles.
     */
    private RedirectDialogBinding(@NonNull RelativeLayout rootView,
                                  @NonNull Button cancelButton,
                                  @NonNull Button continueButton,
                                  @NonNull TextView redirectToWebMessage) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.continueButton = continueButton;
        this.redirectToWebMessage = redirectToWebMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedirectDialogBinding bind(@NonNull View rootView) {
        // After a break, id holds the id of the first lookup that returned null.
        int id;
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The fully qualified name refers to the same class as the import, so this lookup
            // behaves like the one above.
            id = com.lanvarel.android.activity.R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.redirect_to_web_message;
            TextView redirectToWebMessage = ViewBindings.findChildViewById(rootView, id);
            if (redirectToWebMessage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast runs only after all three views are
            // found.
            return new RedirectDialogBinding((RelativeLayout) rootView, cancelButton, continueButton,
                    redirectToWebMessage);
        }
        // getResourceName converts the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
