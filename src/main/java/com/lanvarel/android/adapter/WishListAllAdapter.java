/*
 * Shows wish-list titles in a sectioned list. updateData picks the wish-list entries out of the
 * full title catalogue. It wraps each entry as a WishlistTitle carrying its unrolled title and
 * whether it is the primary or secondary physical format. createSections groups those titles by
 * availability at the selected store, at other stores, or coming soon. getItemView binds each row
 * and attaches an overflow menu whose item IDs depend on the title's drawing state and format
 * rank, with clicks handed to OverflowMenuHelper; mFormatTracking is shared between getItemView,
 * which clears it at row 0, and getFormatStrings.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.IDrawableUnrolledTitle;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.model.WishList;
import com.lanvarel.android.model.WishListItem;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.OverflowMenuHelper;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.lanvarel.android.view.RBPopupMenu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WishListAllAdapter extends TitlesListAdapter {

    private final RBBaseActivity mActivity;
    /**
     * Title IDs whose format strings were already handed out in the current drawing pass.
     * getFormatStrings uses it to give the primary format to the first row with an ID and the
     * secondary format to later ones.
     */
    private final List<Integer> mFormatTracking = new ArrayList<Integer>();

    /**
     * Wish-list row model: a copy of the catalogue title plus the unrolled drawable title and
     * format rank captured when the list was built, so createSections and getItemView need not
     * look them up again.
     */
    private static class WishlistTitle extends Title {
        public enum FormatRank {
            PRIMARY,
            SECONDARY
        }

        private static final long serialVersionUID = -7622102540942163885L;

        private IDrawableUnrolledTitle mUnrolled;
        private FormatRank mRank;

        private WishlistTitle(final Title base, final IDrawableUnrolledTitle unrolled, final FormatRank rank) {
            super(base);
            mUnrolled = unrolled;
            mRank = rank;
        }

        public IDrawableUnrolledTitle getUnrolled() {
            return mUnrolled;
        }

        public FormatRank getRank() {
            return mRank;
        }
    }

    public WishListAllAdapter(final FragmentActivity activity, final AbsListView view) {
        super(activity, view);
        mActivity = (RBBaseActivity)activity;
    }

    /**
     * Looks up each wish-list entry in the catalogue and skips entries with no match or no
     * unrolled title; output order follows the input list. Rank is PRIMARY when the title has one
     * physical format or the entry's ID equals the title's physical primary ID, and SECONDARY
     * otherwise. For example, in a two-format title the entry with the non-primary ID becomes
     * SECONDARY.
     */
    private void verifyAndAddTitles(final Titles titles, final List<WishListItem> items, final Titles dst) {
        for (WishListItem item : items) {
            final int titleId = item.getId();
            final Title base = titles.getUnrolledTitle(titleId);

            if (base != null) {
                final IDrawableUnrolledTitle unrolled = titles.getIUnrolledTitle(titleId);
                final WishlistTitle.FormatRank rank;
                if (base.hasMultiplePhysicalFormats()) {
                    if (titleId == base.getPhysicalPrimaryTitleId()) {
                        rank = WishlistTitle.FormatRank.PRIMARY;
                    } else {
                        rank = WishlistTitle.FormatRank.SECONDARY;
                    }
                } else {
                    rank = WishlistTitle.FormatRank.PRIMARY;
                }
                if (base != null && unrolled != null) {
                    dst.add(new WishlistTitle(base, unrolled, rank));
                }
            }
        }
    }

    @Override
    protected void setForceHideHeaders() {
        // With the flag false, the top-spacer branches in getItemView are skipped.
        forceHideHeaders = false;
    }

    @Override
    protected ArrayList<Pair<String, List<Title>>> createSections() {
        ArrayList<Pair<String, List<Title>>> wishlist = new ArrayList<Pair<String, List<Title>>>();
        List<Title> availableAtSelectedStore = new ArrayList<Title>();
        List<Title> availableOtherStores = new ArrayList<Title>();
        List<Title> comingSoon = new ArrayList<Title>();

        // find the selected store
        Store selectedStore = Whiteboard.getInstance().getSelectedStore();

        Titles titles = this.getTitles();

        for (Title title : titles) {
            if (title instanceof WishlistTitle) {
                final IUnrolledTitle unrolled = ((WishlistTitle)title).getUnrolled();
                // Coming-soon is tested first, so such a title lands in the coming-soon section
                // even if the selected store stocks it. With no selected store, every other title
                // goes to the other-stores list.
                if (unrolled.isEitherComingSoon()) {
                    comingSoon.add(title);
                }
                else if (selectedStore != null && selectedStore.isProductAvailable(unrolled.getId())) {
                    availableAtSelectedStore.add(title);
                }
                else {
                    availableOtherStores.add(title);
                }
            }
        }

        Resources res = ApplicationContext.getAndroidApplicationContext().getResources();
        // Empty groups get no section. Sections come out in a fixed order: selected store, then
        // other stores, then coming soon.
        if (availableAtSelectedStore.size() > 0) {
            wishlist.add(new Pair<String, List<Title>>(
                    res.getString(R.string.wish_list_available_at_selected_location), availableAtSelectedStore
            ));
        }

        if (availableOtherStores.size() > 0) {
            String header;
            // When nothing is available at the selected store, the other-stores group is labelled
            // as available now rather than as other locations.
            if (availableAtSelectedStore.size() > 0) {
                header = res.getString(R.string.wish_list_available_at_other_locations);
            } else {
                header = res.getString(R.string.wish_list_available_now);
            }

            wishlist.add(new Pair<String, List<Title>>(header, availableOtherStores));
        }

        if (comingSoon.size() > 0) {
            wishlist.add(new Pair<String, List<Title>>(
                    res.getString(R.string.wish_list_coming_soon), comingSoon
            ));
        }

        return wishlist;
    }

    @Override
    protected String getFormattedHeaderText(String headerText) {
        return headerText;
    }

    @Override
    protected List<String> getFormatStrings(Title title) {
        final List<String> result = new ArrayList<String>();
        final int titleId = title.getId();
        final String primary;

        // The first request for an ID in a pass yields the primary physical format name and
        // records the ID; later requests yield the secondary name. Example: two wish-list rows
        // sharing title ID 42 show the primary format on the first row and the secondary format on
        // the second.
        if (mFormatTracking.contains(Integer.valueOf(titleId))) {
            primary = title.getPhysicalSecondaryFormatName();
        } else {
            primary = title.getPhysicalPrimaryFormatName();
            mFormatTracking.add(Integer.valueOf(titleId));
        }

        result.add(primary);
        // The returned list has exactly two entries, and the second is empty.
        result.add("");

        return result;
    }

    public void updateData() {
        // Rebuilds from the full catalogue held by Whiteboard.
        updateData(Whiteboard.getInstance().getAllTitles());
    }

    @Override
    public void updateData(final Titles titles) {
        // A null catalogue leaves the current data untouched. A null wish list instead passes an
        // empty Titles on, which empties the rows.
        if(titles != null){
            final WishList wishList = Whiteboard.getInstance().getWishList();
            final Titles wishlist = new Titles();

            if (wishList != null) {
                // Available entries are added before coming-soon ones.
                verifyAndAddTitles(titles, wishList.getAvailable(), wishlist);
                verifyAndAddTitles(titles, wishList.getComingSoon(), wishlist);
            }
            super.updateData(wishlist);
        }
    }

    @SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
    @Override
    public View getItemView(final int position, View convertView, final ViewGroup parent) {
        TitlesViewHolder viewHolder;

        if (position == 0) {
            // Drawing row 0 starts a new pass, so format tracking restarts and the first row of
            // each ID again gets its primary format.
            mFormatTracking.clear();
        }

        // Returns null for an empty adapter, a missing item, or a row that is not a WishlistTitle.
        if(getCount() <= 0){
            return null;
        }

        final Title rawTitle = getItem(position);
        if (rawTitle == null) {
            return null;
        }
        if (!(rawTitle instanceof WishlistTitle)) {
            return null;
        }

        final WishlistTitle wishlistTitle = (WishlistTitle)rawTitle;
        final IDrawableUnrolledTitle unrolled =wishlistTitle.getUnrolled();
        final WishlistTitle.FormatRank rank = wishlistTitle.getRank();

        // New rows cache their child views in a TitlesViewHolder stored as the view's tag.
        // Recycled rows read the holder back instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.titles_list_view_item, null);
            viewHolder = new TitlesViewHolder();
            viewHolder.movieThumbnail = (AspectCacheableImageView) convertView.findViewById(R.id.movie_thumbnail_image);
            viewHolder.productTitle = (TextView) convertView.findViewById(R.id.title_name);
            viewHolder.genre = (TextView) convertView.findViewById(R.id.genre);
            viewHolder.header = (TextView) convertView.findViewById(R.id.titles_list_view_header);
            viewHolder.headerFrame = convertView.findViewById(R.id.titles_list_view_header_frame);
            viewHolder.rating = (TextView) convertView.findViewById(R.id.mpaa_rating);
            viewHolder.topSpacer = convertView.findViewById(R.id.top_spacer);
            viewHolder.moreButton = (ImageView) convertView.findViewById(R.id.movie_thumbnail_more_button);
            viewHolder.primaryFormat = (TextView) convertView.findViewById(R.id.title_format_primary);
            viewHolder.secondaryFormat = (TextView) convertView.findViewById(R.id.title_format_secondary);
            viewHolder.mdvFlag = (ImageView)convertView.findViewById(R.id.title_mdv_indicator);

            convertView.setOnTouchListener(new View.OnTouchListener() {
                 @SuppressLint("ClickableViewAccessibility")
				@Override
                public boolean onTouch(View v, MotionEvent touchEvent) {
                    return animateTouch(v, touchEvent);
                }
            });

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (TitlesViewHolder) convertView.getTag();
        }

        // The holder is reused across rows, so its title must be replaced on every bind.
        viewHolder.title = rawTitle;

        if (this.forceHideHeaders && position == 0) {
            //lets you draw an oversized header at the top of the list without the record with the highest priority
            //displaying a second header
            viewHolder.topSpacer.setVisibility(View.VISIBLE);
        } else if (this.forceHideHeaders){
            viewHolder.topSpacer.setVisibility(View.GONE);
        }

        // For games the rating is cut after its first space, e.g. "Rated T" becomes "T". Game
        // ratings without a space, and all non-game ratings, are shown whole.
        String mpaaRating = (unrolled.getRating() == null) ? "" : unrolled.getRating().getValue();
        if (unrolled.isGame() && !TextUtils.isEmpty(mpaaRating)) {
            int resultIndex = mpaaRating.indexOf(" ");
            viewHolder.rating.setText(resultIndex != -1 ?
                    mpaaRating.substring(resultIndex+1, mpaaRating.length()) : mpaaRating);
        }
        else {
            viewHolder.rating.setText(mpaaRating);
        }
        viewHolder.productTitle.setText(unrolled.getName());
        viewHolder.primaryFormat.setText(unrolled.getFormatName());
        // Cleared on every bind because a recycled row may still show text from a previous title.
        viewHolder.secondaryFormat.setText("");

        String genres = Util.getGenres(unrolled);
        if (genres != null && genres.length() > 0) {
            viewHolder.genre.setText(genres);
            viewHolder.genre.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.genre.setVisibility(View.GONE);
        }


        final TitlesViewHolder clickHolder = viewHolder;
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the user is logged out but a persistent login is possible, a background
                // login runs first behind a progress dialog. The same callback serves success and
                // failure, so the menu is built either way once the attempt ends.
                if (!Whiteboard.getInstance().isLoggedIn() &&
                        PersistentLogInUtils.persistentLoginIsDoable()) {
                    mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));
                    final AsyncCallback successAndFail = new AsyncCallback() {
                        @Override
                        public void onComplete(Object object) {
                            mActivity.removeProgressDialog();
                            internalBuildContextMenu();
                        }
                    };

                    PersistentLogInUtils.attemptBackgroundLogIn(successAndFail, successAndFail);
                }
                else {
                    internalBuildContextMenu();
                }
            }

            private void internalBuildContextMenu() {
                clickHolder.moreButton.setImageResource(R.drawable.list_item_overflow);
                Context wrapper = clickHolder.moreButton.getContext();
                RBPopupMenu popupMenu = new RBPopupMenu(wrapper, clickHolder.moreButton);
                Resources res = wrapper.getResources();
                Whiteboard whiteboard = Whiteboard.getInstance();

                // Pre-incremented, so menu items get order values 0, 1, 2 and so on in the
                // sequence they are added.
                int nextId = -1;
                int unrolledId = unrolled.getId();
                // Coming-soon titles get only a reminder toggle (700 to cancel, 600 to set)
                // followed by See details.
                if (unrolled.isEitherComingSoon()) {
                    if (whiteboard.titleIdIsInWishlistOrComingSoonNotify(unrolledId)) {
                        popupMenu.add(Menu.NONE, 700, ++nextId, R.string.menu_cancel_reminder);
                    } else {
                        popupMenu.add(Menu.NONE, 600, ++nextId, R.string.menu_remind_me);
                    }
                } else {
                    String stringToUse = unrolled.getUIText(res, false);
                    int findNearbyMenuType;
                    int holdMenuType;
                    // Secondary-format rows use find-nearby and hold IDs one above the primary
                    // ones (101, 201), so the menu listener can tell which format was chosen.
                    if (rank == WishlistTitle.FormatRank.PRIMARY) {
                        findNearbyMenuType = 100;
                        holdMenuType = 200;
                    }
                    else {
                        findNearbyMenuType = 101;
                        holdMenuType = 201;
                    }

                    switch (unrolled.getDrawingState()) {
                        case NotInKiosk:
                            // NotInKiosk replaces getUIText's text with the find-nearby string
                            // formatted with the format name. FindNearby, HoldForPickup and InCart
                            // reuse getUIText's text, and any other state adds no action item.
                            stringToUse = String.format(res.getString(R.string.action_button_wrapper_find_nearby), unrolled.getFormatName());
                            popupMenu.add(Menu.NONE, findNearbyMenuType, ++nextId, stringToUse);
                            break;
                        case FindNearby:
                            popupMenu.add(Menu.NONE, findNearbyMenuType, ++nextId, stringToUse);
                            break;
                        case HoldForPickup:
                            popupMenu.add(Menu.NONE, holdMenuType, ++nextId, stringToUse);
                            break;
                        case InCart:
                            popupMenu.add(Menu.NONE, 300, ++nextId, stringToUse);
                            break;
                        default:
                            break;
                    }

                    if (whiteboard.titleIdIsInWishlist(unrolledId)) {
                        popupMenu.add(Menu.NONE, 500, ++nextId, R.string.menu_remove_from_wish_list);
                    }
                }

                popupMenu.add(Menu.NONE, 800, ++nextId, R.string.menu_see_details);
                popupMenu.setOnDismissListener(OverflowMenuHelper.createDismissListener(clickHolder.moreButton, R.drawable.list_item_overflow_blue));

                // The listener gets a TitleUnroller built from the catalogue entry looked up by
                // unrolled ID when the menu is built, not when the row was bound.
                ITitleUnroller titleUnroller = new TitleUnroller(Whiteboard.getInstance().getAllTitles().getUnrolledTitle(unrolled.getId()));
                popupMenu.setOnMenuItemClickListener(OverflowMenuHelper.createMenuListener(mHandler, mCallbacks, titleUnroller));
                popupMenu.show();
            }
        });

        // load the images, use default images if there isn't something to load
        int defRes;
        // The placeholder and error image depends on whether the title is a game or a movie.
        if (unrolled.isGame()) {
            defRes = R.drawable.place_holder_games;
        }
        else {
            defRes = R.drawable.place_holder_movies;
        }

        final Context context = convertView.getContext();
        viewHolder.mdvFlag.setVisibility(unrolled.isMultiDisc() ? View.VISIBLE : View.GONE);

        // cheating the RB Logo to behave like the box image art
        viewHolder.movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);
        // Picasso shows defRes while the thumbnail loads and keeps it if the load fails.
        Picasso.with(context).load(unrolled.getThumbImagePath())
                .placeholder(defRes)
                .error(defRes)
                .into(viewHolder.movieThumbnail);

        return convertView;
    }
}
