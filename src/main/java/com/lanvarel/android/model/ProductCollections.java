/*
 * List of product collections parsed from a JSON array string, with lookups by collection id and
 * rollup id, filtering by current displayability, and selection of a primary collection against
 * the selected store's inventory. Instances come only from the static factories or getDisplayable,
 * because the constructor is private.
 */
package com.lanvarel.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProductCollections extends ArrayList<IProductCollection> {
    private static final long serialVersionUID = -737876693165266113L;

    public static ProductCollections createFromJSONString(String jsonString, final Titles allTitles)
            throws Exception {
        return ProductCollections.createFromJSONArray(new JSONArray(jsonString), allTitles);
    }

    public static ProductCollections emptyInstance() {
        return new ProductCollections();
    }

    public boolean hasDisplayableCollections() {
        for (IProductCollection i : this)
            if (i.isDisplayable())
                return true;

        return false;
    }

    /**
     * Builds a new list on each call, so the result reflects the store selected at that moment.
     */
    public ProductCollections getDisplayable() {
        ProductCollections result = new ProductCollections();

        for (IProductCollection i : this)
            if (i.isDisplayable())
                result.add(i);

        return result;
    }

    public IProductCollection getCollectionForCollectionId(final int collectionId) {
        for (IProductCollection i : this)
            if (i.getId() == collectionId)
                return i;

        return null;
    }

    /**
     * Returns the first collection in list order that holds the id, or null.
     */
    public IProductCollection getCollectionForRollupId(final int rollupId) {
        for (IProductCollection i : this)
            if (i.hasRollupId(rollupId))
                return i;

        return null;
    }

    /**
     * Among displayable collections, picks the first one with an id in the store inventory; for
     * example, collections A [3, 4] and B [8] with inventory [8, 3] give A, because collections
     * are tried in order before inventory ids.
     */
    public IProductCollection getPrimaryProductCollection() {
        ProductCollections displayableCollections = getDisplayable();

        if (displayableCollections.size() == 0)
            return null;

        Whiteboard whiteboard = Whiteboard.getInstance();

        final Store store = whiteboard.getSelectedStore();

        // If there's no selected store, just return the first collection.
        if (store == null)
            return displayableCollections.get(0);

        // Return the first collection that has a title in the store inventory.
        List<Integer> storeInventory = store.getAvailableProductIDs();
        // A selected store without inventory data yields null here, even when displayable
        // collections exist.
        if (storeInventory == null)
            return null;

        for (IProductCollection collection : displayableCollections) {
            for (Integer collectionRollupId : collection.getTitles()) {
                for (Integer storeProductId : storeInventory) {
                    if (storeProductId.intValue() == collectionRollupId.intValue()) {
                        return collection;
                    }
                }
            }
        }

        return null;
    }

    /**
     * A failure in any element propagates, so one bad collection aborts the whole parse rather
     * than being skipped.
     */
    private static ProductCollections createFromJSONArray(JSONArray jsonCollectionsArray,
            Titles allTitles) throws Exception {
        ProductCollections productCollections = new ProductCollections();
        for (int i = 0; i < jsonCollectionsArray.length(); i++) {
            productCollections.add(ProductCollection.createFromJSONObject(
                    jsonCollectionsArray.getJSONObject(i), allTitles));
        }

        return productCollections;
    }

    private ProductCollections() {
    }
}
