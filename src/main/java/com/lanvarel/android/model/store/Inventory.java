/*
 * Answers stock and price questions for one store's products, which Gson reads from a "products"
 * list. Lookups go through a SparseArray index keyed by product id. The index is built lazily on
 * first use and shared by every query. Format-specific ids and title ids are matched directly
 * against those product ids. Digital formats count as in stock without a lookup, while physical
 * formats need a product whose stock flag is set. Price getters return null instead of a value
 * when the product is missing or out of stock.
 */
package com.lanvarel.android.model.store;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.model.product.Format;
import com.lanvarel.android.model.product.FormatGroup;
import com.lanvarel.android.model.product.ProductType;
import com.lanvarel.android.model.product.Title;
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Inventory extends BaseModel {

    /**
     * Starts as an empty list, but Gson sets it to null when the JSON holds an explicit null, so
     * the emptiness and first-product helpers check for null.
     */
    @SerializedName("products")
    private List<Product> products = new ArrayList<>();
    /**
     * Being transient keeps the index out of Gson. Being volatile means a thread that sees a
     * non-null reference also sees the fully filled array.
     */
    private transient volatile SparseArray<Product> indexOfProducts;

    /**
     * Double-checked locking: the array is filled in a local variable and published only after the
     * loop, so no thread sees a partial index. The index is built once and never rebuilt. When two
     * products share an id, the later one wins because put replaces the entry.
     */
    private void initIndexOfProducts() {
        if (indexOfProducts == null) {
            synchronized (this) {
                if (indexOfProducts == null) {
                    SparseArray<Product> index = new SparseArray<>(products.size());
                    for (Product product : products) {
                        index.put(product.id(), product);
                    }
                    indexOfProducts = index;
                }
            }
        }
    }

    /**
     * Callers must run initIndexOfProducts first; without an index this returns false even for
     * digital formats.
     */
    private boolean isFormatInStock(Format format) {
        if (format == null || indexOfProducts == null) return false;
        if (format.isADigitalProductFormat()) return true;
        Product product = indexOfProducts.get(format.getFormatSpecificId());
        return product != null && product.inStock();
    }

    /**
     * There is no digital shortcut here: a format counts only when an in-stock product has its
     * format-specific id.
     */
    private boolean isPhysicalFormatAvailable(int formatSpecificId) {
        initIndexOfProducts();
        Product product = indexOfProducts.get(formatSpecificId);
        return product != null && product.inStock();
    }

    /**
     * A null or empty collection gives false, and the loop stops at the first match.
     */
    public boolean anyOfTheseFormatsAvailable(Collection<Format> formats) {
        if (formats == null) return false;
        for (Format format : formats) {
            if (isPhysicalFormatAvailable(format.getFormatSpecificId())) return true;
        }
        return false;
    }

    /**
     * Keeps the title's enabled formats that are in stock and match the product type. It then
     * sorts them with the format ordinal comparator so callers get a fixed display order.
     */
    public List<Format> getAvailableFormats(Title title, ProductType productType) {
        initIndexOfProducts();
        List<Format> formats = new ArrayList<>(2);
        for (Format format : title.getFormats(FormatGroup.ENABLED_FORMATS, this)) {
            if (isFormatInStock(format) && format.isThisProductType(productType)) {
                formats.add(format);
            }
        }
        Collections.sort(formats, Format.Companion.getProductFormatOrdinalComparator());
        return formats;
    }

    /**
     * Returns null for a missing or out-of-stock product; otherwise it returns the default rental
     * price, which may itself be null.
     */
    public Float getDefRentalPriceForFormatSpecificId(int formatSpecificId) {
        initIndexOfProducts();
        Product product = indexOfProducts.get(formatSpecificId);
        if (product == null)
            return null;
        if (product.notInStock())
            return null;
        return product.defaultRentalPrice();
    }

    /**
     * Uses only the first product in the list; a null or empty list gives null.
     */
    Float getFindNearbyLocationPurchasePrice() {
        if (products != null && !products.isEmpty())
            return products.get(0).purchasePrice();
        return null;
    }

    Float getFindNearbyLocationRentalPrice() {
        if (products != null && !products.isEmpty())
            return products.get(0).rentalPrice();
        return null;
    }

    /**
     * Only formats of the title's default product type are checked. For example, available formats
     * priced 5.99, 0 and 3.99 give 3.99, because zero and null prices are skipped. If no format
     * has a valid price, the result is null.
     */
    public Float getLowestPurchasePrice(Title title) {
        Float lowestPurchasePrice = null;
        for (Format format : getAvailableFormats(title, title.getDefaultProductType())) {
            Float purchasePrice = getPurchasePriceForFormatSpecificId(format.getFormatSpecificId());
            if (purchasePrice != null && purchasePrice > 0F && isFormatInStock(format)) {
                if (lowestPurchasePrice == null || lowestPurchasePrice > purchasePrice) {
                    lowestPurchasePrice = purchasePrice;
                }
            }
        }
        return lowestPurchasePrice;
    }

    @Nullable
    public Product getProduct(int redboxTitleId) {
        initIndexOfProducts();
        return indexOfProducts.get(redboxTitleId);
    }

    /**
     * Returns null for a missing product, an out-of-stock product, or a purchase price that is
     * null or not positive.
     */
    public Float getPurchasePriceForFormatSpecificId(int formatSpecificId) {
        initIndexOfProducts();
        Product product = indexOfProducts.get(formatSpecificId);
        if (product == null)
            return null;
        if (product.notInStock())
            return null;
        if (product.doesNotHaveAValidPurchasePrice())
            return null;
        return product.purchasePrice();
    }

    public Float getRentalPriceForFormatSpecificId(int formatSpecificId) {
        initIndexOfProducts();
        Product product = indexOfProducts.get(formatSpecificId);
        if (product == null)
            return null;
        if (product.notInStock())
            return null;
        return product.rentalPrice();
    }

    boolean hasNoInventory() {
        return products == null || products.isEmpty();
    }

    public boolean hasProduct(int productId) {
        return getProduct(productId) != null;
    }

    /**
     * Rentable means the product has a non-null rental price; stock is not checked here.
     */
    boolean hasThisRentalFormat(int formatSpecificId) {
        if (products == null)
            return false;
        Product product = getProduct(formatSpecificId);
        return product != null && product.isRentable();
    }

    public boolean isAvailable(Format format) {
        initIndexOfProducts();
        return isFormatInStock(format);
    }

    /**
     * All three conditions must hold: the product exists, it is in stock, and it has a positive
     * purchase price.
     */
    public boolean isPhysicalFormatAvailableForPurchase(int formatSpecificId) {
        initIndexOfProducts();
        Product product = indexOfProducts.get(formatSpecificId);
        return product != null && product.inStock() && product.hasValidPurchasePrice();
    }

    @NonNull
    public List<Format> removeUnavailableFormats(@NonNull List<Format> formatList) {
        initIndexOfProducts();
        List<Format> availableFormats = new ArrayList<>();

        for (Format format : formatList) {
            if (isFormatInStock(format)) {
                availableFormats.add(format);
            }
        }
        return availableFormats;
    }

    /**
     * Null entries and null ids are skipped. Each remaining title id string is parsed as an int
     * and looked up, and a non-numeric id makes this method throw NumberFormatException.
     */
    public boolean anyOfTheseFormatsAvailable(List<TitleDetail> titleDetailsList) {
        if (titleDetailsList == null) return false;

        for (TitleDetail titleDetail : titleDetailsList) {
            if (titleDetail != null && titleDetail.getRedboxTitleId() != null) {

                final int redboxTitleId = Integer.parseInt(titleDetail.getRedboxTitleId());

                if (isPhysicalFormatAvailable(redboxTitleId)) return true;
            }
        }
        return false;
    }
}
