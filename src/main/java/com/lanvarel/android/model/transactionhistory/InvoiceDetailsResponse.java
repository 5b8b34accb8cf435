/*
 * Gson-mapped invoice detail: status, id, name, kiosk, location, zip, line items, payments and
 * money amounts. Amounts such as subtotal, tax, serviceFee, charges, totalpaid and balance arrive
 * as preformatted strings and are returned unparsed. Getters hand back fields as deserialized, so
 * any key missing from the JSON yields null.
 */
package com.lanvarel.android.model.transactionhistory;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

import java.util.List;

public class InvoiceDetailsResponse extends BaseModel {

    @SerializedName("status")
    private String status;
    @SerializedName("items")
    private List<InvoiceItem> items = null;
    @SerializedName("hidetax")
    private Boolean hidetax;
    @SerializedName("subtotal")
    private String subtotal;
    @SerializedName("serviceFee")
    private String serviceFee;
    @SerializedName("kioskid")
    private String kioskid;
    @SerializedName("charges")
    private String charges;
    @SerializedName("totalpaid")
    private String totalpaid;
    @SerializedName("zip")
    private String zip;
    @SerializedName("payments")
    private List<Payment> payments = null;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("tax")
    private String tax;
    @SerializedName("location")
    private String location;
    @SerializedName("balance")
    private String balance;

    public String getBalance() {
        return balance;
    }

    public String getCharges() {
        return charges;
    }

    public Boolean getHidetax() {
        return hidetax;
    }

    public String getId() {
        return id;
    }

    public List<InvoiceItem> getItems() {
        return items;
    }

    public String getKioskid() {
        return kioskid;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getTax() {
        return tax;
    }

    public String getTotalpaid() {
        return totalpaid;
    }

    public String getZip() {
        return zip;
    }

    /**
     * True only when serviceFee is non-null, non-empty and not exactly "$0.00". TextUtils.isEmpty
     * covers both null and "". The comparison is on text, so "$1.50" and "0.00" give true, while
     * "$0.00", "" and null give false.
     */
    public boolean hasValidSvcFeeAmount() {
        if (!TextUtils.isEmpty(serviceFee) && !serviceFee.equals("$0.00"))
            return true;

        return false;
    }
}
