/*
 * Gives typed access to a scrolling screen made mostly of FrameLayout placeholders, plus buttons,
 * disclaimer texts, a LinearLayout and a progress bar. inflate builds the layout and attaches it
 * to the parent on request, then hands the root to bind. bind finds each required child by ID in a
 * fixed order, throws on the first one missing, and otherwise passes every view to the private
 * constructor. The scrollView field is the root itself, cast rather than looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class WelsaBexBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that scrollView holds.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout adBannerPlaceholder;

  @NonNull
  public final FrameLayout balancePlaceholder;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout howPointsWork;

  @NonNull
  public final FrameLayout mobilePassPlaceholder;

  @NonNull
  public final FrameLayout myLevelPlaceholder;

  @NonNull
  public final Button welsaBexFaqButton;

  @NonNull
  public final Button welsaBexTermsConditionButton;

  @NonNull
  public final FrameLayout myPromoPlaceholder;

  /**
   * Refers to the root view itself, so it and getRoot return one object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView perksPointsPromoDisclaimer;

  @NonNull
  public final TextView perksPromoDisclaimerTv;

  @NonNull
  public final FrameLayout offersPlaceholder;

  @NonNull
  public final LinearLayout perksViews;

  @NonNull
  public final FrameLayout pointsHistoryPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout referAFriendPlaceholder;

  /**
   * Private, so inflate and bind are the only ways to build an instance. The many same-typed
   * FrameLayout arguments make argument order matter: a swap would compile and silently mix up the
   * placeholders.
   */
  private WelsaBexBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout adBannerPlaceholder, @NonNull FrameLayout balancePlaceholder,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout howPointsWork,
      @NonNull FrameLayout mobilePassPlaceholder, @NonNull FrameLayout myLevelPlaceholder,
      @NonNull Button welsaBexFaqButton, @NonNull Button welsaBexTermsConditionButton,
      @NonNull FrameLayout myPromoPlaceholder, @NonNull NestedScrollView scrollView,
      @NonNull TextView perksPointsPromoDisclaimer,
      @NonNull TextView perksPromoDisclaimerTv, @NonNull FrameLayout offersPlaceholder,
      @NonNull LinearLayout perksViews, @NonNull FrameLayout pointsHistoryPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout referAFriendPlaceholder) {
    this.rootView = rootView;
    this.adBannerPlaceholder = adBannerPlaceholder;
    this.balancePlaceholder = balancePlaceholder;
    this.fragmentContainer = fragmentContainer;
    this.howPointsWork = howPointsWork;
    this.mobilePassPlaceholder = mobilePassPlaceholder;
    this.myLevelPlaceholder = myLevelPlaceholder;
    this.welsaBexFaqButton = welsaBexFaqButton;
    this.welsaBexTermsConditionButton = welsaBexTermsConditionButton;
    this.myPromoPlaceholder = myPromoPlaceholder;
    this.scrollView = scrollView;
    this.perksPointsPromoDisclaimer = perksPointsPromoDisclaimer;
    this.perksPromoDisclaimerTv = perksPromoDisclaimerTv;
    this.offersPlaceholder = offersPlaceholder;
    this.perksViews = perksViews;
    this.pointsHistoryPlaceholder = pointsHistoryPlaceholder;
    this.progressBar = progressBar;
    this.referAFriendPlaceholder = referAFriendPlaceholder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelsaBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the inflater build layout params suited to that
    // parent without adding the view to it yet.
    View root = inflater.inflate(R.layout.fragment_my_redbox_my_perk, parent, false);
    // When attachToParent is true, parent must be non-null because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child ID throws even when the view is already in
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView holding every ID below. The first ID that cannot be found
   * ends in the exception at the bottom.
   */
  @NonNull
  public static WelsaBexBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and id still holds the ID
    // that failed.
    missingId: {
      id = R.id.ad_banner_placeholder;
      FrameLayout adBannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adBannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.balance_placeholder;
      FrameLayout balancePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (balancePlaceholder == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.how_points_work;
      FrameLayout howPointsWork = ViewBindings.findChildViewById(rootView, id);
      if (howPointsWork == null) {
        break missingId;
      }

      id = R.id.mobile_pass_placeholder;
      FrameLayout mobilePassPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mobilePassPlaceholder == null) {
        break missingId;
      }

      id = R.id.my_level_placeholder;
      FrameLayout myLevelPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (myLevelPlaceholder == null) {
        break missingId;
      }

      // Looked up by an ID whose name differs from the field name, so search by the ID when
      // tracing this button in the layout.
      id = R.id.my_perks_faq_button;
      Button welsaBexFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (welsaBexFaqButton == null) {
        break missingId;
      }

      id = R.id.my_perks_terms_condition_button;
      Button welsaBexTermsConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (welsaBexTermsConditionButton == null) {
        break missingId;
      }

      id = R.id.my_promo_placeholder;
      FrameLayout myPromoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (myPromoPlaceholder == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break out of the block. A root of another type throws
      // ClassCastException here, after the first nine lookups have already passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.my_redbox_perks_points_promo_disclaimer;
      TextView perksPointsPromoDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (perksPointsPromoDisclaimer == null) {
        break missingId;
      }

      id = R.id.my_redbox_perks_promo_disclaimer_tv;
      TextView perksPromoDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (perksPromoDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.offers_placeholder;
      FrameLayout offersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (offersPlaceholder == null) {
        break missingId;
      }

      id = R.id.perks_views;
      LinearLayout perksViews = ViewBindings.findChildViewById(rootView, id);
      if (perksViews == null) {
        break missingId;
      }

      id = R.id.points_history_placeholder;
      FrameLayout pointsHistoryPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (pointsHistoryPlaceholder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refer_a_friend_placeholder;
      FrameLayout referAFriendPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (referAFriendPlaceholder == null) {
        break missingId;
      }

      return new WelsaBexBinding((NestedScrollView) rootView, adBannerPlaceholder,
          balancePlaceholder, fragmentContainer, howPointsWork, mobilePassPlaceholder,
          myLevelPlaceholder, welsaBexFaqButton, welsaBexTermsConditionButton, myPromoPlaceholder,
          scrollView, perksPointsPromoDisclaimer, perksPromoDisclaimerTv,
          offersPlaceholder, perksViews, pointsHistoryPlaceholder, progressBar,
          referAFriendPlaceholder);
    }
    // Reached only through a break. The numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is named. If both offers_placeholder and
    // progress_bar are missing, the message names offers_placeholder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
