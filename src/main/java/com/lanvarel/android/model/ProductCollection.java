/*
 * A named product collection read from JSON: id, name and legal come from annotated fields via
 * JSONHelper, and the titles array is filtered against the full title catalogue, dropping unknown
 * and coming-soon entries. At display time, the selected store and title catalogue from the
 * Whiteboard singleton decide which ids are available, whether the collection is shown, and which
 * thumbnails fill a fixed three-slot row.
 */
package com.lanvarel.android.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class ProductCollection implements IProductCollection {

    @JSONKey("id")
    private int mId;

    @JSONKey("name")
    private String mName;

    @JSONKey("legal")
    private String mLegal;

    /**
     * Not annotated, so JSONHelper never touches it; it is filled only by setTitles and is never
     * null after createFromJSONObject.
     */
    private List<Integer> mTitles;

    /**
     * Reflection fills id, name and legal first, then the titles are filtered; getJSONArray throws
     * if the "titles" key is absent, which aborts the whole collection.
     */
    public static ProductCollection createFromJSONObject(JSONObject jsonObject,
            Titles allTitles) throws Exception {
        ProductCollection productCollection = JSONHelper.createObjectFromJSON(ProductCollection.class, jsonObject);
        productCollection.setTitles(jsonObject.getJSONArray("titles"), allTitles);
        return productCollection;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "id: %d, name: %s, legal: %s, titles: %s",
                mId, mName, mLegal, mTitles);
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getLegal() {
        return mLegal;
    }

    @Override
    public List<Integer> getTitles() {
        return mTitles;
    }

    /**
     * Without a selected store, this returns the collection's own list instance; with a store
     * whose inventory is null, it returns an empty list. Otherwise, a rollup id is kept when any
     * of its unrolled title ids is in the inventory, e.g. rollup 7 with ids [70, 71] is kept if
     * the inventory holds 71.
     */
    @Override
    public List<Integer> getStoreAvailableTitles() {
        final Store store = Whiteboard.getInstance().getSelectedStore();

        if (store == null) {
            return mTitles;
        }

        final List<Integer> storeTitles = new ArrayList<>();

        final List<Integer> storeInventory = store.getAvailableProductIDs();

        if (storeInventory != null) {
            final Titles titles = Whiteboard.getInstance().getAllTitles();

            for (Integer rollupId : mTitles) {
                final Title t = titles.getRolledTitle(rollupId);

                if (t != null) {
                    for (Integer titleId : t.getTitleIds()) {
                        if (storeInventory.contains(titleId)) {
                            storeTitles.add(rollupId);
                            // Breaking after the first matching unrolled id adds each rollup id at
                            // most once.
                            break;
                        }
                    }
                }
            }
        }

        return storeTitles;
    }

    @Override
    public List<String> getGameThumbImagePaths() {
        // Up to three game thumbnails from all titles, padded with null
        Titles allTitles = Whiteboard.getInstance().getAllTitles();
        List<String> paths = new ArrayList<>();
        if (allTitles != null) {
            int counter = 0;
            // Draws from every title in the catalogue, not from this collection's own titles.
            for (Title title : allTitles) {
                if (title.isGame()) {
                    paths.add(title.getThumbImagePath());
                    counter++;
                    if (counter >= 3) {
                        break;
                    }
                }
            }
            // Padding guarantees exactly three entries, so callers can index slots 0 to 2 without
            // checking size.
            while (paths.size() < 3) {
                paths.add(null);
            }
        } else {
            paths.add(null);
            paths.add(null);
            paths.add(null);
        }
        return paths;
    }

    /**
     * Always returns exactly three slots. With two titles the second one goes into slot 2 and slot
     * 1 stays null, e.g. titles [5, 9] give [thumb(5), null, thumb(9)]; with three or more only
     * the first three are used, and ids missing from the catalogue give null.
     */
    @Override
    public List<String> getThumbImagePaths() {
        final List<String> paths = new ArrayList<>();
        final Titles titles = Whiteboard.getInstance().getAllTitles();
        if (titles == null) {
            // Add images 0 - 2
            paths.add(null);
            paths.add(null);
            paths.add(null);
        } else {
            Title title;
            switch (mTitles.size()) {
            case 0:
                // Add images 0 - 2
                paths.add(null);
                paths.add(null);
                paths.add(null);
                break;
            case 1:
                title = titles.getRolledTitle(mTitles.get(0));
                paths.add(title == null ? null : title.getThumbImagePath());
                // Add images 1 - 2
                paths.add(null);
                paths.add(null);
                break;
            case 2:
                title = titles.getRolledTitle(mTitles.get(0));
                paths.add(title == null ? null : title.getThumbImagePath());
                // Add image 1
                paths.add(null);
                title = titles.getRolledTitle(mTitles.get(1));
                // Add image 2
                paths.add(title == null ? null : title.getThumbImagePath());
                break;
            default:
                title = titles.getRolledTitle(mTitles.get(0));
                paths.add(title == null ? null : title.getThumbImagePath());
                title = titles.getRolledTitle(mTitles.get(1));
                paths.add(title == null ? null : title.getThumbImagePath());
                title = titles.getRolledTitle(mTitles.get(2));
                paths.add(title == null ? null : title.getThumbImagePath());
                break;
            }
        }

        return paths;
    }

    /**
     * With no selected store, a non-empty collection is always displayable; with a store, it
     * depends on the store inventory.
     */
    @Override
    public boolean isDisplayable() {
        // If there are no titles, this can't be displayed.
        if (mTitles.size() == 0)
            return false;

        final Whiteboard whiteboard = Whiteboard.getInstance();
        final Store store = whiteboard.getSelectedStore();

        return store == null || isDisplayableWhenStoreSelected(store);
    }

    @Override
    public boolean hasRollupId(final int id) {
        return mTitles.contains(id);
    }

    /**
     * A missing or empty inventory counts as displayable; otherwise the collection's ids are
     * matched directly against the inventory ids, without expanding them to unrolled ids as
     * getStoreAvailableTitles does.
     */
    private boolean isDisplayableWhenStoreSelected(final Store store) {
        if (store == null)
            return true;

        final List<Integer> storeInventory = store.getAvailableProductIDs();

        if (storeInventory == null || storeInventory.size() == 0)
            return true;

        for (int id : mTitles) {
            if (storeInventory.contains(id))
                return true;
        }

        return false;
    }

    /**
     * The empty list is created before the early return so that getters and isDisplayable work
     * when the JSON has no titles.
     */
    private void setTitles(JSONArray jsonTitlesArray, final Titles allTitles) throws Exception {
        mTitles = new ArrayList<>();
        if (jsonTitlesArray == null || jsonTitlesArray.length() == 0)
            return;

        final boolean enableComingSoonInCollections = Whiteboard
                .getInstance().getConfig()
                .isEnableComingSoonInCollections();
        setCollectionTitles(jsonTitlesArray, allTitles, enableComingSoonInCollections);
    }

    /**
     * Ids not found in the catalogue are skipped. When the config flag is set, only titles
     * reporting theatrical coming-soon are dropped; otherwise, a title reporting either
     * coming-soon state is dropped.
     */
    private void setCollectionTitles(JSONArray jsonTitlesArray, final Titles allTitles, boolean enableComingSoonInCollections)
            throws Exception {

        mTitles = new ArrayList<>();
        for (int i = 0; i < jsonTitlesArray.length(); i++) {
            final int t = jsonTitlesArray.getInt(i);
            final Title title = allTitles.getUnrolledTitle(t);
            if (title == null) continue;
            final boolean isComingSoon = enableComingSoonInCollections ? title.isTheatricalComingSoon() : title.isEitherComingSoon();
            if (!isComingSoon)
                mTitles.add(t);
        }
    }
}
