/*
 * A read-only view of one title collection: its name and legal text, its title ids, those a store
 * carries, image paths, and a rollup-id check.
 */
package com.lanvarel.android.model;

import java.util.List;

/**
 * A collection of titles from the server (ProductCollection).
 */
public interface IProductCollection {
    int getId();
    String getName();
    String getLegal();
    List<Integer> getTitles();
    List<Integer> getStoreAvailableTitles();
    List<String> getGameThumbImagePaths();
    List<String> getThumbImagePaths();
    boolean isDisplayable();
    boolean hasRollupId(int id);
}
