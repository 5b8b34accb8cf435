/*
 * Binds the fragment_product_details layout, a ScrollView whose children range from plain widgets
 * to custom button-panel layouts and included sub-layouts. inflate creates the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind looks up twenty
 * required views by ID in a fixed order. For each included sub-layout it wraps the found view in
 * that layout's own binding, so callers reach nested views through fields such as moreLikeThis or
 * movieDetails. The first ID not found ends the lookup and raises an exception naming that ID, so
 * a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.product.buttonpanel.OnDemandWatchRentInfoLayout;
import com.lanvarel.android.fragment.product.buttonpanel.PlaybackAndDownloadLayout;
import com.lanvarel.android.fragment.product.buttonpanel.ShareLayout;
import com.lanvarel.android.fragment.product.buttonpanel.TrailerLayout;
import com.lanvarel.android.fragment.product.buttonpanel.WhereToWatchLayout;
import com.lanvarel.android.fragment.product.buttonpanel.WishlistLayout;

/**
 * Holds one final reference per required view, all set once by the private constructor and
 * pointing into the tree under the ScrollView root.
 */
public final class ProductDetailsBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final LinearLayout containerAds;

  @NonNull
  public final LinearLayout containerDetails;

  @NonNull
  public final AspectRatioFrameLayout containerImages;

  @NonNull
  public final ImageView imageTitleHorizontal;

  @NonNull
  public final ImageView imageTitleVertical;

  /**
   * A nested binding rather than a view. It wraps the view found under
   * layout_audience_reviews_description, so its own getRoot returns that included view.
   */
  @NonNull
  public final LinearRootBinding audienceReviewsDescription;

  @NonNull
  public final ReviewsBinding audienceReviewsTitle;

  /**
   * Kept as a plain View with no nested binding, so callers must cast it or look up its children
   * themselves.
   */
  @NonNull
  public final View layoutButtonsPanel;

  @NonNull
  public final RecommendationsBinding moreLikeThis;

  /**
   * One of six custom layout types from the button panel package. bind assigns them straight from
   * the generic lookup, so the layout must declare each ID with exactly that class.
   */
  @NonNull
  public final PlaybackAndDownloadLayout playbackAndDownload;

  @NonNull
  public final RelativeLayout productDetails;

  @NonNull
  public final ProductRatingBinding ratingLengthReviews;

  @NonNull
  public final LinearLayout reviews;

  @NonNull
  public final ShareLayout share;

  @NonNull
  public final TrailerLayout trailer;

  @NonNull
  public final WhereToWatchLayout whereToWatch;

  @NonNull
  public final WishlistLayout wishlist;

  @NonNull
  public final OnDemandWatchRentInfoLayout onDemandWatchRentInfo;

  /**
   * Built from the view under the product_detail_summary ID, not from an ID named after this
   * field.
   */
  @NonNull
  public final MovieDetailsBinding movieDetails;

  @NonNull
  public final TextView reviewsSeeMore;

  @NonNull
  public final TextView productName;

  /**
   * Parameter names do not all match field names. The nested binding passed as
   * productDetailSummary is stored in movieDetails.
   */
  private ProductDetailsBinding2(@NonNull ScrollView root, @NonNull LinearLayout containerAds,
      @NonNull LinearLayout containerDetails, @NonNull AspectRatioFrameLayout containerImages,
      @NonNull ImageView imageTitleHorizontal, @NonNull ImageView imageTitleVertical,
      @NonNull LinearRootBinding audienceReviewsDescription,
      @NonNull ReviewsBinding audienceReviewsTitle, @NonNull View layoutButtonsPanel,
      @NonNull RecommendationsBinding moreLikeThis,
      @NonNull PlaybackAndDownloadLayout playbackAndDownload,
      @NonNull RelativeLayout productDetails, @NonNull ProductRatingBinding ratingLengthReviews,
      @NonNull LinearLayout reviews, @NonNull ShareLayout share, @NonNull TrailerLayout trailer,
      @NonNull WhereToWatchLayout whereToWatch, @NonNull WishlistLayout wishlist,
      @NonNull OnDemandWatchRentInfoLayout onDemandWatchRentInfo,
      @NonNull MovieDetailsBinding productDetailSummary, @NonNull TextView reviewsSeeMore,
      @NonNull TextView productName) {
    this.root = root;
    this.containerAds = containerAds;
    this.containerDetails = containerDetails;
    this.containerImages = containerImages;
    this.imageTitleHorizontal = imageTitleHorizontal;
    this.imageTitleVertical = imageTitleVertical;
    this.audienceReviewsDescription = audienceReviewsDescription;
    this.audienceReviewsTitle = audienceReviewsTitle;
    this.layoutButtonsPanel = layoutButtonsPanel;
    this.moreLikeThis = moreLikeThis;
    this.playbackAndDownload = playbackAndDownload;
    this.productDetails = productDetails;
    this.ratingLengthReviews = ratingLengthReviews;
    this.reviews = reviews;
    this.share = share;
    this.trailer = trailer;
    this.whereToWatch = whereToWatch;
    this.wishlist = wishlist;
    this.onDemandWatchRentInfo = onDemandWatchRentInfo;
    // This is where the summary binding becomes movieDetails.
    this.movieDetails = productDetailSummary;
    this.reviewsSeeMore = reviewsSeeMore;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ProductDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so layout params come from parent while attaching stays
    // under the caller's control. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding2 bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw. id is reassigned before
    // each lookup, so at that point it names the first view that was not found.
    missingId: {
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

      id = R.id.container_images;
      // AspectRatioFrameLayout comes from the ExoPlayer UI library. The generic lookup returns it
      // already typed, so the layout must use that class for container_images.
      AspectRatioFrameLayout containerImages = ViewBindings.findChildViewById(rootView, id);
      if (containerImages == null) {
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
      // The nested binding is built right after its root view is found, before any later ID is
      // checked. A failure inside LinearRootBinding.bind would therefore surface before lookups
      // for the following views.
      LinearRootBinding audienceReviewsDescriptionBinding = LinearRootBinding.bind(layoutAudienceReviewsDescription);

      id = R.id.layout_audience_reviews_title;
      View layoutAudienceReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudienceReviewsTitle == null) {
        break missingId;
      }
      // Same included-layout pattern: find the view under the layout ID, then let ReviewsBinding
      // bind its children.
      ReviewsBinding audienceReviewsTitleBinding = ReviewsBinding.bind(layoutAudienceReviewsTitle);

      id = R.id.layout_buttons_panel;
      // Only checked for presence. Unlike the other layout_ IDs, no binding is created for it.
      View layoutButtonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsPanel == null) {
        break missingId;
      }

      id = R.id.layout_more_like_this;
      View layoutMoreLikeThis = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLikeThis == null) {
        break missingId;
      }
      // The found view becomes the root of the RecommendationsBinding exposed as moreLikeThis.
      RecommendationsBinding moreLikeThisBinding = RecommendationsBinding.bind(layoutMoreLikeThis);

      id = R.id.layout_playback_and_download;
      PlaybackAndDownloadLayout playbackAndDownload = ViewBindings.findChildViewById(rootView, id);
      if (playbackAndDownload == null) {
        break missingId;
      }

      id = R.id.layout_product_details;
      RelativeLayout productDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetails == null) {
        break missingId;
      }

      id = R.id.layout_rating_length_reviews;
      View layoutRatingLengthReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingLengthReviews == null) {
        break missingId;
      }
      // Wraps the rating/length/reviews row in ProductRatingBinding, so its inner views are
      // reached through ratingLengthReviews.
      ProductRatingBinding ratingLengthReviewsBinding = ProductRatingBinding.bind(layoutRatingLengthReviews);

      id = R.id.layout_reviews;
      LinearLayout reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ShareLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.layout_trailer;
      TrailerLayout trailer = ViewBindings.findChildViewById(rootView, id);
      if (trailer == null) {
        break missingId;
      }

      id = R.id.layout_where_to_watch;
      WhereToWatchLayout whereToWatch = ViewBindings.findChildViewById(rootView, id);
      if (whereToWatch == null) {
        break missingId;
      }

      id = R.id.layout_wishlist;
      WishlistLayout wishlist = ViewBindings.findChildViewById(rootView, id);
      if (wishlist == null) {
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
      // The summary view gets a MovieDetailsBinding, which becomes the movieDetails field.
      MovieDetailsBinding productDetailSummaryBinding = MovieDetailsBinding.bind(productDetailSummary);

      id = R.id.reviews_see_more;
      TextView reviewsSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSeeMore == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Casting to ScrollView requires the layout's root element to be a ScrollView, the same type
      // getRoot returns.
      return new ProductDetailsBinding2((ScrollView) rootView, containerAds, containerDetails,
          containerImages, imageTitleHorizontal, imageTitleVertical, audienceReviewsDescriptionBinding,
          audienceReviewsTitleBinding, layoutButtonsPanel, moreLikeThisBinding, playbackAndDownload,
          productDetails, ratingLengthReviewsBinding, reviews, share, trailer, whereToWatch,
          wishlist, onDemandWatchRentInfo, productDetailSummaryBinding, reviewsSeeMore,
          productName);
    }
    // Converts the saved numeric ID into a readable resource name for the exception. For example,
    // if everything up to layout_trailer is found but layout_where_to_watch is missing, that is
    // the ID reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
