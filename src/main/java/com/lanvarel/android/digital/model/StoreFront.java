/*
 * Builds a storefront model from two JSON payloads: a product table keyed by integer id, and two
 * bucket lists that refer to products by those ids. createFromJSONObject must parse the products
 * first, because each bucket looks up its ids in that map and drops any id it cannot find. The
 * resulting lists support case-insensitive name lookups that return a bucket's category id, or -1
 * when no bucket matches.
 */
package com.lanvarel.android.digital.model;

import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreFront {

    /**
     * Maps product id to product. Both bucket lists hold the same product instances that this map
     * contains.
     */
    private final Map<Integer, CSGProduct> mProductMap;
    private final List<StoreFrontBucket> mBuckets;
    private final List<StoreFrontBucket> mBucketGenres;

    private StoreFront(Map<Integer, CSGProduct> productItems, List<StoreFrontBucket> storeFrontBuckets, List<StoreFrontBucket> genreBuckets) {
        mProductMap = productItems;
        mBuckets = storeFrontBuckets;
        mBucketGenres = genreBuckets;
    }

    /**
     * Reads the "Products" array of {Key, Value} pairs. Any parse error is logged and ends the
     * loop, so the map keeps only the entries added before the failure. A missing array or a null
     * input gives an empty map.
     */
    private static Map<Integer, CSGProduct> pullProductMapFromJSON(JSONObject jsonStoreFront) {
        Map<Integer, CSGProduct> map = new HashMap<>();
        try {
            JSONArray jsonProductMap = jsonStoreFront.optJSONArray("Products");
            if (jsonProductMap != null) {
                int productArrayLength = jsonProductMap.length();
                for (int i=0;i<productArrayLength;i++) {
                    JSONObject product = (JSONObject) jsonProductMap.get(i);
                    // A repeated Key overwrites the earlier product, so the last entry wins.
                    Integer key = product.getInt("Key");
                    JSONObject value = product.getJSONObject("Value");
                    map.put(key, CSGProduct.createFromJSONObject(value));
                }
            }
        } catch (Exception e) {
            RBLogger.e(null, "Exception loading product map for StoreFront object from JSON!", e);
        }
        return map;
    }

    /**
     * Walks Page.Buckets and skips buckets that StoreFrontBucket rejects as null. An exception
     * ends the walk but keeps the buckets already added.
     */
    private static List<StoreFrontBucket> pullBucketsFromJSON(JSONObject jsonStoreFront, Map<Integer, CSGProduct> productMap) {
        List<StoreFrontBucket> list = new ArrayList<>();
        try {
            JSONObject jsonPage = jsonStoreFront.optJSONObject("Page");
            if (jsonPage != null) {
                JSONArray jsonBuckets = jsonPage.optJSONArray("Buckets");
                if (jsonBuckets != null) {
                    int bucketsArrayLength = jsonBuckets.length();
                    for (int i = 0; i < bucketsArrayLength; i++) {
                        StoreFrontBucket bucket = StoreFrontBucket.createFromJSONObject(jsonBuckets.getJSONObject(i), productMap);
                        if (bucket != null) {
                            list.add(bucket);
                        }
                    }
                }
            }
        } catch (Exception e) {
            RBLogger.e(null, "Exception loading storefront buckets for StoreFront object from JSON!", e);
        }
        return list;
    }

    public static StoreFront createFromJSONObject(JSONObject jsonStoreFront, JSONObject jsonGenres) {
        Map<Integer, CSGProduct> productMap = pullProductMapFromJSON(jsonStoreFront);
        List<StoreFrontBucket> storefrontBuckets = pullBucketsFromJSON(jsonStoreFront, productMap);
        // Genre buckets resolve their ids against the storefront's product map. A genre product id
        // missing from jsonStoreFront's "Products" is therefore dropped.
        List<StoreFrontBucket> genreBuckets = pullBucketsFromJSON(jsonGenres, productMap);
        return new StoreFront(productMap, storefrontBuckets, genreBuckets);
    }

    /**
     * Case-insensitive linear search. When names repeat, the first bucket in list order wins.
     */
    private StoreFrontBucket getBucketForName(String name) {
        for (StoreFrontBucket bucket : mBuckets) {
            if (bucket.getName().equalsIgnoreCase(name)) return bucket;
        }
        return null;
    }

    private StoreFrontBucket getGenreForName(String name) {
        for (StoreFrontBucket bucket : mBucketGenres) {
            if (bucket.getName().equalsIgnoreCase(name)) return bucket;
        }
        return null;
    }

    public List<StoreFrontBucket> getBuckets() {
        return mBuckets;
    }

    /**
     * Buckets with category id -1 are never added to either list, so a result of -1 always means
     * no bucket has this name.
     */
    public int getCategoryIdForGenre(String genreName) {
        StoreFrontBucket bucket = getGenreForName(genreName);
        return (bucket == null) ? -1 : bucket.getCategoryId();
    }

    public int getCategoryIdForBucket(String bucketName) {
        StoreFrontBucket bucket = getBucketForName(bucketName);
        return (bucket == null) ? -1 : bucket.getCategoryId();
    }

}
