/*
 * Turns a deep-link URI string into a navigation result: the single path segment is either a
 * numeric product id or one of five browse keywords, and everything else maps to an error Result.
 * parse always returns a ResultsImpl and never null. Callers read the Result and, for title
 * details, the product id, which is -1 for every other outcome. Any exception during parsing is
 * logged and reported as UNHANDLED_EXCEPTION rather than thrown.
 */
package com.lanvarel.android.utils;

import java.net.URI;
import java.util.Locale;

/**
 * A parser for Deep Linking. Maps a uri action into a constant and a productId
 */
public final class DeepLinkParser {
    @SuppressWarnings("PMD.AvoidCatchingGenericException")
    public static IResults parse(final String scheme) {

        IResults result = null;

        try {
            final URI      uri     = new URI(scheme);
            final String   path    = uri.getPath();
            final String[] parts   = path.toLowerCase(Locale.getDefault()).substring(1).split("/");
            final int      numActs = parts.length;

            // Reached for paths like "//", where every segment is empty and split returns no
            // elements.
            if (numActs == 0) {
                result = new ResultsImpl(Result.URL_HAS_NO_ACTIONS);
            } else if (numActs == 1) {
                final String action = parts[0];

                // The path "/" leaves exactly one empty segment.
                if ("".equals(action)) {
                    result = new ResultsImpl(Result.URL_HAS_NO_ACTIONS);
                } else {
                    // -1 marks a segment that is not a number; a segment of literally "-1"
                    // therefore also falls through to the keyword checks and ends as
                    // URL_HAS_INVALID_BROWSE_VERB.
                    int id = -1;
                    try {
                        id = Integer.parseInt(action);
                    } catch (NumberFormatException e) {
                        // not a product id; treat as a browse keyword
                    }

                    // Numeric ids are checked first: "/123" yields NAVIGATE_TO_TITLE_DETAILS with
                    // id 123, "/movie-browse" yields NAVIGATE_TO_MOVIE_BROWSE, and an unknown word
                    // such as "/music" yields URL_HAS_INVALID_BROWSE_VERB.
                    result = (id != -1) ? new ResultsImpl(Result.NAVIGATE_TO_TITLE_DETAILS, id)
                            : action.equals(BrowseKeyword.MOVIES) ? new ResultsImpl(
                                    Result.NAVIGATE_TO_MOVIE_BROWSE)
                                    : action.equals(BrowseKeyword.GAMES) ? new ResultsImpl(
                                            Result.NAVIGATE_TO_GAME_BROWSE)
                                            : action.equals(BrowseKeyword.COMING_SOON) ? new ResultsImpl(
                                                    Result.NAVIGATE_TO_COMING_SOON)
                                                    : action.equals(BrowseKeyword.WISH_LIST) ? new ResultsImpl(
                                                            Result.NAVIGATE_TO_WISH_LIST)
                                                            : action.equals(BrowseKeyword.LOCATIONS) ? new ResultsImpl(
                                                                    Result.NAVIGATE_TO_LOCATIONS)
                                                                    : new ResultsImpl(
                                                                            Result.URL_HAS_INVALID_BROWSE_VERB);
                }

            } else {
                // Any second segment, as in "/movie-browse/123", makes the whole link rejected
                // rather than partly used.
                result = new ResultsImpl(Result.URL_HAS_TOO_MANY_ACTIONS);
            }

        } catch (Exception e) {
            RBLogger.e(null, "Exception trying to process deep linking uri: '" + scheme + "'!", e);
            result = new ResultsImpl(Result.UNHANDLED_EXCEPTION);
        }

        return result;
    }

    public enum Result {
        UNHANDLED_EXCEPTION, URL_HAS_TOO_MANY_ACTIONS, URL_HAS_NO_ACTIONS, URL_HAS_INVALID_BROWSE_VERB, NAVIGATE_TO_MOVIE_BROWSE, NAVIGATE_TO_GAME_BROWSE, NAVIGATE_TO_COMING_SOON, NAVIGATE_TO_WISH_LIST, NAVIGATE_TO_LOCATIONS, NAVIGATE_TO_TITLE_DETAILS;
    }

    /**
     * Immutable result pair; the one-argument constructor sets the id to -1.
     */
    private static class ResultsImpl implements IResults {
        private final Result mResult;
        private final int    mRollupId;

        public ResultsImpl(final Result rs) {
            mResult = rs;
            mRollupId = -1;
        }

        public ResultsImpl(final Result rs, final int productId) {
            mResult = rs;
            mRollupId = productId;
        }

        @Override
        public Result getResult() {
            return mResult;
        }

        @Override
        public int getProductId() {
            return mRollupId;
        }
    }

    public interface IResults {
        Result getResult();

        int getProductId();
    }

    private static class BrowseKeyword {
        public final static String MOVIES        = "movie-browse";
        public final static String GAMES         = "games-browse";
        public final static String COMING_SOON   = "coming-soon-browse";
        public final static String WISH_LIST     = "wishlist";
        public final static String LOCATIONS     = "locations";
    }

    private DeepLinkParser() {
    }
}
