/*
 * Binds the views of a payment card list layout whose root is a RelativeLayout. inflate creates
 * the view tree and passes its root to bind. bind looks up six required child views by id, in
 * order, and returns a binding or throws a NullPointerException naming the first id it could not
 * find. The root is stored twice, as rootView for getRoot and as the public contentLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.NonScrollableListView;

public final class PaymentCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView paymentDisclaimer;

  /**
   * Same object as the root; bind fills it by casting rootView instead of searching by id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final NonScrollableListView cardList;

  /**
   * Arguments are positional and several share the Button type, so swapping two in the call from
   * bind would compile but attach the wrong views.
   */
  private PaymentCardListBinding(@NonNull RelativeLayout rootView, @NonNull Button addCardButton,
      @NonNull Button backButton, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView paymentDisclaimer, @NonNull RelativeLayout contentLayout,
      @NonNull Button saveButton, @NonNull NonScrollableListView cardList) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.backButton = backButton;
    this.buttonsContainer = buttonsContainer;
    this.paymentDisclaimer = paymentDisclaimer;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.cardList = cardList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // root. The root is added afterwards only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.layout_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break reports the one that failed. If back_button is
      // absent, add_card_button is found, id equals R.id.back_button, and the remaining lookups
      // never run.
      id = R.id.add_card_button;
      Button addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.payment_disclamer;
      TextView paymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDisclaimer == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the first four lookups and
      // before save_button and view_payment_cards are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.view_payment_cards;
      NonScrollableListView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      return new PaymentCardListBinding((RelativeLayout) rootView, addCardButton, backButton,
          buttonsContainer, paymentDisclaimer, contentLayout, saveButton, cardList);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
