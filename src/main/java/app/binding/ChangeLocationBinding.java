/*
 * Binds the four required children of an already inflated change-location layout: two buttons, a
 * message text and a progress container wrapped in its own nested binding. bind looks them up in a
 * fixed order and builds the binding only when all four are present; otherwise it throws, naming
 * the first missing id.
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

public final class ChangeLocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button changeButton;

    @NonNull
    public final TextView changeLocationMessage;

    @NonNull
    public final ProgressFrameBinding progressBarLayout;

    private ChangeLocationBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
            @NonNull Button changeButton, @NonNull TextView changeLocationMessage,
            @NonNull ProgressFrameBinding progressBarLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.changeButton = changeButton;
        this.changeLocationMessage = changeLocationMessage;
        this.progressBarLayout = progressBarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeLocationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A failed lookup breaks here with id left at the failing resource, so cancel_button is
        // reported before change_button when both are missing.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.change_button;
            Button changeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeButton == null) {
                break missingId;
            }

            id = com.lanvarel.android.activity.R.id.changeLocationMessage;
            TextView changeLocationMessage = ViewBindings.findChildViewById(rootView, id);
            if (changeLocationMessage == null) {
                break missingId;
            }

            // The container is null-checked first, so its absence is reported under
            // layout_progress_bar rather than from inside ProgressFrameBinding.bind.
            id = com.lanvarel.android.activity.R.id.layout_progress_bar;
            View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgressBar == null) {
                break missingId;
            }
            ProgressFrameBinding progressBarLayout = ProgressFrameBinding.bind(layoutProgressBar);

            // The root must be a RelativeLayout; any other type makes this cast throw
            // ClassCastException even after every lookup has succeeded.
            return new ChangeLocationBinding((RelativeLayout) rootView, cancelButton, changeButton,
                    changeLocationMessage, progressBarLayout);
        }
        // Converts the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
