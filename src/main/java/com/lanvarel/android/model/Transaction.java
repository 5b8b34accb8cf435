package com.lanvarel.android.model;

import org.json.JSONObject;

/**
 * One rental of the account's history: title and format, when it was rented and returned, its
 * status, and the invoice that opens its details.
 */
public class Transaction {

    @JSONKey("name")
    private String name;
    @JSONKey("type")
    private String type;
    @JSONKey("dateRented")
    private String dateRented;
    @JSONKey("date")
    private String date;
    @JSONKey("details")
    private String details;
    @JSONKey("invoice")
    private Number invoice;

    public static Transaction createFromJSONObject(JSONObject jsonObject) throws Exception {
        return JSONHelper.createObjectFromJSON(Transaction.class, jsonObject);
    }

    public String getName() { return name; }
    public String getType() { return type; }
    public String getDateRented() { return dateRented; }
    public String getDate() { return date; }
    public String getDetails() { return details; }
    public long getInvoice() { return invoice == null ? 0 : invoice.longValue(); }
}
