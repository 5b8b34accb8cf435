/*
 * Lists trailers, builds them from a JSON array of trailer objects, writes them back out and can
 * sort them by encoding rate.
 */
package com.lanvarel.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;

public class Trailers extends ArrayList<Trailer>  implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Each array element must be a JSON object, because org.json's getJSONObject throws otherwise;
     * the list keeps the array's order.
     */
    public static Trailers createFromJSONArray(JSONArray jsonArray) throws Exception {
        Trailers trailers = new Trailers();
        for (int index = 0; index < jsonArray.length(); index++) {
            trailers.add(Trailer.createFromJSONObject(jsonArray.getJSONObject(index)));
        }
        return trailers;
    }

    /**
     * Parses the string into an array and then builds the list in the same way as
     * createFromJSONArray.
     */
    public static Trailers createFromJSONString(String jsonString) throws Exception {
        JSONArray jsonArray = new JSONArray(jsonString);
        Trailers trailers = new Trailers();
        for (int index = 0; index < jsonArray.length(); index++) {
            trailers.add(Trailer.createFromJSONObject(jsonArray.getJSONObject(index)));
        }
        return trailers;
    }

    public String toJSONString() throws Exception {
        return toJSONArray().toString();
    }

    public JSONArray toJSONArray() throws Exception {
        JSONArray jsonArray = null;

        // An empty list gives null rather than an empty array.
        if (size() > 0) {
            jsonArray = new JSONArray();
            for (Trailer trailer: this) {
                jsonArray.put(trailer.toJSONObject());
            }
        }
        return jsonArray;
    }

    public void sort() {
        // Requires a non-null encoding rate on every trailer, since compareTo is called on one
        // rate and given the other.
        Collections.sort(this, new Comparator<Trailer>() {
            @Override
            public int compare(Trailer lhs, Trailer rhs) {
                // ascending by encoding rate
                return lhs.getEncodingRate().compareTo(rhs.getEncodingRate());
            }
        });
    }
}
