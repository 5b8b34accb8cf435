package com.lanvarel.android.model;

import org.json.JSONArray;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The results of the older version's title search: the ids of the titles found, in the order
 * the server ranks them.
 */
public class SearchResult {

    public static Set<Integer> createSetOfIdsFromJSONObject(JSONArray results) throws Exception {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        for (int i = 0; i < results.length(); i++) {
            Object item = results.get(i);
            ids.add(item instanceof org.json.JSONObject ? ((org.json.JSONObject) item).getInt("id") : results.getInt(i));
        }
        return ids;
    }
}
