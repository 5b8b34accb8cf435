/*
 * Binds the views of an offers fragment layout whose root is a LinearLayout. These include a close
 * button, five dividers, three buttons, a scroll view, a RecyclerView and several text and image
 * views. inflate creates the view tree and hands its root to bind, which looks up all twenty-one
 * child views by id in a fixed order. Every one is required: the binding is returned only if each
 * is found, otherwise a NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class RedboxPlusOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from R.id.divider, which has no numeric suffix; divider2 through divider5 come from ids
   * whose suffix matches the field name.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final Button enrollButton1;

  @NonNull
  public final Button enrollButton2;

  @NonNull
  public final TextView label;

  @NonNull
  public final ScrollView offersScrollView;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView disclaimerText2;

  /**
   * Found under R.id.recyclerView; no adapter or layout manager is set on it anywhere in this
   * class, only the reference is stored.
   */
  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final TextView offerText1;

  @NonNull
  public final TextView offerText2;

  @NonNull
  public final ImageView starzLogo;

  @NonNull
  public final RelativeLayout reelLayout;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final TextView seeMoreMoviesText;

  @NonNull
  public final TextView seeMoreMoviesText2;

  /**
   * All twenty-two arguments are positional and many share a type, such as the eight TextViews and
   * five plain Views, so the order here must match the call in bind. Swapping two of the same type
   * would compile but bind the wrong views.
   */
  private RedboxPlusOffersBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull Button enrollButton1,
      @NonNull Button enrollButton2, @NonNull TextView label, @NonNull ScrollView offersScrollView,
      @NonNull TextView disclaimerText, @NonNull TextView disclaimerText2,
      @NonNull RecyclerView offersRecyclerView, @NonNull Button faqButton,
      @NonNull TextView offerText1, @NonNull TextView offerText2, @NonNull ImageView starzLogo,
      @NonNull RelativeLayout reelLayout, @NonNull TextView seeMoreText,
      @NonNull TextView seeMoreMoviesText, @NonNull TextView seeMoreMoviesText2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.enrollButton1 = enrollButton1;
    this.enrollButton2 = enrollButton2;
    this.label = label;
    this.offersScrollView = offersScrollView;
    this.disclaimerText = disclaimerText;
    this.disclaimerText2 = disclaimerText2;
    this.offersRecyclerView = offersRecyclerView;
    this.faqButton = faqButton;
    this.offerText1 = offerText1;
    this.offerText2 = offerText2;
    this.starzLogo = starzLogo;
    this.reelLayout = reelLayout;
    this.seeMoreText = seeMoreText;
    this.seeMoreMoviesText = seeMoreMoviesText;
    this.seeMoreMoviesText2 = seeMoreMoviesText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedboxPlusOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only supplies layout parameters for the root. The root
    // is added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redbox_plus_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the inflated root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static RedboxPlusOffersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break reports the view that failed. If
      // R.id.divider3 is absent, the close button and the first two dividers are found, id equals
      // R.id.divider3, and the seventeen later lookups are skipped.
      id = R.id.dialog_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.enroll_dialog_button_1;
      Button enrollButton1 = ViewBindings.findChildViewById(rootView, id);
      if (enrollButton1 == null) {
        break missingId;
      }

      id = R.id.enroll_dialog_button_2;
      Button enrollButton2 = ViewBindings.findChildViewById(rootView, id);
      if (enrollButton2 == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Each lookup returns the type its declared variable asks for, so a view under
      // rb_plus_offer_scroll_view that is not a ScrollView fails with ClassCastException rather
      // than the missing-view exception.
      id = R.id.rb_plus_offer_scroll_view;
      ScrollView offersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (offersScrollView == null) {
        break missingId;
      }

      id = R.id.rbplus_disclaimer;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.rbplus_disclaimer2;
      TextView disclaimerText2 = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.redbox_plus_faq;
      Button faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.redbox_plus_offer_1;
      TextView offerText1 = ViewBindings.findChildViewById(rootView, id);
      if (offerText1 == null) {
        break missingId;
      }

      id = R.id.redbox_plus_offer_2;
      TextView offerText2 = ViewBindings.findChildViewById(rootView, id);
      if (offerText2 == null) {
        break missingId;
      }

      id = R.id.redbox_starz_joint_logo;
      ImageView starzLogo = ViewBindings.findChildViewById(rootView, id);
      if (starzLogo == null) {
        break missingId;
      }

      id = R.id.reel_layout;
      RelativeLayout reelLayout = ViewBindings.findChildViewById(rootView, id);
      if (reelLayout == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.see_redbox_plus_movies;
      TextView seeMoreMoviesText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreMoviesText == null) {
        break missingId;
      }

      id = R.id.see_redbox_plus_movies2;
      TextView seeMoreMoviesText2 = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreMoviesText2 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twenty-one lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new RedboxPlusOffersBinding((LinearLayout) rootView, closeButton, divider1, divider2,
          divider3, divider4, divider5, enrollButton1, enrollButton2, label, offersScrollView,
          disclaimerText, disclaimerText2, offersRecyclerView, faqButton, offerText1, offerText2,
          starzLogo, reelLayout, seeMoreText, seeMoreMoviesText, seeMoreMoviesText2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
