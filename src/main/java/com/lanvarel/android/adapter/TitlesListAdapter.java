/*
 * Feeds a sticky-header list of titles. updateData may sort the incoming Titles, then stores them,
 * decides whether headers are hidden, and groups them into mSections, a list of (header key,
 * titles) pairs that every position lookup walks in order. getItemView binds one row from that
 * flattened order and wires an overflow button that builds a popup menu, after a background log-in
 * when one is needed. bindSectionHeader and configurePinnedHeader turn a section's key into header
 * text, rewriting yyyyMMdd keys as long dates. setForceHideHeaders must run before createSections,
 * because createSections reads the forceHideHeaders flag it sets.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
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
import com.lanvarel.android.filter.ComparatorFactory;
import com.lanvarel.android.model.IDrawableUnrolledTitle;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.OverflowMenuHelper;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.lanvarel.android.view.AsyncStickyListHeadersListView;
import com.lanvarel.android.view.RBPopupMenu;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also acts as its own scroll listener, so the same object both supplies rows and drives the
 * pinned header of the sticky list view.
 */
public class TitlesListAdapter extends StickyListHeaderAdapter implements AbsListView.OnScrollListener {
    /**
     * Cast from the FragmentActivity given to the constructor, so that activity must be an
     * RBBaseActivity; it is used for the progress dialog shown during a background log-in.
     */
    private final RBBaseActivity mActivity;

    /**
     * Sections in display order, each pairing a header key with its titles. Positions count
     * through the lists in turn: with section sizes 3 and 2, position 4 is the second title of
     * section 1. It stays null until the first non-empty updateData, and getCount treats null as
     * zero rows.
     */
    protected List<Pair<String, List<Title>>> mSections = null;

    public TitlesListAdapter(FragmentActivity activity, AbsListView lastList) {
        super(activity, lastList);
        mActivity = (RBBaseActivity) activity;
    }

    @Override
    protected void bindSectionHeader(View convertView, int pos, boolean displaySectionHeader) {
        // The holder is the tag set by getItemView, so getItemView must already have built this
        // row.
        TitlesViewHolder holder = (TitlesViewHolder) convertView.getTag();
        if (displaySectionHeader) {
            holder.headerFrame.setVisibility(View.VISIBLE);
            // The text comes from the section that contains pos, passed through
            // getFormattedHeaderText, the same lookup that the pinned header uses.
            holder.header.setText(getFormattedHeaderText(getSections()[getSectionForPosition(pos)]));
            holder.topSpacer.setVisibility(View.VISIBLE);
        } else {
            holder.headerFrame.setVisibility(View.GONE);
            // When headers are forced hidden, getItemView controls the spacer and shows it only on
            // row 0, so it is left alone here.
            if (!forceHideHeaders) {
                holder.topSpacer.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility", "InflateParams"})
    @Override
    public View getItemView(final int position, View convertView, final ViewGroup parentViewGroup) {
        View view = null;
        // With no rows nothing is inflated, and null is returned.
        if (getCount() > 0) {
            final Title title = getItem(position);
            final TitlesViewHolder holder;

            // A new row is inflated once, its child views are looked up and cached in a
            // TitlesViewHolder tag, and a recycled convertView reuses that tag instead.
            if (convertView == null) {
                convertView = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.titles_list_view_item, null);
                holder = new TitlesViewHolder();
                holder.movieThumbnail = (AspectCacheableImageView) convertView.findViewById(R.id.movie_thumbnail_image);
                holder.productTitle = (TextView) convertView.findViewById(R.id.title_name);
                holder.genre = (TextView) convertView.findViewById(R.id.genre);
                holder.header = (TextView) convertView.findViewById(R.id.titles_list_view_header);
                holder.headerFrame = convertView.findViewById(R.id.titles_list_view_header_frame);
                holder.rating = (TextView) convertView.findViewById(R.id.mpaa_rating);
                holder.topSpacer = convertView.findViewById(R.id.top_spacer);
                holder.moreButton = (ImageView) convertView.findViewById(R.id.movie_thumbnail_more_button);
                holder.primaryFormat = (TextView) convertView.findViewById(R.id.title_format_primary);
                holder.secondaryFormat = (TextView) convertView.findViewById(R.id.title_format_secondary);
                holder.mdvFlag = (ImageView) convertView.findViewById(R.id.title_mdv_indicator);
                // Animate view when touched
                convertView.setOnTouchListener(
                        new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Delegates to animateTouch, whose return value decides whether
                                // the touch is consumed.
                                return animateTouch(v, event);
                            }
                        });
                convertView.setTag(holder);
            } else {
                holder = (TitlesViewHolder) convertView.getTag();
            }

            // With section headers hidden, only the first item keeps the top spacer
            if (forceHideHeaders && 0 == position) {
                holder.topSpacer.setVisibility(View.VISIBLE);
            } else if (forceHideHeaders) {
                holder.topSpacer.setVisibility(View.GONE);
            }

            // Records which title the row currently shows.
            holder.title = title;
            // A missing rating becomes the empty string, so the branches below never see null.
            String rating = title.getRating() == null ? "" : title.getRating().getValue();

            // For games only the text after the first space is shown: a rating "X Y" displays as
            // "Y", and a rating with no space is shown whole.
            if (title.isGame() && !TextUtils.isEmpty(rating)) {
                int idx = rating.indexOf(" ");
                holder.rating.setText(idx == -1 ? rating : rating.substring(idx + 1, rating.length()));
            } else {
                holder.rating.setText(rating);
            }

            holder.productTitle.setText(title.getName());
            // The list must hold at least two entries: index 0 feeds the primary label, and index
            // 1 feeds the secondary label, whose visibility is set further down.
            final List<String> formatStrings = getFormatStrings(title);
            holder.primaryFormat.setText(formatStrings.get(0));
            holder.secondaryFormat.setText(formatStrings.get(1));

            String genre = Util.getGenres(title);
            // A null or empty genre hides the genre view instead of showing empty text.
            if (genre != null && genre.length() > 0) {
                holder.genre.setText(genre);
                holder.genre.setVisibility(View.VISIBLE);
            } else {
                holder.genre.setVisibility(View.GONE);
            }

            // A fresh listener is attached on each bind, so on a recycled row the menu always
            // targets the title and holder of the latest bind.
            final TitlesViewHolder capturedHolder = holder;
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is built at once when the user is logged in or a persistent log-in
                    // can't be attempted; otherwise a background log-in runs first.
                    if (Whiteboard.getInstance().isLoggedIn() || !PersistentLogInUtils.persistentLoginIsDoable()) {
                        internalBuildContextMenu();
                    } else { //log in in the background
                        mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));
                        // One callback serves as both the success and the failure callback, so the
                        // dialog is removed and the menu shown whichever way the log-in ends.
                        AsyncCallback successAndFail = new AsyncCallback() {
                            @Override
                            public void onComplete(Object result) {
                                mActivity.removeProgressDialog();
                                internalBuildContextMenu();
                            }
                        };
                        // Log in is asynchronous, need specific success / fail callbacks
                        PersistentLogInUtils.attemptBackgroundLogIn(successAndFail, successAndFail);
                    }
                }

                // Builds and shows the popup. The order starts at -1, the OverflowMenuHelper calls
                // return the order they reached, and each add below pre-increments it, so these
                // items follow any format items the helpers added.
                private void internalBuildContextMenu() {
                    // Resets the button icon before showing the menu; the dismiss listener below
                    // is given the blue variant for the same button.
                    capturedHolder.moreButton.setImageResource(R.drawable.list_item_overflow);
                    ITitleUnroller unroller = new TitleUnroller(title);
                    Context ctxt = capturedHolder.moreButton.getContext();
                    RBPopupMenu popup = new RBPopupMenu(ctxt, capturedHolder.moreButton);
                    Resources resources = ctxt.getResources();

                    // deal with context menu item Id;
                    int groupId = 0;
                    int itemId;
                    int order = -1;

                    IDrawableUnrolledTitle unrolledTitlePrimary = unroller.getPhysicalPrimary();
                    IDrawableUnrolledTitle unrolledTitleSecondary = unroller.getPhysicalSecondary();
                    int textId; // the resourceId for itemText

                    // Coming-soon titles get only a reminder toggle; other titles first get format
                    // items from OverflowMenuHelper, then a wish-list toggle. The itemId chosen
                    // here is what the menu click listener receives.
                    if (unroller.isRegularOrExtendedComingSoon()) {
                        if (unroller.eitherPhysicalFormatIsInWishlistOrComingSoonNotify()) {
                            itemId = 700;
                            textId = R.string.menu_cancel_reminder;
                        } else {
                            itemId = 600;
                            textId = R.string.menu_remind_me;
                        }
                    } else {
                        order = OverflowMenuHelper.addSecondaryMenuItem(unrolledTitleSecondary, popup, order, resources,
                                false);
                        order = OverflowMenuHelper.addPrimaryMenuItem(unrolledTitlePrimary, popup, order, resources, false);
                        if (unroller.eitherPhysicalFormatIsInWishlist()) {
                            itemId = 500;
                            textId = R.string.menu_remove_from_wish_list;
                        } else {
                            itemId = 400;
                            textId = R.string.menu_add_to_wish_list;
                        }
                    }
                    popup.add(groupId, itemId, ++order, textId);
                    // "See details" is added last on every path, with id 800.
                    popup.add(groupId, 800, ++order, R.string.menu_see_details);

                    popup.setOnDismissListener(OverflowMenuHelper.createDismissListener(capturedHolder.moreButton,
                            R.drawable.list_item_overflow_blue));
                    // Item clicks are handled with mHandler and mCallbacks, together with the
                    // unroller built for this title.
                    popup.setOnMenuItemClickListener(OverflowMenuHelper.createMenuListener(mHandler, mCallbacks, unroller));
                    popup.show();
                }
            });

            // Programmatically set a placeholder image depending on whether it's a game or a movie
            int placeholderId = R.drawable.place_holder_movies;
            if (title.isGame()) {
                placeholderId = R.drawable.place_holder_games;
                // If the title has multiple discs, show MDV indicator
                if (title.isMultiDisc()) {
                    holder.mdvFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.mdvFlag.setVisibility(View.GONE);
                }
                // Games never show the secondary format label.
                holder.secondaryFormat.setVisibility(View.GONE);
            } else {
                holder.mdvFlag.setVisibility(View.GONE);
                // Movies show the secondary label only when the title has more than one physical
                // format.
                if (title.hasMultiplePhysicalFormats()) {
                    holder.secondaryFormat.setVisibility(View.VISIBLE);
                } else {
                    holder.secondaryFormat.setVisibility(View.GONE);
                }
            }

            // The disc background is applied on every bind, for games and movies alike.
            holder.movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);

            // Asychronously loads the thumbnail and renders the placeholder on error.
            Picasso.with(convertView.getContext()).load(title.getThumbImagePath()).placeholder(placeholderId)
                    .error(placeholderId) // Placeholder will render if the image isn't found.
                    .into(holder.movieThumbnail);
            view = convertView;
        }
        return view;
    }

    @Override
    public void updateData(Titles titles) {
        // Null or empty input keeps the stored titles but clears the sections, so getCount falls
        // to zero; the list is notified in both cases.
        if (null != titles && !titles.isEmpty()) {
            Title title = titles.get(0);
            // Only the first title is checked. If it is coming soon, the whole list is sorted in
            // place by release date, then revenue, then name ascending, before it is stored.
            if (title != null && title.isRegularOrExtendedComingSoon()) {
                Collections.sort(titles, ComparatorFactory.getReleaseDateThenRevenueThenNameAsc());
            }
            // The order matters: setTitles supplies what getTitleAt and getTitles return,
            // setForceHideHeaders reads the first title, and createSections depends on the flag
            // that setForceHideHeaders sets.
            setTitles(titles);
            setForceHideHeaders();
            mSections = createSections();
        } else {
            if (null != mSections) {
                mSections.clear();
            }
        }
        notifyDataSetChanged();
    }

    protected void setForceHideHeaders() {
        boolean isHidingSectionHeaders;

        // The first title picks which sort setting is read, so a mixed list is judged by its first
        // entry. Headers are hidden when that setting equals 1 or 2. updateData only calls this
        // with a non-empty list.
        Title title = getTitleAt(0);
        if (title.isGame()) {
            isHidingSectionHeaders = Whiteboard.getInstance().getGamesSort() == 1
                    || Whiteboard.getInstance().getGamesSort() == 2;
        } else {
            isHidingSectionHeaders = Whiteboard.getInstance().getMoviesSort() == 1
                    || Whiteboard.getInstance().getMoviesSort() == 2;
        }

        forceHideHeaders = isHidingSectionHeaders;
    }

    /**
     * With headers hidden, this returns one section with an empty key that holds a copy of all
     * titles. Otherwise titles are grouped by getListViewTitleDate, and extended coming-soon
     * titles are appended as a final section sorted by name. Example: keys A, B, A plus one
     * extended title give A(2), B(1), then the extra section(1).
     */
    protected ArrayList<Pair<String, List<Title>>> createSections() {
        Titles titles = getTitles();
        ArrayList<Pair<String, List<Title>>> sections = new ArrayList<Pair<String, List<Title>>>();
        if (forceHideHeaders) {
            // Initialize with blank value for our various calls that interact with
            // the sections data, but we will hide it.
            List<Title> values = new ArrayList<Title>(titles);
            sections.add(new Pair<String, List<Title>>("", values));
        } else {
            List<String> keyOrder = new ArrayList<String>();
            Map<String, List<Title>> titlesForSections = new HashMap<String, List<Title>>();
            List<Title> extendedComingSoonTitlesForSection = new ArrayList<Title>();

            // Build the lists for the section headers, collect the extended coming soon ones into their
            // own list
            for (Title title : titles) {
                if (title.isExtendedComingSoon()) {
                    extendedComingSoonTitlesForSection.add(title);
                } else {
                    String key = title.getListViewTitleDate();
                    List<Title> values = null;
                    // keyOrder records each key's first appearance, because a HashMap has no
                    // defined iteration order.
                    if (!titlesForSections.containsKey(key)) {
                        values = new ArrayList<Title>();
                        titlesForSections.put(key, values);
                        keyOrder.add(key);
                    } else {
                        values = titlesForSections.get(key);
                    }

                    values.add(title);
                }
            }

            // Create the sections in key order
            for (String key : keyOrder) {
                sections.add(new Pair<String, List<Title>>(key, titlesForSections.get(key)));
            }

            // Add the extended coming soon titles as their own special section
            if (!extendedComingSoonTitlesForSection.isEmpty()) {
                Resources res = ApplicationContext.getAndroidApplicationContext().getResources();

                // The extended section is sorted with the coming-soon name comparator,
                // independently of the order of the main list.
                Collections.sort(extendedComingSoonTitlesForSection, ComparatorFactory.getComingSoonNameComparator());
                sections.add(new Pair<String, List<Title>>(res.getString(R.string.more_upcoming_releases_header),
                        extendedComingSoonTitlesForSection));
            }
        }

        return sections;
    }

    ///////////////////////////////////////////////////
    // BaseAdapter implementation
    ///////////////////////////////////////////////////

    @Override
    public int getCount() {
        // Sums all section sizes; sizes 3, 0 and 2 give 5, so empty sections add no rows.
        int res = 0;

        if (mSections == null) {
            res = 0;
        } else {
            for (int i = 0; i < mSections.size(); i++) {
                res += mSections.get(i).second.size();
            }
        }
        return res;
    }

    @Override
    public Title getItem(int position) {
        // Walks the sections, subtracting their sizes. With sizes 3 and 2, position 4 misses the
        // range 0–2, falls in 3–4, and returns index 1 of section 1. A position past the total
        // returns null.
        int sum = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (position >= sum && position < sum + mSections.get(i).second.size()) {
                return mSections.get(i).second.get(position - sum);
            } else {
                sum += mSections.get(i).second.size();
            }
        }

        // Should not reach here
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the data is regrouped.
        return position;
    }

    ///////////////////////////////////////////////////
    // StickyListHeaders implementation
    ///////////////////////////////////////////////////

    private class HeaderViewHolder {
        TextView headerText;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        HeaderViewHolder holder;

        if (header.getTag() == null) {
            holder = new HeaderViewHolder();
            holder.headerText = (TextView) header.findViewById(R.id.titles_list_view_header);
            header.setTag(holder);
        } else {
            holder = (HeaderViewHolder) header.getTag();
        }

        // Uses the same lookup as bindSectionHeader, so the pinned and inline headers show
        // identical text.
        holder.headerText.setText(getFormattedHeaderText(getSections()[getSectionForPosition(position)]));
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped: a negative section becomes 0, and one past the end
        // becomes the last section. With sizes 3 and 2, section 1 maps to position 3. With no
        // sections the loop is skipped and 0 is returned.
        if (section < 0) {
            section = 0;
        }

        if (section >= mSections.size()) {
            section = mSections.size() - 1;
        }

        int sum = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (section == i) {
                return sum;
            } else {
                sum += mSections.get(i).second.size();
            }
        }

        // Should not reach here
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the index of the section whose cumulative range contains the position, or -1
        // when the position lies past the last row.
        int sum = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (position >= sum && position < sum + mSections.get(i).second.size()) {
                return i;
            } else {
                sum += mSections.get(i).second.size();
            }
        }

        // Should not reach here
        return -1;
    }

    @Override
    public String[] getSections() {
        // The keys in section order. When headers are hidden this is a single empty key, which
        // getFormattedDate returns unchanged.
        String[] res = new String[mSections.size()];

        for (int i = 0; i < mSections.size(); i++) {
            res[i] = mSections.get(i).first;
        }

        return res;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pass on scroll event to the sticky list view implementation for updating the the scrolling header view
        if (view instanceof AsyncStickyListHeadersListView) {
            ((AsyncStickyListHeadersListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    /**
     * Changes in scroll state need no handling; only onScroll updates the header.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    /**
     * A hook that subclasses can override; by default every header key is treated as a date.
     */
    protected String getFormattedHeaderText(String headerText) {
        return getFormattedDate(headerText);
    }

    /**
     * A yyyyMMdd key is rewritten as the full US English month name, the day without padding, a
     * comma and the year. A null, empty or unparseable key is returned as it is.
     */
    private String getFormattedDate(String dateString) {
        String formattedDateString = dateString;
        if (null != dateString && dateString.length() > 0) {
            // SimpleDateFormat is lenient by default, so out-of-range digits roll over into a
            // later date instead of raising ParseException.
            SimpleDateFormat existingDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            SimpleDateFormat expectedDateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
            try {
                Date existingDate = existingDateFormat.parse(dateString);
                formattedDateString = expectedDateFormat.format(existingDate);
            } catch (ParseException pe) {
                // Not a date; keep the text unchanged.
            }
        }
        return formattedDateString;
    }
}
