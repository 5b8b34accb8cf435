/*
 * Keeps a thread-shared list of Title objects and, after each overridden add, remove, set, clear,
 * retain or bulk change, rebuilds a set of lookup indexes from scratch. The indexes map CSG ids,
 * format-specific ids, product group ids and SEO names to titles and formats. Lookups go through
 * the SearchFormat, SearchTitle and SearchTitles objects, which read the indexes under indexLock.
 * Writers serialize on the instance monitor, while index() and readers share indexLock.
 * SearchTitles also filters physical titles against the selected store's inventory.
 */
package com.lanvarel.android.model.product;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import com.lanvarel.android.model.store.Inventory;

import app.data.store.preferences.StorePreferences;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Titles class is a list (extends {@link CopyOnWriteArrayList}) of Titles that adds several important functions:
 * <p>
 * 1. Indexing: This class will index all of the registered formats, titles, and movie titles and allow the api user
 * to quickly look up structures by CSG id.
 * </p>
 * <p>
 * 2. Thread Safety: The {@link SearchFormat}, {@link SearchTitle}, and {@link SearchTitles} lookups are synchronized
 * on the index lock.  {@link #subList(int, int)} returns a new Titles instance that will not be managed by the
 * caller's Titles instance.
 * </p>
 * <p>
 * In order to maintain the thread-safety and internal index check, this Titles class should be the sole holder of
 * the data that represents your application's catalog.
 * </p>
 */

public final class Titles extends CopyOnWriteArrayList<Title> implements ITitles {
    /**
     * Formats keyed by non-null CSG id. SparseArray.put replaces an existing key, so with
     * duplicate ids the format visited last in list order wins.
     */
    private final SparseArray<Format> formatByCSGIdIndex = new SparseArray<>();
    /**
     * Held for the whole clear-and-rebuild in index() and for every lookup. A reader therefore
     * sees either the full old indexes or the full new ones, never a partly rebuilt set.
     */
    private final Object indexLock = new Object();
    /**
     * Keep track of movies and episode formats.
     */

    private final SparseArray<Title> titleByMovieCSGIdIndex = new SparseArray<>();
    /**
     * Season titles keyed by season CSG id. A title is only put here when it is not itself a TV
     * series.
     */
    private final SparseArray<Title> seasonTitleBySeasonCSGIdIndex = new SparseArray<>();
    /**
     * Titles keyed by episode CSG id. seriesTitleBySeasonOrEpisodeCSGId checks this map before the
     * season map.
     */
    private final SparseArray<Title> seasonTitleByEpisodeCSGIdIndex = new SparseArray<>();
    private final SparseArray<Title> titleByFormatSpecificIdIndex = new SparseArray<>();
    private final SparseArray<Title> titleByProductGroupIndex = new SparseArray<>();

    /**
     * A plain HashMap keyed by getSeo(). It accepts a null key, and a later title with the same
     * SEO name replaces an earlier one.
     */
    private final Map<String, Title> titleBySeoNameIndex = new HashMap<>();

    /**
     * Use this map to look up a TV series title based on season CSG ID.
     * Key: Season CSG ID, Value: TV series Title associated with the season CSG ID.
     */
    private final SparseArray<Title> seriesTitleForSeasonCSGIdIndex = new SparseArray<>();
    /**
     * Index used to grab CSG IDs by Redbox Title Ids.
     */
    private final SparseArray<Integer> redboxTitleIdCSGIdIndex = new SparseArray<>();

    /**
     * Rebuilds every index from nothing, so its cost grows with the total number of formats across
     * all titles. Iterating this list walks a snapshot of the copy-on-write array.
     */
    private void index() {
        synchronized (indexLock) {
            formatByCSGIdIndex.clear();
            titleByMovieCSGIdIndex.clear();
            seasonTitleBySeasonCSGIdIndex.clear();
            seasonTitleByEpisodeCSGIdIndex.clear();
            seriesTitleForSeasonCSGIdIndex.clear();
            titleByFormatSpecificIdIndex.clear();
            titleByProductGroupIndex.clear();
            titleBySeoNameIndex.clear();
            redboxTitleIdCSGIdIndex.clear();

            for (Title title : this) {
                titleByProductGroupIndex.put(title.getProductGroupId(), title);
                titleBySeoNameIndex.put(title.getSeo(), title);

                for (Format format : title.getFormats(FormatGroup.ALL_FORMATS, null)) {
                    titleByFormatSpecificIdIndex.put(format.getFormatSpecificId(), title);
                    // Keyed by format-specific id. The value is the format's CSG id and may be
                    // null when the format has none.
                    redboxTitleIdCSGIdIndex.put(format.getFormatSpecificId(), format.csgId());

                    Integer csgId = format.csgId();
                    // Formats without a CSG id can only reach the TV series branch below.
                    if (csgId != null) {
                        formatByCSGIdIndex.put(csgId, format);
                        // The else-if order means a format counted as a digital movie is never
                        // also indexed as a season or an episode.
                        if (format.isADigitalMovie()) {
                            titleByMovieCSGIdIndex.put(csgId, title);
                        } else if (format.isADigitalTVSeason() && !title.isATVSeries()) {
                            /**
                             * This is the season title; however, iterate again to pick up TV series to season reference.
                             */
                            seasonTitleBySeasonCSGIdIndex.put(csgId, title);
                        } else if (format.isADigitalTVEpisode()) {
                            seasonTitleByEpisodeCSGIdIndex.put(csgId, title);
                        }

                    } else if (format.isADigitalTVSeries()) {
                        /**
                         * The title we're looking at is the series title, so loop through this title's formats
                         * in order to index TV series season CSG ID(s) this series is associated to.
                         */

                        for (Format tvSeriesSeasonFormat : title.getFormats(FormatGroup.ALL_FORMATS, null)) {
                            // Maps each season CSG id found in a series title's own formats back
                            // to that series title.
                            if (tvSeriesSeasonFormat.isADigitalTVSeason() && tvSeriesSeasonFormat.csgId() != null) {
                                seriesTitleForSeasonCSGIdIndex.put(tvSeriesSeasonFormat.csgId(), title);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public synchronized boolean addAll(int index, Collection<? extends Title> c) {
        // Changes the list first, then rebuilds the indexes. Until index() takes indexLock,
        // readers still see the old indexes.
        boolean result = super.addAll(index, c);
        index();
        return result;
    }

    @Override
    public synchronized int addAllAbsent(Collection<? extends Title> c) {
        // Rebuilds even when no element was added and the result is 0.
        int result = super.addAllAbsent(c);
        index();
        return result;
    }

    @Override
    public synchronized void clear() {
        // The rebuild after clear leaves every index empty.
        super.clear();
        index();
    }

    @Override
    public synchronized boolean removeAll(Collection<?> c) {
        boolean result = super.removeAll(c);
        index();
        return result;
    }

    @Override
    public synchronized boolean retainAll(Collection<?> c) {
        boolean result = super.retainAll(c);
        index();
        return result;
    }

    private final SearchFormat searchFormat = new SearchFormat() {
        @Override
        @Nullable
        public Format byCSGId(int csgId) {
            synchronized (indexLock) {
                // Returns null when no indexed format has this CSG id.
                return formatByCSGIdIndex.get(csgId);
            }
        }

        @Override
        public boolean isValidFormatSpecificId(int formatSpecificId) {
            synchronized (indexLock) {
                return titleByFormatSpecificIdIndex.indexOfKey(formatSpecificId) >= 0;
            }
        }
    };

    private final SearchTitle searchTitle = new SearchTitle() {
        @Override
        @Nullable
        public Title byAnyCSGId(int csgId) {
            // Checks the movie index, then season, then episode, and returns the first hit. An id
            // present in both the movie and episode indexes returns the movie title.
            synchronized (indexLock) {
                Title title = titleByMovieCSGIdIndex.get(csgId);
                if (title == null) {
                    title = seasonTitleBySeasonCSGIdIndex.get(csgId);
                    if (title == null) {
                        title = seasonTitleByEpisodeCSGIdIndex.get(csgId);
                    }
                }

                return title;
            }
        }

        @Override
        @Nullable
        public Title byFormatSpecificId(int formatSpecificId) {
            synchronized (indexLock) {
                return titleByFormatSpecificIdIndex.get(formatSpecificId);
            }
        }

        @Override
        @Nullable
        public Title byMovieCSGId(int csgId) {
            synchronized (indexLock) {
                return titleByMovieCSGIdIndex.get(csgId);
            }
        }

        @Override
        @Nullable
        public Title byProductGroupId(int productGroupId) {
            synchronized (indexLock) {
                return titleByProductGroupIndex.get(productGroupId);
            }
        }

        @Override
        @Nullable
        public Title bySeoName(@NonNull String seoName) {
            synchronized (indexLock) {
                return titleBySeoNameIndex.get(seoName);
            }
        }

        @Override
        @Nullable
        public Integer getCsgIdByRedboxTitleId(int redboxTitleId) {
            synchronized (indexLock) {
                // Keyed by format-specific id. The result is null both when no format has that id
                // and when the matching format had no CSG id.
                return redboxTitleIdCSGIdIndex.get(redboxTitleId);
            }
        }

        @Override
        @Nullable
        public Title seasonTitleByEpisodeCSGId(int episodeCSGId) {
            synchronized (indexLock) {
                return seasonTitleByEpisodeCSGIdIndex.get(episodeCSGId);
            }
        }

        @Override
        @Nullable
        public Title seasonTitleBySeasonCSGId(int seasonCSGId) {
            synchronized (indexLock) {
                return seasonTitleBySeasonCSGIdIndex.get(seasonCSGId);
            }
        }

        @Override
        @Nullable
        public Title seriesTitleBySeasonOrEpisodeCSGId(int seasonOrEpisodeCSGId) {
            synchronized (indexLock) {
                // Resolves episode or season to the season title, then to that title's season CSG
                // id, then to the series title. For an episode id E whose season title reports
                // season id S, the result is the series title indexed under S, or null if any step
                // finds nothing.
                Title title = seasonTitleByEpisodeCSGIdIndex.get(seasonOrEpisodeCSGId);
                if (title == null) {
                    title = seasonTitleBySeasonCSGIdIndex.get(seasonOrEpisodeCSGId);
                }

                Title tvSeriesTitle = null;

                if (title != null) {
                    Integer seasonCSGId = title.getSeasonCSGIdForSeasonTitle();
                    if (seasonCSGId != null) {
                        tvSeriesTitle = seriesTitleForSeasonCSGIdIndex.get(seasonCSGId);
                    }
                }

                return tvSeriesTitle;
            }
        }
    };

    private final SearchTitles searchTitles = list -> {
        Set<Title> titles = new LinkedHashSet<>();

        Inventory inventory = null;
        // Reads the selected store outside indexLock, with a separate exists() check before get().
        if (StorePreferences.INSTANCE.getSelectedStore().exists()) {
            inventory = StorePreferences.INSTANCE.getSelectedStore().get().getInventory();
        }

        if (!list.isEmpty()) {
            // The loop holds indexLock while byFormatSpecificId takes the same monitor again,
            // which Java allows because monitors are reentrant.
            synchronized (indexLock) {
                for (Integer formatSpecificId : list) {
                    Title title = searchTitle.byFormatSpecificId(formatSpecificId);
                    if (title == null) {
                        continue;
                    }

                    // Digital titles are always kept. Physical titles are kept only if the
                    // inventory has that format-specific id, or if no store is selected.
                    if (title.isDigital()) {
                        titles.add(title);
                    } else {
                        if (inventory != null) {
                            if (inventory.hasProduct(formatSpecificId)) {
                                titles.add(title);
                            }
                        } else {
                            // Without an inventory, physical titles are kept
                            titles.add(title);
                        }
                    }
                }
            }
        }

        // The LinkedHashSet drops repeats and keeps first-seen order. For ids [5, 7, 5], where 5
        // and 7 belong to one digital title, the result holds that title once.
        return ImmutableList.<Title>builder().addAll(titles).build();
    };

    @Override
    public SearchFormat searchFormat() {
        return searchFormat;
    }

    @Override
    public SearchTitle searchTitle() {
        return searchTitle;
    }

    @Override
    public SearchTitles searchTitles() {
        return searchTitles;
    }

    @Override
    public synchronized boolean add(Title titles) {
        boolean result = super.add(titles);
        index();
        return result;
    }

    @Override
    public synchronized boolean addAll(Collection<? extends Title> c) {
        boolean result = super.addAll(c);
        index();
        return result;
    }

    @Override
    public synchronized boolean addIfAbsent(Title titles) {
        boolean result = super.addIfAbsent(titles);
        index();
        return result;
    }

    @Override
    public synchronized boolean remove(Object o) {
        boolean result = super.remove(o);
        index();
        return result;
    }

    @Override
    public synchronized void add(int index, Title element) {
        super.add(index, element);
        index();
    }

    @Override
    public synchronized Title remove(int index) {
        Title result = super.remove(index);
        index();
        return result;
    }

    @Override
    public synchronized Title set(int index, Title element) {
        Title result = super.set(index, element);
        index();
        return result;
    }

    @NonNull
    @Override
    public Titles subList(int fromIndex, int toIndex) {
        // Copies the range into a new Titles through addAll, which builds its own indexes. Later
        // changes to either list do not reach the other.
        List<Title> titles = super.subList(fromIndex, toIndex);
        Titles titles1 = new Titles();
        titles1.addAll(titles);
        return titles1;
    }
}
