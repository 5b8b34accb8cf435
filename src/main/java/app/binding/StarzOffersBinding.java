/*
 * Binds an already inflated layout by resolving twelve required children: two RecyclerViews, one
 * Button and nine TextViews. bind checks each id in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. The root is
 * stored as a plain View with no cast, so any root class is accepted. There is no inflate method,
 * so callers supply the root themselves.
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

public final class StarzOffersBinding implements ViewBinding {
  /**
   * The root is typed as View and stored without a cast, so getRoot returns exactly the object
   * given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView copyrightRecyclerView;

  @NonNull
  public final Button signUpDialogButton;

  @NonNull
  public final TextView fifthRowFifthText;

  @NonNull
  public final TextView fifthRowFirstText;

  @NonNull
  public final TextView firstRowFirstText;

  @NonNull
  public final TextView firstRowSecondText;

  @NonNull
  public final TextView fourthRowFirstText;

  @NonNull
  public final TextView secondRowFirstFreeText;

  @NonNull
  public final TextView secondRowSecondText;

  @NonNull
  public final TextView offerThreeFirstTimeText;

  @NonNull
  public final TextView offerThreeSubscribersText;

  @NonNull
  public final RecyclerView trailersOfferTwoRecycler;

  /**
   * The constructor is private, so instances come only from bind, with every argument already
   * checked for null.
   */
  private StarzOffersBinding(@NonNull View rootView,
      @NonNull RecyclerView copyrightRecyclerView, @NonNull Button signUpDialogButton,
      @NonNull TextView fifthRowFifthText, @NonNull TextView fifthRowFirstText,
      @NonNull TextView firstRowFirstText, @NonNull TextView firstRowSecondText,
      @NonNull TextView fourthRowFirstText, @NonNull TextView secondRowFirstFreeText,
      @NonNull TextView secondRowSecondText, @NonNull TextView offerThreeFirstTimeText,
      @NonNull TextView offerThreeSubscribersText,
      @NonNull RecyclerView trailersOfferTwoRecycler) {
    this.rootView = rootView;
    this.copyrightRecyclerView = copyrightRecyclerView;
    this.signUpDialogButton = signUpDialogButton;
    this.fifthRowFifthText = fifthRowFifthText;
    this.fifthRowFirstText = fifthRowFirstText;
    this.firstRowFirstText = firstRowFirstText;
    this.firstRowSecondText = firstRowSecondText;
    this.fourthRowFirstText = fourthRowFirstText;
    this.secondRowFirstFreeText = secondRowFirstFreeText;
    this.secondRowSecondText = secondRowSecondText;
    this.offerThreeFirstTimeText = offerThreeFirstTimeText;
    this.offerThreeSubscribersText = offerThreeSubscribersText;
    this.trailersOfferTwoRecycler = trailersOfferTwoRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind searches below rootView with ViewBindings.findChildViewById, which returns null when no
   * descendant has the id. That null is the signal each step tests.
   */
  @NonNull
  public static StarzOffersBinding bind(@NonNull View rootView) {
    // id is kept outside the block so it still holds the failing id after a break.
    int id;
    // A break jumps past the return to the throw, and finishing every lookup returns from inside
    // the block.
    missingId: {
      id = R.id.copyright_text_for_titles;
      // The generic result is cast to the declared local type. An element of another class under a
      // matching id throws ClassCastException instead of breaking.
      RecyclerView copyrightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightRecyclerView == null) {
        break missingId;
      }

      id = R.id.sign_up_dialog_button;
      Button signUpDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpDialogButton == null) {
        break missingId;
      }

      id = R.id.starz_five_month_offer_fifth_row_fifth_text;
      TextView fifthRowFifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowFifthText == null) {
        break missingId;
      }

      id = R.id.starz_five_month_offer_fifth_row_first_text;
      TextView fifthRowFirstText = ViewBindings.findChildViewById(rootView, id);
      if (fifthRowFirstText == null) {
        break missingId;
      }

      id = R.id.starz_five_month_offer_first_row_first_text;
      TextView firstRowFirstText = ViewBindings.findChildViewById(rootView, id);
      if (firstRowFirstText == null) {
        break missingId;
      }

      id = R.id.starz_five_month_offer_first_row_second_text;
      TextView firstRowSecondText = ViewBindings.findChildViewById(rootView, id);
      if (firstRowSecondText == null) {
        break missingId;
      }

      id = R.id.starz_five_month_offer_fourth_row_first_text;
      TextView fourthRowFirstText = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowFirstText == null) {
        break missingId;
      }

      id = R.id.starz_five_month_offer_second_row_first_free_text;
      TextView secondRowFirstFreeText = ViewBindings.findChildViewById(rootView, id);
      if (secondRowFirstFreeText == null) {
        break missingId;
      }

      id = R.id.starz_five_month_offer_second_row_second_text;
      TextView secondRowSecondText = ViewBindings.findChildViewById(rootView, id);
      if (secondRowSecondText == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_available_only_to_our_first_time;
      TextView offerThreeFirstTimeText = ViewBindings.findChildViewById(rootView, id);
      if (offerThreeFirstTimeText == null) {
        break missingId;
      }

      id = R.id.starz_offer_three_starz_subscribers;
      TextView offerThreeSubscribersText = ViewBindings.findChildViewById(rootView, id);
      if (offerThreeSubscribersText == null) {
        break missingId;
      }

      id = R.id.trailers_recycler_view_offer_two;
      RecyclerView trailersOfferTwoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (trailersOfferTwoRecycler == null) {
        break missingId;
      }

      // This line runs only after all twelve lookups returned views. The arguments must follow the
      // constructor's order, because swapping two TextViews would still compile.
      return new StarzOffersBinding(rootView, copyrightRecyclerView, signUpDialogButton,
          fifthRowFifthText, fifthRowFirstText, firstRowFirstText, firstRowSecondText,
          fourthRowFirstText, secondRowFirstFreeText, secondRowSecondText, offerThreeFirstTimeText,
          offerThreeSubscribersText, trailersOfferTwoRecycler);
    }
    // The numeric id is converted to its resource name so the exception says which layout element
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
