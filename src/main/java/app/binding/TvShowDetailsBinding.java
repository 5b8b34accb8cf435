/*
 * Gathers the views of a TV show details screen that sits inside a NestedScrollView: episode list,
 * season carousel, share and wishlist controls, review sections, recommendations, a Compose host,
 * and several text and image views. Six sections are wrapped in bindings of their own, and bind
 * runs each of them as soon as that section's view is found. inflate builds the layout and passes
 * its root to bind. bind walks twenty-six required ids in a fixed order and either returns a
 * binding with every field set or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.product.buttonpanel.SeasonCarouselLayout;
import com.lanvarel.android.fragment.product.buttonpanel.ShareLayout;
import com.lanvarel.android.fragment.product.buttonpanel.WishlistLayout;

public final class TvShowDetailsBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; bind casts the view it was given to NestedScrollView as
     * its last step.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A nested binding for the season purchase section; its own children were bound by
     * SeasonBuyBinding.bind before this object was built.
     */
    @NonNull
    public final SeasonBuyBinding buttonBuySeason;

    /**
     * A host for Compose content inside this view hierarchy; the binding only finds it and sets no
     * content.
     */
    @NonNull
    public final ComposeView composeViewTvodPerks;

    @NonNull
    public final LinearLayout containerDetails;

    @NonNull
    public final RelativeLayout containerEpisodes;

    /**
     * An AspectRatioFrameLayout from the ExoPlayer UI library, a frame that sizes itself to a set
     * width-to-height ratio.
     */
    @NonNull
    public final AspectRatioFrameLayout containerImages;

    /**
     * A nested MovieDetailsBinding over the summary section, reached through its own fields like
     * the other nested bindings.
     */
    @NonNull
    public final MovieDetailsBinding containerSummary;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageTitleHorizontal;

    @NonNull
    public final ImageView imageTitleVertical;

    /**
     * The two audience review sections use different nested binding classes, LinearRootBinding for
     * the description and ReviewsBinding for the title.
     */
    @NonNull
    public final LinearRootBinding layoutAudienceReviewsDescription;

    @NonNull
    public final ReviewsBinding layoutAudienceReviewsTitle;

    @NonNull
    public final RecommendationsBinding layoutMoreLikeThis;

    @NonNull
    public final RelativeLayout layoutProductDetails;

    @NonNull
    public final LinearLayout layoutReviews;

    /**
     * The season carousel, share and wishlist views are held as their own view classes, not as
     * nested bindings, so this object binds none of their children.
     */
    @NonNull
    public final SeasonCarouselLayout layoutSeasonCarousel;

    @NonNull
    public final ShareLayout layoutShare;

    @NonNull
    public final WishlistLayout layoutWishlist;

    /**
     * A nested ReleaseInfoBinding over the section with the year, seasons and reviews.
     */
    @NonNull
    public final ReleaseInfoBinding layoutYearSeasonsReviews;

    @NonNull
    public final RecyclerView recyclerViewEpisodes;

    @NonNull
    public final TextView reviewsSeeMore;

    @NonNull
    public final TextView textProductName;

    @NonNull
    public final TextView textWatchInfo;

    /**
     * The container and its title are separate fields, transactions_not_enabled and
     * transactions_not_enabled_title, both required by bind.
     */
    @NonNull
    public final RelativeLayout transactionsNotEnabled;

    @NonNull
    public final TextView transactionsNotEnabledTitle;

    @NonNull
    public final TextView viewSupportedDevices;

    @NonNull
    public final RelativeLayout watchInfo;

    /**
     * Each argument is stored as given; bind, the only caller shown, passes the nested bindings
     * rather than the raw views they came from.
     */
    private TvShowDetailsBinding(@NonNull NestedScrollView rootView,
            @NonNull SeasonBuyBinding buttonBuySeason,
            @NonNull ComposeView composeViewTvodPerks,
            @NonNull LinearLayout containerDetails, @NonNull RelativeLayout containerEpisodes,
            @NonNull AspectRatioFrameLayout containerImages,
            @NonNull MovieDetailsBinding containerSummary,
            @NonNull View divider, @NonNull ImageView imageTitleHorizontal,
            @NonNull ImageView imageTitleVertical,
            @NonNull LinearRootBinding layoutAudienceReviewsDescription,
            @NonNull ReviewsBinding layoutAudienceReviewsTitle,
            @NonNull RecommendationsBinding layoutMoreLikeThis,
            @NonNull RelativeLayout layoutProductDetails, @NonNull LinearLayout layoutReviews,
            @NonNull SeasonCarouselLayout layoutSeasonCarousel,
            @NonNull ShareLayout layoutShare, @NonNull WishlistLayout layoutWishlist,
            @NonNull ReleaseInfoBinding layoutYearSeasonsReviews,
            @NonNull RecyclerView recyclerViewEpisodes, @NonNull TextView reviewsSeeMore,
            @NonNull TextView textProductName, @NonNull TextView textWatchInfo,
            @NonNull RelativeLayout transactionsNotEnabled,
            @NonNull TextView transactionsNotEnabledTitle,
            @NonNull TextView viewSupportedDevices, @NonNull RelativeLayout watchInfo) {
        this.rootView = rootView;
        this.buttonBuySeason = buttonBuySeason;
        this.composeViewTvodPerks = composeViewTvodPerks;
        this.containerDetails = containerDetails;
        this.containerEpisodes = containerEpisodes;
        this.containerImages = containerImages;
        this.containerSummary = containerSummary;
        this.divider = divider;
        this.imageTitleHorizontal = imageTitleHorizontal;
        this.imageTitleVertical = imageTitleVertical;
        this.layoutAudienceReviewsDescription = layoutAudienceReviewsDescription;
        this.layoutAudienceReviewsTitle = layoutAudienceReviewsTitle;
        this.layoutMoreLikeThis = layoutMoreLikeThis;
        this.layoutProductDetails = layoutProductDetails;
        this.layoutReviews = layoutReviews;
        this.layoutSeasonCarousel = layoutSeasonCarousel;
        this.layoutShare = layoutShare;
        this.layoutWishlist = layoutWishlist;
        this.layoutYearSeasonsReviews = layoutYearSeasonsReviews;
        this.recyclerViewEpisodes = recyclerViewEpisodes;
        this.reviewsSeeMore = reviewsSeeMore;
        this.textProductName = textProductName;
        this.textWatchInfo = textWatchInfo;
        this.transactionsNotEnabled = transactionsNotEnabled;
        this.transactionsNotEnabledTitle = transactionsNotEnabledTitle;
        this.viewSupportedDevices = viewSupportedDevices;
        this.watchInfo = watchInfo;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout's own root, which bind
        // needs; when requested, the root is added to the parent afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_tv_show_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvShowDetailsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // Each lookup first stores its id in id; a break leaves id naming the absent view, and the
        // success path returns from inside the block.
        missingId: {
            id = R.id.button_buy_season;
            // Typed as plain View because only the nested binding built from it is stored;
            // findChildViewById searches the children of rootView, not rootView itself.
            View buttonBuySeason = ViewBindings.findChildViewById(rootView, id);
            if (buttonBuySeason == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup and does not touch id, so a view missing
            // inside this section throws from SeasonBuyBinding.bind with that section's own
            // message, and the later ids are not checked.
            SeasonBuyBinding binding_buttonBuySeason = SeasonBuyBinding.bind(buttonBuySeason);

            id = R.id.compose_view_tvod_perks;
            // A view with this id but of another class fails with ClassCastException at this
            // assignment, not with the missing-id message.
            ComposeView composeViewTvodPerks = ViewBindings.findChildViewById(rootView, id);
            if (composeViewTvodPerks == null) {
                break missingId;
            }

            id = R.id.container_details;
            LinearLayout containerDetails = ViewBindings.findChildViewById(rootView, id);
            if (containerDetails == null) {
                break missingId;
            }

            id = R.id.container_episodes;
            RelativeLayout containerEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (containerEpisodes == null) {
                break missingId;
            }

            id = R.id.container_images;
            AspectRatioFrameLayout containerImages = ViewBindings.findChildViewById(rootView, id);
            if (containerImages == null) {
                break missingId;
            }

            id = R.id.container_summary;
            View containerSummary = ViewBindings.findChildViewById(rootView, id);
            if (containerSummary == null) {
                break missingId;
            }
            // Like the purchase section, the summary section is bound at once; a failure inside it
            // stops bind before the divider is looked up.
            MovieDetailsBinding binding_containerSummary = MovieDetailsBinding.bind(containerSummary);

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.image_title_horizontal;
            ImageView imageTitleHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleHorizontal == null) {
                break missingId;
            }

            id = R.id.image_title_vertical;
            ImageView imageTitleVertical = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleVertical == null) {
                break missingId;
            }

            id = R.id.layout_audience_reviews_description;
            View layoutAudienceReviewsDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudienceReviewsDescription == null) {
                break missingId;
            }
            // The description section is bound through LinearRootBinding, so what it requires is
            // set by that class, not here.
            LinearRootBinding binding_layoutAudienceReviewsDescription = LinearRootBinding.bind(layoutAudienceReviewsDescription);

            id = R.id.layout_audience_reviews_title;
            View layoutAudienceReviewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudienceReviewsTitle == null) {
                break missingId;
            }
            // Bound at once, like the other nested sections; its failures throw from
            // ReviewsBinding.bind.
            ReviewsBinding binding_layoutAudienceReviewsTitle = ReviewsBinding.bind(layoutAudienceReviewsTitle);

            id = R.id.layout_more_like_this;
            View layoutMoreLikeThis = ViewBindings.findChildViewById(rootView, id);
            if (layoutMoreLikeThis == null) {
                break missingId;
            }
            // The recommendations section is bound here, before the product details container is
            // checked.
            RecommendationsBinding binding_layoutMoreLikeThis = RecommendationsBinding.bind(layoutMoreLikeThis);

            id = R.id.layout_product_details;
            RelativeLayout layoutProductDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductDetails == null) {
                break missingId;
            }

            id = R.id.layout_reviews;
            LinearLayout layoutReviews = ViewBindings.findChildViewById(rootView, id);
            if (layoutReviews == null) {
                break missingId;
            }

            id = R.id.layout_season_carousel;
            // The custom layout is found directly, and a view with this id of another class fails
            // at the assignment.
            SeasonCarouselLayout layoutSeasonCarousel = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeasonCarousel == null) {
                break missingId;
            }

            id = R.id.layout_share;
            ShareLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.layout_wishlist;
            WishlistLayout layoutWishlist = ViewBindings.findChildViewById(rootView, id);
            if (layoutWishlist == null) {
                break missingId;
            }

            id = R.id.layout_year_seasons_reviews;
            View layoutYearSeasonsReviews = ViewBindings.findChildViewById(rootView, id);
            if (layoutYearSeasonsReviews == null) {
                break missingId;
            }
            // The last of the six nested binds; once it passes, the remaining lookups are plain
            // views only.
            ReleaseInfoBinding binding_layoutYearSeasonsReviews = ReleaseInfoBinding.bind(layoutYearSeasonsReviews);

            id = R.id.recycler_view_episodes;
            RecyclerView recyclerViewEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewEpisodes == null) {
                break missingId;
            }

            id = R.id.reviews_see_more;
            TextView reviewsSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (reviewsSeeMore == null) {
                break missingId;
            }

            id = R.id.text_product_name;
            TextView textProductName = ViewBindings.findChildViewById(rootView, id);
            if (textProductName == null) {
                break missingId;
            }

            id = R.id.text_watch_info;
            TextView textWatchInfo = ViewBindings.findChildViewById(rootView, id);
            if (textWatchInfo == null) {
                break missingId;
            }

            id = R.id.transactions_not_enabled;
            RelativeLayout transactionsNotEnabled = ViewBindings.findChildViewById(rootView, id);
            if (transactionsNotEnabled == null) {
                break missingId;
            }

            id = R.id.transactions_not_enabled_title;
            TextView transactionsNotEnabledTitle = ViewBindings.findChildViewById(rootView, id);
            if (transactionsNotEnabledTitle == null) {
                break missingId;
            }

            id = R.id.view_supported_devices;
            TextView viewSupportedDevices = ViewBindings.findChildViewById(rootView, id);
            if (viewSupportedDevices == null) {
                break missingId;
            }

            id = R.id.watch_info;
            RelativeLayout watchInfo = ViewBindings.findChildViewById(rootView, id);
            if (watchInfo == null) {
                break missingId;
            }

            // The root cast comes last, after all twenty-six lookups and six nested binds have
            // passed, so a root that is not a NestedScrollView throws ClassCastException only when
            // every child is present.
            return new TvShowDetailsBinding((NestedScrollView) rootView, binding_buttonBuySeason,
                    composeViewTvodPerks, containerDetails, containerEpisodes, containerImages,
                    binding_containerSummary, divider, imageTitleHorizontal, imageTitleVertical,
                    binding_layoutAudienceReviewsDescription, binding_layoutAudienceReviewsTitle,
                    binding_layoutMoreLikeThis, layoutProductDetails, layoutReviews,
                    layoutSeasonCarousel, layoutShare, layoutWishlist, binding_layoutYearSeasonsReviews,
                    recyclerViewEpisodes, reviewsSeeMore, textProductName, textWatchInfo,
                    transactionsNotEnabled, transactionsNotEnabledTitle, viewSupportedDevices,
                    watchInfo);
        }
        // For example, if only the watch info container is absent, id still holds R.id.watch_info
        // and the message ends with a name of the form package:id/watch_info.
        String missingId = rootView.getResources().getResourceName(id);
        // Views and nested bindings built before the failure are dropped, and the caller gets no
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
