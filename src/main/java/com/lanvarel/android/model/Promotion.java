/*
 * A promotion read from JSON: optional banner text from the "mobilePromo" object and a list of
 * promoted products, each built reflectively by JSONHelper.
 */
package com.lanvarel.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Promotion {

    private String m_text;
	private List<PromotionProduct> m_products;

    public static Promotion createFromJSONObject(JSONObject jsonObject) throws Exception {
        Promotion promo = new Promotion();
        // Without "mobilePromo" the text stays null; with the object but no "PromoArea" key,
        // optString sets an empty string.
        JSONObject promoObj = jsonObject.optJSONObject("mobilePromo");
        if (promoObj != null) {
            promo.setText( promoObj.optString("PromoArea") );
        }
        JSONArray productsArr = jsonObject.optJSONArray("products");

        // When the array is absent or empty, products stays null rather than becoming an empty
        // list, so callers must check for null.
        if (productsArr != null && productsArr.length() > 0) {
            List<PromotionProduct> products = new ArrayList<PromotionProduct>();
            for (int i = 0; i < productsArr.length(); i++) {
                // Calls JSONHelper directly, which is the same path
                // PromotionProduct.createFromJSONObject takes.
                PromotionProduct promoProduct = JSONHelper.createObjectFromJSON(PromotionProduct.class, productsArr.getJSONObject(i));
                products.add(promoProduct);
            }
            promo.setProducts(products);
        }

        return promo;
    }

    public String getText() {
        return m_text;
    }

    public void setText(String text) {
        this.m_text = text;
    }

    public List<PromotionProduct> getProducts() {
        return m_products;
    }

    public void setProducts(List<PromotionProduct> products) {
        this.m_products = products;
    }

}
