/*
 * Holds one payment line of a transaction, read from a JSON object by JSONHelper through each
 * field's JSONKey; TransactionDetails builds one of these for each element of its "payments"
 * array.
 */
package com.lanvarel.android.model;

import org.json.JSONObject;

public class TransactionDetailsPayment {

    /**
     * The date is kept as the raw string from JSON, with no parsing or format check.
     */
    @JSONKey("date")
    private String date;

    /**
     * JSON keys are case-sensitive, so this field is read only from "invoiceNo" with a capital N.
     */
    @JSONKey("invoiceNo")
    private String invoiceNo;

    @JSONKey("desc")
    private String desc;

    /**
     * Amounts stay as the strings received, so no numeric rounding or validation happens here.
     */
    @JSONKey("amountdue")
    private String amountdue;

    @JSONKey("charged")
    private String charged;

    @JSONKey("balance")
    private String balance;

    /**
     * Read from "paymenttype" and exposed through getPaymentType and setPaymentType.
     */
    @JSONKey("paymenttype")
    private String paymenttype;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAmountdue() {
        return amountdue;
    }

    public void setAmountdue(String amount) {
        amountdue = amount;
    }

    public String getCharged() {
        return charged;
    }

    public void setCharged(String charged) {
        this.charged = charged;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPaymentType() { return paymenttype; }

    public void setPaymentType(String paymentType) { this.paymenttype = paymentType; }

    public static TransactionDetailsPayment createFromJSONObject(JSONObject jsonObject) throws Exception {
        TransactionDetailsPayment transactionDetailsPayment = JSONHelper.createObjectFromJSON(TransactionDetailsPayment.class, jsonObject);

        return transactionDetailsPayment;
    }
}
