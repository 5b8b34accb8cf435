/*
 * Binds an offer dialog view to thirteen typed children: two RecyclerViews, one Button and ten
 * TextViews. Only bind creates instances, and there is no inflate method, so the caller supplies
 * an inflated root. bind checks each ID in a fixed order and builds the instance only when all
 * thirteen are found. Otherwise it throws a NullPointerException naming the first absent ID. The
 * root is kept as a plain View and is never cast.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class StarzOfferDialogBinding3 implements ViewBinding {
  /**
   * Typed View rather than a layout class, so getRoot gives callers no container-specific API
   * without a cast of their own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView copyrightTextForTitles;

  @NonNull
  public final Button signUpDialogButton;

  @NonNull
  public final TextView starzOfferThreeAvailableOnlyToOurFirstTime;

  @NonNull
  public final TextView starzOfferThreeDiscRentalsThreeMonth;

  @NonNull
  public final TextView starzOfferThreeFiveMonth;

  @NonNull
  public final TextView starzOfferThreeIncludesSevenDayFreeStarzTrial;

  @NonNull
  public final TextView starzOfferThreeLineDisclaimer;

  @NonNull
  public final TextView starzOfferThreeNineFreeOneNight;

  @NonNull
  public final TextView starzOfferThreeAccountIsRequired;

  @NonNull
  public final TextView starzOfferThreeStarzSubscribers;

  @NonNull
  public final TextView starzOfferThreeThreeMonth;

  @NonNull
  public final TextView starzOfferThreeWatchThousandsMovies;

  @NonNull
  public final RecyclerView trailersRecyclerViewOfferThree;

  /**
   * Private, so bind is the sole factory; fields are assigned as given with no checks, since bind
   * has already rejected nulls.
   */
  private StarzOfferDialogBinding3(@NonNull View rootView,
      @NonNull RecyclerView copyrightTextForTitles, @NonNull Button signUpDialogButton,
      @NonNull TextView starzOfferThreeAvailableOnlyToOurFirstTime,
      @NonNull TextView starzOfferThreeDiscRentalsThreeMonth,
      @NonNull TextView starzOfferThreeFiveMonth,
      @NonNull TextView starzOfferThreeIncludesSevenDayFreeStarzTrial,
      @NonNull TextView starzOfferThreeLineDisclaimer,
      @NonNull TextView starzOfferThreeNineFreeOneNight,
      @NonNull TextView starzOfferThreeAccountIsRequired,
      @NonNull TextView starzOfferThreeStarzSubscribers,
      @NonNull TextView starzOfferThreeThreeMonth,
      @NonNull TextView starzOfferThreeWatchThousandsMovies,
      @NonNull RecyclerView trailersRecyclerViewOfferThree) {
    this.rootView = rootView;
    this.copyrightTextForTitles = copyrightTextForTitles;
    this.signUpDialogButton = signUpDialogButton;
    this.starzOfferThreeAvailableOnlyToOurFirstTime = starzOfferThreeAvailableOnlyToOurFirstTime;
    this.starzOfferThreeDiscRentalsThreeMonth = starzOfferThreeDiscRentalsThreeMonth;
    this.starzOfferThreeFiveMonth = starzOfferThreeFiveMonth;
    this.starzOfferThreeIncludesSevenDayFreeStarzTrial = starzOfferThreeIncludesSevenDayFreeStarzTrial;
    this.starzOfferThreeLineDisclaimer = starzOfferThreeLineDisclaimer;
    this.starzOfferThreeNineFreeOneNight = starzOfferThreeNineFreeOneNight;
    this.starzOfferThreeAccountIsRequired = starzOfferThreeAccountIsRequired;
    this.starzOfferThreeStarzSubscribers = starzOfferThreeStarzSubscribers;
    this.starzOfferThreeThreeMonth = starzOfferThreeThreeMonth;
    this.starzOfferThreeWatchThousandsMovies = starzOfferThreeWatchThousandsMovies;
    this.trailersRecyclerViewOfferThree = trailersRecyclerViewOfferThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzOfferDialogBinding3 bind(@NonNull View rootView) {
    // Each step records the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id left at the missing entry; the return inside the
    // block means the throw runs only on a miss.
    missingId: {
      id = R.id.copyright_text_for_titles;
      RecyclerView copyrightTextForTitles = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextForTitles == null) {
        break missingId;
      }

      id = R.id.sign_up_dialog_button;
      Button signUpDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogButton == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_available_only_to_our_first_time;
      TextView starzOfferThreeAvailableOnlyToOurFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeAvailableOnlyToOurFirstTime == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_disc_rentals_three_month;
      TextView starzOfferThreeDiscRentalsThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeDiscRentalsThreeMonth == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_five_month;
      TextView starzOfferThreeFiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeFiveMonth == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_includes_seven_day_free_starz_trial;
      TextView starzOfferThreeIncludesSevenDayFreeStarzTrial = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeIncludesSevenDayFreeStarzTrial == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_line_disclaimer;
      TextView starzOfferThreeLineDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeLineDisclaimer == null) {
        break missingId;
      }

      // The field starzOfferThreeNineFreeOneNight is filled from an ID whose name does not match
      // the field name; keep this pairing when renaming.
      id = R.id.starz_offer_three_nine_free_redbox_one_night;
      TextView starzOfferThreeNineFreeOneNight = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeNineFreeOneNight == null) {
        break missingId;
      }

      // starzOfferThreeAccountIsRequired also comes from an ID named differently from its field.
      id = R.id.starz_offer_three_redbox_account_is_required;
      TextView starzOfferThreeAccountIsRequired = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeAccountIsRequired == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_starz_subscribers;
      TextView starzOfferThreeStarzSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeStarzSubscribers == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_three_month;
      TextView starzOfferThreeThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeThreeMonth == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_watch_thousands_movies;
      TextView starzOfferThreeWatchThousandsMovies = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeWatchThousandsMovies == null) {
        break missingId;
      }

      id = R.id.trailers_recycler_view_offer_three;
      RecyclerView trailersRecyclerViewOfferThree = ViewBindings.findChildViewById(rootView, id);
      if (trailersRecyclerViewOfferThree == null) {
        break missingId;
      }

      // The root is passed uncast, so unlike the other bindings no ClassCastException can arise
      // here; only a missing child can fail.
      return new StarzOfferDialogBinding3(rootView, copyrightTextForTitles, signUpDialogButton,
          starzOfferThreeAvailableOnlyToOurFirstTime, starzOfferThreeDiscRentalsThreeMonth,
          starzOfferThreeFiveMonth, starzOfferThreeIncludesSevenDayFreeStarzTrial,
          starzOfferThreeLineDisclaimer, starzOfferThreeNineFreeOneNight,
          starzOfferThreeAccountIsRequired, starzOfferThreeStarzSubscribers,
          starzOfferThreeThreeMonth, starzOfferThreeWatchThousandsMovies,
          trailersRecyclerViewOfferThree);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the layout ID
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
