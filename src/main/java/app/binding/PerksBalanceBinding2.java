/*
 * Wraps a ConstraintLayout view tree in an object whose final fields give typed access to its text
 * views, icon, box views and a visibility group. inflate builds the tree from the layout resource,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up each child by id
 * in a fixed order and either builds the instance or throws with the name of the first id not
 * found. The root must be a ConstraintLayout, as it is cast for both getRoot and rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class PerksBalanceBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView availableReward;

  @NonNull
  public final View boxDown;

  @NonNull
  public final View boxLeft;

  @NonNull
  public final View boxRight;

  @NonNull
  public final TextView kioskReward;

  /**
   * Same object as root, filled by casting the root view rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView myLevel;

  @NonNull
  public final TextView myLevelTitle;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView perksBalance;

  @NonNull
  public final TextView perksBalanceTitle;

  @NonNull
  public final ImageView perksIcon;

  @NonNull
  public final TextView textView;

  /**
   * A ConstraintLayout Group is a helper whose visibility, when changed, is applied to the views
   * it references; it is found by id like the other children.
   */
  @NonNull
  public final Group tvodRewardGroup;

  @NonNull
  public final TextView tvodRewardLine1;

  @NonNull
  public final TextView tvodRewardLine2;

  /**
   * Private, so bind is the only caller and every argument has already been checked as non-null;
   * the many TextView arguments share a type, so their order must match bind's call exactly.
   */
  private PerksBalanceBinding2(@NonNull ConstraintLayout root, @NonNull TextView availableReward,
      @NonNull View boxDown, @NonNull View boxLeft, @NonNull View boxRight,
      @NonNull TextView kioskReward, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView myLevel, @NonNull TextView myLevelTitle, @NonNull TextView or,
      @NonNull TextView perksBalance, @NonNull TextView perksBalanceTitle,
      @NonNull ImageView perksIcon, @NonNull TextView textView, @NonNull Group tvodRewardGroup,
      @NonNull TextView tvodRewardLine1, @NonNull TextView tvodRewardLine2) {
    this.root = root;
    this.availableReward = availableReward;
    this.boxDown = boxDown;
    this.boxLeft = boxLeft;
    this.boxRight = boxRight;
    this.kioskReward = kioskReward;
    this.rootLayout = rootLayout;
    this.myLevel = myLevel;
    this.myLevelTitle = myLevelTitle;
    this.or = or;
    this.perksBalance = perksBalance;
    this.perksBalanceTitle = perksBalanceTitle;
    this.perksIcon = perksIcon;
    this.textView = textView;
    this.tvodRewardGroup = tvodRewardGroup;
    this.tvodRewardLine1 = tvodRewardLine1;
    this.tvodRewardLine2 = tvodRewardLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PerksBalanceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false keeps the inflater from attaching and
    // from returning the parent in place of the new root.
    View root = inflater.inflate(R.layout.fragment_perksphase2_balance, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerksBalanceBinding2 bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the absent
    // view's id for the message below.
    missingId: {
      id = R.id.available_reward;
      TextView availableReward = ViewBindings.findChildViewById(rootView, id);
      if (availableReward == null) {
        break missingId;
      }

      id = R.id.box_down;
      View boxDown = ViewBindings.findChildViewById(rootView, id);
      if (boxDown == null) {
        break missingId;
      }

      id = R.id.box_left;
      View boxLeft = ViewBindings.findChildViewById(rootView, id);
      if (boxLeft == null) {
        break missingId;
      }

      id = R.id.box_right;
      View boxRight = ViewBindings.findChildViewById(rootView, id);
      if (boxRight == null) {
        break missingId;
      }

      id = R.id.kiosk_reward;
      TextView kioskReward = ViewBindings.findChildViewById(rootView, id);
      if (kioskReward == null) {
        break missingId;
      }

      // A root that is some other ViewGroup passes the five lookups above and then fails here with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.my_level;
      TextView myLevel = ViewBindings.findChildViewById(rootView, id);
      if (myLevel == null) {
        break missingId;
      }

      id = R.id.my_level_title;
      TextView myLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (myLevelTitle == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.perks_balance;
      TextView perksBalance = ViewBindings.findChildViewById(rootView, id);
      if (perksBalance == null) {
        break missingId;
      }

      id = R.id.perks_balance_title;
      TextView perksBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (perksBalanceTitle == null) {
        break missingId;
      }

      id = R.id.perks_icon;
      ImageView perksIcon = ViewBindings.findChildViewById(rootView, id);
      if (perksIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast to Group on assignment, so a different view
      // type under this id throws ClassCastException.
      id = R.id.tvod_reward_group;
      Group tvodRewardGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvodRewardGroup == null) {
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

      // Runs only after all fifteen lookups found a view; rootView is cast again for the root
      // argument, so root and rootLayout share one reference.
      return new PerksBalanceBinding2((ConstraintLayout) rootView, availableReward, boxDown,
          boxLeft, boxRight, kioskReward, rootLayout, myLevel, myLevelTitle, or, perksBalance,
          perksBalanceTitle, perksIcon, textView, tvodRewardGroup, tvodRewardLine1, tvodRewardLine2);
    }
    // getResourceName gives the package:type/entry form, so a missing tvod_reward_line_2 yields a
    // message ending in id/tvod_reward_line_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
