/*
 * Binds the free-month offer view: two lists, a sign-up button and eight text rows, each found by
 * ID under the root passed to bind. It keeps the root as a plain View, so the root itself is never
 * cast, and it offers no inflate method. Lookups run in a fixed order, and the first absent ID is
 * reported in a NullPointerException.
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

public final class StarzFreeMonthOfferBinding implements ViewBinding {
  /**
   * Any View class is accepted. Because the lookups only search below the root, a root that is not
   * a ViewGroup makes the first lookup return null and bind throw.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView copyrightRecyclerView;

  @NonNull
  public final Button signUpDialogButton;

  @NonNull
  public final TextView starzFreeMonthAvailableOnly;

  @NonNull
  public final TextView starzFreeMonthOfferFifthRowFifthText;

  @NonNull
  public final TextView starzFreeMonthOfferFirstRowFirstText;

  @NonNull
  public final TextView starzFreeMonthOfferFirstRowSecondText;

  @NonNull
  public final TextView starzFreeMonthOfferFourthRowFirstText;

  @NonNull
  public final TextView starzFreeMonthOfferSecondRowFreeFirstText;

  @NonNull
  public final TextView starzFreeMonthOfferSecondRowSecondText;

  @NonNull
  public final TextView starzOfferThreeWatchThousandsMovies;

  /**
   * Filled from trailers_recycler_view_free_month; the constructor parameter keeps the ID's full
   * form while the field drops the suffix.
   */
  @NonNull
  public final RecyclerView trailersRecyclerView;

  /**
   * Parameters are positional, and eight of them are TextView, so two swapped arguments at the
   * call in bind would compile yet bind the wrong text views.
   */
  private StarzFreeMonthOfferBinding(@NonNull View rootView,
      @NonNull RecyclerView copyrightTextForTitles, @NonNull Button signUpDialogButton,
      @NonNull TextView starzFreeMonthAvailableOnly,
      @NonNull TextView starzFreeMonthOfferFifthRowFifthText,
      @NonNull TextView starzFreeMonthOfferFirstRowFirstText,
      @NonNull TextView starzFreeMonthOfferFirstRowSecondText,
      @NonNull TextView starzFreeMonthOfferFourthRowFirstText,
      @NonNull TextView starzFreeMonthOfferSecondRowFreeFirstText,
      @NonNull TextView starzFreeMonthOfferSecondRowSecondText,
      @NonNull TextView starzOfferThreeWatchThousandsMovies,
      @NonNull RecyclerView trailersRecyclerViewFreeMonth) {
    this.rootView = rootView;
    this.copyrightRecyclerView = copyrightTextForTitles;
    this.signUpDialogButton = signUpDialogButton;
    this.starzFreeMonthAvailableOnly = starzFreeMonthAvailableOnly;
    this.starzFreeMonthOfferFifthRowFifthText = starzFreeMonthOfferFifthRowFifthText;
    this.starzFreeMonthOfferFirstRowFirstText = starzFreeMonthOfferFirstRowFirstText;
    this.starzFreeMonthOfferFirstRowSecondText = starzFreeMonthOfferFirstRowSecondText;
    this.starzFreeMonthOfferFourthRowFirstText = starzFreeMonthOfferFourthRowFirstText;
    this.starzFreeMonthOfferSecondRowFreeFirstText = starzFreeMonthOfferSecondRowFreeFirstText;
    this.starzFreeMonthOfferSecondRowSecondText = starzFreeMonthOfferSecondRowSecondText;
    this.starzOfferThreeWatchThousandsMovies = starzOfferThreeWatchThousandsMovies;
    this.trailersRecyclerView = trailersRecyclerViewFreeMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzFreeMonthOfferBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break it still names the one that was not
    // found.
    int id;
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

      id = R.id.starz_free_month_available_only;
      TextView starzFreeMonthAvailableOnly = ViewBindings.findChildViewById(rootView, id);
      if (starzFreeMonthAvailableOnly == null) {
        break missingId;
      }

      // Rows are looked up in ID order, not row order, so the fifth row comes before the first. A
      // missing row is reported by its ID, not by its position.
      id = R.id.starz_free_month_offer_fifth_row_fifth_text;
      TextView starzFreeMonthOfferFifthRowFifthText = ViewBindings.findChildViewById(rootView, id);
      if (starzFreeMonthOfferFifthRowFifthText == null) {
        break missingId;
      }

      id = R.id.starz_free_month_offer_first_row_first_text;
      TextView starzFreeMonthOfferFirstRowFirstText = ViewBindings.findChildViewById(rootView, id);
      if (starzFreeMonthOfferFirstRowFirstText == null) {
        break missingId;
      }

      id = R.id.starz_free_month_offer_first_row_second_text;
      TextView starzFreeMonthOfferFirstRowSecondText = ViewBindings.findChildViewById(rootView, id);
      if (starzFreeMonthOfferFirstRowSecondText == null) {
        break missingId;
      }

      id = R.id.starz_free_month_offer_fourth_row_first_text;
      TextView starzFreeMonthOfferFourthRowFirstText = ViewBindings.findChildViewById(rootView, id);
      if (starzFreeMonthOfferFourthRowFirstText == null) {
        break missingId;
      }

      id = R.id.starz_free_month_offer_second_row_free_first_text;
      TextView starzFreeMonthOfferSecondRowFreeFirstText = ViewBindings.findChildViewById(rootView, id);
      if (starzFreeMonthOfferSecondRowFreeFirstText == null) {
        break missingId;
      }

      id = R.id.starz_free_month_offer_second_row_second_text;
      TextView starzFreeMonthOfferSecondRowSecondText = ViewBindings.findChildViewById(rootView, id);
      if (starzFreeMonthOfferSecondRowSecondText == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_watch_thousands_movies;
      TextView starzOfferThreeWatchThousandsMovies = ViewBindings.findChildViewById(rootView, id);
      if (starzOfferThreeWatchThousandsMovies == null) {
        break missingId;
      }

      id = R.id.trailers_recycler_view_free_month;
      RecyclerView trailersRecyclerViewFreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (trailersRecyclerViewFreeMonth == null) {
        break missingId;
      }

      // The root is passed without a cast. Argument order follows the constructor's parameters,
      // which is also the lookup order above.
      return new StarzFreeMonthOfferBinding(rootView, copyrightTextForTitles, signUpDialogButton,
          starzFreeMonthAvailableOnly, starzFreeMonthOfferFifthRowFifthText,
          starzFreeMonthOfferFirstRowFirstText, starzFreeMonthOfferFirstRowSecondText,
          starzFreeMonthOfferFourthRowFirstText, starzFreeMonthOfferSecondRowFreeFirstText,
          starzFreeMonthOfferSecondRowSecondText, starzOfferThreeWatchThousandsMovies,
          trailersRecyclerViewFreeMonth);
    }
    // getResourceName yields the full resource name of the missing ID, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
