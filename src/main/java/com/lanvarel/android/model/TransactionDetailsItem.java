package com.lanvarel.android.model;

import org.json.JSONObject;

/**
 * One item line of a transaction, read through JSONHelper; every field is kept as a string.
 */
public class TransactionDetailsItem {

    @JSONKey("date")
    private String date;
    @JSONKey("type")
    private String type;
    @JSONKey("desc")
    private String desc;
    @JSONKey("nights")
    private String nights;
    @JSONKey("amount")
    private String amount;

    public static TransactionDetailsItem createFromJSONObject(JSONObject jsonObject) throws Exception {
        return JSONHelper.createObjectFromJSON(TransactionDetailsItem.class, jsonObject);
    }

    public String getDate() { return date; }
    public String getType() { return type; }
    public String getDesc() { return desc; }
    public String getNights() { return nights; }
    public String getAmount() { return amount; }
}
