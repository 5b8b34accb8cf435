/*
 * Holds typed references to the five text views of the air date, rating and duration row, whose
 * root is a LinearLayout. inflate builds the row from its layout resource and hands the root to
 * bind. bind finds each child by id and either returns the holder or throws an exception naming
 * the first absent view. Both separators are typed as TextViews, the same as the three value
 * fields.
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

public final class AirdateRatingDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dividerAirDate;

  @NonNull
  public final TextView dividerRating;

  @NonNull
  public final TextView textAirDate;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textRating;

  private AirdateRatingDurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dividerAirDate, @NonNull TextView dividerRating,
      @NonNull TextView textAirDate, @NonNull TextView textDuration,
      @NonNull TextView textRating) {
    this.rootView = rootView;
    this.dividerAirDate = dividerAirDate;
    this.dividerRating = dividerRating;
    this.textAirDate = textAirDate;
    this.textDuration = textDuration;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirdateRatingDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while parent still supplies layout
    // params. Attaching is done below only when asked, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_airdate_rating_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirdateRatingDurationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from divider_air_date to text_rating. The id variable keeps the
    // last id tried, so the message names exactly the view that was null.
    missingId: {
      id = R.id.divider_air_date;
      TextView dividerAirDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerAirDate == null) {
        break missingId;
      }

      id = R.id.divider_rating;
      TextView dividerRating = ViewBindings.findChildViewById(rootView, id);
      if (dividerRating == null) {
        break missingId;
      }

      id = R.id.text_air_date;
      TextView textAirDate = ViewBindings.findChildViewById(rootView, id);
      if (textAirDate == null) {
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

      // The cast requires a LinearLayout root. Any other root type fails here with
      // ClassCastException after all five children were found.
      return new AirdateRatingDurationBinding((LinearLayout) rootView, dividerAirDate,
          dividerRating, textAirDate, textDuration, textRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
