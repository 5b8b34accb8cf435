/*
 * Builds a binding that holds typed references to every view of the account menu layout, so
 * callers reach each view through a field instead of looking it up themselves. inflate creates the
 * view tree from the layout resource and hands its root to bind. bind finds each required child by
 * id under that root and passes all of them to the private constructor. Callers that already have
 * an inflated root call bind directly. The root must itself be a LinearLayout, and if any required
 * id is missing from the tree, bind throws instead of returning a partial binding.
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

public final class AccountMenuBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot. menuView holds the same object, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountSettings;

  @NonNull
  public final LinearLayout menuView;

  /**
   * Dividers are typed as plain View, so only View methods such as visibility can be used on them
   * without a cast.
   */
  @NonNull
  public final View dividerMenuItemPlus;

  @NonNull
  public final View dividerStarzSubscription;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView menuItemAppVersion;

  /**
   * Set from the constructor parameter menuItemContactUs. The field name differs from the resource
   * id bind uses to find it, so search the layout by that id, not by this name.
   */
  @NonNull
  public final TextView contactUsItem;

  @NonNull
  public final View menuItemContactUsDivider;

  @NonNull
  public final TextView menuItemGiftCards;

  /**
   * Set from menuItemHelpCenter. As with contactUsItem, the field is named differently from its
   * resource id.
   */
  @NonNull
  public final TextView helpCenterItem;

  @NonNull
  public final View menuItemHelpCenterDivider;

  @NonNull
  public final TextView menuItemNotifications;

  @NonNull
  public final TextView menuItemOnDemandSettings;

  @NonNull
  public final TextView menuItemPaymentMethod;

  @NonNull
  public final TextView menuItemProfile;

  /**
   * Set from menuItemPlusSubscription, which bind finds by the plus subscription menu item id.
   */
  @NonNull
  public final TextView redboxPlusSubscriptionItem;

  @NonNull
  public final TextView menuItemSignInSettings;

  /**
   * The sign-out control is a Button, unlike the TextView menu items. If its type changes in the
   * layout, this field and its lookup in bind must change together.
   */
  @NonNull
  public final Button signOutButton;

  @NonNull
  public final TextView starzSubscriptionItem;

  @NonNull
  public final TextView menuItemTermsAndPolicies;

  @NonNull
  public final TextView menuItemTransactionHistory;

  /**
   * Set from menuSignInSignUpTextText, which bind finds by the sign-in/sign-up text view id.
   */
  @NonNull
  public final TextView signInSignUpText;

  @NonNull
  public final LinearLayout moreSettings;

  /**
   * The only RelativeLayout in this binding. Its lookup type in bind must match the layout tag, or
   * the assignment there throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout transparentView;

  /**
   * Private, so a binding can only come from bind, which has already confirmed that every argument
   * was found. The constructor only stores references and does no checks of its own. Several
   * parameters are stored under different field names.
   */
  private AccountMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountSettings, @NonNull LinearLayout menuView,
      @NonNull View dividerMenuItemPlus, @NonNull View dividerStarzSubscription,
      @NonNull LinearLayout menuContainer, @NonNull TextView menuItemAppVersion,
      @NonNull TextView menuItemContactUs, @NonNull View menuItemContactUsDivider,
      @NonNull TextView menuItemGiftCards, @NonNull TextView menuItemHelpCenter,
      @NonNull View menuItemHelpCenterDivider, @NonNull TextView menuItemNotifications,
      @NonNull TextView menuItemOnDemandSettings, @NonNull TextView menuItemPaymentMethod,
      @NonNull TextView menuItemProfile, @NonNull TextView menuItemPlusSubscription,
      @NonNull TextView menuItemSignInSettings, @NonNull Button menuItemSignOut,
      @NonNull TextView menuItemStarzSubscription, @NonNull TextView menuItemTermsAndPolicies,
      @NonNull TextView menuItemTransactionHistory, @NonNull TextView menuSignInSignUpTextText,
      @NonNull LinearLayout moreSettings, @NonNull RelativeLayout transparentView) {
    this.rootView = rootView;
    this.accountSettings = accountSettings;
    this.menuView = menuView;
    this.dividerMenuItemPlus = dividerMenuItemPlus;
    this.dividerStarzSubscription = dividerStarzSubscription;
    this.menuContainer = menuContainer;
    this.menuItemAppVersion = menuItemAppVersion;
    this.contactUsItem = menuItemContactUs;
    this.menuItemContactUsDivider = menuItemContactUsDivider;
    this.menuItemGiftCards = menuItemGiftCards;
    this.helpCenterItem = menuItemHelpCenter;
    this.menuItemHelpCenterDivider = menuItemHelpCenterDivider;
    this.menuItemNotifications = menuItemNotifications;
    this.menuItemOnDemandSettings = menuItemOnDemandSettings;
    this.menuItemPaymentMethod = menuItemPaymentMethod;
    this.menuItemProfile = menuItemProfile;
    this.redboxPlusSubscriptionItem = menuItemPlusSubscription;
    this.menuItemSignInSettings = menuItemSignInSettings;
    this.signOutButton = menuItemSignOut;
    this.starzSubscriptionItem = menuItemStarzSubscription;
    this.menuItemTermsAndPolicies = menuItemTermsAndPolicies;
    this.menuItemTransactionHistory = menuItemTransactionHistory;
    this.signInSignUpText = menuSignInSignUpTextText;
    this.moreSettings = moreSettings;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that is also stored as menuView.
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static AccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of parent, so bind
    // receives the menu root. Passing parent still lets the root's layout parameters be resolved
    // against it.
    View root = inflater.inflate(R.layout.fragment_my_redbox_menu, parent, false);
    // Attaching by hand after inflation means the object added to parent is the same one that gets
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree that holds these ids. rootView must be a LinearLayout, or
   * the casts below throw ClassCastException.
   */
  @NonNull
  public static AccountMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // For example, if account_settings and both dividers exist but menu_container does not, id is
    // R.id.menu_container when the break runs.
    missingId: {
      id = R.id.account_settings;
      // findChildViewById searches the views under rootView, not rootView itself, so an id on the
      // root would not match here.
      LinearLayout accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      // The root doubles as menuView. No lookup happens and id is unchanged, so this step cannot
      // trigger the missing-id path. It throws ClassCastException if the root has another type.
      LinearLayout menuView = (LinearLayout) rootView;

      id = R.id.divider_menu_item_redbox_plus;
      View dividerMenuItemPlus = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenuItemPlus == null) {
        break missingId;
      }

      id = R.id.divider_starz_subscription;
      View dividerStarzSubscription = ViewBindings.findChildViewById(rootView, id);
      if (dividerStarzSubscription == null) {
        break missingId;
      }

      id = R.id.menu_container;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.menu_item_app_version;
      TextView menuItemAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAppVersion == null) {
        break missingId;
      }

      id = R.id.menu_item_contact_us;
      TextView menuItemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContactUs == null) {
        break missingId;
      }

      id = R.id.menu_item_contact_us_divider;
      View menuItemContactUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContactUsDivider == null) {
        break missingId;
      }

      id = R.id.menu_item_gift_cards;
      TextView menuItemGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (menuItemGiftCards == null) {
        break missingId;
      }

      id = R.id.menu_item_help_center;
      TextView menuItemHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHelpCenter == null) {
        break missingId;
      }

      id = R.id.menu_item_help_center_divider;
      View menuItemHelpCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHelpCenterDivider == null) {
        break missingId;
      }

      id = R.id.menu_item_notifications;
      TextView menuItemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNotifications == null) {
        break missingId;
      }

      id = R.id.menu_item_on_demand_settings;
      TextView menuItemOnDemandSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuItemOnDemandSettings == null) {
        break missingId;
      }

      id = R.id.menu_item_payment_method;
      TextView menuItemPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPaymentMethod == null) {
        break missingId;
      }

      id = R.id.menu_item_profile;
      TextView menuItemProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuItemProfile == null) {
        break missingId;
      }

      id = R.id.menu_item_redbox_plus_subscription;
      TextView menuItemPlusSubscription = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPlusSubscription == null) {
        break missingId;
      }

      id = R.id.menu_item_sign_in_settings;
      TextView menuItemSignInSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSignInSettings == null) {
        break missingId;
      }

      id = R.id.menu_item_sign_out;
      Button menuItemSignOut = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSignOut == null) {
        break missingId;
      }

      id = R.id.menu_item_starz_subscription;
      TextView menuItemStarzSubscription = ViewBindings.findChildViewById(rootView, id);
      if (menuItemStarzSubscription == null) {
        break missingId;
      }

      id = R.id.menu_item_terms_and_policies;
      TextView menuItemTermsAndPolicies = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTermsAndPolicies == null) {
        break missingId;
      }

      id = R.id.menu_item_transaction_history;
      TextView menuItemTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTransactionHistory == null) {
        break missingId;
      }

      id = R.id.menu_sign_in_sign_up_text_view;
      TextView menuSignInSignUpTextText = ViewBindings.findChildViewById(rootView, id);
      if (menuSignInSignUpTextText == null) {
        break missingId;
      }

      id = R.id.more_settings;
      LinearLayout moreSettings = ViewBindings.findChildViewById(rootView, id);
      if (moreSettings == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      RelativeLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast a second time for the rootView
      // argument.
      return new AccountMenuBinding((LinearLayout) rootView, accountSettings, menuView,
          dividerMenuItemPlus, dividerStarzSubscription, menuContainer, menuItemAppVersion,
          menuItemContactUs, menuItemContactUsDivider, menuItemGiftCards, menuItemHelpCenter,
          menuItemHelpCenterDivider, menuItemNotifications, menuItemOnDemandSettings,
          menuItemPaymentMethod, menuItemProfile, menuItemPlusSubscription,
          menuItemSignInSettings, menuItemSignOut, menuItemStarzSubscription,
          menuItemTermsAndPolicies, menuItemTransactionHistory, menuSignInSignUpTextText,
          moreSettings, transparentView);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, naming the missing id, rather
    // than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
