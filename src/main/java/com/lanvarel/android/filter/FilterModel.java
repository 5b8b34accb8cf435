/*
 * Holds one user's filter selections and answers which of them are active. A null list and an
 * empty list both count as "not set" in every predicate. isDefaultFilter joins those predicates
 * with the movies sort read from the Whiteboard singleton. toString builds a comma-separated
 * summary of formats, then ratings, then genres.
 */
package com.lanvarel.android.filter;

import com.lanvarel.android.model.Category;
import com.lanvarel.android.model.FilterItem;
import com.lanvarel.android.model.Genre;
import com.lanvarel.android.model.ProductFormat;
import com.lanvarel.android.model.Rating;
import com.lanvarel.android.model.Whiteboard;

import java.util.List;

/**
 * Contains the current user's filtering selections.
 * 
 */
public class FilterModel {
    private List<Category> mCategories;
    private List<Genre> mGenres;
    private List<Rating> mRatings;
    private List<Integer> mTitleIDs;
    private List<Integer> mFormats;

    private int mType;

    /**
     * Instantiates a {@link FilterModel}.
     * 
     * @param initFormats
     *            the initial formats to filter on
     * @param initType
     *            the initial type to filter on (movie vs. games)
     */
    public FilterModel(List<Integer> initFormats, int initType) {
        // The caller's list is kept as is, not copied, so later changes to it show up in this
        // model.
        mFormats = initFormats;
        mType = initType;
    }

    public boolean isDefaultBrowsable() {
        // Title IDs narrow the set to chosen titles, so the default-browsable path applies only
        // when none are set.
        return (mTitleIDs == null || mTitleIDs.isEmpty());
    }

    public boolean isMovieFilter() {
        // 10 is the movie type
        return 10 == mType;
    }

    public boolean isAlphaSort() {
        // 1 is the alphabetical movies sort
        return 1 == Whiteboard.getInstance().getMoviesSort();
    }

    public boolean isFormat() {
        return mFormats != null && !mFormats.isEmpty();
    }

    public boolean isGenreOrRating() {
        return (mGenres != null && !mGenres.isEmpty()) || (mRatings != null && !mRatings.isEmpty());
    }

    public boolean isCategory() {
        return mCategories != null && !mCategories.isEmpty();
    }

    public List<Integer> getTitleIDs() {
        return mTitleIDs;
    }

    public void setTitleIDs(List<Integer> titleIDs) {
        mTitleIDs = titleIDs;
    }

    public List<Genre> getGenres() {
        return mGenres;
    }

    public void setGenres(List<Genre> genres) {
        mGenres = genres;
    }

    public List<Rating> getRatings() {
        return mRatings;
    }

    public void setRatings(List<Rating> ratings) {
        mRatings = ratings;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public void setCategories(List<Category> categories) {
        mCategories = categories;
    }

    public List<Integer> getFormats() {
        return mFormats;
    }

    public void setFormats(List<Integer> formats) {
        mFormats = formats;
    }

    public boolean isNotUnknown() {
        // This is false only when exactly one format is selected and it equals UNKNOWN's value. A
        // null or empty format list counts as not unknown.
        return !(mFormats != null && mFormats.size() == 1 && mFormats.get(0) == ProductFormat.UNKNOWN.getValue());
    }

    public int getType() {
        return mType;
    }

    public boolean isDefaultFilter() {
        // This is true only for a movie-type filter with a non-alphabetical sort and no format,
        // genre, rating or category selection.
        return isMovieFilter() && !isAlphaSort() && !isFormat() && !isGenreOrRating() && !isCategory();
    }

    public boolean isMostPopularCategoryFilter() {
        return isCategoryFilterApplied("Most Popular");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int count = 0;

        // Formats are matched by walking the enum constants in declared order while count steps
        // through mFormats. For example, with constants A, B, C and mFormats [C, A], only C
        // matches and A is never reached, so the result is "C".
        for (ProductFormat each : ProductFormat.values()) {
            if (mFormats != null && !mFormats.isEmpty() && count < mFormats.size()
                    && each.getValue() == mFormats.get(count)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }

                sb.append(each.toString());
                count += 1;
            }
        }

        if (mRatings != null && !mRatings.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(toStringFromList(mRatings));
        }

        if (mGenres != null && !mGenres.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            sb.append(toStringFromList(mGenres));
        }

        return sb.toString();
    }

    private String toStringFromList(List<? extends FilterItem> list) {
        StringBuilder sb = new StringBuilder();
        
        // Element 0 is read without a check, so callers must pass a non-empty list; toString
        // checks this first.
        sb.append(list.get(0).getValue());

        for (int index = 1; index < list.size(); index++) {
            sb.append(", ");
            sb.append(list.get(index).getValue());
        }

        return sb.toString();
    }

    private boolean isCategoryFilterApplied(String categoryName) {
        boolean isApplied = false;
        if (mCategories != null && !mCategories.isEmpty()) {
            // Only the first selected category is compared; any others are ignored.
            Category category = mCategories.get(0);
            
            if (category.getValue().equals(categoryName)) {
                isApplied = true;
            }
        }
        
        return isApplied;
    }
}
