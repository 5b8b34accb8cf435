/*
 * Binds a dialog layout with a LinearLayout root that holds an action button, close and logo
 * images, three separators, a RecyclerView and several text blocks. inflate builds the tree, adds
 * it to the parent when asked, and passes the root to bind. bind checks thirteen children in a
 * fixed order and throws a NullPointerException naming the first one that is missing. The fields
 * are public and final and are set once, in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class StarzHowToWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView icLogo;

  /**
   * The three separators are typed as plain View, so a view of any class with these ids passes
   * binding; only a non-null result is required.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final RecyclerView starzFaqs;

  @NonNull
  public final TextView starzHowToWatchHook;

  @NonNull
  public final TextView starzHowToWatchLoginExplanation;

  @NonNull
  public final TextView starzManageSubscription;

  /**
   * These field names differ from their ids, which carry an extra segment, and starzFaqs comes
   * from starz_faqs_id, so searching the layout by field name will not find them.
   */
  @NonNull
  public final TextView starzOneNightRentals;

  @NonNull
  public final TextView starzOneNightRentalsExplanation;

  @NonNull
  public final TextView titleStarz;

  private StarzHowToWatchBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView dialogClose, @NonNull ImageView icLogo, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull RecyclerView starzFaqs,
      @NonNull TextView starzHowToWatchHook, @NonNull TextView starzHowToWatchLoginExplanation,
      @NonNull TextView starzManageSubscription, @NonNull TextView starzOneNightRentals,
      @NonNull TextView starzOneNightRentalsExplanation, @NonNull TextView titleStarz) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dialogClose = dialogClose;
    this.icLogo = icLogo;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.starzFaqs = starzFaqs;
    this.starzHowToWatchHook = starzHowToWatchHook;
    this.starzHowToWatchLoginExplanation = starzHowToWatchLoginExplanation;
    this.starzManageSubscription = starzManageSubscription;
    this.starzOneNightRentals = starzOneNightRentals;
    this.starzOneNightRentalsExplanation = starzOneNightRentalsExplanation;
    this.titleStarz = titleStarz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarzHowToWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params but
    // returns the root itself; passing attachToParent to inflate would return the parent instead,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_fragment_starz_how_to_watch, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; when attachToParent is false, parent may be null and
      // is used only for layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarzHowToWatchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the failing view; if
    // dialog_close is absent, action_button has already been found and the message names
    // dialog_close, not later ids that may also be missing.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this binding sets nothing on any view it finds, so
      // the adapter and layout manager are left to the caller.
      id = R.id.starz_faqs_id;
      RecyclerView starzFaqs = ViewBindings.findChildViewById(rootView, id);
      if (starzFaqs == null) {
        break missingId;
      }

      id = R.id.starz_how_to_watch_hook;
      TextView starzHowToWatchHook = ViewBindings.findChildViewById(rootView, id);
      if (starzHowToWatchHook == null) {
        break missingId;
      }

      id = R.id.starz_how_to_watch_login_explanation;
      TextView starzHowToWatchLoginExplanation = ViewBindings.findChildViewById(rootView, id);
      if (starzHowToWatchLoginExplanation == null) {
        break missingId;
      }

      id = R.id.starz_manage_subscription;
      TextView starzManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (starzManageSubscription == null) {
        break missingId;
      }

      id = R.id.starz_redbox_one_night_rentals;
      TextView starzOneNightRentals = ViewBindings.findChildViewById(rootView, id);
      if (starzOneNightRentals == null) {
        break missingId;
      }

      id = R.id.starz_redbox_one_night_rentals_explanation;
      TextView starzOneNightRentalsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (starzOneNightRentalsExplanation == null) {
        break missingId;
      }

      id = R.id.title_starz;
      TextView titleStarz = ViewBindings.findChildViewById(rootView, id);
      if (titleStarz == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups pass, so a wrong root
      // type surfaces as a ClassCastException rather than as a missing-view error.
      return new StarzHowToWatchBinding((LinearLayout) rootView, actionButton, dialogClose, icLogo,
          separator1, separator2, separator3, starzFaqs, starzHowToWatchHook,
          starzHowToWatchLoginExplanation, starzManageSubscription, starzOneNightRentals,
          starzOneNightRentalsExplanation, titleStarz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
