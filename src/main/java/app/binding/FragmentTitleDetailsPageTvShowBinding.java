/*
 * Gives typed access to the TV show title details page's views. inflate builds the layout and
 * hands its root to bind, which finds each required child by id in field order. It binds three
 * included layouts through their own bindings and passes the results to the private constructor.
 * Custom panels such as the wishlist, share and season carousel layouts come back typed as those
 * classes. The binding sets nothing on any view, so the episode list has no adapter and the
 * compose view no content until the caller supplies them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.fragment.product.buttonpanel.SeasonCarouselLayout;
import com.lanvarel.android.fragment.product.buttonpanel.ShareLayout;
import com.lanvarel.android.fragment.product.buttonpanel.WishlistLayout;

/**
 * Binding for the TV show title details page, rooted at a FrameLayout: the hero image, the title
 * and its season info, the wishlist, share and season pickers, the season purchase row, the
 * details block, the episode list, the perks compose view and a container for dialogs.
 */
public final class FragmentTitleDetailsPageTvShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout heroContainer;

  @NonNull
  public final ImageView stillFrameImage;

  @NonNull
  public final ImageView boxArtImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ReleaseInfoBinding titleInfo;

  @NonNull
  public final WishlistLayout wishlistLayout;

  @NonNull
  public final ShareLayout shareLayout;

  @NonNull
  public final SeasonCarouselLayout seasonCarousel;

  @NonNull
  public final SeasonBuyBinding buySeasonLayout;

  @NonNull
  public final TextView seasonPurchaseInfo;

  @NonNull
  public final LinearLayout ownedInfoContainer;

  @NonNull
  public final TextView supportedDevicesLink;

  @NonNull
  public final ComposeView perksComposeView;

  @NonNull
  public final MovieDetailsBinding detailsLayout;

  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final FrameLayout dialogContainer;

  /**
   * Private, so bind is the only way to get an instance; every field is final and set once here.
   */
  private FragmentTitleDetailsPageTvShowBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioFrameLayout heroContainer,
      @NonNull ImageView stillFrameImage,
      @NonNull ImageView boxArtImage,
      @NonNull TextView titleText,
      @NonNull ReleaseInfoBinding titleInfo,
      @NonNull WishlistLayout wishlistLayout,
      @NonNull ShareLayout shareLayout,
      @NonNull SeasonCarouselLayout seasonCarousel,
      @NonNull SeasonBuyBinding buySeasonLayout,
      @NonNull TextView seasonPurchaseInfo,
      @NonNull LinearLayout ownedInfoContainer,
      @NonNull TextView supportedDevicesLink,
      @NonNull ComposeView perksComposeView,
      @NonNull MovieDetailsBinding detailsLayout,
      @NonNull RecyclerView episodesList,
      @NonNull FrameLayout dialogContainer) {
    this.rootView = rootView;
    this.heroContainer = heroContainer;
    this.stillFrameImage = stillFrameImage;
    this.boxArtImage = boxArtImage;
    this.titleText = titleText;
    this.titleInfo = titleInfo;
    this.wishlistLayout = wishlistLayout;
    this.shareLayout = shareLayout;
    this.seasonCarousel = seasonCarousel;
    this.buySeasonLayout = buySeasonLayout;
    this.seasonPurchaseInfo = seasonPurchaseInfo;
    this.ownedInfoContainer = ownedInfoContainer;
    this.supportedDevicesLink = supportedDevicesLink;
    this.perksComposeView = perksComposeView;
    this.detailsLayout = detailsLayout;
    this.episodesList = episodesList;
    this.dialogContainer = dialogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleDetailsPageTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is asked for, so the parent only
    // supplies layout parameters; the root is added below by hand, and bind then runs the same
    // either way.
    View root = inflater.inflate(R.layout.fragment_title_details_page_tv_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleDetailsPageTvShowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block, skipping the return, and the throw after it reports
    // id, which still holds that lookup. Only the first gap is reported: if box_art_image is
    // absent, the message names box_art_image and title_text onward are never searched.
    missingId: {
      id = R.id.hero_container;
      AspectRatioFrameLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.still_frame_image;
      ImageView stillFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (stillFrameImage == null) {
        break missingId;
      }

      id = R.id.box_art_image;
      ImageView boxArtImage = ViewBindings.findChildViewById(rootView, id);
      if (boxArtImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // title_info is an included layout: the include's id finds its root, then
      // ReleaseInfoBinding.bind resolves its children, and any exception it throws escapes before
      // the wishlist lookup runs.
      id = R.id.title_info;
      View titleInfoView = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoView == null) {
        break missingId;
      }
      ReleaseInfoBinding titleInfo = ReleaseInfoBinding.bind(titleInfoView);

      id = R.id.wishlist_layout;
      // findChildViewById returns the type this variable asks for without checking it, so a view
      // with this id that is not a WishlistLayout fails this assignment with a ClassCastException;
      // the share and season carousel lookups below work the same way.
      WishlistLayout wishlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishlistLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ShareLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.season_carousel;
      SeasonCarouselLayout seasonCarousel = ViewBindings.findChildViewById(rootView, id);
      if (seasonCarousel == null) {
        break missingId;
      }

      // Another included layout: its root is bound by SeasonBuyBinding, so its own missing
      // children throw from that call before season_purchase_info is looked up.
      id = R.id.buy_season_layout;
      View buySeasonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (buySeasonLayoutView == null) {
        break missingId;
      }
      SeasonBuyBinding buySeasonLayout = SeasonBuyBinding.bind(buySeasonLayoutView);

      id = R.id.season_purchase_info;
      TextView seasonPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (seasonPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.owned_info_container;
      LinearLayout ownedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownedInfoContainer == null) {
        break missingId;
      }

      id = R.id.supported_devices_link;
      TextView supportedDevicesLink = ViewBindings.findChildViewById(rootView, id);
      if (supportedDevicesLink == null) {
        break missingId;
      }

      id = R.id.perks_compose_view;
      ComposeView perksComposeView = ViewBindings.findChildViewById(rootView, id);
      if (perksComposeView == null) {
        break missingId;
      }

      // The details block reuses MovieDetailsBinding, so the included layout must hold every view
      // that binding requires.
      id = R.id.details_layout;
      View detailsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutView == null) {
        break missingId;
      }
      MovieDetailsBinding detailsLayout = MovieDetailsBinding.bind(detailsLayoutView);

      id = R.id.episodes_list;
      RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails with a
      // ClassCastException.
      return new FragmentTitleDetailsPageTvShowBinding((FrameLayout) rootView,
          heroContainer,
          stillFrameImage,
          boxArtImage,
          titleText,
          titleInfo,
          wishlistLayout,
          shareLayout,
          seasonCarousel,
          buySeasonLayout,
          seasonPurchaseInfo,
          ownedInfoContainer,
          supportedDevicesLink,
          perksComposeView,
          detailsLayout,
          episodesList,
          dialogContainer);
    }
    // getResourceName gives the package:id/name form, so the message names the missing view, for
    // example <package>:id/episodes_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
