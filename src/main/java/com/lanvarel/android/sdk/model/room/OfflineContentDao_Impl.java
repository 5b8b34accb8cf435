/*
 * Reads and deletes OfflineContent rows through the RoomDatabase given to the constructor, which
 * both methods share for connections and transactions. delete hands its entities to a deletion
 * adapter, built once in the constructor, inside a single transaction and returns the number of
 * rows removed. getAllOfflineContent runs a full-table SELECT and resolves each column index by
 * name once. It then walks the cursor and rebuilds every row as an OfflineContent with an optional
 * nested PlaybackItem, passing stored blobs and text through converter classes. Column names here
 * must match the table created by the database class.
 */
package com.lanvarel.android.sdk.model.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.offline.DownloadAction;

import java.util.ArrayList;
import java.util.List;

public final class OfflineContentDao_Impl implements OfflineContentDao {
    /**
     * Every query and transaction here goes through this database; the deletion adapter compiles
     * its statement against it too.
     */
    private final RoomDatabase __db;

    /**
     * Created once and reused by every delete call; it binds each entity into the DELETE statement
     * from createQuery.
     */
    private final EntityDeletionOrUpdateAdapter<OfflineContent> __deletionAdapterOfOfflineContent;

    public OfflineContentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // In this anonymous adapter, bind supplies the value for each entity and createQuery
        // supplies the SQL that value is bound into.
        this.__deletionAdapterOfOfflineContent = new EntityDeletionOrUpdateAdapter<OfflineContent>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineContent value) {
                // Position 1 is the single ? in the query below. Only id is bound, so a row is
                // matched by primary key alone and every other field of the passed object is
                // ignored. An object with id 7 deletes row 7 even if its other fields differ from
                // what is stored.
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `OfflineContent` WHERE `id` = ?";
            }
        };
    }

    @Override
    public int delete(OfflineContent... user) {
        int _total = 0;
        // All deletes share one transaction. If handleMultiple throws, setTransactionSuccessful is
        // skipped, and endTransaction in the finally block rolls every delete back.
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfOfflineContent.handleMultiple(user);
            __db.setTransactionSuccessful();
            // The finally block still runs after this return, so the transaction is closed and
            // committed on the way out.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<OfflineContent>  getAllOfflineContent() {
        final String _sql = "SELECT * FROM OfflineContent";
        // This query has zero bind arguments; the pooled statement must be released in finally so
        // it returns to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cursor holds native resources, so it is closed in finally whatever happens.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are looked up once, before the loop. A missing column throws
            // IllegalArgumentException here, and the finally block still closes the cursor.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLicenseKeySetId = _cursor.getColumnIndexOrThrow("licenseKeySetId");
            final int _cursorIndexOfDownloadAction = _cursor.getColumnIndexOrThrow("downloadAction");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("downloadStatusInt");
            final int _cursorIndexOfLicenceSecondsRemaining = _cursor.getColumnIndexOrThrow("licenceSecondsRemaining");
            final int _cursorIndexOfLicencePlaybackRemaining = _cursor.getColumnIndexOrThrow("licencePlaybackRemaining");
            final int _cursorIndexOfLicenceLastTimeChecked = _cursor.getColumnIndexOrThrow("licenceLastTimeChecked");
            final int _cursorIndexOfProductThumbnailUrl = _cursor.getColumnIndexOrThrow("productThumbnailUrl");
            final int _cursorIndexOfDeliveryCapabilityCode = _cursor.getColumnIndexOrThrow("deliveryCapabilityCode");
            final int _cursorIndexOfPricingPlanId = _cursor.getColumnIndexOrThrow("pricingPlanId");
            final int _cursorIndexOfPlaybackDuration = _cursor.getColumnIndexOrThrow("playbackDuration");
            final int _cursorIndexOfChromecastDCId = _cursor.getColumnIndexOrThrow("chromecastDCId");
            final int _cursorIndexOfProductGuidanceRatingFormatted = _cursor.getColumnIndexOrThrow("productGuidanceRatingFormatted");
            final int _cursorIndexOfDownloadPercentage = _cursor.getColumnIndexOrThrow("downloadPercentage");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
            final int _cursorIndexOfContentUrl = _cursor.getColumnIndexOrThrow("contentUrl");
            final int _cursorIndexOfDrmUrl = _cursor.getColumnIndexOrThrow("drmUrl");
            final int _cursorIndexOfDrmToken = _cursor.getColumnIndexOrThrow("drmToken");
            final int _cursorIndexOfDrmProtected = _cursor.getColumnIndexOrThrow("drmProtected");
            final int _cursorIndexOfDrmScheme = _cursor.getColumnIndexOrThrow("drmScheme");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
            final int _cursorIndexOfViewContentReference = _cursor.getColumnIndexOrThrow("viewContentReference");
            final int _cursorIndexOfProgressSeconds = _cursor.getColumnIndexOrThrow("progressSeconds");
            final int _cursorIndexOfClosedCaptions = _cursor.getColumnIndexOrThrow("closedCaptions");
            final int _cursorIndexOfSeasonNumber = _cursor.getColumnIndexOrThrow("seasonNumber");
            final int _cursorIndexOfEpisodeNumber = _cursor.getColumnIndexOrThrow("episodeNumber");
            final int _cursorIndexOfSeriesName = _cursor.getColumnIndexOrThrow("seriesName");
            final int _cursorIndexOfProductGenreList = _cursor.getColumnIndexOrThrow("productGenreList");
            final int _cursorIndexOfProductRating = _cursor.getColumnIndexOrThrow("productRating");
            final int _cursorIndexOfIsStreamingPreview = _cursor.getColumnIndexOrThrow("isStreamingPreview");
            final int _cursorIndexOfIsRentalPreview = _cursor.getColumnIndexOrThrow("isRentalPreview");
            // The list is sized to the row count; an empty table yields an empty list, never null.
            final List<OfflineContent> _result = new ArrayList<OfflineContent>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once past the last, so each
            // row is visited exactly once.
            while(_cursor.moveToNext()) {
                final OfflineContent _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final byte[] _tmpLicenseKeySetId;
                // licenseKeySetId is a nullable BLOB column, so this may be null.
                _tmpLicenseKeySetId = _cursor.getBlob(_cursorIndexOfLicenseKeySetId);
                final DownloadAction _tmpDownloadAction;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfDownloadAction);
                // The stored bytes go through DownloadActionConverter to become a DownloadAction
                // object.
                _tmpDownloadAction = DownloadActionConverter.toDownloadAction(_tmp);
                final int _tmpStatus;
                // The primitive columns from here to downloadPercentage are NOT NULL in the
                // schema; the TEXT ones in between may come back null.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpLicenceSecondsRemaining;
                _tmpLicenceSecondsRemaining = _cursor.getLong(_cursorIndexOfLicenceSecondsRemaining);
                final long _tmpLicencePlaybackRemaining;
                _tmpLicencePlaybackRemaining = _cursor.getLong(_cursorIndexOfLicencePlaybackRemaining);
                final long _tmpLicenceLastTimeChecked;
                _tmpLicenceLastTimeChecked = _cursor.getLong(_cursorIndexOfLicenceLastTimeChecked);
                final String _tmpProductThumbnailUrl;
                _tmpProductThumbnailUrl = _cursor.getString(_cursorIndexOfProductThumbnailUrl);
                final int _tmpDeliveryCapabilityCode;
                _tmpDeliveryCapabilityCode = _cursor.getInt(_cursorIndexOfDeliveryCapabilityCode);
                final int _tmpPricingPlanId;
                _tmpPricingPlanId = _cursor.getInt(_cursorIndexOfPricingPlanId);
                final int _tmpPlaybackDuration;
                _tmpPlaybackDuration = _cursor.getInt(_cursorIndexOfPlaybackDuration);
                final int _tmpChromecastDCId;
                _tmpChromecastDCId = _cursor.getInt(_cursorIndexOfChromecastDCId);
                final String _tmpProductGuidanceRatingFormatted;
                _tmpProductGuidanceRatingFormatted = _cursor.getString(_cursorIndexOfProductGuidanceRatingFormatted);
                final float _tmpDownloadPercentage;
                // downloadPercentage is a REAL column read as float, which narrows SQLite's 8-byte
                // double.
                _tmpDownloadPercentage = _cursor.getFloat(_cursorIndexOfDownloadPercentage);
                final PlaybackItem _tmpPlaybackItem;
                // PlaybackItem is left null only when all 19 of its columns are null. If any one
                // holds a value, the object is built and every column is read, including ones that
                // are null.
                if (_cursor.isNull(_cursorIndexOfProductId) 
                    && _cursor.isNull(_cursorIndexOfProductName) 
                    && _cursor.isNull(_cursorIndexOfContentUrl) 
                    && _cursor.isNull(_cursorIndexOfDrmUrl) 
                    && _cursor.isNull(_cursorIndexOfDrmToken) 
                    && _cursor.isNull(_cursorIndexOfDrmProtected) 
                    && _cursor.isNull(_cursorIndexOfDrmScheme) 
                    && _cursor.isNull(_cursorIndexOfName) 
                    && _cursor.isNull(_cursorIndexOfMediaId) 
                    && _cursor.isNull(_cursorIndexOfViewContentReference) 
                    && _cursor.isNull(_cursorIndexOfProgressSeconds) 
                    && _cursor.isNull(_cursorIndexOfClosedCaptions) 
                    && _cursor.isNull(_cursorIndexOfSeasonNumber) 
                    && _cursor.isNull(_cursorIndexOfEpisodeNumber) 
                    && _cursor.isNull(_cursorIndexOfSeriesName) 
                    && _cursor.isNull(_cursorIndexOfProductGenreList) 
                    && _cursor.isNull(_cursorIndexOfProductRating) 
                    && _cursor.isNull(_cursorIndexOfIsStreamingPreview) 
                    && _cursor.isNull(_cursorIndexOfIsRentalPreview)) {
                    _tmpPlaybackItem = null;
                } else {
                    final int _tmpProductId;
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                    final String _tmpProductName;
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                    final String _tmpContentUrl;
                    _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                    final String _tmpDrmUrl;
                    _tmpDrmUrl = _cursor.getString(_cursorIndexOfDrmUrl);
                    final String _tmpDrmToken;
                    _tmpDrmToken = _cursor.getString(_cursorIndexOfDrmToken);
                    final Boolean _tmpDrmProtected;
                    final Integer _tmp_1;
                    // drmProtected is the only nullable INTEGER column, so it keeps three states:
                    // SQL null stays null, 0 becomes false, and any other value becomes true (for
                    // example, stored 2 gives true).
                    if (_cursor.isNull(_cursorIndexOfDrmProtected)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDrmProtected);
                    }
                    if (_tmp_1 == null) {
                        _tmpDrmProtected = null;
                    } else {
                        _tmpDrmProtected = _tmp_1 != 0;
                    }
                    final String _tmpDrmScheme;
                    _tmpDrmScheme = _cursor.getString(_cursorIndexOfDrmScheme);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final int _tmpMediaId;
                    _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                    final String _tmpViewContentReference;
                    _tmpViewContentReference = _cursor.getString(_cursorIndexOfViewContentReference);
                    final long _tmpProgressSeconds;
                    _tmpProgressSeconds = _cursor.getLong(_cursorIndexOfProgressSeconds);
                    final List<ClosedCaption> _tmpClosedCaptions;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfClosedCaptions);
                    // Closed captions are stored as one TEXT value and turned back into a list by
                    // ClosedCaptionsConverter.
                    _tmpClosedCaptions = ClosedCaptionsConverter.toCaptionsList(_tmp_2);
                    final int _tmpSeasonNumber;
                    _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                    final int _tmpEpisodeNumber;
                    _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                    final String _tmpSeriesName;
                    _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
                    final List<String> _tmpProductGenreList;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfProductGenreList);
                    // Genres are likewise stored as TEXT and expanded by
                    // PlaybackItemConverter.jsonToList.
                    _tmpProductGenreList = PlaybackItemConverter.jsonToList(_tmp_3);
                    final String _tmpProductRating;
                    _tmpProductRating = _cursor.getString(_cursorIndexOfProductRating);
                    final boolean _tmpIsStreamingPreview;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsStreamingPreview);
                    // Booleans are stored as INTEGER; any nonzero value counts as true.
                    _tmpIsStreamingPreview = _tmp_4 != 0;
                    final boolean _tmpIsRentalPreview;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsRentalPreview);
                    _tmpIsRentalPreview = _tmp_5 != 0;
                    // Arguments are positional. Swapping two same-typed ones, such as seasonNumber
                    // and episodeNumber, would still compile but store values in the wrong fields.
                    _tmpPlaybackItem = new com.lanvarel.android.sdk.model.room.PlaybackItem(_tmpProductId,_tmpProductName,_tmpContentUrl,_tmpDrmUrl,_tmpDrmToken,_tmpDrmProtected,_tmpDrmScheme,_tmpName,_tmpMediaId,_tmpViewContentReference,_tmpProgressSeconds,_tmpClosedCaptions,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpSeriesName,_tmpProductGenreList,_tmpProductRating,_tmpIsStreamingPreview,_tmpIsRentalPreview);
                }
                // The argument order follows the OfflineContent constructor, not the column order:
                // the PlaybackItem goes second, right after id.
                _item = new OfflineContent(_tmpId,_tmpPlaybackItem,_tmpLicenseKeySetId,_tmpDownloadAction,_tmpStatus,_tmpLicenceSecondsRemaining,_tmpLicencePlaybackRemaining,_tmpLicenceLastTimeChecked,_tmpProductThumbnailUrl,_tmpDeliveryCapabilityCode,_tmpPricingPlanId,_tmpPlaybackDuration,_tmpChromecastDCId,_tmpProductGuidanceRatingFormatted,_tmpDownloadPercentage);
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs on success and on any exception, closing the cursor and then returning the
            // statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
