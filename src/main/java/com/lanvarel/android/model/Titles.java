/*
 * Holds the full title catalogue as a list and answers lookups, filtering, sorting and grouping
 * over it. Two SparseArray indexes map rolled ids and unrolled ids to titles. Only buildIndexes
 * fills them, and lookups fall back to a linear scan when an id is not indexed. filter chains
 * FilterController calls, and each step builds a new Titles from the previous result. The
 * date-grouping methods assume the list is already sorted so that titles with the same list-view
 * date sit next to each other.
 */
package com.lanvarel.android.model;

import android.util.SparseArray;

import com.lanvarel.android.filter.ComparatorFactory;
import com.lanvarel.android.filter.FilterController;
import com.lanvarel.android.filter.FilterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Titles extends ArrayList<Title> {	

	private static final long serialVersionUID = 5367366304893687094L;
	/**
	 * Maximum cache age in milliseconds, compared with a difference of Date.getTime values:
	 * 1,800,000 ms is 30 minutes.
	 */
	private static final long MAX_AGE = 1800000;
	private static final String TOP_TITLE_FORMAT_DVD = "DVD";
	private static final String TOP_TITLE_FORMAT_BLURAY = "BluRay";
	
	/**
	 * Rolled id to title and unrolled id to title; buildIndexes clears both and rebuilds them
	 * together.
	 */
	private SparseArray<Title> mRolledIndex = new SparseArray<Title>();
	private SparseArray<Title> mUnrolledIndex = new SparseArray<Title>();
	private Date mLastUpdated;

	public Titles() {
		super();
	}

	/**
	 * Copies the list elements only; the new instance starts with empty indexes and no
	 * last-updated date until buildIndexes and setLastUpdated are called.
	 */
	public Titles(Titles other) {
		super(other);
	}

	public Title getRolledTitle(int rolledTitleId) {
		// An index hit is returned without scanning; on a miss, the first title in list order
		// whose id matches is used, or null if none does.
		Title t = mRolledIndex.get(rolledTitleId);
		if (t == null) {
			for (Title title : this) {
				if (title.getId() == rolledTitleId) {
					t = title;
					break;
				}
			}
		}
		return t;
	}

	public Title getUnrolledTitle(int unrolledTitleId) {
		Title t = mUnrolledIndex.get(unrolledTitleId);
		if (t == null) {
			for (Title title : this) {
				// A rolled title can own several unrolled ids, so each title is asked whether it
				// contains this one.
				if (title.hasThisUnrolledTitle(unrolledTitleId)) {
					t = title;
					break;
				}
			}
		}
		return t;
	}

    /**
     * Does the same lookup as getUnrolledTitle, then wraps the title in a fresh TitleUnroller and
     * returns whichever of its two format views carries this id, or null when no title or no view
     * matches.
     */
    public IDrawableUnrolledTitle getIUnrolledTitle(int unrolledTitleId) {
        Title t = mUnrolledIndex.get(unrolledTitleId);
        if (t == null) {
            for (Title title : this) {
                if (title.hasThisUnrolledTitle(unrolledTitleId)) {
                    t = title;
                    break;
                }
            }
        }
        IDrawableUnrolledTitle iTitle = null;
        if (t != null) {
            ITitleUnroller titleUnroller = new TitleUnroller(t);
            iTitle = titleUnroller.getTitleWithIdOf(unrolledTitleId);
        }

        return iTitle;
    }
	
	public Titles filter(FilterModel model)
	{
		// filter by group if default, or titleids if search
		Titles filteredTitles;
		
		if (!model.isDefaultBrowsable())
		{
			// A search model narrows the list by its title ids; a default browsable model keeps
			// only default-browsable titles.
			filteredTitles = FilterController.filterByIds(this, model.getTitleIDs());
		}
		else
		{
			filteredTitles = getDefaultBrowseable();
		}
		
		// filter by category; coming soon starts again from the full list
		List<Category> categories = model.getCategories();
        if (categories != null && (!categories.isEmpty()) && categories.get(0).getValue().equalsIgnoreCase("Coming Soon")) {
            filteredTitles = filterByComingSoon();
        }
		
		// filter by a single format
		List<Integer> formats = model.getFormats();
		// Only the first format decides whether format filtering runs: a first entry of -1 skips
		// it even if more formats follow, while otherwise the whole list is passed on.
		if (formats != null && (!formats.isEmpty()) && formats.get(0) != -1) {
			filteredTitles = filteredTitles.filterByFormats(formats);
		}
		
		// filter by games or movies
		if (model.getType() == 11) {
			filteredTitles = filteredTitles.filterByGames();
		}
		else {
			filteredTitles = filteredTitles.filterByMovies();
		} 
		
		// filter by genre(s)
		List<Genre> genres = model.getGenres();
		if (genres != null && (!genres.isEmpty())) {
			filteredTitles = filteredTitles.filterByGenre(genres);
		}
		
		// filter by rating(s)
		List<Rating> ratings = model.getRatings();
		if (ratings != null && (!ratings.isEmpty())) {
			filteredTitles = filteredTitles.filterByRating(ratings);
		}

		return filteredTitles;
	}
	
	public Date getLastUpdated() {
		return mLastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		mLastUpdated = lastUpdated;
	}

	public boolean needsRefresh() {
		boolean needsUpdate = true;
		
		// With no last-updated date the data always needs a refresh; otherwise it needs one only
		// once the age is strictly above MAX_AGE, so data exactly 1,800,000 ms old still counts as
		// fresh.
		if (mLastUpdated != null) {
			Date now = new Date();
			long diff = ((now.getTime() - mLastUpdated.getTime()));
			needsUpdate = (diff > MAX_AGE);
		}
		
		return needsUpdate;
	}

	public void sortByReleaseDateThenName() {
		// Each sort reorders this list in place with a comparator from ComparatorFactory; the
		// indexes map ids to title objects rather than positions, so sorting leaves them valid.
		Collections.sort(this, ComparatorFactory.getReleaseDateThenName());
	}

	public void sortByRetailSaleDateThenName() {
		Collections.sort(this, ComparatorFactory.getRetailSaleDateThenName());
	}

	public void sortByReleaseDateThenRevenue() {
		Collections.sort(this, ComparatorFactory.getReleaseDateThenRevenue());
	}

	public void sortBySortDateThenRevenue() {
		Collections.sort(this, ComparatorFactory.getSortDateThenRevenue());
		
	}

	public void sortByReleaseDateThenRevenueThenName() {
        Collections.sort(this, ComparatorFactory.getReleaseDateThenRevenueThenName());

	}

	public void sortByReleaseDateThenRevenueThenNameAsc() {
        Collections.sort(this, ComparatorFactory.getReleaseDateThenRevenueThenNameAsc());

	}

	public void sortBySortDateThenRevenueThenName() {
        Collections.sort(this, ComparatorFactory.getSortDateThenRevenueThenName());

	}

	public void sortBySortDateThenRevenueThenNameAsc() {
        Collections.sort(this, ComparatorFactory.getSortDateThenRevenueThenNameAsc());

	}

	public void sortByRevenueThenReleaseDateThenName() {
		Collections.sort(this, ComparatorFactory.getRevenueThenReleaseDateThenName());

	}

	public void sortByName() {
        Collections.sort(this, ComparatorFactory.getNameComparator());
	}

	public Titles getDefaultBrowseable() {
		return FilterController.filterByDefaultBrowsable(this);
	}

	public Titles filterByMovies() {
		return FilterController.filterByMovies(this);
	}

	public Titles filterByGames() {
		return FilterController.filterByGames(this);
	}

	public Titles filterByFormats(List<Integer> formats) {
		return FilterController.filterByFormats(this, formats);
	}

	public String getFormatString(FilterModel model) {
		String format = null;

		List<Integer> formats = model.getFormats();
		if (formats != null && (!formats.isEmpty())) {
			// Only the first format is read; a value that is neither Blu-ray nor DVD yields null,
			// as does an empty or null list.
			int intFormat = formats.get(0);
			if (intFormat == ProductFormat.BLU_RAY.getValue()) {
				format = TOP_TITLE_FORMAT_BLURAY;
			}
			else
			if (intFormat == ProductFormat.DVD.getValue()) {
				format = TOP_TITLE_FORMAT_DVD;
			}
		}

		return format;
	}

	public String getGenreString(FilterModel model) {
		String genre = null;

		List<Genre> genres = model.getGenres();
		if (genres != null && (!genres.isEmpty())) {
			// Only the first genre's value is returned; the result is null when there are no
			// genres.
			genre = genres.get(0).getValue();
		}

		return genre;
	}

	public String getRatingString(FilterModel model) {
		String rating = null;

		List<Rating> ratings = model.getRatings();
		if (ratings != null && (!ratings.isEmpty())) {
			rating = ratings.get(0).getValue();
		}

		return rating;
	}

	public void buildIndexes() {
		mRolledIndex.clear();
		mUnrolledIndex.clear();
		for (Title title : this) {
			// Null entries are skipped; each title registers its own ids in the two arrays.
			if (title!=null)
			title.addToIndexes(mRolledIndex, mUnrolledIndex);
		}
	}

	public List<Titles> divideIntoSortDateTitles() {
		// Always three buckets, which are returned even when this list is empty.
		List<Titles> dividedLists = new ArrayList<Titles>() {{ add(new Titles()); add(new Titles()); add(new Titles()); }};

        int size = size();
        if (size > 0) {
            int maxListsIndex = dividedLists.size() - 1;
            int listsIndex = 0;
            Titles titles = dividedLists.get(listsIndex);
            Title title = get(0);
            titles.add(title);
            String nextKey = title.getListViewTitleDate();
            String listKey = nextKey;

            for (int i = 1; i < size; ++i)
            {
				title = get(i);
                nextKey = title.getListViewTitleDate();
                // A date change moves on to the next bucket until the third is reached; after that
                // every remaining title goes into the third. Example: dates A, A, B, C, D give [A,
                // A], [B], [C, D].
                if ((listsIndex < maxListsIndex) && (!listKey.equals(nextKey)))
                {
                    ++listsIndex;
                    titles = dividedLists.get(listsIndex);
					listKey = nextKey;
                }
                titles.add(title);
            }
        }

		return dividedLists;
	}

	public List<Integer> getSortDateIndexPositions() {
		List<Integer> positions = new ArrayList<Integer>();

        int size = size();
        if (size > 0) {
            positions.add(0);

            Title title = get(0);
            String nextKey = title.getListViewTitleDate();
            String listKey = nextKey;

            for (int i = 1; i < size; ++i)
            {
				title = get(i);
                nextKey = title.getListViewTitleDate();
                // Records the index where each new date run starts. Example: dates A, A, B, C give
                // positions 0, 2, 3; an empty list gives no positions.
                if (!listKey.equals(nextKey))
                {
                    positions.add(i);
                    listKey = nextKey;
                }
            }
        }

		return positions;
	}

	private Titles filterByGenre(List<Genre> genres) {
		return FilterController.filterByGenre(this, genres);
	}

	private Titles filterByRating(List<Rating> ratings) {
		return FilterController.filterByRating(this, ratings);
	}

    private Titles filterByComingSoon() {
        return FilterController.filterByComingSoon(this);
    }

    public Titles getAllSellableGames() {
        Titles sellables = new Titles();

        for (Title title: this) {
            // Keeps every title for which isGameSellable holds, then sorts the result by retail
            // sale date and then by name.
            if (title.isGameSellable()) {
                sellables.add(title);
            }
        }

        sellables.sortByRetailSaleDateThenName();

        return sellables;
    }

    public Titles getAllSellableGamesAtLocation(List<Integer> titlesAtStore) {
        Titles sellables = new Titles();

        // A null id list yields an empty result; each id is resolved as an unrolled id, so two ids
        // of the same title add that title twice.
        if (titlesAtStore != null) {
            for (int i : titlesAtStore) {
                Title title = getUnrolledTitle(i);
                if (title != null && title.isGame() && title.isGameSellable()) {
                    sellables.add(title);
                }
            }

            sellables.sortByRetailSaleDateThenName();
        }

        return sellables;
    }

}
