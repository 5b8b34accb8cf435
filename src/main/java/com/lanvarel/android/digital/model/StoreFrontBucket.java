/*
 * Turns one bucket JSON object into a bucket holding an id, a name, a category id and the products
 * it lists. JSONHelper fills the annotated fields, and then the "Products" id array is resolved
 * against a shared product map. A bucket whose category id is still -1 is discarded, and callers
 * get null instead.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.model.JSONHelper;
import com.lanvarel.android.model.JSONKey;
import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreFrontBucket {

    public static final int CATEGORY_ID_NOT_SET = -1;

    @JSONKey("Id")
    private int mId;
    @JSONKey("Name")
    private String mName;
    @JSONKey("CategoryId")
    private int mCategoryId = CATEGORY_ID_NOT_SET;

    /**
     * Kept parallel to mProducts. An id is added only together with its resolved product, so both
     * lists always have the same length.
     */
    private List<Integer> mProductIds = new ArrayList<>();
    private List<CSGProduct> mProducts = new ArrayList<>();

    public static StoreFrontBucket createFromJSONObject(JSONObject jsonObject, Map<Integer, CSGProduct> productMap) {
        try {
            StoreFrontBucket bucket = JSONHelper.createObjectFromJSON(StoreFrontBucket.class, jsonObject);
            // if categoryId is not set, do not create the bucket.
            if (bucket.getCategoryId() == CATEGORY_ID_NOT_SET) {
                bucket = null;
            }
            else {
                JSONArray jsonArray = jsonObject.optJSONArray("Products");
                if (jsonArray != null) {
                    bucket.mProductIds.clear();
                    bucket.mProducts.clear();

                    int productIdArrayLength = jsonArray.length();
                    for (int i = 0; i < productIdArrayLength; i++) {
                        // Each element must be a boxed Integer. Any other type throws, and the
                        // catch below then discards the whole bucket by returning null.
                        Integer productId = (Integer) jsonArray.get(i);

                        if (productId != null) {
                            CSGProduct product = productMap.get(productId);
                            // Ids missing from the map are skipped. For example, ids [3, 7] with
                            // only 3 in the map give a single product.
                            if (product != null) {
                                bucket.mProductIds.add(productId);
                                bucket.mProducts.add(product);
                            }
                        }
                    }
                }
            }

            return bucket;
        } catch (Exception e) {
            RBLogger.e(null, "Exception creating StoreFrontBucket object from JSON!", e);
            return null;
        }
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public List<CSGProduct> getProducts() {
        return mProducts;
    }

}
