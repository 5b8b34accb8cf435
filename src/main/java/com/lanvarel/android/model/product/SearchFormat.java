/*
 * Format lookups by CSG id that return null when nothing is found, plus a validity check for
 * format-specific ids.
 */
package com.lanvarel.android.model.product;

import androidx.annotation.Nullable;

public interface SearchFormat
{
    @Nullable
    Format byCSGId(int csgId);
    boolean isValidFormatSpecificId(int formatSpecificID);
}
