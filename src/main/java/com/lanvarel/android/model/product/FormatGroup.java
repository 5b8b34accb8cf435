/*
 * Format scope passed to Title lookups by ProductFilter, which treats SOON_FORMATS as skipping
 * release-date checks and uses ENABLED_FORMATS as its default.
 */
package com.lanvarel.android.model.product;

public enum FormatGroup
{
    ALL_FORMATS, ENABLED_FORMATS, SOON_FORMATS;
}
