/*
 * Binds a movie details view tree, a LinearLayout holding thirteen TextViews, to final fields. The
 * TextViews form title and description pairs for summary, genre, director, cast, studio and spoken
 * languages, plus one more-details text. Only bind is offered, so callers pass a view they have
 * already inflated or found. bind resolves the TextViews in a fixed order and builds the instance
 * only if all exist. Otherwise it throws a NullPointerException naming the first missing view's
 * resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class MovieDetailsBinding implements ViewBinding {
  /**
   * This field holds the view passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreDetails;

  /**
   * Each title and description is a separate TextView looked up on its own. A layout that has a
   * title but no matching description still fails bind.
   */
  @NonNull
  public final TextView spokenLanguagesDesc;

  @NonNull
  public final TextView spokenLanguagesTitle;

  @NonNull
  public final TextView studioDesc;

  @NonNull
  public final TextView studioTitle;

  @NonNull
  public final TextView textCastDesc;

  @NonNull
  public final TextView textCastTitle;

  @NonNull
  public final TextView textDirectorDesc;

  @NonNull
  public final TextView textDirectorTitle;

  @NonNull
  public final TextView textGenreDesc;

  @NonNull
  public final TextView textGenreTitle;

  @NonNull
  public final TextView textSummaryDesc;

  @NonNull
  public final TextView textSummaryTitle;

  /**
   * The constructor is private, so every instance goes through the null checks in bind. The
   * arguments arrive in the same order as the lookups.
   */
  private MovieDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView moreDetails,
      @NonNull TextView spokenLanguagesDesc, @NonNull TextView spokenLanguagesTitle,
      @NonNull TextView studioDesc, @NonNull TextView studioTitle, @NonNull TextView textCastDesc,
      @NonNull TextView textCastTitle, @NonNull TextView textDirectorDesc,
      @NonNull TextView textDirectorTitle, @NonNull TextView textGenreDesc,
      @NonNull TextView textGenreTitle, @NonNull TextView textSummaryDesc,
      @NonNull TextView textSummaryTitle) {
    this.rootView = rootView;
    this.moreDetails = moreDetails;
    this.spokenLanguagesDesc = spokenLanguagesDesc;
    this.spokenLanguagesTitle = spokenLanguagesTitle;
    this.studioDesc = studioDesc;
    this.studioTitle = studioTitle;
    this.textCastDesc = textCastDesc;
    this.textCastTitle = textCastTitle;
    this.textDirectorDesc = textDirectorDesc;
    this.textDirectorTitle = textDirectorTitle;
    this.textGenreDesc = textGenreDesc;
    this.textGenreTitle = textGenreTitle;
    this.textSummaryDesc = textSummaryDesc;
    this.textSummaryTitle = textSummaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any view whose subtree holds all thirteen IDs. The root must also be a LinearLayout,
   * but that cast is applied only after every lookup succeeds. A wrong root type therefore gives
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static MovieDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups follow field order, with the description before the title in each pair. If a
      // layout lacks both studio_desc and studio_title, the exception names studio_desc.
      id = R.id.more_details;
      TextView moreDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreDetails == null) {
        break missingId;
      }

      id = R.id.spoken_languages_desc;
      TextView spokenLanguagesDesc = ViewBindings.findChildViewById(rootView, id);
      if (spokenLanguagesDesc == null) {
        break missingId;
      }

      id = R.id.spoken_languages_title;
      TextView spokenLanguagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (spokenLanguagesTitle == null) {
        break missingId;
      }

      id = R.id.studio_desc;
      TextView studioDesc = ViewBindings.findChildViewById(rootView, id);
      if (studioDesc == null) {
        break missingId;
      }

      id = R.id.studio_title;
      TextView studioTitle = ViewBindings.findChildViewById(rootView, id);
      if (studioTitle == null) {
        break missingId;
      }

      id = R.id.text_cast_desc;
      TextView textCastDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCastDesc == null) {
        break missingId;
      }

      id = R.id.text_cast_title;
      TextView textCastTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCastTitle == null) {
        break missingId;
      }

      id = R.id.text_director_desc;
      TextView textDirectorDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDirectorDesc == null) {
        break missingId;
      }

      id = R.id.text_director_title;
      TextView textDirectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDirectorTitle == null) {
        break missingId;
      }

      id = R.id.text_genre_desc;
      TextView textGenreDesc = ViewBindings.findChildViewById(rootView, id);
      if (textGenreDesc == null) {
        break missingId;
      }

      id = R.id.text_genre_title;
      TextView textGenreTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGenreTitle == null) {
        break missingId;
      }

      id = R.id.text_summary_desc;
      TextView textSummaryDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSummaryDesc == null) {
        break missingId;
      }

      // This is the final check; passing it guarantees that no constructor argument is null.
      id = R.id.text_summary_title;
      TextView textSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSummaryTitle == null) {
        break missingId;
      }

      // The rootView cast happens here, after all lookups, and is the first point where a
      // non-LinearLayout root fails.
      return new MovieDetailsBinding((LinearLayout) rootView, moreDetails, spokenLanguagesDesc,
          spokenLanguagesTitle, studioDesc, studioTitle, textCastDesc, textCastTitle,
          textDirectorDesc, textDirectorTitle, textGenreDesc, textGenreTitle, textSummaryDesc,
          textSummaryTitle);
    }
    // id is left at the ID that failed. getResourceName gives its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
