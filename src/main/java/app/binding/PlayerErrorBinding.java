/*
 * Binds the error message text and the force-playback button found under an already inflated
 * ConstraintLayout root. There is no inflate method, so the caller inflates the layout and passes
 * its root to bind. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PlayerErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton playbackForceButton;

    @NonNull
    public final TextView errorMessageText;

    /**
     * The text parameter comes before the button, the reverse of the field order; bind passes them
     * in this order.
     */
    private PlayerErrorBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView errorMessageText,
                               @NonNull ImageButton playbackForceButton) {
        this.rootView = rootView;
        this.errorMessageText = errorMessageText;
        this.playbackForceButton = playbackForceButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerErrorBinding bind(@NonNull View rootView) {
        // After a break, id holds whichever of the two lookups failed, because the button is
        // looked up only when the text was found.
        int id;
        missingId: {
            id = R.id.errorTextMessage;
            TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageText == null) {
                break missingId;
            }

            id = R.id.exoForcePlayback;
            ImageButton playbackForceButton = ViewBindings.findChildViewById(rootView, id);
            if (playbackForceButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // after both lookups have succeeded.
            return new PlayerErrorBinding((ConstraintLayout) rootView, errorMessageText, playbackForceButton);
        }
        // getResourceName converts the id into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
