/*
 * Runs one Robolectric test for each row of a table pairing a generated binding class name with a
 * layout resource name. Each run loads the class by name from app.binding and inflates under
 * AppTheme into a fresh LinearLayout parent. It uses the first form the class offers: inflate with
 * an attach flag, the two-argument inflate of merge-rooted layouts, or inflating the named layout
 * and calling bind on it. Each form then checks that the binding's root is the view that the
 * inflation produced. A view the binding requires but cannot find makes the reflective call throw,
 * which fails that row.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;
import com.lanvarel.android.activity.R;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates each binding's layout through the binding class (its inflate(), or bind() on the
 * layout where the class has no inflate), so a missing or mistyped view fails.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {
    /**
     * The name pattern labels each run with its binding class, so a failing row names the class
     * that broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() {
        // Each row is {binding class simple name, layout resource name}. The layout name is read
        // only on the bind path, so rows served by either inflate form pass whatever layout they
        // name. Several rows share a layout: KioskPinBinding and PlainRelativeLayoutBinding both
        // name layout_change_kiosk_login_pin. Such rows still test their classes separately. Names
        // ending in 2 or 3 are separate classes with their own rows. A misspelled class name fails
        // its row at Class.forName, while a misspelled layout name fails only on the bind path.
        return Arrays.asList(new Object[][] {
            {"AccountMenuBinding", "fragment_my_redbox_menu"},
            {"AddCreditCardBinding", "dialog_add_credit_card"},
            {"AddGiftCardBinding", "dialog_add_gift_card"},
            {"AddMobileNumberBinding", "dialog_layout_kiosk_activation"},
            {"AirdateRatingDurationBinding", "widget_airdate_rating_duration"},
            {"AlertDialogBinding", "layout_alert_confirmation_box"},
            {"AlmostThereBinding", "fragment_almost_there"},
            {"AtTheBoxTransactionDetailsBinding", "fragment_at_the_box_transaction_details"},
            {"BannerBinding", "include_banner"},
            {"BrowseCollectionsBinding", "fragment_browse_collections"},
            {"BrowseFilterBinding", "fragment_browse_filter"},
            {"BrowseOndemandParentBinding", "fragment_browse_ondemand_parent"},
            {"BrowsePhysicalBinding", "fragment_browse_physical"},
            {"BuyAtBoxDialogBinding", "dialog_physical_titles"},
            {"CancelSubscriptionBinding", "dialog_starz_cancel_subscription"},
            {"CancelSubscriptionBinding2", "dialog_starz_edit_subscription"},
            {"CancellationPolicyBinding", "dialog_fragment_cancellation_policy"},
            {"CardItemBinding", "include_card_item"},
            {"CarouselWidgetBinding", "layout_carousel_widget"},
            {"CartBinding", "fragment_cart"},
            {"CartSummaryBinding", "fragment_checkout_confirmation"},
            {"ChangeEmailDialogBinding", "dialog_change_email"},
            {"ChangeLocationBinding", "dialog_change_promo_code"},
            {"ChangePasswordBinding", "popup_change_password"},
            {"CollectionWidgetBinding", "layout_collection_widget"},
            {"CollectionsFragmentBinding", "fragment_collections"},
            {"ConfirmDescBinding", "dialog_fragment_starz_one_button"},
            {"ContentBinding", "dialog_box_sign_in_terms"},
            {"CvcInputBinding", "dialog_cvv"},
            {"DatePickerDialogBinding", "dialog_fragment_date_picker"},
            {"DialogBaseContainerBinding", "dialog_base_container"},
            {"DialogFaqBinding", "dialog_fragment_faq"},
            {"DialogStarzOfferTwoBinding", "dialog_fragment_starz_offer_two"},
            {"EditProfileBinding", "fragment_edit_profile"},
            {"ErrorBannerBinding", "include_error_banner"},
            {"ExistingAccountBinding", "fragment_existing_redbox_account"},
            {"FacebookLoginBinding", "activity_facebook_login"},
            {"FallbackPromoBinding", "dialog_fallback_promo"},
            {"FaqItemBinding", "fragment_faq_item"},
            {"FirebaseMessageBannerBinding", "firebase_message_banner"},
            {"ForgotPasswordBinding", "fragment_forgot_password"},
            {"FragmentHostBinding", "fragment_title_details_page"},
            {"FragmentLocationBinding", "fragment_location"},
            {"FragmentMessageListBinding", "fragment_message_list"},
            {"FragmentSignUpBinding", "fragment_sign_up"},
            {"FragmentTitleDetailsPageTvShowBinding", "fragment_title_details_page_tv_show"},
            {"GiftCardBinding", "layout_redbox_gift_card"},
            {"GotItMoreInfoBinding", "dialog_payment_policy_change"},
            {"GridItemBinding", "view_holder_grid_item"},
            {"HomeFragmentBinding", "fragment_home"},
            {"HowPointsWorkBinding", "dialog_fragment_how_points_work"},
            {"KioskPinBinding", "layout_change_kiosk_login_pin"},
            {"LanlaDorBinding", "fragment_free_on_demand"},
            {"LayoutSliderBinding", "layout_slider"},
            {"LinearRootBinding", "include_linear_root"},
            {"LiveTvBinding", "fragment_live_tv"},
            {"LiveTvFullScreenPlayerBinding", "activity_live_tv_full_screen_player"},
            {"LocationItemBinding", "view_location_item"},
            {"ManagePaymentMethodsFragmentBinding", "fragment_manage_payment_methods"},
            {"MasterpassTabBinding", "layout_masterpass_tab"},
            {"MessageWebviewBinding", "fragment_webview_message"},
            {"MobilePassFragmentBinding", "fragment_redbox_mobile_pass"},
            {"MovieDetailsBinding", "include_movie_details"},
            {"MovieDetailsBinding2", "title_details_more_details_bottom"},
            {"MultiNightChoiceBinding", "dialog_mnp_choice"},
            {"MultinightChoiceButtonBinding", "layout_multinight_choice_button"},
            {"MyLevelPerksBinding", "fragment_perks_my_level"},
            {"MyRedboxLibraryBinding", "fragment_my_redbox_library"},
            {"MyRedboxWishlistBinding", "fragment_my_redbox_wishlist"},
            {"NewAtSelectLocationsBinding", "layout_uhd_about_dialog"},
            {"NotificationPopupBinding", "layout_notification_popup"},
            {"OffersFragmentBinding", "offers_fragment"},
            {"OnDemandSettingsDialogBinding", "dialog_fragment_on_demand_settings"},
            {"OnDemandTransactionDetailBinding", "fragment_on_demand_transaction_detail"},
            {"OrderConfirmationBinding", "fragment_subscription_checkout_confirmation"},
            {"PasswordValidationBinding", "include_password_validation"},
            {"PaymentCardItemBinding", "include_payment_card_item"},
            {"PaymentCardListBinding", "layout_card_list"},
            {"PaymentTabsBinding", "dialog_fragment_change_payment"},
            {"PerksAdBannerBinding", "fragment_perks_ad_banner"},
            {"PerksBalanceBinding", "fragment_perks_balance"},
            {"PerksBalanceBinding2", "fragment_perksphase2_balance"},
            {"PerksHistoryBinding", "fragment_perks_history"},
            {"PerksHowPointsWorkBinding", "fragment_perks_how_points_work"},
            {"PerksPromoCodesBinding", "fragment_perks_promo_codes"},
            {"PlainRelativeLayoutBinding", "layout_change_kiosk_login_pin"},
            {"PlanBenefitsBinding", "fragment_benefits"},
            {"PlaybackAndDownloadTvShowBinding", "widget_playback_and_download_tv_show"},
            {"PlaybackAndDownloadWidgetBinding", "widget_playback_and_download"},
            {"PlayerBinding", "activity_player"},
            {"PlayerDialogBinding", "player_dialog_fragment"},
            {"PlayerErrorBinding", "include_player_error"},
            {"ProductDetailsBinding", "fragment_bundles_product_details"},
            {"ProductDetailsBinding2", "fragment_product_details"},
            {"ProductPurchaseFormatBinding", "layout_product_purchase_format"},
            {"ProductRatingBinding", "include_product_rating"},
            {"ProductTileBinding", "layout_product_tile"},
            {"ProgressDialogBinding", "dialog_fragment_progress"},
            {"ProgressFrameBinding", "include_progress_frame"},
            {"PromoCodeBinding", "dialog_apply_promo_code"},
            {"PromoCodeBinding2", "layout_checkout_promos"},
            {"PromoCodeDialogBinding", "dialog_promo_code"},
            {"PullToRefreshBinding", "include_pull_to_refresh"},
            {"RatingYearDurationBinding", "widget_rating_year_duration"},
            {"RecommendationsBinding", "include_recommendations"},
            {"RedboxPlusOffersBinding", "fragment_redbox_plus_offers"},
            {"RedeemPointsBinding", "dialog_fragment_use_points"},
            {"RedirectDialogBinding", "dialog_fragment_redirect_to_web"},
            {"ReelLayoutBinding", "layout_reel"},
            {"ReferFriendFragmentBinding", "fragment_perks_refer_a_friend"},
            {"ReleaseInfoBinding", "include_release_info"},
            {"ReserveDialogBinding", "layout_uhd_confirmation_dialog"},
            {"ReviewsBinding", "include_reviews"},
            {"ReviewsBinding2", "fragment_reviews"},
            {"RewardsPointsBinding", "dialog_fragment_how_perks_points_work"},
            {"SearchBinding", "fragment_search"},
            {"SeasonBuyBinding", "include_season_buy"},
            {"SeasonCarouselBinding", "widget_season_carousel"},
            {"ShareWidgetBinding", "widget_tdp_share"},
            {"ShimmerToolbarBinding", "fragment_see_more"},
            {"SignInDialogBinding", "fragment_sign_in_dialog"},
            {"SignInSettingsBinding", "fragment_signin_settings"},
            {"SignInSignUpBinding", "fragment_myredbox_signup_signin"},
            {"SignupOptionsBinding", "fragment_signup_options"},
            {"SlideshowBinding", "view_slideshow"},
            {"SortFilterBinding", "include_sort_filter"},
            {"SortOptionsBinding", "dialog_sort_filter"},
            {"SpotlightSingleWidgetBinding", "layout_spotlight_single_widget"},
            {"SpotlightTripleProductItemBinding", "layout_spotlight_triple_product_item"},
            {"SpotlightTripleWidgetBinding", "layout_spotlight_triple_widget"},
            {"SpotlightWidgetBinding", "layout_spotlight_custom_widget"},
            {"SsoChoosePathDialogBinding", "dialog_fragment_sso_choose_path_layout"},
            {"StarzDefaultOfferBinding", "dialog_fragment_starz_default_offer"},
            {"StarzDefaultOfferBinding2", "dialog_fragment_starz_default_offer"},
            {"StarzFreeMonthOfferBinding", "dialog_fragment_starz_offer_one"},
            {"StarzHowToWatchBinding", "dialog_fragment_starz_how_to_watch"},
            {"StarzOfferBinding", "dialog_fragment_starz_offer_three"},
            {"StarzOfferBinding2", "dialog_fragment_starz_offer_four"},
            {"StarzOfferDialogBinding", "dialog_fragment_starz_offer_four"},
            {"StarzOfferDialogBinding2", "dialog_fragment_starz_offer_one"},
            {"StarzOfferDialogBinding3", "dialog_fragment_starz_offer_three"},
            {"StarzOffersBinding", "dialog_fragment_starz_offer_two"},
            {"SubscribeBinding", "fragment_redbox_plus_unsubscribed"},
            {"SubscribeBinding2", "fragment_starz_web_maintenance"},
            {"SubscribeInfoBinding", "fragment_starz_unsubscribed"},
            {"SubscriptionBinding", "fragment_starz_currently_subscribed_maintenance"},
            {"SubscriptionRedboxPlusBinding", "fragment_subscription_redboxplus19"},
            {"TabbedPagerBinding", "fragment_browse_parent"},
            {"TabsPagerBinding", "fragment_my_redbox_new"},
            {"TermsDialogBinding", "layout_dialog_terms"},
            {"ToggleArrowBinding", "include_toggle_arrow"},
            {"ToolbarBinding", "include_toolbar"},
            {"TrailerItemBinding", "widget_tdp_trailer"},
            {"TransactionDetailBinding", "fragment_starz_transaction_detail"},
            {"TransactionDetailBinding2", "dialog_fragment_redbox_plus_transaction_detail"},
            {"TransactionHistoryBinding", "fragment_transaction_history"},
            {"TransactionPickupBinding", "fragment_at_the_box_transaction_pickup"},
            {"TransactionsBinding", "fragment_transactions"},
            {"TvShowDetailsBinding", "fragment_tv_show_details"},
            {"TvodPerksRedemptionBinding", "layout_tvod_perks_redemption"},
            {"VideoQualityBinding", "dialog_digital_titles"},
            {"ViewProfileDialogBinding", "dialog_fragment_view_profile"},
            {"WatchFreeBinding", "fragment_watch_free"},
            {"WatchRentInfoBinding", "widget_tdp_watch_rent_info"},
            {"WebViewDialogBinding", "dialog_web_view"},
            {"WelsaBexBinding", "fragment_my_redbox_my_perk"},
            {"WhereToWatchBinding", "widget_where_to_watch"},
            {"WishlistWidgetBinding", "widget_tdp_wishlist"},
        });
    }

    /**
     * Filled by the parameterized runner through the constructor, with one test instance per row.
     */
    private final String bindingClass;
    private final String layout;

    /**
     * The runner passes the two values of one row in the table's column order.
     */
    public BindingInflateTest(String bindingClass, String layout) {
        this.bindingClass = bindingClass;
        this.layout = layout;
    }

    /**
     * Reflection exceptions propagate, so a failure inside inflate or bind arrives wrapped in an
     * InvocationTargetException, with the real cause inside.
     */
    @Test
    public void layoutInflatesIntoItsBinding() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The theme is set before inflating so that theme attributes used in layouts resolve
        // against AppTheme.
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A real parent lets the layout's root get layout params, and it receives the views on the
        // attach and merge paths.
        LinearLayout parent = new LinearLayout(context);
        // A row whose class does not exist fails here with ClassNotFoundException.
        Class<?> cls = Class.forName("app.binding." + bindingClass);
        ViewBinding binding;
        // The form with an attach flag is the one generated for layouts with an ordinary root;
        // merge-rooted layouts get only the two-argument form, which always attaches.
        Method inflate = method(cls, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        Method mergeInflate = method(cls, "inflate", LayoutInflater.class, ViewGroup.class);
        if (inflate != null) {
            // The methods are static, so they are invoked on null; attaching into the fresh parent
            // makes the root its first child.
            binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
            // assertSame checks identity, so the binding must hold the very view that was added.
            assertSame(parent.getChildAt(0), binding.getRoot());
        } else if (mergeInflate != null) {
            // A merge layout adds its children straight into the parent and has no root of its
            // own, so the binding's root is the parent itself.
            binding = (ViewBinding) mergeInflate.invoke(null, inflater, parent);
            assertSame(parent, binding.getRoot());
        } else {
            // The resource id is read from R.layout's static field of that name; a misspelled
            // layout name fails here with NoSuchFieldException.
            int id = R.layout.class.getField(layout).getInt(null);
            // Inflated without attaching, with the parent supplying only layout params; bind then
            // finds its views inside this root.
            View root = inflater.inflate(id, parent, false);
            // bind must locate every view it requires inside root, so a missing or mistyped view
            // fails this call.
            binding = (ViewBinding) cls.getMethod("bind", View.class).invoke(null, root);
            assertSame(root, binding.getRoot());
        }
        assertNotNull(binding);
    }

    /**
     * Returns the public method with exactly these parameter types, or null when there is none, so
     * the test can try each form in turn; any other reflection exception still propagates.
     */
    private static Method method(Class<?> cls, String name, Class<?>... types) {
        try {
            return cls.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
