/*
 * Binds the view tree of a subscription offer layout. bind looks up fourteen required children by
 * id in a fixed order, one per public final field, and returns them wrapped with the root, or
 * throws a NullPointerException naming the first child it could not find. The root is kept as a
 * plain View and never cast, so any view type can serve as root. Instances come only from bind,
 * since the constructor is private.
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

public final class StarzOfferBinding2 implements ViewBinding {
  /**
   * Typed View, so getRoot() returns View; callers that need ViewGroup methods must cast it
   * themselves.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView copyrightTextForTitles;

  @NonNull
  public final Button signUpDialogButton;

  /**
   * Several field names here differ from their ids, with words dropped. Trace a field to its
   * layout view through the id used in bind, not by guessing from the field name.
   */
  @NonNull
  public final TextView starzOfferFourAfterTrialFirstTwelveMonths;

  @NonNull
  public final TextView starzOfferFourEightNineNinePerMonth;

  @NonNull
  public final TextView starzOfferFourFreeTrialNew;

  @NonNull
  public final TextView starzOfferFourOneNightDiscRentals;

  @NonNull
  public final TextView starzOfferFourAppSubscribers;

  @NonNull
  public final TextView starzOfferFourTwoFree;

  @NonNull
  public final TextView starzOfferFourWatchThousandsOfMovies;

  @NonNull
  public final TextView starzOfferThreeFiveMonth;

  @NonNull
  public final TextView starzOfferThreeLineDisclaimer;

  @NonNull
  public final TextView starzOfferThreeAccountRequired;

  @NonNull
  public final TextView starzOfferThreeThreeMonth;

  @NonNull
  public final RecyclerView trailersRecyclerViewOfferFour;

  /**
   * Only stores references and neither checks them for null nor copies them; bind passes only
   * views it actually found.
   */
  private StarzOfferBinding2(@NonNull View rootView, @NonNull RecyclerView copyrightTextForTitles,
      @NonNull Button signUpDialogButton, @NonNull TextView starzOfferFourAfterTrialFirstTwelveMonths,
      @NonNull TextView starzOfferFourEightNineNinePerMonth,
      @NonNull TextView starzOfferFourFreeTrialNew,
      @NonNull TextView starzOfferFourOneNightDiscRentals,
      @NonNull TextView starzOfferFourAppSubscribers,
      @NonNull TextView starzOfferFourTwoFree,
      @NonNull TextView starzOfferFourWatchThousandsOfMovies,
      @NonNull TextView starzOfferThreeFiveMonth, @NonNull TextView starzOfferThreeLineDisclaimer,
      @NonNull TextView starzOfferThreeAccountRequired, @NonNull TextView starzOfferThreeThreeMonth,
      @NonNull RecyclerView trailersRecyclerViewOfferFour) {
    this.rootView = rootView;
    this.copyrightTextForTitles = copyrightTextForTitles;
    this.signUpDialogButton = signUpDialogButton;
    this.starzOfferFourAfterTrialFirstTwelveMonths = starzOfferFourAfterTrialFirstTwelveMonths;
    this.starzOfferFourEightNineNinePerMonth = starzOfferFourEightNineNinePerMonth;
    this.starzOfferFourFreeTrialNew = starzOfferFourFreeTrialNew;
    this.starzOfferFourOneNightDiscRentals = starzOfferFourOneNightDiscRentals;
    this.starzOfferFourAppSubscribers = starzOfferFourAppSubscribers;
    this.starzOfferFourTwoFree = starzOfferFourTwoFree;
    this.starzOfferFourWatchThousandsOfMovies = starzOfferFourWatchThousandsOfMovies;
    this.starzOfferThreeFiveMonth = starzOfferThreeFiveMonth;
    this.starzOfferThreeLineDisclaimer = starzOfferThreeLineDisclaimer;
    this.starzOfferThreeAccountRequired = starzOfferThreeAccountRequired;
    this.starzOfferThreeThreeMonth = starzOfferThreeThreeMonth;
    this.trailersRecyclerViewOfferFour = trailersRecyclerViewOfferFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzOfferBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups follow field order, and the first null breaks out with id still set to that lookup's
    // id. With both sign_up_dialog_button and trailers_recycler_view_offer_four missing, only
    // sign_up_dialog_button is reported.
    missingId: {
      id = R.id.copyright_text_for_titles;
      RecyclerView copyrightTextForTitles = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextForTitles == null) {
        break missingId;
      }

      // Button-typed: a view of another type under this id throws ClassCastException at the
      // assignment instead of reaching the missing-view message.
      id = R.id.sign_up_dialog_button;
      Button signUpDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogButton == null) {
        break missingId;
      }

      id = R.id.starz_offer_four_after_trial_for_first_twelve_months;
      TextView starzOfferFourAfterTrialFirstTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferFourAfterTrialFirstTwelveMonths == null) {
        break missingId;
      }

      id = R.id.starz_offer_four_eight_nine_nine_per_month;
      TextView starzOfferFourEightNineNinePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferFourEightNineNinePerMonth == null) {
        break missingId;
      }

      id = R.id.starz_offer_four_free_trial_available_only_to_new;
      TextView starzOfferFourFreeTrialNew = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferFourFreeTrialNew == null) {
        break missingId;
      }

      id = R.id.starz_offer_four_one_night_disc_rentals;
      TextView starzOfferFourOneNightDiscRentals = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferFourOneNightDiscRentals == null) {
        break missingId;
      }

      id = R.id.starz_offer_four_starz_app_subscribers;
      TextView starzOfferFourAppSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferFourAppSubscribers == null) {
        break missingId;
      }

      id = R.id.starz_offer_four_two_free_redbox;
      TextView starzOfferFourTwoFree = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferFourTwoFree == null) {
        break missingId;
      }

      id = R.id.starz_offer_four_watch_thousands_of_movies;
      TextView starzOfferFourWatchThousandsOfMovies = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferFourWatchThousandsOfMovies == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_five_month;
      TextView starzOfferThreeFiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeFiveMonth == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_line_disclaimer;
      TextView starzOfferThreeLineDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeLineDisclaimer == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_redbox_account_is_required;
      TextView starzOfferThreeAccountRequired = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeAccountRequired == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_three_month;
      TextView starzOfferThreeThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeThreeMonth == null) {
        break missingId;
      }

      // Checked last, so a layout missing only this view still runs all thirteen earlier lookups
      // before throwing.
      id = R.id.trailers_recycler_view_offer_four;
      RecyclerView trailersRecyclerViewOfferFour = ViewBindings.findChildViewById(rootView, id);
      if (trailersRecyclerViewOfferFour == null) {
        break missingId;
      }

      // Eleven of the arguments are TextViews and two are RecyclerViews, so a swapped pair still
      // compiles. The order must follow the constructor's parameters, or fields will point at the
      // wrong views.
      return new StarzOfferBinding2(rootView, copyrightTextForTitles, signUpDialogButton,
          starzOfferFourAfterTrialFirstTwelveMonths, starzOfferFourEightNineNinePerMonth,
          starzOfferFourFreeTrialNew, starzOfferFourOneNightDiscRentals,
          starzOfferFourAppSubscribers, starzOfferFourTwoFree,
          starzOfferFourWatchThousandsOfMovies, starzOfferThreeFiveMonth,
          starzOfferThreeLineDisclaimer, starzOfferThreeAccountRequired, starzOfferThreeThreeMonth,
          trailersRecyclerViewOfferFour);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of id, which
    // concat appends to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
