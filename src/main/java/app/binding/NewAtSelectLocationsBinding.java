/*
 * Binds three text views of an already inflated layout whose root must be a ConstraintLayout. bind
 * checks for them in order and builds the binding only if all three exist. Otherwise it throws,
 * naming the first missing id as resolved through the root's resources.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class NewAtSelectLocationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView newAtSelectLocations;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewRequirements;

    private NewAtSelectLocationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView newAtSelectLocations, @NonNull TextView textViewDescription,
            @NonNull TextView textViewRequirements) {
        this.rootView = rootView;
        this.newAtSelectLocations = newAtSelectLocations;
        this.textViewDescription = textViewDescription;
        this.textViewRequirements = textViewRequirements;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAtSelectLocationsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each failed lookup breaks out with id still set, so with both textViewDescription and
        // textViewRequirements absent, only textViewDescription is reported.
        missingId: {
            id = R.id.new_at_select_locations;
            TextView newAtSelectLocations = ViewBindings.findChildViewById(rootView, id);
            if (newAtSelectLocations == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewRequirements;
            TextView textViewRequirements = ViewBindings.findChildViewById(rootView, id);
            if (textViewRequirements == null) {
                break missingId;
            }

            // The cast is unguarded, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view message.
            return new NewAtSelectLocationsBinding((ConstraintLayout) rootView,
                    newAtSelectLocations, textViewDescription, textViewRequirements);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
