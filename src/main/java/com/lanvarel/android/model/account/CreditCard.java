/*
 * Gson-mapped saved payment card with optional wallet payloads and a cached display string.
 * compareTo orders preferred cards first, then by descending id, and Account's credit card wrapper
 * sorts its list with it. A card counts as digital when it has a non-zero payment instrument id,
 * which Account uses to choose a preferred digital card.
 */
package com.lanvarel.android.model.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.model.cart.MasterpassPayload;
import com.lanvarel.android.model.cart.VisaPayload;

import app.config.ServiceConfig;

import com.google.gson.annotations.SerializedName;

public class CreditCard extends BaseModel implements Comparable<CreditCard> {

    @SerializedName("actnum")
    private String actNumber;
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("alias")
    private String alias;
    @SerializedName("city")
    private String cityName;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("cvvVerified")
    private Boolean cvvVerified;
    @SerializedName("display")
    private String display;
    @SerializedName("id")
    private Integer id;
    @SerializedName("cardNo4")
    private String lastFour;
    @SerializedName("masterpassPayload")
    private MasterpassPayload masterPassPayload;
    @SerializedName("month")
    private String month;
    @SerializedName("name")
    private String name;
    @SerializedName("num")
    private String number;
    @SerializedName("paymentInstrumentId")
    private Integer paymentInstrumentId;
    @SerializedName("postalzip")
    private String postalZip;
    @SerializedName("pref")
    private boolean preferred;
    @SerializedName("save")
    private Boolean saved;
    @SerializedName("state")
    private String state;
    @SerializedName("type")
    private String type;
    @SerializedName("visaPayload")
    private VisaPayload visaPayload;
    @SerializedName("year")
    private String year;
    @SerializedName("zip")
    private String zip;
    /**
     * Filled on the first uiDisplayText call. It is not transient, so Gson serializes it like the
     * mapped fields.
     */
    private String uiDisplayText = null;

    public int cvvLength() {
        // Spaces are stripped and case ignored, so "American Express" gives 4; any other type, or
        // null, gives 3.
        return type != null && type.replaceAll(" ", "").equalsIgnoreCase("americanexpress") ? 4 : 3;
    }

    public String getAlias() { return alias; }

    public String getCvv() {
        return cvv;
    }

    public int getId() {
        // A null id reads as 0, so Account lookups treat unsaved cards as id 0.
        return id == null ? 0 : id;
    }

    public String getLastFour() { return lastFour; }

    public String getMonth() { return month;  }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Integer getPaymentInstrumentId() {
        return paymentInstrumentId;
    }

    public String getPostalZip() { return postalZip; }

    public String getType() {
        // A null or empty type is shown as "Card".
        return TextUtils.isEmpty(type) ? "Card" : type;
    }

    public String getYear() {
        return year;
    }

    public String getZip() {
        return zip;
    }

    boolean isADigitalCard() {
        // Both a null and a zero payment instrument id mean the card is not digital.
        return paymentInstrumentId != null && paymentInstrumentId != 0;
    }

    public Boolean isCvvVerified() {
        return cvvVerified;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMasterPassPayload(MasterpassPayload masterPassPayload) {
        this.masterPassPayload = masterPassPayload;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    void setPaymentInstrumentId(Integer paymentInstrumentId) {
        this.paymentInstrumentId = paymentInstrumentId;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public void setVisaPayload(VisaPayload visaPayload) {
        this.visaPayload = visaPayload;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String uiDisplayText() {
        if (uiDisplayText == null) {
            // Formatted once from the raw type field, not getType's fallback; later changes to
            // type or lastFour do not refresh the cached text.
            uiDisplayText = String.format(ServiceConfig.getCardDetailText(), type, lastFour);
        }
        return uiDisplayText;
    }

    //region Comparable<CreditCard>
    @Override
    public int compareTo(@NonNull CreditCard creditCard) {
        // A preferred card sorts before a non-preferred one; otherwise creditCard.id is compared
        // to this id, giving descending order, so ids 3 and 7 sort as 7, 3. Two preferred cards
        // also fall through to the id comparison.
        return preferred && !creditCard.preferred ? -1 :
               creditCard.preferred && !preferred ? 1 :
               creditCard.id.compareTo(id);
    }
    //endregion
}
