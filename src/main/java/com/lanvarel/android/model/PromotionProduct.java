/*
 * One promoted product, with title id, image name, display name, search-engine text and product
 * type, mapped to and from JSON by reflection over its annotated fields.
 */
package com.lanvarel.android.model;

import org.json.JSONObject;

public class PromotionProduct {

    @JSONKey("id")
    private int m_titleID;

    @JSONKey("img")
    private String m_imageName;

    @JSONKey("name")
    private String m_name;

    @JSONKey("seo")
    private String m_searchEngineOptimized;

    @JSONKey("productType")
    private int m_productType; // 1 = movie

    public static PromotionProduct createFromJSONObject(JSONObject jsonObject) throws Exception {
        return JSONHelper.createObjectFromJSON(PromotionProduct.class, jsonObject);
    }

    /**
     * Writes the five annotated fields under their JSON keys; null string fields are left out of
     * the result.
     */
    public JSONObject toJSONObject() throws Exception {
        return JSONHelper.toJSONObject(this);
    }

    public int getTitleID() {
        return m_titleID;
    }

    public void setTitleID(int id) {
        this.m_titleID = id;
    }

    public int getProductType() {
        return m_productType;
    }

    public void setProductType(int type) {
        this.m_productType = type;
    }

    public String getImageName() {
        return m_imageName;
    }

    public void setImageName(String imageName) {
        this.m_imageName = imageName;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getSearchEngineOptimized() {
        return m_searchEngineOptimized;
    }

    public void setSearchEngineOptimized(String searchEngineOptimized) {
        this.m_searchEngineOptimized = searchEngineOptimized;
    }
}
