/*
 * Wraps a movie details view tree rooted in a RelativeLayout, exposing twenty required TextViews
 * and ten optional LinearLayoutCompat containers as final fields. bind resolves all thirty in a
 * single pass ordered alphabetically by id. The containers are never null-checked and may be
 * stored as null. Any missing TextView aborts the pass and throws a NullPointerException naming
 * its id. Code that reads the nullable fields must test them before use, while the non-null fields
 * are guaranteed set once bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class MovieDetailsBinding2 implements ViewBinding {
    /**
     * Private and typed as RelativeLayout, so getRoot hands it back without the cast a caller
     * would otherwise need.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView audioDesc;

    @Nullable
    public final LinearLayoutCompat audioList;

    @NonNull
    public final TextView audioTitle;

    @Nullable
    public final LinearLayoutCompat bluRayList;

    @NonNull
    public final TextView closedCaptionsDesc;

    @Nullable
    public final LinearLayoutCompat closedCaptionsList;

    @NonNull
    public final TextView closedCaptionsTitle;

    /**
     * Bound from id director. It is a separate required view from directorNames, which comes from
     * id director_names.
     */
    @NonNull
    public final TextView director;

    @Nullable
    public final LinearLayoutCompat directorList;

    @NonNull
    public final TextView directorNames;

    @Nullable
    public final LinearLayoutCompat dvdSubtitlesList;

    @NonNull
    public final TextView formatDesc;

    @Nullable
    public final LinearLayoutCompat formatList;

    @NonNull
    public final TextView formatTitle;

    @Nullable
    public final LinearLayoutCompat fourKList;

    @Nullable
    public final LinearLayoutCompat onDemandList;

    @NonNull
    public final TextView onDemandSubtitlesDesc;

    @NonNull
    public final TextView onDemandSubtitlesTitle;

    /**
     * screenWriter comes from id screen_writer and screenWriters from id screen_writers. These are
     * distinct required views differing by one letter, so match them by id when editing either.
     */
    @NonNull
    public final TextView screenWriter;

    @Nullable
    public final LinearLayoutCompat screenWriterList;

    @NonNull
    public final TextView screenWriters;

    @Nullable
    public final LinearLayoutCompat studioList;

    @NonNull
    public final TextView textBluRaySubtitlesDesc;

    @NonNull
    public final TextView textBluRaySubtitlesTitle;

    @NonNull
    public final TextView textDvdSubtitlesDesc;

    @NonNull
    public final TextView textDvdSubtitlesTitle;

    @NonNull
    public final TextView textFourKSubtitlesDesc;

    @NonNull
    public final TextView textFourKSubtitlesTitle;

    @NonNull
    public final TextView textStudioDesc;

    @NonNull
    public final TextView textStudioTitle;

    /**
     * Private, so bind is its only caller. Nullable and non-null parameters interleave in the same
     * alphabetical-by-id order that bind uses, and many share a type. A reordered argument would
     * compile and silently bind the wrong view.
     */
    private MovieDetailsBinding2(@NonNull RelativeLayout rootView, @NonNull TextView audioDesc,
            @Nullable LinearLayoutCompat audioList, @NonNull TextView audioTitle,
            @Nullable LinearLayoutCompat bluRayList, @NonNull TextView closedCaptionsDesc,
            @Nullable LinearLayoutCompat closedCaptionsList, @NonNull TextView closedCaptionsTitle,
            @NonNull TextView director, @Nullable LinearLayoutCompat directorList,
            @NonNull TextView directorNames, @Nullable LinearLayoutCompat dvdSubtitlesList,
            @NonNull TextView formatDesc, @Nullable LinearLayoutCompat formatList,
            @NonNull TextView formatTitle, @Nullable LinearLayoutCompat fourKList,
            @Nullable LinearLayoutCompat onDemandList, @NonNull TextView onDemandSubtitlesDesc,
            @NonNull TextView onDemandSubtitlesTitle, @NonNull TextView screenWriter,
            @Nullable LinearLayoutCompat screenWriterList, @NonNull TextView screenWriters,
            @Nullable LinearLayoutCompat studioList, @NonNull TextView textBluRaySubtitlesDesc,
            @NonNull TextView textBluRaySubtitlesTitle, @NonNull TextView textDvdSubtitlesDesc,
            @NonNull TextView textDvdSubtitlesTitle, @NonNull TextView textFourKSubtitlesDesc,
            @NonNull TextView textFourKSubtitlesTitle, @NonNull TextView textStudioDesc,
            @NonNull TextView textStudioTitle) {
        this.rootView = rootView;
        this.audioDesc = audioDesc;
        this.audioList = audioList;
        this.audioTitle = audioTitle;
        this.bluRayList = bluRayList;
        this.closedCaptionsDesc = closedCaptionsDesc;
        this.closedCaptionsList = closedCaptionsList;
        this.closedCaptionsTitle = closedCaptionsTitle;
        this.director = director;
        this.directorList = directorList;
        this.directorNames = directorNames;
        this.dvdSubtitlesList = dvdSubtitlesList;
        this.formatDesc = formatDesc;
        this.formatList = formatList;
        this.formatTitle = formatTitle;
        this.fourKList = fourKList;
        this.onDemandList = onDemandList;
        this.onDemandSubtitlesDesc = onDemandSubtitlesDesc;
        this.onDemandSubtitlesTitle = onDemandSubtitlesTitle;
        this.screenWriter = screenWriter;
        this.screenWriterList = screenWriterList;
        this.screenWriters = screenWriters;
        this.studioList = studioList;
        this.textBluRaySubtitlesDesc = textBluRaySubtitlesDesc;
        this.textBluRaySubtitlesTitle = textBluRaySubtitlesTitle;
        this.textDvdSubtitlesDesc = textDvdSubtitlesDesc;
        this.textDvdSubtitlesTitle = textDvdSubtitlesTitle;
        this.textFourKSubtitlesDesc = textFourKSubtitlesDesc;
        this.textFourKSubtitlesTitle = textFourKSubtitlesTitle;
        this.textStudioDesc = textStudioDesc;
        this.textStudioTitle = textStudioTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a RelativeLayout that holds all twenty required TextViews; the ten
     * containers may be absent. The root is cast only at the return, so a complete tree under some
     * other root type fails with ClassCastException instead of the missing-id exception.
     */
    @NonNull
    public static MovieDetailsBinding2 bind(@NonNull View rootView) {
        // A missing required view leaves the block with its id still set.
        int id;
        // Example trace: closed_captions_ll and closed_captions_title are both absent. The
        // container lookup stores null without breaking. id is then overwritten with
        // R.id.closed_captions_title, and the title's failed check breaks out, so the message
        // names closed_captions_title, never the container.
        missingId: {
            id = R.id.audio_desc;
            TextView audioDesc = ViewBindings.findChildViewById(rootView, id);
            if (audioDesc == null) {
                break missingId;
            }

            // No null check here: a missing audio_ll yields null and the pass continues, which is
            // why the field is nullable. id is reassigned, but the next required lookup overwrites
            // it before any break can read it.
            id = R.id.audio_ll;
            LinearLayoutCompat audioList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.audio_title;
            TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioTitle == null) {
                break missingId;
            }

            id = R.id.blu_ray_ll;
            LinearLayoutCompat bluRayList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.closed_captions_desc;
            TextView closedCaptionsDesc = ViewBindings.findChildViewById(rootView, id);
            if (closedCaptionsDesc == null) {
                break missingId;
            }

            id = R.id.closed_captions_ll;
            LinearLayoutCompat closedCaptionsList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.closed_captions_title;
            TextView closedCaptionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (closedCaptionsTitle == null) {
                break missingId;
            }

            id = R.id.director;
            TextView director = ViewBindings.findChildViewById(rootView, id);
            if (director == null) {
                break missingId;
            }

            id = R.id.director_ll;
            LinearLayoutCompat directorList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.director_names;
            TextView directorNames = ViewBindings.findChildViewById(rootView, id);
            if (directorNames == null) {
                break missingId;
            }

            id = R.id.dvd_subtitles_ll;
            LinearLayoutCompat dvdSubtitlesList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.format_desc;
            TextView formatDesc = ViewBindings.findChildViewById(rootView, id);
            if (formatDesc == null) {
                break missingId;
            }

            id = R.id.format_ll;
            LinearLayoutCompat formatList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.format_title;
            TextView formatTitle = ViewBindings.findChildViewById(rootView, id);
            if (formatTitle == null) {
                break missingId;
            }

            // Two optional containers in a row. Both may be null, and neither can reach the error
            // path, because on_demand_subtitles_desc overwrites id before its own check.
            id = R.id.four_k_ll;
            LinearLayoutCompat fourKList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.on_demand_ll;
            LinearLayoutCompat onDemandList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.on_demand_subtitles_desc;
            TextView onDemandSubtitlesDesc = ViewBindings.findChildViewById(rootView, id);
            if (onDemandSubtitlesDesc == null) {
                break missingId;
            }

            id = R.id.on_demand_subtitles_title;
            TextView onDemandSubtitlesTitle = ViewBindings.findChildViewById(rootView, id);
            if (onDemandSubtitlesTitle == null) {
                break missingId;
            }

            id = R.id.screen_writer;
            TextView screenWriter = ViewBindings.findChildViewById(rootView, id);
            if (screenWriter == null) {
                break missingId;
            }

            id = R.id.screen_writer_ll;
            LinearLayoutCompat screenWriterList = ViewBindings.findChildViewById(rootView, id);

            id = R.id.screen_writers;
            TextView screenWriters = ViewBindings.findChildViewById(rootView, id);
            if (screenWriters == null) {
                break missingId;
            }

            id = R.id.studio_ll;
            LinearLayoutCompat studioList = ViewBindings.findChildViewById(rootView, id);

            // The eight text_ lookups that follow are all required. text_studio_title is the last
            // check before the return, so a layout missing only that view walks every lookup above
            // before failing.
            id = R.id.text_blu_ray_subtitles_desc;
            TextView textBluRaySubtitlesDesc = ViewBindings.findChildViewById(rootView, id);
            if (textBluRaySubtitlesDesc == null) {
                break missingId;
            }

            id = R.id.text_blu_ray_subtitles_title;
            TextView textBluRaySubtitlesTitle = ViewBindings.findChildViewById(rootView, id);
            if (textBluRaySubtitlesTitle == null) {
                break missingId;
            }

            id = R.id.text_dvd_subtitles_desc;
            TextView textDvdSubtitlesDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDvdSubtitlesDesc == null) {
                break missingId;
            }

            id = R.id.text_dvd_subtitles_title;
            TextView textDvdSubtitlesTitle = ViewBindings.findChildViewById(rootView, id);
            if (textDvdSubtitlesTitle == null) {
                break missingId;
            }

            id = R.id.text_four_k_subtitles_desc;
            TextView textFourKSubtitlesDesc = ViewBindings.findChildViewById(rootView, id);
            if (textFourKSubtitlesDesc == null) {
                break missingId;
            }

            id = R.id.text_four_k_subtitles_title;
            TextView textFourKSubtitlesTitle = ViewBindings.findChildViewById(rootView, id);
            if (textFourKSubtitlesTitle == null) {
                break missingId;
            }

            id = R.id.text_studio_desc;
            TextView textStudioDesc = ViewBindings.findChildViewById(rootView, id);
            if (textStudioDesc == null) {
                break missingId;
            }

            id = R.id.text_studio_title;
            TextView textStudioTitle = ViewBindings.findChildViewById(rootView, id);
            if (textStudioTitle == null) {
                break missingId;
            }

            // Passes the ten containers exactly as found, possibly null. At this point only the
            // twenty TextViews are guaranteed non-null.
            return new MovieDetailsBinding2((RelativeLayout) rootView, audioDesc, audioList,
                    audioTitle, bluRayList, closedCaptionsDesc, closedCaptionsList,
                    closedCaptionsTitle, director, directorList, directorNames, dvdSubtitlesList,
                    formatDesc, formatList, formatTitle, fourKList, onDemandList,
                    onDemandSubtitlesDesc, onDemandSubtitlesTitle, screenWriter, screenWriterList,
                    screenWriters, studioList, textBluRaySubtitlesDesc, textBluRaySubtitlesTitle,
                    textDvdSubtitlesDesc, textDvdSubtitlesTitle, textFourKSubtitlesDesc,
                    textFourKSubtitlesTitle, textStudioDesc, textStudioTitle);
        }
        // Breaks happen only right after a required lookup sets id, so this message can only ever
        // name one of the twenty TextView ids, never an optional container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
