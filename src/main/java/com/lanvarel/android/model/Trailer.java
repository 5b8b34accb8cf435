/*
 * Holds one trailer's URL and encoding rate and converts it to and from JSON through JSONHelper,
 * which maps each field by its JSONKey name, "url" and "rate".
 */
package com.lanvarel.android.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Trailer implements Serializable {
    private static final long serialVersionUID = 1L;
    
    @JSONKey("url")
    private String m_url;

    @JSONKey("rate")
    private Integer m_encodingRate;


    /**
     * Parses the text with org.json, which throws on malformed input, then reads the fields as
     * createFromJSONObject does.
     */
    public static Trailer createFromJSONString(String jsonString) throws Exception {
        return Trailer.createFromJSONObject(new JSONObject(jsonString));
    }

    public static Trailer createFromJSONObject(JSONObject jsonObject) throws Exception {
        return JSONHelper.createObjectFromJSON(Trailer.class, jsonObject);
    }

    public Trailer() {
    }

    public Trailer(String URL, Integer encodingRate) {
        m_url = URL;
        // The rate is a boxed Integer, so it can be null.
        m_encodingRate = encodingRate;
    }

    public JSONObject toJSONObject() throws Exception {
        return JSONHelper.toJSONObject(this);
    }

    public String toJSONString() throws Exception {
        return toJSONObject().toString();
    }

    public String getUrl() {
        return m_url;
    }

    public void setURL(String URL) {
        m_url = URL;
    }

    public Integer getEncodingRate() {
        return m_encodingRate;
    }

    public void setEncodingRate(Integer encodingRate) {
        m_encodingRate = encodingRate;
    }
}
