package com.lanvarel.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

/**
 * This adapter extends {@link TitlesBaseAdapter}
 *
 */
public abstract class StickyListHeaderAdapter extends TitlesBaseAdapter implements SectionIndexer {

    public final static String TAG = StickyListHeaderAdapter.class.getSimpleName();

    /**
     * These are the values returned by getPinnedHeaderState.
     */
    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;


    /**
     * When true, both the pinned header and per-item section headers are hidden.
     */
    protected boolean forceHideHeaders = false;

    public StickyListHeaderAdapter(Context context, AbsListView listView) {
        super(context, listView);
    }


    /**
     * This is where you as user will bind your header
     *
     * @param view View of the item
     * @param position Position of the item
     * @param displaySectionHeader Displaying section header or not
     */
    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    public abstract View getItemView(int position, View convertView, ViewGroup parent);


    /**
     * Returns how the pinned header is to be shown for the given position, one of the following constants:-
     * <p/>
     * <ul>
     * <li>PINNED_HEADER_GONE
     * <li>PINNED_HEADER_VISIBLE
     * <li>PINNED_HEADER_PUSHED_UP
     * </ul>
     *
     * @param position
     *
     * @return PINNED_HEADER_GONE, PINNED_HEADER_VISIBLE, PINNED_HEADER_PUSHED_UP
     */
    public int getPinnedHeaderState(int position) {
        // A negative position, an empty list or forced hiding always gives PINNED_HEADER_GONE.
        if (position < 0 || getCount() == 0 || forceHideHeaders) {
            return PINNED_HEADER_GONE;
        }
        int pos = getSectionForPosition(position);
        // A result of -1 means there is no next section. The last item before the next section
        // gets PUSHED_UP, e.g. the item at 9 when the next section starts at 10.
        int nextSectionPosition = getPositionForSection(pos + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }


    /**
     * Builds the item view and binds its section header, shown only for the first item of a section.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // getView is final. Subclasses build the row in getItemView, and the header is then bound
        // only for the first item of its section.
        View res = getItemView(position, convertView, parent);
        int sectionNumber = getSectionForPosition(position);
        boolean sectionHeader = getPositionForSection(sectionNumber) == position;
        bindSectionHeader(res, position, sectionHeader && !forceHideHeaders);
        return res;
    }


    /**
     * Configures the pinned header view to match the first visible list item. Because you can customize the pinned
     * header, this method allows you to configure whatever you need.
     *
     * @param header pinned header view.
     * @param position position of the first visible list item.
     * @param alpha fading of the header view.
     */
    public abstract void configurePinnedHeader(View header, int position, int alpha);


}
