/*
 * Product kinds with their numeric ids, product sources and display names. Gson maps the numeric
 * JSON strings to constants, lookup resolves ints through a SparseArray, and lookupByName matches
 * display names.
 */
package com.lanvarel.android.model.product;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

public enum ProductType
{
    @SerializedName("1")  MOVIE         (1, ProductSource.PHYSICAL, "Movie"),
    @SerializedName("2")  BUNDLE        (2, ProductSource.PHYSICAL, "Bundle"),
    @SerializedName("3")  PROMO         (3, ProductSource.PHYSICAL, "Promo"),
    @SerializedName("4")  CASE          (4, ProductSource.PHYSICAL, "Case"),
    @SerializedName("6")  PRODUCTMOVIE  (6, ProductSource.PHYSICAL, "Product Movie"),
    @SerializedName("7")  DIGITALMOVIE  (7, ProductSource.DIGITAL,  "Digital Movie"),
    @SerializedName("8")  DIGITALTV     (8, ProductSource.DIGITAL,  "Digital TV");

    /**
     * Filled in ascending key order, which suits SparseArray.append; the enum constants already
     * exist when this static field is initialized.
     */
    private static final SparseArray<ProductType> lookupMap = new SparseArray<ProductType>()
    {
        {
            append(MOVIE.productTypeId, MOVIE);
            append(BUNDLE.productTypeId, BUNDLE);
            append(PROMO.productTypeId, PROMO);
            append(CASE.productTypeId, CASE);
            append(PRODUCTMOVIE.productTypeId, PRODUCTMOVIE);
            append(DIGITALMOVIE.productTypeId, DIGITALMOVIE);
            append(DIGITALTV.productTypeId, DIGITALTV);
        }
    };

    private final int productTypeId;
    private final ProductSource
    productSource;
    private final String productTypeName;

    ProductType(int productTypeId, ProductSource productSource, String productTypeName)
    {
        this.productTypeId = productTypeId;
        this.productSource = productSource;
        this.productTypeName = productTypeName;
    }

    /**
     * Returns null for an id with no constant, such as 5.
     */
    public static ProductType lookup(int productTypeId)
    {
        return lookupMap.get(productTypeId);
    }

    /**
     * Linear, case-insensitive scan, so "digital tv" returns DIGITALTV; a null or unknown name
     * returns null.
     */
    public static ProductType lookupByName(String productTypeName)
    {
        for(int i=0; i<lookupMap.size(); i++)
        {
            int key = lookupMap.keyAt(i);
            ProductType productType = lookupMap.get(key);

            if(productType.productTypeName.equalsIgnoreCase(productTypeName))
            {
                return productType;
            }
        }

        return null;
    }

    public ProductSource getProductSource() { return productSource; }
    public int getProductTypeId() { return productTypeId; }
    public String getProductTypeName() { return productTypeName; }

    /**
     * True exactly for the two constants whose source is DIGITAL.
     */
    public boolean isADigitalType()
    {
        return this.equals(DIGITALMOVIE) || this.equals(DIGITALTV);
    }

    /**
     * Only MOVIE counts here; BUNDLE, PROMO, CASE and PRODUCTMOVIE return false even though their
     * source is PHYSICAL.
     */
    public boolean isAPhysicalType()
    {
        return this.equals(MOVIE);
    }
}
