/*
 * Turns the favourites list to and from JSON text with one shared Jackson mapper. createFromJSON
 * reads a JSONArray's text into Store objects and appends them to a new list; toJSONString writes
 * the list back as an array.
 */
package com.lanvarel.android.model;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The kiosks the user marked as favourites, kept in the preferences as a JSON array of stores.
 */
public class FavoriteStores extends ArrayList<Store> {

    /**
     * Skips JSON keys that Store has no property for instead of failing the whole read.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static FavoriteStores createFromJSON(JSONArray jsonArray) throws Exception {
        FavoriteStores stores = new FavoriteStores();
        // The anonymous TypeReference keeps the element type Store, which a raw List class would
        // lose.
        List<Store> list = MAPPER.readValue(jsonArray.toString(), new TypeReference<List<Store>>() {});
        stores.addAll(list);
        return stores;
    }

    public String toJSONString() throws Exception {
        return MAPPER.writeValueAsString(new ArrayList<Store>(this));
    }
}
