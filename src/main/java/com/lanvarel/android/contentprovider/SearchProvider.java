/*
 * Supplies search-box suggestions by matching the typed text against a locally held list of
 * titles. On each query it first decides whether that list must be reloaded from the cache, then
 * builds a cursor of the matching rows. Only suggestion queries produce a cursor; shortcut-refresh
 * queries are recognized but answered with null, and insert, update and delete do nothing.
 */
package com.lanvarel.android.contentprovider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.data.CacheEntry;
import com.lanvarel.android.data.CacheService;
import com.lanvarel.android.filter.FilterController;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.CacheUtil;
import com.lanvarel.android.utils.Util;

import java.util.Iterator;

public class SearchProvider extends ContentProvider {
    public static final String AUTHORITY = "com.lanvarel.android.contentprovider.SearchProvider";

    private static final UriMatcher sURIMatcher = buildUriMatcher();

    private static final int SEARCH_SUGGEST = 0;

    private static final int SHORTCUT_REFRESH = 1;

    /**
     * Column order must match the row arrays built in getResults: row id, display name, icon
     * resource, and the title id sent as intent data.
     */
    private static final String[] COLUMNS = { "_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA };

    /**
     * Builds up a UriMatcher for search suggestion and shortcut refresh
     * queries.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        // Both the bare path and the path with one trailing segment map to the same code.
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SHORTCUT_REFRESH);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SHORTCUT_REFRESH);
        return matcher;
    }

    /**
     * Cached titles used for search suggestions
     */
    private Titles mTitles;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        // Defaults to true so that any failure in the check below, which is swallowed, forces a
        // reload.
        boolean isUpdateRequired = true;

        try {
            String cacheKey = CacheEntry.createCacheKey(Whiteboard.getInstance().getConfig()
                    .getHostURL());

            // Reloads when the "lastCacheUpdate" check with a 3,600,000 ms (one hour) limit, or
            // the check for the config host's key, reports that an update is needed.
            isUpdateRequired = (CacheService.getInstance().isCacheStale(
                    "lastCacheUpdate", 60 * 60 * 1000) || CacheService.getInstance()
                    .isCacheUpdateRequired(cacheKey));
        }
        catch (Exception ex) {
        }

        // An empty list also triggers a reload, so a provider that found no titles retries on
        // every query.
        if (mTitles == null || mTitles.size() == 0 || isUpdateRequired) {
            loadTitlesFromCache();
        }

        Cursor cursor = null;
        switch (sURIMatcher.match(uri)) {
        case SEARCH_SUGGEST:
            // Expects the typed text as the first selection argument.
            cursor = getResults(selectionArgs[0]);
            break;
        }

        return cursor;
    }

    @Override
    public String getType(final Uri uri) {
        String type = null;
        switch (sURIMatcher.match(uri)) {
        case SEARCH_SUGGEST:
            type = SearchManager.SUGGEST_MIME_TYPE;
            break;
        case SHORTCUT_REFRESH:
            type = SearchManager.SHORTCUT_MIME_TYPE;
            break;
        default:
            // Unlike query, which returns null for an unknown URI, getType rejects it with an
            // exception.
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // not supported
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        // not supported
        return 0;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // not supported
        return 0;
    }

    /**
     * Synchronized with getResults so a suggestion search never iterates mTitles while another
     * thread replaces it. The titles are narrowed to those that are browsable by default and
     * stripped of coming-soon entries, then ordered with sortBySortDateThenRevenue. A null cache
     * result sets mTitles to null.
     */
    private synchronized void loadTitlesFromCache() {
        Titles titles = CacheUtil.getCachedTitles();

        if (titles != null) {
            titles = FilterController.filterByDefaultBrowsable(titles);

            // remove all 'coming soon' titles from the list
            final Iterator<Title> it = titles.iterator();
            while (it.hasNext()) {
                Title title = it.next();
                if (title.isComingSoon()) {
                    it.remove();
                }
            }

            titles.sortBySortDateThenRevenue();
        }
        mTitles = titles;
    }

    /**
     * A null or empty query gives an empty cursor. Otherwise, each title whose name passes
     * Util.contains becomes a row with ids 0, 1, 2 and so on in list order. Games get the
     * nav_games_active drawable and other titles get nav_movies_active.
     */
    private synchronized Cursor getResults(final String query) {
        final MatrixCursor cursor = new MatrixCursor(COLUMNS);

        if (!TextUtils.isEmpty(query)) {
            long id = 0;

            if (mTitles != null) {
                for (Title title : mTitles) {
                    if (Util.contains(title.getName(), query)) {
                        cursor.addRow(new Object[] { id++, title.getName(),
                                title.isGame() ? R.drawable.nav_games_active
                                        : R.drawable.nav_movies_active, title.getId() });
                    }
                }
            }
        }

        return cursor;
    }
}
