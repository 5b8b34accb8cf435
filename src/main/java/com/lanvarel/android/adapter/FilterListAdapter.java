/*
 * Builds a filter menu as one flat list of four sections (sort fields, disc types, genres and
 * ratings), each led by a header row. The selected entries are kept in the enabled flag of the
 * FilterItem objects themselves. getView works out a position's section from the sizes of the
 * earlier lists, fills a FilterListItem row and gives it a click listener. Taps toggle entries,
 * and sort fields are kept to a single choice. The get*Enabled methods read the flags back, and
 * the set methods and clearAll notify the list so rows redraw.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.model.FilterItem;
import com.lanvarel.android.model.Format;
import com.lanvarel.android.model.Genre;
import com.lanvarel.android.model.Rating;
import com.lanvarel.android.model.Sort;
import com.lanvarel.android.view.FilterListItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class FilterListAdapter extends BaseAdapter
{
    /**
     * Extra slot each section takes for its header row.
     */
    private static final int HEADER_INDEX_REQUIREMENT = 1;

    /**
     * Section order used by the index methods; each header sits after all rows of the sections
     * before it.
     */
    private static final int POSITION_HEADER_SORT_BY = 0;
    private static final int POSITION_HEADER_FORMAT = 1;
    private static final int POSITION_HEADER_GENRE = 2;
    private static final int POSITION_HEADER_RATING = 3;

    /**
     * Header titles double as section keys: rows store them, and click handling and
     * getListFromHeader compare against them.
     */
    private static final String HEADER_SORT_BY = "Sort By";
    private static final String HEADER_FORMAT = "Disc Type";
    private static final String HEADER_GENRE = "Genre";
    private static final String HEADER_RATING = "Rating";

    /**
     * The caller's list objects are kept as given, so toggling a row's enabled flag changes the
     * caller's items too.
     */
    private List<Sort> mSortFields;
    private List<Format> mFormats;
    private List<Genre> mGenres;
    private List<Rating> mRatings;

    @Override
    public int getCount()
    {
        int count = 0;

        /*
         * Each section that is set counts its items plus 1 for the header.
         */
        if (mGenres != null)
        {
            count += (mGenres.size() + HEADER_INDEX_REQUIREMENT);
        }
        if (mRatings != null)
        {
            count += (mRatings.size() + HEADER_INDEX_REQUIREMENT);
        }
        if (mFormats != null)
        {
            count += (mFormats.size() + HEADER_INDEX_REQUIREMENT);
        }
        if (mSortFields != null)
        {
            count += (mSortFields.size() + HEADER_INDEX_REQUIREMENT);
        }
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        // Rows do not come from here; getView reads the section lists directly.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Positions past the sort section are resolved using the sizes of the earlier lists, so
        // those lists must be set before such rows are drawn.
        FilterListItem filterItem = null;
        if (getCount() > 0)
        {
            if (convertView instanceof FilterListItem)
            {
                filterItem = (FilterListItem) convertView;
            }
            else
            {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                filterItem = (FilterListItem) inflater.inflate(R.layout.filter_item, null);
            }

            // The branch order supplies each range's lower bound: the isPosition checks test only
            // the upper end. With 3 sorts, 2 formats, 4 genres and 5 ratings, the headers fall at
            // 0, 4, 7 and 12, and position 13 maps to rating index 13-3-2-4-3-1 = 0.
            if (getSortFieldHeaderIndex() == position)
            {
                filterItem.setFilterHeader(HEADER_SORT_BY);
                filterItem.setHeader(true);
                setUpHeaderView(filterItem);
            }
            else if (isPositionSort(position))
            {
                filterItem.setFilterHeader(HEADER_SORT_BY);
                Sort item = mSortFields.get(getSortFieldIndex(position));
                setUpFilterItem(filterItem, item);
            }
            else if (getFormatHeaderIndex() == position)
            {
                filterItem.setFilterHeader(HEADER_FORMAT);
                filterItem.setHeader(true);
                setUpHeaderView(filterItem);
            }
            else if (isPostionFormat(position))
            {
                filterItem.setFilterHeader(HEADER_FORMAT);
                Format item = mFormats.get(getFormatIndex(position));
                setUpFilterItem(filterItem, item);
            }
            else if (getGenreHeaderIndex() == position)
            {
                filterItem.setFilterHeader(HEADER_GENRE);
                filterItem.setHeader(true);
                setUpHeaderView(filterItem);
            }
            else if (isPositionGenre(position))
            {
                filterItem.setFilterHeader(HEADER_GENRE);
                Genre item = mGenres.get(getGenreIndex(position));
                setUpFilterItem(filterItem, item);
            }
            else if (getRatingHeaderIndex() == position)
            {
                filterItem.setFilterHeader(HEADER_RATING);
                filterItem.setHeader(true);
                setUpHeaderView(filterItem);
            }
            else if (isPositionRating(position))
            {
                filterItem.setFilterHeader(HEADER_RATING);
                Rating item = mRatings.get(getRatingIndex(position));
                setUpFilterItem(filterItem, item);
            }

            // Only enabled entry rows get the selected background; headers and unselected rows
            // have it cleared, since a recycled row may still carry it.
            if (!filterItem.isHeader() && filterItem.getItem() != null && filterItem.getItem().isEnabled())
            {
                filterItem.setBackgroundResource(R.drawable.filter_selected_bg);
            }
            else
            {
                filterItem.setBackgroundDrawable(null);
            }
        }
        return filterItem;
    }

    private void setUpFilterItem(FilterListItem item, FilterItem value)
    {
        setItemViewListener(item);
        String text = value.getValue();
        // Rating rows show an expanded label; every other section shows the raw value.
        if (item.getFilterHeader().equals(HEADER_RATING))
        {
            text = getRatingText(text);
        }
        item.displayFilterItem(value, text, true);
    }

    /**
     * Matches case-insensitively; for example, "t" becomes "T Teen", while "R" and any code not
     * listed are returned unchanged.
     */
    private String getRatingText(String text)
    {
        String newText = text;
        if (text.equalsIgnoreCase("EC"))
        {
            newText = "EC Early Childhood";
        }
        else if (text.equalsIgnoreCase("E"))
        {
            newText = "E Everyone";
        }
        else if (text.equalsIgnoreCase("E 10+"))
        {
            newText = "E10+ Everyone 10+";
        }
        else if (text.equalsIgnoreCase("T"))
        {
            newText = "T Teen";
        }
        else if (text.equalsIgnoreCase("M (17+)"))
        {
            newText = "M Mature Audiences Only";
        }
        else if (text.equalsIgnoreCase("R"))
        {
            newText = "R";
        }
        else if (text.equalsIgnoreCase("RP"))
        {
            newText = "RP Rating Pending";
        }
        return newText;
    }

    private void setUpHeaderView(FilterListItem item)
    {
        item.displayHeader(item.getFilterHeader());
        // Headers get the same click listener; its null-item check decides whether a tap does
        // anything.
        setItemViewListener(item);
    }

    // //////
    //
    // LIST SETTERS
    //
    // //////

    public void setSortFields(List<Sort> sortFields)
    {
        // The list must hold at least one entry, since its first element is enabled right away.
        mSortFields = sortFields;

        // By default the first sort field is selected
        mSortFields.get(0).setEnabled(true);

        notifyDataSetChanged();
    }

    public void setFormats(List<Format> formats)
    {
        mFormats = formats;

        notifyDataSetChanged();
    }

    public void setGenres(List<Genre> genres)
    {
        mGenres = genres;

        notifyDataSetChanged();
    }

    public void setRatings(List<Rating> ratings)
    {
        mRatings = ratings;

        notifyDataSetChanged();
    }

    // //////////
    //
    // Selection Changer methods
    //
    // //////////
    public void clearSortSelection()
    {
        // Selects the entry whose value is "Newest", then clears every entry after the first, so
        // "Newest" stays selected only when it is the first sort field.
        if (mSortFields != null)
        {
            enableSort("Newest");
            clearItemSelection(mSortFields.subList(1, mSortFields.size()));
        }
    }

    public void clearGenreSelection()
    {
        // The single-section clear methods do not notify; clearAll notifies once after running all
        // four.
        if (mGenres != null)
        {
            clearItemSelection(mGenres);
        }
    }

    public void clearRatingSelection()
    {
        if (mRatings != null)
        {
            clearItemSelection(mRatings);
        }
    }

    public void clearFormatSelection()
    {
        if (mFormats != null)
        {
            clearItemSelection(mFormats);
        }
    }

    public void clearAll()
    {
        clearSortSelection();
        clearFormatSelection();
        clearRatingSelection();
        clearGenreSelection();

        this.notifyDataSetChanged();
    }

    /**
     * Clear all the items in the list
     * 
     * @param items
     *            - list to be cleared
     */
    public void clearItemSelection(List<? extends FilterItem> items)
    {
        // Sets flags only; the caller must notify the list for rows to redraw.
        for (FilterItem item : items)
        {
            item.setEnabled(false);
        }

    }

    // //////
    //
    // Getters
    //
    // //////

    /**
     * Traverse the list of genres and return the enabled items
     * 
     * @return a list of selected genres
     */
    public List<Genre> getEnabledGenres()
    {
        List<Genre> ret = new ArrayList<Genre>();
        if (mGenres != null)
        {
            for (Genre genre : mGenres)
            {
                if (genre.isEnabled())
                {
                    ret.add(genre);
                }
            }
        }
        return ret;
    }

    /**
     * Traverse the list of ratings and return the enabled items
     * 
     * @return a list of selected ratings
     */
    public List<Rating> getEnabledRatings()
    {
        List<Rating> ret = new ArrayList<Rating>();
        if (mRatings != null)
        {
            for (Rating rating : mRatings)
            {
                if (rating.isEnabled())
                {
                    ret.add(rating);
                }
            }
        }
        return ret;
    }

    /**
     * Traverse the list of formats and return the enabled items
     * 
     * @return a list of selected formats
     */
    public List<Integer> getEnabledFormats()
    {
        List<Integer> ret = new ArrayList<Integer>();

        if (mFormats != null)
        {
            for (Format f : mFormats)
            {
                if (f.isEnabled())
                {
                    // Formats are returned as ordinals rather than Format objects.
                    ret.add(f.getOrdinal());
                }
            }
        }

        return ret;
    }

    /**
     * Enable a item in the sort list
     * 
     * @param sortStr
     */
    public void enableSort(String sortStr)
    {
        if (mSortFields != null && !mSortFields.isEmpty())
        {
            for (Sort s : mSortFields)
            {
                // Exact, case-sensitive match: every matching entry is enabled and all others are
                // disabled, so an unknown string leaves no sort selected.
                s.setEnabled(s.getValue().equals(sortStr));
            }
        }
    }

    /**
     * Normally holds one entry, because sort taps and enableSort leave a single sort enabled.
     */
    public List<Sort> getEnabledSortFields()
    {
        List<Sort> ret = new ArrayList<Sort>();

        if (mSortFields != null)
        {
            for (Sort s : mSortFields)
            {
                if (s.isEnabled())
                {
                    ret.add(s);
                }
            }
        }
        return ret;
    }

    // //////
    //
    // CHECK POSITION METHODS
    //
    // //////

    /**
     * 
     * @param position
     * @return True if Sort item, false otherwise
     */
    private boolean isPositionSort(int position)
    {
        // Also true for header and earlier-section positions below the range, which getView rules
        // out by its check order.
        return getSortFieldIndex(position) < mSortFields.size();
    }

    private boolean isPositionGenre(int position)
    {
        return getGenreIndex(position) < mGenres.size();
    }

    private boolean isPositionRating(int position)
    {
        return getRatingIndex(position) < mRatings.size();
    }

    private boolean isPostionFormat(int position)
    {
        return getFormatIndex(position) < mFormats.size();
    }

    // //////
    //
    // INDEX METHODS
    //
    // //////
    private int getSortFieldIndex(int position)
    {
        // Sort rows start right after the header at 0, so position 1 maps to index 0.
        return position - POSITION_HEADER_SORT_BY - HEADER_INDEX_REQUIREMENT;
    }

    private int getFormatIndex(int position)
    {
        // Skips the sort header, the sort rows and the format header; with 3 sorts, position 5
        // gives 5-3-1-1 = 0.
        return position - mSortFields.size() - POSITION_HEADER_FORMAT - HEADER_INDEX_REQUIREMENT;
    }

    private int getGenreIndex(int position)
    {
        // With 3 sorts and 2 formats, genre rows start at position 8, which gives index 8-3-2-2-1
        // = 0.
        return position - mSortFields.size() - mFormats.size() - POSITION_HEADER_GENRE - HEADER_INDEX_REQUIREMENT;
    }

    private int getRatingIndex(int position)
    {
        return position - mSortFields.size() - mFormats.size() - mGenres.size() - POSITION_HEADER_RATING
                - HEADER_INDEX_REQUIREMENT;
    }

    // //////
    //
    // HEADER INDEX METHODS
    //
    // //////

    private int getSortFieldHeaderIndex()
    {
        return 0;
    }

    private int getFormatHeaderIndex()
    {
        // One header plus the sort rows precede it; 3 sorts put it at 4.
        return mSortFields.size() + HEADER_INDEX_REQUIREMENT;
    }

    private int getGenreHeaderIndex()
    {
        // Two headers plus sort and format rows; 3 sorts and 2 formats give 7.
        return mSortFields.size() + mFormats.size() + 2 * HEADER_INDEX_REQUIREMENT;
    }

    private int getRatingHeaderIndex()
    {
        // Three headers plus the three earlier lists; 3, 2 and 4 entries give 12.
        return mSortFields.size() + mFormats.size() + mGenres.size() + 3 * HEADER_INDEX_REQUIREMENT;
    }

    // ////////
    //
    // OnClickListener for ListItem
    //
    // ////////

    /**
     * Set the clickable action for an item in the list
     * 
     * @param item
     */
    private void setItemViewListener(FilterListItem item) 
    {
        // A new listener is attached on every bind, so it always acts on the row's current item
        // and header.
        item.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FilterListItem fItem = (FilterListItem) v;
                String header = fItem.getFilterHeader();
                // A sort item that is already selected, or that is neither newest nor
                // alphabetical, is left as it is
                if (header != null && fItem.getItem() != null
                        && (!header.equals(HEADER_SORT_BY) || !fItem.getItem().isEnabled())
                        && (!header.equals(HEADER_SORT_BY) || fItem.getItem().getValue().equals("Newest")
                                || fItem.getItem().getValue().equals("Alphabetical")))
                {
                    // Both branches enable only the tapped sort entry.
                    if (header != null && fItem.getItem() != null && header.equals(HEADER_SORT_BY))
                    {
                        if (fItem.getItem().getValue().equals("Newest"))
                        {
                            enableSort(fItem.getItem().getValue());
                        }
                        else
                        {
                            enableSort(fItem.getItem().getValue());
                        }
                    }

                    //If the item is sort clear current selection
                    if (header.equals(HEADER_SORT_BY))
                    {
                        // Clearing the whole sort list right after enableSort leaves the tapped
                        // row's own toggle to mark the single choice.
                        clearItemSelection(getListFromHeader(header));
                    }

                    // For formats, genres and ratings nothing else is cleared first, so several
                    // entries there can be selected together.
                    fItem.toggleCheckmark();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private List<? extends FilterItem> getListFromHeader(String header)
    {
        // Any header other than the sort, disc type and genre titles falls through to the rating
        // list.
        return header.equals(HEADER_SORT_BY) ? mSortFields : header.equals(HEADER_FORMAT) ? mFormats : header
                .equals(HEADER_GENRE) ? mGenres : mRatings;
    }
}
