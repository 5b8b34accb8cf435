/*
 * Binds the bundle product details page, whose root is a ScrollView, to one typed field per
 * required child view. inflate builds the layout detached and passes its root to bind, which
 * checks each child in a fixed order and builds the object only once every child is present. Four
 * children are included layouts, so bind hands each of them to that layout's own binding and
 * stores the binding rather than the view. Instances come only from bind, because the constructor
 * is private, so every field is non-null once an object exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.product.buttonpanel.OnDemandWatchRentInfoLayout;
import com.lanvarel.android.fragment.product.buttonpanel.ShareLayout;
import com.lanvarel.android.fragment.product.buttonpanel.WhereToWatchLayout;
import com.lanvarel.android.fragment.product.buttonpanel.WishlistLayout;
import com.lanvarel.android.view.RatingStarsView;

public final class ProductDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView composeViewTvodPerks;

  @NonNull
  public final LinearLayout containerAds;

  @NonNull
  public final LinearLayout containerDetails;

  @NonNull
  public final LinearLayout containerDetailsSecond;

  @NonNull
  public final AspectRatioFrameLayout containerImages;

  @NonNull
  public final ImageView imagePerksLevel;

  @NonNull
  public final ImageView imageTitleHorizontal;

  @NonNull
  public final ImageView imageTitleVertical;

  /**
   * This field and the other binding-typed fields hold a nested binding over an included layout;
   * call getRoot on it to reach the view itself.
   */
  @NonNull
  public final LinearRootBinding layoutAudienceReviewsDescription;

  @NonNull
  public final ReviewsBinding layoutAudienceReviewsTitle;

  @NonNull
  public final FragmentContainerView layoutButtonsPanel;

  @NonNull
  public final RecommendationsBinding layoutMoreLikeThis;

  @NonNull
  public final RelativeLayout layoutProductDetails;

  @NonNull
  public final LinearLayout layoutReviews;

  @NonNull
  public final ShareLayout layoutShare;

  @NonNull
  public final RatingStarsView layoutStarRatings;

  @NonNull
  public final WhereToWatchLayout layoutWhereToWatch;

  @NonNull
  public final WishlistLayout layoutWishlist;

  @NonNull
  public final OnDemandWatchRentInfoLayout onDemandWatchRentInfo;

  @NonNull
  public final MovieDetailsBinding productDetailSummary;

  @NonNull
  public final RecyclerView recyclerBundlesProductList;

  @NonNull
  public final LinearLayout reviewsContainer;

  @NonNull
  public final TextView reviewsSeeMore;

  @NonNull
  public final TextView textBundleOfMovies;

  @NonNull
  public final TextView textPerksLevel;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textRating;

  @NonNull
  public final TextView textTotalReviews;

  @NonNull
  public final RelativeLayout userPerksInfo;

  /**
   * The only caller is bind, after every lookup has succeeded, so each argument here is already
   * checked to be non-null.
   */
  private ProductDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ComposeView composeViewTvodPerks, @NonNull LinearLayout containerAds,
      @NonNull LinearLayout containerDetails, @NonNull LinearLayout containerDetailsSecond,
      @NonNull AspectRatioFrameLayout containerImages, @NonNull ImageView imagePerksLevel,
      @NonNull ImageView imageTitleHorizontal, @NonNull ImageView imageTitleVertical,
      @NonNull LinearRootBinding layoutAudienceReviewsDescription,
      @NonNull ReviewsBinding layoutAudienceReviewsTitle,
      @NonNull FragmentContainerView layoutButtonsPanel,
      @NonNull RecommendationsBinding layoutMoreLikeThis,
      @NonNull RelativeLayout layoutProductDetails, @NonNull LinearLayout layoutReviews,
      @NonNull ShareLayout layoutShare, @NonNull RatingStarsView layoutStarRatings,
      @NonNull WhereToWatchLayout layoutWhereToWatch, @NonNull WishlistLayout layoutWishlist,
      @NonNull OnDemandWatchRentInfoLayout onDemandWatchRentInfo,
      @NonNull MovieDetailsBinding productDetailSummary,
      @NonNull RecyclerView recyclerBundlesProductList, @NonNull LinearLayout reviewsContainer,
      @NonNull TextView reviewsSeeMore, @NonNull TextView textBundleOfMovies,
      @NonNull TextView textPerksLevel, @NonNull TextView textProductName,
      @NonNull TextView textRating, @NonNull TextView textTotalReviews,
      @NonNull RelativeLayout userPerksInfo) {
    this.rootView = rootView;
    this.composeViewTvodPerks = composeViewTvodPerks;
    this.containerAds = containerAds;
    this.containerDetails = containerDetails;
    this.containerDetailsSecond = containerDetailsSecond;
    this.containerImages = containerImages;
    this.imagePerksLevel = imagePerksLevel;
    this.imageTitleHorizontal = imageTitleHorizontal;
    this.imageTitleVertical = imageTitleVertical;
    this.layoutAudienceReviewsDescription = layoutAudienceReviewsDescription;
    this.layoutAudienceReviewsTitle = layoutAudienceReviewsTitle;
    this.layoutButtonsPanel = layoutButtonsPanel;
    this.layoutMoreLikeThis = layoutMoreLikeThis;
    this.layoutProductDetails = layoutProductDetails;
    this.layoutReviews = layoutReviews;
    this.layoutShare = layoutShare;
    this.layoutStarRatings = layoutStarRatings;
    this.layoutWhereToWatch = layoutWhereToWatch;
    this.layoutWishlist = layoutWishlist;
    this.onDemandWatchRentInfo = onDemandWatchRentInfo;
    this.productDetailSummary = productDetailSummary;
    this.recyclerBundlesProductList = recyclerBundlesProductList;
    this.reviewsContainer = reviewsContainer;
    this.reviewsSeeMore = reviewsSeeMore;
    this.textBundleOfMovies = textBundleOfMovies;
    this.textPerksLevel = textPerksLevel;
    this.textProductName = textProductName;
    this.textRating = textRating;
    this.textTotalReviews = textTotalReviews;
    this.userPerksInfo = userPerksInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type is narrowed from View to ScrollView so callers can use scroll methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent. When
    // attachToParent is true, the root is then added to parent by hand.
    View root = inflater.inflate(R.layout.fragment_bundles_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after any break it still holds the ID
    // whose lookup failed, for the exception message.
    int id;
    // Each step sets id, searches for the view and breaks out on null, which skips the final
    // return. Because the steps run in this order, when several views are absent only the first
    // one in this order is reported.
    missingId: {
      id = R.id.compose_view_tvod_perks;
      // findChildViewById has a generic return type inferred from the local's declared type, so a
      // view of another class under this ID causes a ClassCastException here rather than a null.
      ComposeView composeViewTvodPerks = ViewBindings.findChildViewById(rootView, id);
      if (composeViewTvodPerks == null) {
        break missingId;
      }

      id = R.id.container_ads;
      LinearLayout containerAds = ViewBindings.findChildViewById(rootView, id);
      if (containerAds == null) {
        break missingId;
      }

      id = R.id.container_details;
      LinearLayout containerDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerDetails == null) {
        break missingId;
      }

      id = R.id.container_details_second;
      LinearLayout containerDetailsSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerDetailsSecond == null) {
        break missingId;
      }

      id = R.id.container_images;
      AspectRatioFrameLayout containerImages = ViewBindings.findChildViewById(rootView, id);
      if (containerImages == null) {
        break missingId;
      }

      id = R.id.image_perks_level;
      ImageView imagePerksLevel = ViewBindings.findChildViewById(rootView, id);
      if (imagePerksLevel == null) {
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
      // The included view is bound at once, before the later outer lookups, so any exception from
      // the nested bind is raised before the remaining views of this layout are checked.
      LinearRootBinding binding_layoutAudienceReviewsDescription = LinearRootBinding.bind(layoutAudienceReviewsDescription);

      id = R.id.layout_audience_reviews_title;
      View layoutAudienceReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudienceReviewsTitle == null) {
        break missingId;
      }
      ReviewsBinding binding_layoutAudienceReviewsTitle = ReviewsBinding.bind(layoutAudienceReviewsTitle);

      id = R.id.layout_buttons_panel;
      FragmentContainerView layoutButtonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsPanel == null) {
        break missingId;
      }

      id = R.id.layout_more_like_this;
      View layoutMoreLikeThis = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLikeThis == null) {
        break missingId;
      }
      // RecommendationsBinding.bind searches only inside the included view. Its title and list IDs
      // are therefore resolved within that subtree, and if one of them is absent it throws with
      // that inner ID, not an ID from this layout.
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

      id = R.id.layout_share;
      ShareLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_star_ratings;
      RatingStarsView layoutStarRatings = ViewBindings.findChildViewById(rootView, id);
      if (layoutStarRatings == null) {
        break missingId;
      }

      id = R.id.layout_where_to_watch;
      WhereToWatchLayout layoutWhereToWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhereToWatch == null) {
        break missingId;
      }

      id = R.id.layout_wishlist;
      WishlistLayout layoutWishlist = ViewBindings.findChildViewById(rootView, id);
      if (layoutWishlist == null) {
        break missingId;
      }

      id = R.id.on_demand_watch_rent_info;
      OnDemandWatchRentInfoLayout onDemandWatchRentInfo = ViewBindings.findChildViewById(rootView, id);
      if (onDemandWatchRentInfo == null) {
        break missingId;
      }

      id = R.id.product_detail_summary;
      View productDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSummary == null) {
        break missingId;
      }
      // Binds the summary view, found as a plain View, to its own binding in the same way as the
      // other included layouts above.
      MovieDetailsBinding binding_productDetailSummary = MovieDetailsBinding.bind(productDetailSummary);

      id = R.id.recycler_bundles_product_list;
      RecyclerView recyclerBundlesProductList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBundlesProductList == null) {
        break missingId;
      }

      id = R.id.reviews_container;
      LinearLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.reviews_see_more;
      TextView reviewsSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSeeMore == null) {
        break missingId;
      }

      id = R.id.text_bundle_of_movies;
      TextView textBundleOfMovies = ViewBindings.findChildViewById(rootView, id);
      if (textBundleOfMovies == null) {
        break missingId;
      }

      id = R.id.text_perks_level;
      TextView textPerksLevel = ViewBindings.findChildViewById(rootView, id);
      if (textPerksLevel == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.text_total_reviews;
      TextView textTotalReviews = ViewBindings.findChildViewById(rootView, id);
      if (textTotalReviews == null) {
        break missingId;
      }

      id = R.id.user_perks_info;
      RelativeLayout userPerksInfo = ViewBindings.findChildViewById(rootView, id);
      if (userPerksInfo == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind throws ClassCastException if it is handed a view
      // of another class. This is checked only after all child lookups have passed.
      return new ProductDetailsBinding((ScrollView) rootView, composeViewTvodPerks, containerAds,
          containerDetails, containerDetailsSecond, containerImages, imagePerksLevel,
          imageTitleHorizontal, imageTitleVertical, binding_layoutAudienceReviewsDescription,
          binding_layoutAudienceReviewsTitle, layoutButtonsPanel, binding_layoutMoreLikeThis,
          layoutProductDetails, layoutReviews, layoutShare, layoutStarRatings, layoutWhereToWatch,
          layoutWishlist, onDemandWatchRentInfo, binding_productDetailSummary,
          recyclerBundlesProductList, reviewsContainer, reviewsSeeMore, textBundleOfMovies,
          textPerksLevel, textProductName, textRating, textTotalReviews, userPerksInfo);
    }
    // getResourceName returns the full name of the ID in the form package:type/entry. For example,
    // if the compose view is found but container_ads is not, id holds R.id.container_ads and the
    // message ends with <package>:id/container_ads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
