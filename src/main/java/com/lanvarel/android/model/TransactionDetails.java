/*
 * Carries the details of one transaction: totals, card, kiosk and location fields, plus its item
 * and payment lines. JSONHelper fills the scalar fields from their JSONKey names. The items and
 * payments lists carry no key and are built in createFromJSONObject from the "items" and
 * "payments" arrays, using the item and payment classes' own factories. All money values are kept
 * as the strings received, with no parsing.
 */
package com.lanvarel.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionDetails {

    /**
     * Each JSONKey value is the exact, case-sensitive key read from the JSON object, for example
     * "cardNo4" for cardNo4.
     */
    @JSONKey("amountowed")
    private String amountowed;

    @JSONKey("balance")
    private String balance;

    @JSONKey("cardNo4")
    private String cardNo4;

    @JSONKey("charges")
    private String charges;

    @JSONKey("id")
    private String id;

    @JSONKey("kioskid")
    private String kioskid;

    @JSONKey("location")
    private String location;

    @JSONKey("name")
    private String name;

    @JSONKey("status")
    private String status;

    @JSONKey("subtotal")
    private String subtotal;

    @JSONKey("tax")
    private String tax;

    @JSONKey("totalpaid")
    private String totalpaid;

    @JSONKey("zip")
    private String zip;

    /**
     * A boxed Boolean, so it can hold null as well as true and false.
     */
    @JSONKey("hidetax")
    private Boolean hidetax;

    @JSONKey("itemstaxtext")
    private String itemstaxtext;

    @JSONKey("paymentstaxtext")
    private String paymentstaxtext;

    @JSONKey("gcreload")
    private Boolean gcreload;

    @JSONKey("gcfaqtext")
    private String gcfaqtext;

    @JSONKey("gcfaqurl")
    private String gcfaqurl;

    /**
     * Has no JSONKey; createFromJSONObject fills it from the "items" array, and it stays null when
     * that array is missing or empty.
     */
    private List<TransactionDetailsItem> items;

    /**
     * Filled in the same way from the "payments" array.
     */
    private List<TransactionDetailsPayment> payments;

    public static TransactionDetails createFromJSONObject(JSONObject jsonObject) throws Exception {
        TransactionDetails transactionDetails =  JSONHelper.createObjectFromJSON(TransactionDetails.class, jsonObject);

        // optJSONArray returns null when the key is absent or is not an array, so such input
        // leaves the list null; elements are added in array order.
        JSONArray jsonArray = jsonObject.optJSONArray("items");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                transactionDetails.addItem(TransactionDetailsItem.createFromJSONObject(jsonArray.getJSONObject(i)));
            }
        }

        jsonArray = jsonObject.optJSONArray("payments");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each element must be a JSON object, or getJSONObject throws and the whole parse
                // fails.
                transactionDetails.addPayment(TransactionDetailsPayment.createFromJSONObject(jsonArray.getJSONObject(i)));
            }
        }

        return transactionDetails;
    }

    private void addItem(TransactionDetailsItem item) {
        // The list is created on the first add, so it exists only when at least one item was
        // parsed or added.
        if (items == null) {
            items = new ArrayList<TransactionDetailsItem>();
        }
        items.add(item);
    }

    private void addPayment(TransactionDetailsPayment payment) {
        if (payments == null) {
            payments = new ArrayList<TransactionDetailsPayment>();
        }
        payments.add(payment);
    }

    public String toJSONString() throws Exception {
        JSONObject jsonObject = JSONHelper.toJSONObject(this);

        return jsonObject.toString();
    }

    public String getAmountowed() {
        return amountowed;
    }

    public void setAmountowed(String amountowed) {
        this.amountowed = amountowed;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCardNo4() {
        return cardNo4;
    }

    public void setCardNo4(String cardNo4) {
        this.cardNo4 = cardNo4;
    }

    public String getCharges() {
        return charges;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKioskid() {
        return kioskid;
    }

    public void setKioskid(String kioskid) {
        this.kioskid = kioskid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTotalpaid() {
        return totalpaid;
    }

    public void setTotalpaid(String totalpaid) {
        this.totalpaid = totalpaid;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Boolean getHidetax() {
        return hidetax;
    }

    public String getItemsTaxText() {
        return itemstaxtext;
    }

    public String getPaymentsTaxText() {
        return paymentstaxtext;
    }

    public Boolean getGCReload() {
        return gcreload;
    }

    public String getGCFaqText() {
        return gcfaqtext;
    }

    public String getGCFaqURL() {
        return gcfaqurl;
    }

    /**
     * Returns null, not an empty list, when no items were parsed or set.
     */
    public List<TransactionDetailsItem> getItems() {
        return items;
    }

    public void setItems(List<TransactionDetailsItem> items) {
        this.items = items;
    }

    /**
     * Likewise null when no payments were parsed or set.
     */
    public List<TransactionDetailsPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<TransactionDetailsPayment> payments) {
        this.payments = payments;
    }
}
