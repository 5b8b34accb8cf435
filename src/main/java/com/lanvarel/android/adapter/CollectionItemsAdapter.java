/*
 * Shows a Titles collection as list rows with thumbnail, name, rating, genre, format labels and an
 * overflow button. Rows keep a TitlesViewHolder in their tag and are rebound on each getView,
 * resetting every view whose visibility depends on the title. Tapping the overflow button may
 * first run a background persistent login behind a progress dialog; either outcome then builds a
 * popup menu whose items depend on coming-soon, wish-list and reminder state, and whose clicks go
 * through OverflowMenuHelper to the handler and callbacks held by the base class. Data comes only
 * through setData.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.OverflowMenuHelper;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.lanvarel.android.view.RBPopupMenu;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for the titles collection
 */
public class CollectionItemsAdapter extends TitlesBaseAdapter {

    /**
     * Stays null until setData is called; getCount and isEmpty treat null as an empty list.
     */
    private Titles mTitles = null;
    private final RBBaseActivity mActivity;

    public CollectionItemsAdapter(FragmentActivity activity, AbsListView listView) {
        super(activity, listView);
        mActivity = (RBBaseActivity) activity;
    }

    /**
     * Plain icon set while the menu is open; the blue icon returned by the closed-state method is
     * restored by the menu's dismiss listener.
     */
    protected int getMoreButtonOpenResourceId() {
        return R.drawable.list_item_overflow;
    }

    protected int getMoreButtonClosedResourceId() {
        return R.drawable.list_item_overflow_blue;
    }

    @Override
	public int getCount() {
		return mTitles == null ? 0 : mTitles.size();
	}

	@Override
	public Title getItem(int position) {
		return mTitles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


    @SuppressLint({ "NewApi", "InflateParams" })
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = null;

        // Without titles no row is built.
        if (getCount() > 0) {

            final Title title = mTitles.get(position);

            TitlesViewHolder holder;

            // A new row is inflated, its views are cached in a holder stored in the tag, and its
            // touch animation listener is attached just once.
            if (convertView == null) {
                row = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.titles_list_view_item, null);

                holder = new TitlesViewHolder();
                holder.topSpacer = row.findViewById(R.id.top_spacer);
                holder.movieThumbnail = (AspectCacheableImageView) row.findViewById(R.id.movie_thumbnail_image);
                holder.productTitle = (TextView) row.findViewById(R.id.title_name);
                holder.genre = (TextView) row.findViewById(R.id.genre);
                holder.rating = (TextView) row.findViewById(R.id.mpaa_rating);
                holder.headerFrame = row.findViewById(R.id.titles_list_view_header_frame);
                holder.moreButton = (ImageView) row.findViewById(R.id.movie_thumbnail_more_button);
                holder.primaryFormat = (TextView) row.findViewById(R.id.title_format_primary);
                holder.secondaryFormat = (TextView) row.findViewById(R.id.title_format_secondary);
                holder.mdvFlag = (ImageView) row.findViewById(R.id.title_mdv_indicator);

                row.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return animateTouch(view, event);
                    }
                });

                row.setTag(holder);
            } else {
                row = convertView;
                holder = (TitlesViewHolder) row.getTag();
            }

            // Hide views not used by this adapter
            holder.topSpacer.setVisibility(View.GONE);
            holder.headerFrame.setVisibility(View.GONE);

            holder.title = title;

            String ratingStr = (title.getRating() == null) ? "" : title.getRating().getValue();
            // For games the rating keeps only the text after its first space, so "Rated M" shows
            // "M"; without a space the whole string is kept.
            if (title.isGame() && !TextUtils.isEmpty(ratingStr)) {
            	// Games: drop the rating prefix up to the first space
            	final int idx = ratingStr.indexOf(" ");
            	holder.rating.setText(idx != -1 ? ratingStr.substring(idx + 1, ratingStr.length()) : ratingStr );
            } else {
            	holder.rating.setText(ratingStr);
            }
            holder.productTitle.setText(title.getName());

            // The first two labels fill the primary and secondary format fields; whether the
            // secondary one shows is decided further down.
            final List<String> labels = getFormatStrings(title);
            holder.primaryFormat.setText(labels.get(0));
            holder.secondaryFormat.setText(labels.get(1));

            final String genreStr = Util.getGenres(title);
            if (genreStr != null && genreStr.length() > 0) {
                holder.genre.setText(genreStr);
                holder.genre.setVisibility(View.VISIBLE);
            } else {
                holder.genre.setVisibility(View.GONE);
            }

            // Final copy of the holder so the click listener and its menu builder can reach the
            // row's button.
            final TitlesViewHolder menuHolder = holder;
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A logged-out user with a possible persistent login is signed in in the
                    // background first; the same callback serves success and failure, so the menu
                    // opens either way once the spinner is removed.
                    if (!Whiteboard.getInstance().isLoggedIn() && PersistentLogInUtils.persistentLoginIsDoable()){
                        mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));

                        final AsyncCallback successAndFail = new AsyncCallback(){
                            @Override
                            public void onComplete(Object result) {
                                mActivity.removeProgressDialog();
                                internalBuildContextMenu();
                            }
                        };

                        PersistentLogInUtils.attemptBackgroundLogIn(successAndFail, successAndFail);
                    }else {
                        internalBuildContextMenu();
                    }
                }

                // Builds a new menu on every tap and switches the button to its open icon.
                private void internalBuildContextMenu() {
                    menuHolder.moreButton.setImageResource(R.drawable.list_item_overflow);
                    final ITitleUnroller titleUnroller = new TitleUnroller(title);
                    final Context ctx = menuHolder.moreButton.getContext();
                    final RBPopupMenu menu = new RBPopupMenu(ctx, menuHolder.moreButton);
                    final Resources resources = ctx.getResources();
                    final IDrawableUnrolledTitle physicalPrimary = titleUnroller.getPhysicalPrimary();
                    final IDrawableUnrolledTitle physicalSecondary = titleUnroller.getPhysicalSecondary();
                    int groupId = -1;
                    int itemId = -1;
                    int itemRes;

                    // Coming-soon titles get only a reminder item (700 to cancel when either
                    // format is wish-listed or has a notify, otherwise 600) and no format items;
                    // other titles get secondary then primary format items plus wish-list item 500
                    // or 400.
                    if (titleUnroller.isRegularOrExtendedComingSoon()) {
                        if (titleUnroller.eitherPhysicalFormatIsInWishlistOrComingSoonNotify()) {
                            itemRes = R.string.menu_cancel_reminder;
                            itemId = 700;
                        } else {
                            itemRes = R.string.menu_remind_me;
                            itemId = 600;
                        }
                    } else {
                        groupId = OverflowMenuHelper.addSecondaryMenuItem(physicalSecondary, menu, groupId, resources, false);
                        groupId = OverflowMenuHelper.addPrimaryMenuItem(physicalPrimary, menu, groupId, resources, false);

                        if (titleUnroller.eitherPhysicalFormatIsInWishlist()) {
                            itemRes = R.string.menu_remove_from_wish_list;
                            itemId = 500;
                        } else {
                            itemRes = R.string.menu_add_to_wish_list;
                            itemId = 400;
                        }
                    }
                    // groupId, starting at -1, is passed in Menu.add's order slot, so each item
                    // sorts after the ones before it; for coming-soon titles the reminder item
                    // gets order 0 and details order 1.
                    ++groupId;
                    menu.add(0, itemId, groupId, itemRes);


                    ++groupId;
                    menu.add(0, 800, groupId, R.string.menu_see_details);

                    // Dismissing the menu restores the blue overflow icon.
                    menu.setOnDismissListener(OverflowMenuHelper.createDismissListener(menuHolder.moreButton,
                            R.drawable.list_item_overflow_blue));

                    menu.setOnMenuItemClickListener(OverflowMenuHelper.createMenuListener(
                            mHandler, mCallbacks, titleUnroller));
                    menu.show();
                }

            });

            int placeholder;
            // The multi-disc flag and secondary format are hidden first and reshown only when they
            // apply, so recycled rows keep no stale state.
            holder.mdvFlag.setVisibility(View.GONE);
            holder.secondaryFormat.setVisibility(View.GONE);
            // 	Set the game identifier
            if (title.isGame()) {
            	placeholder = R.drawable.place_holder_games;

            	if (title.isMultiDisc()) {
                    holder.mdvFlag.setVisibility(View.VISIBLE);
                }
            } else {
            	placeholder = R.drawable.place_holder_movies;
            	
				// Movies show the secondary format label only when they have more than one
				// physical format.
				if (title.hasMultiplePhysicalFormats()) {
				    holder.secondaryFormat.setVisibility(View.VISIBLE);
				}
            }

			holder.movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);

			// The category placeholder is shown both while loading and when the image fails.
			Picasso.with(row.getContext())
				.load(title.getThumbImagePath())
				.placeholder(placeholder)
				.error(placeholder)
				.into(holder.movieThumbnail);
        }
        return row;
	}

	@Override
	public boolean isEmpty() {
		return (mTitles == null || this.getCount() == 0);
	}

    /**
     * Does not notify the list; the owner must refresh the adapter after setting data.
     */
    public void setData(Titles titles) {
        mTitles = titles;
    }

}
