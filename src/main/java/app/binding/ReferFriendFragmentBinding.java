/*
 * Binds the refer-a-friend layout: a LinearLayout root holding many TextViews, a share Button, an
 * ExpandableLayout, a ConstraintLayout and a nested toggle-arrow section. inflate builds the
 * layout and calls bind, which looks up every child in a fixed order and returns a binding only
 * when all are present. The nested section is wrapped in its own ToggleArrowBinding, so callers
 * reach its views through refFriendTopLayout rather than as a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ReferFriendFragmentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forYouDetailed;

  @NonNull
  public final TextView forYouDetailedAdditional;

  @NonNull
  public final TextView forYourFriendTitle;

  @NonNull
  public final TextView kioskReward;

  @NonNull
  public final TextView or;

  @NonNull
  public final ExpandableLayout refFriendExpandLayout;

  @NonNull
  public final Button refFriendShareBtn;

  /**
   * Holds a child binding rather than a view; its root is the view found under
   * R.id.ref_friend_top_layout.
   */
  @NonNull
  public final ToggleArrowBinding refFriendTopLayout;

  @NonNull
  public final ConstraintLayout referFriendLayout;

  @NonNull
  public final TextView rewardsDescription;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView tvodRewardLine1;

  @NonNull
  public final TextView tvodRewardLine2;

  /**
   * Typed as a plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View view2;

  /**
   * Many of these parameters share the type TextView. Swapping two of them here or at the call in
   * bind still compiles but points fields at the wrong views.
   */
  private ReferFriendFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forYouDetailed, @NonNull TextView forYouDetailedAdditional,
      @NonNull TextView forYourFriendTitle, @NonNull TextView kioskReward, @NonNull TextView or,
      @NonNull ExpandableLayout refFriendExpandLayout, @NonNull Button refFriendShareBtn,
      @NonNull ToggleArrowBinding refFriendTopLayout, @NonNull ConstraintLayout referFriendLayout,
      @NonNull TextView rewardsDescription, @NonNull TextView textView42,
      @NonNull TextView textView43, @NonNull TextView textView49, @NonNull TextView textView50,
      @NonNull TextView textView51, @NonNull TextView tvodRewardLine1,
      @NonNull TextView tvodRewardLine2, @NonNull View view2) {
    this.rootView = rootView;
    this.forYouDetailed = forYouDetailed;
    this.forYouDetailedAdditional = forYouDetailedAdditional;
    this.forYourFriendTitle = forYourFriendTitle;
    this.kioskReward = kioskReward;
    this.or = or;
    this.refFriendExpandLayout = refFriendExpandLayout;
    this.refFriendShareBtn = refFriendShareBtn;
    this.refFriendTopLayout = refFriendTopLayout;
    this.referFriendLayout = referFriendLayout;
    this.rewardsDescription = rewardsDescription;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.tvodRewardLine1 = tvodRewardLine1;
    this.tvodRewardLine2 = tvodRewardLine2;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and attaching is done separately below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_perks_refer_a_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferFriendFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it set to the first missing view. Once
    // one lookup fails, the later views are not searched.
    missingId: {
      id = R.id.for_you_detailed;
      TextView forYouDetailed = ViewBindings.findChildViewById(rootView, id);
      if (forYouDetailed == null) {
        break missingId;
      }

      id = R.id.for_you_detailed_additional;
      TextView forYouDetailedAdditional = ViewBindings.findChildViewById(rootView, id);
      if (forYouDetailedAdditional == null) {
        break missingId;
      }

      id = R.id.for_your_friend_title;
      TextView forYourFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (forYourFriendTitle == null) {
        break missingId;
      }

      id = R.id.kiosk_reward;
      TextView kioskReward = ViewBindings.findChildViewById(rootView, id);
      if (kioskReward == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.ref_friend_expand_layout;
      ExpandableLayout refFriendExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (refFriendExpandLayout == null) {
        break missingId;
      }

      id = R.id.ref_friend_share_btn;
      Button refFriendShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (refFriendShareBtn == null) {
        break missingId;
      }

      id = R.id.ref_friend_top_layout;
      // Looked up as a plain View and null-checked here, so a missing include is reported under
      // this ID before the nested bind is tried.
      View refFriendTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (refFriendTopLayout == null) {
        break missingId;
      }
      // Delegates to ToggleArrowBinding.bind for the included view's own children. Any failure
      // there comes from that method, not from the message built below.
      ToggleArrowBinding binding_refFriendTopLayout = ToggleArrowBinding.bind(refFriendTopLayout);

      id = R.id.refer_friend_layout;
      ConstraintLayout referFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (referFriendLayout == null) {
        break missingId;
      }

      id = R.id.rewards_description;
      TextView rewardsDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardsDescription == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.tvod_reward_line_1;
      TextView tvodRewardLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvodRewardLine1 == null) {
        break missingId;
      }

      id = R.id.tvod_reward_line_2;
      TextView tvodRewardLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvodRewardLine2 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout. It runs only
      // after every child, including the nested binding, was found.
      return new ReferFriendFragmentBinding((LinearLayout) rootView, forYouDetailed,
          forYouDetailedAdditional, forYourFriendTitle, kioskReward, or, refFriendExpandLayout,
          refFriendShareBtn, binding_refFriendTopLayout, referFriendLayout, rewardsDescription,
          textView42, textView43, textView49, textView50, textView51, tvodRewardLine1,
          tvodRewardLine2, view2);
    }
    // For example, if every lookup through textView43 succeeds but textView49 is missing, id is
    // R.id.textView49 and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
