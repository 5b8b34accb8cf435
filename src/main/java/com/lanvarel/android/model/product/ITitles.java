/*
 * Bundles accessors for the SearchFormat, SearchTitle and SearchTitles lookups.
 */
package com.lanvarel.android.model.product;

public interface ITitles
{
    SearchFormat searchFormat();
    SearchTitle searchTitle();
    SearchTitles searchTitles();
}
