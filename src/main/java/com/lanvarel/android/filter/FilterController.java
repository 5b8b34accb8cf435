package com.lanvarel.android.filter;

import com.lanvarel.android.model.Genre;
import com.lanvarel.android.model.Rating;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;

import java.util.List;

/**
 * FilterController contains functions to be used in filtering a collection of titles.
 * 
 */
public final class FilterController {

    /**
     * Hidden.
     */
    private FilterController() {
        // Thrown so that even code inside this class cannot create an instance; every method is
        // static.
        throw new AssertionError();
    }

    /**
     * Filters the {@link Titles} by the <code>isDefaultBrowsable</code> field.
     * 
     * @param contentTitles
     *            the content titles
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects where
     *         <code>isDefaultBrowsable</code> is true.
     */
    public static Titles filterByDefaultBrowsable(Titles contentTitles) {
        // Always returns a new Titles and only reads the input. An empty input gives an empty
        // result, and kept titles stay in input order.
        Titles filteredList = new Titles();

        // runs through the content titles and checks to see if they are set to default
        // browsable
        for (Title entry : contentTitles) {
            if (entry.isDefaultBrowsable()) {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }

    /**
     * Filters the {@link Titles} by removing those that are marked as a game.
     * 
     * @param contentTitles
     *            the content titles
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects where
     *         <code>isGame()</code> is false.
     */
    public static Titles filterByMovies(Titles contentTitles) {
        // Keeps only titles whose isGame() is false. The input is not changed.
        Titles filteredList = new Titles();

        // runs through the content titles and filters out the games
        for (Title entry : contentTitles) {
            if (entry.isGame() == false) {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }

    /**
     * Filters the {@link Titles} by returning only those that are marked as a game.
     * 
     * @param contentTitles
     *            the content titles
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects where
     *         <code>isGame()</code> is true.
     */
    public static Titles filterByGames(Titles contentTitles) {
        Titles filteredList = new Titles();

        // runs through the content titles and keeps only the games
        for (Title entry : contentTitles) {
            if (entry.isGame() == true) {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }

    /**
     * Filters the {@link Titles} based on the list of formats.
     * 
     * @param contentTitles
     *            the content titles
     * @param formats
     *            the formats
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects that contain
     *         any of the Formats.
     */
    public static Titles filterByFormats(Titles contentTitles, List<Integer> formats) {
        // The result depends on the store selected in the Whiteboard at call time. With no store
        // selected, stock is not checked at all.
        Store selectedStore;

        // Get the current selected store object
        selectedStore = Whiteboard.getInstance().getSelectedStore();

        // Determine if a store has been selected
        if (selectedStore == null) {

            // Filter titles by formats, regardless of store availability
            contentTitles = filterByFormatsNoStoreSelected(contentTitles, formats);
        } else {

            // Filter titles by formats, use only the ones available at the selected store
            contentTitles = filterByFormatsStoreSelected(contentTitles, formats, selectedStore);
        }

        return contentTitles;
    }

    /**
     * Returns the filtered titles for cases where no store is selected.
     * 
     * @param contentTitles
     *            the content titles
     * @param formats
     *            the formats
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects that contain any
     *         of the Formats.
     */
    private static Titles filterByFormatsNoStoreSelected(Titles contentTitles, List<Integer> formats) {
        // container for the newly filtered list
        Titles filteredList = new Titles();

        // traverse through the titles and check if they have any of the needed formats
        for (Title entry : contentTitles) {

            // Add this item if it has any of the selected formats
            if (entry.hasAnyOfTheseFormats(formats)) {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }

    /**
     * Returns the filtered titles for cases where a store is selected.
     * 
     * @param contentTitles
     *            the content titles
     * @param formats
     *            the formats
     * @param selectedStore
     *            the selected store
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects that contain any
     *         of the Formats.
     */
    private static Titles filterByFormatsStoreSelected(Titles contentTitles, List<Integer> formats, Store selectedStore) {
        // container for the newly filtered list
        Titles filteredList = new Titles();

        // traverse through the titles and check if they have any of the needed formats
        for (Title entry : contentTitles) {

            // For each title item, traverse through the format list
            for (Integer format : formats) {

                // INIT a container for the Unrolled Id of this title
                int unrolledID;

                // Get the Product ID of this title
                unrolledID = entry.getUnrolledIdForFormat(format);

                // If the unrolledID is -1 then the format does not exist on the title
                if (unrolledID != -1) {

                    // Now that we know the ID, we need to also find out if the store has this
                    // product (aka: unrolledID) in stock
                    if (selectedStore.isProductAvailable(unrolledID)) {
                        // A title is kept as soon as one of its formats maps to a product the
                        // store has in stock. An empty formats list therefore keeps nothing.
                        filteredList.add(entry);
                        // Leaving the format loop here means a title that is in stock in several
                        // formats is added only once.
                        break;
                    }
                }
            }
        }

        return filteredList;
    }
    
    /**
     * Filters the {@link Titles} based on the list of {@link Genre}.
     * 
     * @param contentTitles
     *            the content titles
     * @param selectedItems
     *            the selected items
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects that match any
     *         of the {@link Genre} contained in selectedItems.
     */
    public static Titles filterByGenre(Titles contentTitles, List<Genre> selectedItems) {
        // Result order follows contentTitles. An empty selectedItems list yields an empty Titles.
        Titles filteredList = new Titles();

        for (Title entry : contentTitles) {
            for (Genre genre : selectedItems) {
                if (entry.isGenre(genre)) {
                    filteredList.add(entry);
                    break;
                }
            }
        }

        return filteredList;
    }

    /**
     * Filters the {@link Titles} based on the list of {@link Rating}.
     * 
     * @param titles
     *            the titles
     * @param selectedRatings
     *            the selected ratings
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects whose rating
     *         value matches the value of any of the {@link Rating} contained in selectedRatings.
     */
    public static Titles filterByRating(Titles titles, List<Rating> selectedRatings) {
        Titles filteredList = new Titles();

        for (Title title : titles) {
            for (Rating rating : selectedRatings) {
                // The null check must come first. Because && short-circuits, getValue() is never
                // called on a missing rating, and titles without a rating are never kept. Ratings
                // match by value equality, not by identity.
                if ((null != title.getRating()) && rating.getValue().equals(title.getRating().getValue())) {
                    filteredList.add(title);
                }
            }
        }

        return filteredList;
    }


    /**
     * Filters the {@link Titles} by comparing the ID against the values in {@link List}.
     * 
     * @param contentTitles
     *            the content titles
     * @param titleList
     *            the title list
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects with IDs matching
     *         one of the values in the named list.
     */
    public static Titles filterByIds(Titles contentTitles, List<Integer> titleList) {
        // Result order follows titleList, not contentTitles. IDs with no matching unrolled title
        // are skipped, and the contains check drops repeats, so [7, 7] yields at most one title.
        Titles filteredList = new Titles();

        for (Integer itemID : titleList) {
            Title item = contentTitles.getUnrolledTitle(itemID);

            if ((null != item) && (filteredList.contains(item) == false)) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }

    /**
     * FilterByTop20.
     * 
     * @param contentTitles
     *            the content titles
     * 
     * @return a {@link Titles} object containing only those {@link Title} objects contained in the
     *         overall top titles list.
     */
    public static Titles filterByTop20(Titles contentTitles) {
        Titles filteredList = new Titles();

        for (Title entry : contentTitles) {
            // The top list is fetched from the Whiteboard again for every title. Matching uses
            // getId().
            if (Whiteboard.getInstance().getOverallTopTitles().contains(entry.getId())) {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }
    
    /**
     * Filters the {@link Titles} to those that are regular or extended coming soon.
     * 
     * @param contentTitles
     *            the content titles
     * 
     * @return a {@link Titles} object containing only the coming soon {@link Title} objects.
     */
    public static Titles filterByComingSoon(Titles contentTitles) {
        // Keeps titles that are regular or extended coming soon, in input order.
        Titles filteredList = new Titles();

        for (Title entry : contentTitles) {
            if (entry.isRegularOrExtendedComingSoon()) {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }

}
