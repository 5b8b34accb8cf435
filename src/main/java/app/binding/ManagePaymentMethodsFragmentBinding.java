/*
 * Binds the payment-methods screen layout to typed view fields. inflate builds the view tree from
 * the layout resource and then calls bind. bind walks fifteen child IDs in a fixed order and
 * passes every view it finds to the private constructor, with the root layout filling both
 * rootView and rootLayout. The first ID that is not found stops the walk and is reported by
 * resource name in a NullPointerException. An instance holds only references and never looks views
 * up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.view.NonScrollableListView;

public final class ManagePaymentMethodsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddACard;

  @NonNull
  public final Button btnAddGiftCard;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout giftCardBalanceContainer;

  @NonNull
  public final ImageView imgBtnPaymentBack;

  @NonNull
  public final RelativeLayout layoutCreditCardList;

  @NonNull
  public final NonScrollableListView listViewPaymentCards;

  /**
   * Same object as rootView; it is taken by cast, not by ID, because findChildViewById searches
   * only the root's descendants.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollViewPaymentAndGiftCard;

  @NonNull
  public final TextView textGiftCardBalance;

  @NonNull
  public final TextView textGiftCardDetail;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView txtCreditDebitTitle;

  @NonNull
  public final TextView txtGiftCardLegal;

  @NonNull
  public final TextView txtPaymentPageTitle;

  @NonNull
  public final TextView txtStoreCardTitle;

  /**
   * Private, so bind is the only way to build one; it stores the references as given and relies on
   * bind having rejected nulls.
   */
  private ManagePaymentMethodsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddACard, @NonNull Button btnAddGiftCard, @NonNull View divider,
      @NonNull RelativeLayout giftCardBalanceContainer, @NonNull ImageView imgBtnPaymentBack,
      @NonNull RelativeLayout layoutCreditCardList,
      @NonNull NonScrollableListView listViewPaymentCards, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollViewPaymentAndGiftCard, @NonNull TextView textGiftCardBalance,
      @NonNull TextView textGiftCardDetail, @NonNull RelativeLayout titleContainer,
      @NonNull TextView txtCreditDebitTitle, @NonNull TextView txtGiftCardLegal,
      @NonNull TextView txtPaymentPageTitle, @NonNull TextView txtStoreCardTitle) {
    this.rootView = rootView;
    this.btnAddACard = btnAddACard;
    this.btnAddGiftCard = btnAddGiftCard;
    this.divider = divider;
    this.giftCardBalanceContainer = giftCardBalanceContainer;
    this.imgBtnPaymentBack = imgBtnPaymentBack;
    this.layoutCreditCardList = layoutCreditCardList;
    this.listViewPaymentCards = listViewPaymentCards;
    this.rootLayout = rootLayout;
    this.scrollViewPaymentAndGiftCard = scrollViewPaymentAndGiftCard;
    this.textGiftCardBalance = textGiftCardBalance;
    this.textGiftCardDetail = textGiftCardDetail;
    this.titleContainer = titleContainer;
    this.txtCreditDebitTitle = txtCreditDebitTitle;
    this.txtGiftCardLegal = txtGiftCardLegal;
    this.txtPaymentPageTitle = txtPaymentPageTitle;
    this.txtStoreCardTitle = txtStoreCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach forced to false so the root still gets layout params generated from
   * parent, then adds it by hand when asked; bind runs either way. When attachToParent is true,
   * parent must be non-null, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ManagePaymentMethodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePaymentMethodsFragmentBinding bind(@NonNull View rootView) {
    // Each step records the ID being looked up so a missing view can be reported by name.
    int id;
    // On a break, id still holds the ID that failed. For example, if btnAddGiftCard is absent, id
    // is R.id.btnAddGiftCard, and the thirteen IDs after it are never checked.
    missingId: {
      id = R.id.btnAddACard;
      Button btnAddACard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddACard == null) {
        break missingId;
      }

      id = R.id.btnAddGiftCard;
      Button btnAddGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGiftCard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gift_card_balance_container;
      RelativeLayout giftCardBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftCardBalanceContainer == null) {
        break missingId;
      }

      id = R.id.imgBtnPaymentBack;
      ImageView imgBtnPaymentBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnPaymentBack == null) {
        break missingId;
      }

      id = R.id.layoutCreditCardList;
      RelativeLayout layoutCreditCardList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditCardList == null) {
        break missingId;
      }

      id = R.id.listViewPaymentCards;
      NonScrollableListView listViewPaymentCards = ViewBindings.findChildViewById(rootView, id);
      if (listViewPaymentCards == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException only after the first seven children are found, and before the remaining
      // eight are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scrollViewPaymentAndGiftCard;
      ScrollView scrollViewPaymentAndGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPaymentAndGiftCard == null) {
        break missingId;
      }

      id = R.id.text_gift_card_balance;
      TextView textGiftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCardBalance == null) {
        break missingId;
      }

      id = R.id.text_gift_card_detail;
      TextView textGiftCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCardDetail == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.txtCreditDebitTitle;
      TextView txtCreditDebitTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditDebitTitle == null) {
        break missingId;
      }

      id = R.id.txtGiftCardLegal;
      TextView txtGiftCardLegal = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftCardLegal == null) {
        break missingId;
      }

      id = R.id.txtPaymentPageTitle;
      TextView txtPaymentPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentPageTitle == null) {
        break missingId;
      }

      // txtStoreCardTitle is filled from an ID whose name does not match the field name; renaming
      // either side must keep this pairing.
      id = R.id.txtRedboxCardTitle;
      TextView txtStoreCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreCardTitle == null) {
        break missingId;
      }

      return new ManagePaymentMethodsFragmentBinding((RelativeLayout) rootView, btnAddACard,
          btnAddGiftCard, divider, giftCardBalanceContainer, imgBtnPaymentBack,
          layoutCreditCardList, listViewPaymentCards, rootLayout, scrollViewPaymentAndGiftCard,
          textGiftCardBalance, textGiftCardDetail, titleContainer, txtCreditDebitTitle,
          txtGiftCardLegal, txtPaymentPageTitle, txtStoreCardTitle);
    }
    // getResourceName returns a package:type/entry string, so the message names the exact layout
    // ID that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
