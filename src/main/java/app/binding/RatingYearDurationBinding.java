/*
 * Binds a row of five text views: release year, rating and duration, plus two divider text views.
 * inflate builds the widget_rating_year_duration layout and passes it to bind. bind finds each
 * child in order and either builds the binding or throws with the resource name of the first
 * missing id. Every field is set once in the constructor and never changes.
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

public final class RatingYearDurationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dividerRating;

    @NonNull
    public final TextView dividerYear;

    @NonNull
    public final TextView textDuration;

    @NonNull
    public final TextView textRating;

    @NonNull
    public final TextView textReleaseYear;

    /**
     * Only stores the views; the null checks happen in bind before this runs.
     */
    private RatingYearDurationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dividerRating, @NonNull TextView dividerYear,
            @NonNull TextView textDuration, @NonNull TextView textRating,
            @NonNull TextView textReleaseYear) {
        this.rootView = rootView;
        this.dividerRating = dividerRating;
        this.dividerYear = dividerYear;
        this.textDuration = textDuration;
        this.textRating = textRating;
        this.textReleaseYear = textReleaseYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingYearDurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout parameters; the view is added
        // below only when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_rating_year_duration, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatingYearDurationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups follow this order, so if divider_rating and text_duration are both missing, only
        // divider_rating appears in the message.
        missingId: {
            id = R.id.divider_rating;
            TextView dividerRating = ViewBindings.findChildViewById(rootView, id);
            if (dividerRating == null) {
                break missingId;
            }

            id = R.id.divider_year;
            TextView dividerYear = ViewBindings.findChildViewById(rootView, id);
            if (dividerYear == null) {
                break missingId;
            }

            id = R.id.text_duration;
            TextView textDuration = ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }

            id = R.id.text_rating;
            TextView textRating = ViewBindings.findChildViewById(rootView, id);
            if (textRating == null) {
                break missingId;
            }

            id = R.id.text_release_year;
            TextView textReleaseYear = ViewBindings.findChildViewById(rootView, id);
            if (textReleaseYear == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; a root that is not a LinearLayout still
            // throws ClassCastException at this cast.
            return new RatingYearDurationBinding((LinearLayout) rootView, dividerRating,
                    dividerYear, textDuration, textRating, textReleaseYear);
        }
        // id still holds the id that was not found, and it is converted to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
