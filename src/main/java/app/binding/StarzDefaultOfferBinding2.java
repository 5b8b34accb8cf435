/*
 * Binds a view tree with an untyped root to references for two lists, one button and eight text
 * views. The root is stored as a plain View and passed to the constructor without a cast, so bind
 * accepts any root type and can fail only on a missing or mistyped child. bind resolves all eleven
 * IDs in a fixed sequence. The first absent one stops it with a NullPointerException that names
 * the resource; otherwise each field is filled once and never reassigned. The class has no inflate
 * method, so callers supply an already inflated tree.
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

public final class StarzDefaultOfferBinding2 implements ViewBinding {
  /**
   * Typed as View, so getRoot() also returns a plain View, and callers must cast it if they need a
   * container type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView copyrightList;

  @NonNull
  public final TextView redboxAccountIsRequiredYouWillNeedToSign;

  /**
   * The only Button here. A view with this ID of any other type throws ClassCastException during
   * bind.
   */
  @NonNull
  public final Button starzDefaultOfferButton;

  @NonNull
  public final TextView starzDefaultOfferDisclaimer;

  @NonNull
  public final TextView starzDefaultOfferEightNinetyNinePerMonth;

  @NonNull
  public final TextView starzDefaultOfferForTwelveMonths;

  @NonNull
  public final TextView starzDefaultOfferOneNightDiscRentalsPerMonth;

  @NonNull
  public final TextView starzDefaultOfferStarzFor;

  @NonNull
  public final TextView starzDefaultOfferTwoFreeRedbox;

  @NonNull
  public final TextView starzDefaultOfferWatchThousandsOfMovies;

  /**
   * Filled from the RecyclerView with ID trailers_recycler_view_default_offer.
   */
  @NonNull
  public final RecyclerView trailersList;

  /**
   * Eight parameters share the type TextView. Argument order at the call in bind must therefore
   * match this order exactly, since a swapped pair would compile and store text views in the wrong
   * fields.
   */
  private StarzDefaultOfferBinding2(@NonNull View rootView,
      @NonNull RecyclerView copyrightTextForTitles,
      @NonNull TextView redboxAccountIsRequiredYouWillNeedToSign,
      @NonNull Button starzDefaultOfferButton, @NonNull TextView starzDefaultOfferDisclaimer,
      @NonNull TextView starzDefaultOfferEightNinetyNinePerMonth,
      @NonNull TextView starzDefaultOfferForTwelveMonths,
      @NonNull TextView starzDefaultOfferOneNightDiscRentalsPerMonth,
      @NonNull TextView starzDefaultOfferStarzFor, @NonNull TextView starzDefaultOfferTwoFreeRedbox,
      @NonNull TextView starzDefaultOfferWatchThousandsOfMovies,
      @NonNull RecyclerView trailersRecyclerViewDefaultOffer) {
    this.rootView = rootView;
    this.copyrightList = copyrightTextForTitles;
    this.redboxAccountIsRequiredYouWillNeedToSign = redboxAccountIsRequiredYouWillNeedToSign;
    this.starzDefaultOfferButton = starzDefaultOfferButton;
    this.starzDefaultOfferDisclaimer = starzDefaultOfferDisclaimer;
    this.starzDefaultOfferEightNinetyNinePerMonth = starzDefaultOfferEightNinetyNinePerMonth;
    this.starzDefaultOfferForTwelveMonths = starzDefaultOfferForTwelveMonths;
    this.starzDefaultOfferOneNightDiscRentalsPerMonth = starzDefaultOfferOneNightDiscRentalsPerMonth;
    this.starzDefaultOfferStarzFor = starzDefaultOfferStarzFor;
    this.starzDefaultOfferTwoFreeRedbox = starzDefaultOfferTwoFreeRedbox;
    this.starzDefaultOfferWatchThousandsOfMovies = starzDefaultOfferWatchThousandsOfMovies;
    this.trailersList = trailersRecyclerViewDefaultOffer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzDefaultOfferBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view; the statements after
    // this block rely on that.
    missingId: {
      id = R.id.copyright_text_for_titles;
      RecyclerView copyrightTextForTitles = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextForTitles == null) {
        break missingId;
      }

      id = R.id.redbox_account_is_required_you_will_need_to_sign;
      // This and the following text view lookups all follow the same find-then-break pattern, and
      // their order fixes which missing ID gets reported.
      TextView redboxAccountIsRequiredYouWillNeedToSign = ViewBindings.findChildViewById(rootView, id);
      if (redboxAccountIsRequiredYouWillNeedToSign == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_button;
      Button starzDefaultOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferButton == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_disclaimer;
      TextView starzDefaultOfferDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferDisclaimer == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_eight_ninety_nine_per_month;
      TextView starzDefaultOfferEightNinetyNinePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferEightNinetyNinePerMonth == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_for_twelve_months;
      TextView starzDefaultOfferForTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferForTwelveMonths == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_one_night_disc_rentals_per_month;
      TextView starzDefaultOfferOneNightDiscRentalsPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferOneNightDiscRentalsPerMonth == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_starz_for;
      TextView starzDefaultOfferStarzFor = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferStarzFor == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_two_free_redbox;
      TextView starzDefaultOfferTwoFreeRedbox = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferTwoFreeRedbox == null) {
        break missingId;
      }

      id = R.id.starz_default_offer_watch_thousands_of_movies;
      TextView starzDefaultOfferWatchThousandsOfMovies = ViewBindings.findChildViewById(rootView, id);
      if (starzDefaultOfferWatchThousandsOfMovies == null) {
        break missingId;
      }

      id = R.id.trailers_recycler_view_default_offer;
      RecyclerView trailersRecyclerViewDefaultOffer = ViewBindings.findChildViewById(rootView, id);
      if (trailersRecyclerViewDefaultOffer == null) {
        break missingId;
      }

      // No cast is applied, so this return is reached for any root view that contains all eleven
      // IDs with the expected types.
      return new StarzDefaultOfferBinding2(rootView, copyrightTextForTitles,
          redboxAccountIsRequiredYouWillNeedToSign, starzDefaultOfferButton,
          starzDefaultOfferDisclaimer, starzDefaultOfferEightNinetyNinePerMonth,
          starzDefaultOfferForTwelveMonths, starzDefaultOfferOneNightDiscRentalsPerMonth,
          starzDefaultOfferStarzFor, starzDefaultOfferTwoFreeRedbox,
          starzDefaultOfferWatchThousandsOfMovies, trailersRecyclerViewDefaultOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
