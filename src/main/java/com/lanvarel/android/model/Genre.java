package com.lanvarel.android.model;

import org.json.JSONObject;

/**
 * A genre of the old filter, read from the genres resource (a JSON array): its id, the name
 * shown, and whether movies, games or both use it.
 */
public class Genre extends FilterItem {

    @JSONKey("id")
    private String id;
    @JSONKey("description")
    private String description;
    @JSONKey("movie")
    private Boolean movie;
    @JSONKey("game")
    private Boolean game;

    public static Genre createFromJSONObject(JSONObject jsonObject) throws Exception {
        return JSONHelper.createObjectFromJSON(Genre.class, jsonObject);
    }

    @Override
    public String getID() { return id; }

    @Override
    public String getValue() { return description; }

    public String getDescription() { return description; }

    public boolean isMovieGenre() { return movie != null && movie; }

    public boolean isGameGenre() { return game != null && game; }
}
