/*
 * Binds the views of a sign-up landing layout whose root is a ScrollView, holding a terms
 * disclaimer widget, four TextViews and a Button as public fields. inflate inflates the layout
 * without attaching, adds the root to the parent only when asked, and passes it to bind. bind
 * fetches each child by id in a fixed sequence; the first id with no matching view ends the
 * sequence and is thrown, by resource name, inside a NullPointerException. Instances exist only
 * after all six lookups succeed, and the fields are final, so they keep pointing at the same views
 * for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.myredbox.widget.TermsAndPolicyDisclaimer;

public final class PerksSignUpLandingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TermsAndPolicyDisclaimer disclaimer;

  @NonNull
  public final TextView freeNightText;

  @NonNull
  public final TextView getFreeNightText;

  @NonNull
  public final TextView savePointsText;

  @NonNull
  public final Button signUpPerksButton;

  @NonNull
  public final TextView startSavingText;

  /**
   * Private, so the only way to build one is bind, which passes it views it has already checked
   * for null.
   */
  private PerksSignUpLandingBinding(@NonNull ScrollView rootView,
      @NonNull TermsAndPolicyDisclaimer disclaimer, @NonNull TextView freeNightText,
      @NonNull TextView getFreeNightText, @NonNull TextView savePointsText,
      @NonNull Button signUpPerksButton, @NonNull TextView startSavingText) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.freeNightText = freeNightText;
    this.getFreeNightText = getFreeNightText;
    this.savePointsText = savePointsText;
    this.signUpPerksButton = signUpPerksButton;
    this.startSavingText = startSavingText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerksSignUpLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; attaching
    // afterwards gives the same tree while keeping that return value.
    View root = inflater.inflate(R.layout.perks_sign_up_landing_page_logged_in_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerksSignUpLandingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null; for instance, a root lacking both
    // get_a_free_night_disc and signUpPerksBtn reports only get_a_free_night_disc, because it is
    // checked first.
    missingId: {
      id = R.id.by_selecting_accept_and_add;
      // The result type is inferred from the variable, so a view with this id that is not a
      // TermsAndPolicyDisclaimer fails with ClassCastException rather than through the
      // missing-view path.
      TermsAndPolicyDisclaimer disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.free_one_night_disc_rental;
      TextView freeNightText = ViewBindings.findChildViewById(rootView, id);
      if (freeNightText == null) {
        break missingId;
      }

      id = R.id.get_a_free_night_disc;
      TextView getFreeNightText = ViewBindings.findChildViewById(rootView, id);
      if (getFreeNightText == null) {
        break missingId;
      }

      id = R.id.save_using_points_on_eligible_movies;
      TextView savePointsText = ViewBindings.findChildViewById(rootView, id);
      if (savePointsText == null) {
        break missingId;
      }

      id = R.id.signUpPerksBtn;
      // Same typing rule as above: a view under this id must be a Button or a subclass of it.
      Button signUpPerksButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpPerksButton == null) {
        break missingId;
      }

      id = R.id.start_saving_for_free;
      TextView startSavingText = ViewBindings.findChildViewById(rootView, id);
      if (startSavingText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast to ScrollView is the last check
      // before construction.
      return new PerksSignUpLandingBinding((ScrollView) rootView, disclaimer, freeNightText,
          getFreeNightText, savePointsText, signUpPerksButton, startSavingText);
    }
    // Only a break from the block above leads here, so id always holds the id of a view that was
    // searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
