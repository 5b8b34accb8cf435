/*
 * Adapts search results for an AbsListView and filters them by title name. setData stores one
 * Titles list as both the shown list (mTitles) and the source list (mOriginalValues); SearchFilter
 * copies the source, keeps titles whose name contains the lowercased query, sorts the matches by
 * date then name and swaps them into mTitles before notifying the list. getView binds each row
 * through a TitlesViewHolder and wires the overflow button to a popup menu whose item clicks go to
 * OverflowMenuHelper with the inherited handler and callbacks, after a background log-in attempt
 * when the user is signed out.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.filter.ComparatorFactory;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends TitlesBaseAdapter implements Filterable {

    private final Object lock = new Object();
    private SearchFilter mFilter;
    private Titles mTitles = null;
    private Titles mOriginalValues;
    private final RBBaseActivity mActivity;

    /**
     * Starts with an empty list so getCount is 0 before setData; mOriginalValues stays null until
     * setData, so setData must be called before filtering with a non-empty query.
     */
    public SearchAdapter(FragmentActivity activity, AbsListView absListView) {
        super(activity, absListView);
        mActivity = (RBBaseActivity) activity;
        mTitles = new Titles();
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

    @Override
    @SuppressLint({"NewApi", "InflateParams"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getCount() <= 0) {
            return null;
        }

        final Title title = mTitles.get(position);
        TitlesViewHolder holder;

        if (convertView == null) {
            // A row is inflated and its child views looked up only once; the holder is stored as
            // the view's tag so recycled rows skip findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.titles_list_view_item, null);
            holder = new TitlesViewHolder();

            holder.movieThumbnail = (AspectCacheableImageView) convertView.findViewById(R.id.movie_thumbnail_image);

            holder.productTitle = (TextView) convertView.findViewById(R.id.title_name);
            holder.genre = (TextView) convertView.findViewById(R.id.genre);
            holder.rating = (TextView) convertView.findViewById(R.id.mpaa_rating);
            holder.headerFrame = convertView.findViewById(R.id.titles_list_view_header_frame);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.movie_thumbnail_more_button);
            holder.primaryFormat = (TextView) convertView.findViewById(R.id.title_format_primary);
            holder.secondaryFormat = (TextView) convertView.findViewById(R.id.title_format_secondary);
            holder.mdvFlag = (ImageView) convertView.findViewById(R.id.title_mdv_indicator);


            // Attached once per inflated view and delegates to the inherited animateTouch.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return animateTouch(view, event);
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (TitlesViewHolder) convertView.getTag();
        }
        // Search results never show the section header, so it is hidden on every bind, including
        // recycled rows.
        holder.headerFrame.setVisibility(View.GONE);

        holder.title = title;

        // Only game ratings are shortened to the text after the first space, e.g. "Rated T"
        // becomes "T"; other ratings, and the empty string for a missing rating, are shown as is.
        String rating = title.getRating() == null ? "" : title.getRating().getValue();
        if (title.isGame() && !TextUtils.isEmpty(rating)) {
            int idx = rating.indexOf(" ");
            holder.rating.setText(idx == -1 ? rating : rating.substring(idx + 1, rating.length()));
        } else {
            holder.rating.setText(rating);
        }

        holder.productTitle.setText(title.getName());
        // getFormatStrings always returns exactly two entries, primary then secondary, so indexes
        // 0 and 1 always exist.
        List<String> formatStrings = getFormatStrings(title);
        holder.primaryFormat.setText(formatStrings.get(0));
        holder.secondaryFormat.setText(formatStrings.get(1));

        String genre = Util.getGenres(title);
        // An empty or null genre hides the view rather than leaving a blank line.
        if (genre != null && genre.length() > 0) {
            holder.genre.setText(genre);
            holder.genre.setVisibility(View.VISIBLE);
        } else {
            holder.genre.setVisibility(View.GONE);
        }

        // Final copy so the anonymous listener can reach the holder; the listener is rebuilt on
        // each bind and captures this position's title.
        final TitlesViewHolder finalHolder = holder;

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When signed out but a persistent log-in is possible, a progress dialog covers a
                // background log-in; the same callback handles success and failure, so the menu
                // opens either way once the dialog is removed.
                if (!Whiteboard.getInstance().isLoggedIn() && PersistentLogInUtils.persistentLoginIsDoable()) {
                    mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));
                    AsyncCallback successAndFail = new AsyncCallback() {
                        @Override
                        public void onComplete(Object result) {
                            mActivity.removeProgressDialog();
                            internalBuildContextMenu();
                        }
                    };
                    PersistentLogInUtils.attemptBackgroundLogIn(successAndFail, successAndFail);
                } else {
                    internalBuildContextMenu();
                }
            }

            private void internalBuildContextMenu() {
                // Swaps the button image while the menu is open; the dismiss listener set below is
                // given the button and the blue overflow drawable.
                finalHolder.moreButton.setImageResource(R.drawable.list_item_overflow);

                ITitleUnroller unroller = new TitleUnroller(title);
                final Context context = finalHolder.moreButton.getContext();
                RBPopupMenu rbPopupMenu = new RBPopupMenu(context, finalHolder.moreButton);
                // Menu order positions start at -1 and are pre-incremented, so the first item
                // added to the menu gets position 0.
                int nextPosition = -1;
                int menuTextId;
                int nextItemId;

                Resources res = context.getResources();

                // Coming-soon titles get only a reminder toggle (id 700 to cancel, 600 to remind)
                // plus details; other titles first get secondary and primary format items from
                // OverflowMenuHelper, which return the last position used, then a wish-list toggle
                // (500 remove, 400 add).
                if (unroller.isEitherComingSoon()) {
                    if (unroller.eitherPhysicalFormatIsInWishlistOrComingSoonNotify()) {
                        nextItemId = 700;
                        menuTextId = R.string.menu_cancel_reminder;
                    } else {
                        nextItemId = 600;
                        menuTextId = R.string.menu_remind_me;
                    }
                } else {
                    IDrawableUnrolledTitle primaryPhysical = unroller.getPhysicalPrimary();
                    IDrawableUnrolledTitle secondaryPhysical = unroller.getPhysicalSecondary();

                    nextPosition = OverflowMenuHelper.addSecondaryMenuItem(
                            secondaryPhysical, rbPopupMenu, nextPosition, res, true);

                    nextPosition = OverflowMenuHelper.addPrimaryMenuItem(primaryPhysical, rbPopupMenu, nextPosition, res, true);

                    if (unroller.eitherPhysicalFormatIsInWishlist()) {
                        nextItemId = 500;
                        menuTextId = R.string.menu_remove_from_wish_list;
                    } else {
                        nextItemId = 400;
                        menuTextId = R.string.menu_add_to_wish_list;
                    }
                }

                // Trace for a coming-soon title: nextPosition is -1, so the reminder item takes
                // position 0 and See details (id 800) position 1; See details is always the last
                // item.
                rbPopupMenu.add(Menu.NONE, nextItemId, ++nextPosition, menuTextId);
                rbPopupMenu.add(Menu.NONE, 800, ++nextPosition, R.string.menu_see_details);

                rbPopupMenu.setOnDismissListener(OverflowMenuHelper.createDismissListener(finalHolder.moreButton, R.drawable.list_item_overflow_blue));
                // The item ids above reach the listener built from the same unroller together with
                // the inherited mHandler and mCallbacks.
                rbPopupMenu.setOnMenuItemClickListener(OverflowMenuHelper.createMenuListener(mHandler, mCallbacks, unroller));

                rbPopupMenu.show();
            }

        });


        int placeHolderId;

        // Both indicators default to GONE and are set on every bind so recycled rows do not keep
        // another title's state. Games use the games placeholder and show the multi-disc flag;
        // other titles use the movies placeholder and show the secondary format only when there
        // are several physical formats.
        int visibilityMDV = View.GONE;
        int visibilitySecondary = View.GONE;
        if (title.isGame()) {
            placeHolderId = R.drawable.place_holder_games;
            if (title.isMultiDisc()) {
                visibilityMDV = View.VISIBLE;
            }
        } else {
            placeHolderId = R.drawable.place_holder_movies;
            if (title.hasMultiplePhysicalFormats()) {
                visibilitySecondary = View.VISIBLE;
            }
        }

        holder.mdvFlag.setVisibility(visibilityMDV);
        holder.secondaryFormat.setVisibility(visibilitySecondary);
        holder.movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);
        // The placeholder shows while Picasso loads and also replaces a failed load.
        Picasso.with(convertView.getContext()).load(title.getThumbImagePath())
                .placeholder(placeHolderId)
                .error(placeHolderId)
                .into(holder.movieThumbnail);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so all filter calls share one SearchFilter.
        if (mFilter == null) {
            mFilter = new SearchFilter();
        }
        return mFilter;
    }

    @Override
    public boolean isEmpty() {
        return mTitles == null || getCount() == 0;
    }

    public void setData(Titles titles) {
        // Both fields point at the same Titles object until a filter result replaces mTitles with
        // a new list.
        mTitles = titles;
        mOriginalValues = titles;
    }


    @Override
    protected List<String> getFormatStrings(Title title) {
        List<String> result = new ArrayList<>();
        result.add(title.getPhysicalPrimaryFormatName());
        result.add(title.getPhysicalSecondaryFormatName());

        return result;
    }

    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults result = new FilterResults();
            // An empty or null query yields an empty list, not every title.
            if (prefix == null || prefix.length() == 0) {
                result.values = new Titles();
                result.count = 0;
            } else {
                String prefixString = prefix.toString().toLowerCase(Locale.US);
                // Filter runs this on a worker thread, so it works on a copy of mOriginalValues
                // made under the lock instead of the list the adapter shows.
                Titles unAlteredTitles = getUnAlteredList();

                int count = unAlteredTitles.size();
                final Titles newValues = new Titles();

                for (int i = 0; i < count; i++) {
                    Title title = unAlteredTitles.get(i);
                    // prefixString is already lowercased with Locale.US; the match itself is
                    // decided by Util.contains against the unchanged name.
                    if (Util.contains(title.getName(), prefixString)) {
                        newValues.add(title);
                    }
                }

                result.values = newValues;
                result.count = newValues.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread; the result list is always a new Titles, so
            // sorting it leaves mOriginalValues in its original order.
            mTitles = (Titles) results.values;
            if (results.count > 0) {
                Collections.sort(mTitles, ComparatorFactory.getSortDateThenName());
            }
            notifyDataSetChanged();
        }

        private Titles getUnAlteredList() {
            Titles newList;
            synchronized (lock) {
                newList = new Titles();
                newList.addAll(mOriginalValues);
            }
            return newList;
        }
    }


}
