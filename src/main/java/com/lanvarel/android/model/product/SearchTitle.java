/*
 * Title lookups by the different ids a title can carry. Each is annotated Nullable, so callers
 * must handle a miss, and one method returns an Integer CSG id rather than a Title.
 */
package com.lanvarel.android.model.product;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SearchTitle
{
    @Nullable
    Title byAnyCSGId(int csgId);
    @Nullable
    Title byFormatSpecificId(int formatSpecificID);
    @Nullable
    Title byMovieCSGId(int movieCSGId);
    @Nullable
    Title byProductGroupId(int productGroupId);
    @Nullable
    Title bySeoName(@NonNull String productGroupSeoName);
    @Nullable
    Integer getCsgIdByRedboxTitleId(int redboxTitleId);
    @Nullable
    Title seasonTitleByEpisodeCSGId(int episodeCSGId);
    @Nullable
    Title seasonTitleBySeasonCSGId(int seasonCSGId);
    @Nullable
    Title seriesTitleBySeasonOrEpisodeCSGId(int episodeOrSeriesCSGId);
}
