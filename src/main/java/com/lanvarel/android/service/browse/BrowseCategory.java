package com.lanvarel.android.service.browse;

import com.lanvarel.android.model.product.ProductFormat;

import java.io.Serializable;
import java.util.Set;

/**
 * Enumeration of Browse Categories
 */
public enum BrowseCategory implements Serializable {

    MOVIES("Movies", ProductFormat.getMovieFormats()),
    TV("TV", ProductFormat.getTvFormats()),
    GAMES("Games", ProductFormat.getGameFormats());

    private final String displayName;

    private final Set<ProductFormat> productFormats;

    BrowseCategory(String displayName, Set<ProductFormat> productFormats) {
        this.displayName = displayName;
        this.productFormats = productFormats;
    }

    /**
     * @return the name to be displayed for this category
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @return the product formats for this category
     */
    public Set<ProductFormat> getProductFormats() {
        return productFormats;
    }
}
