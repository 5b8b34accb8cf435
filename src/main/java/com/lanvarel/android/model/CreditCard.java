/*
 * Holds one payment card, each field bound to a JSON key by @JSONKey so that JSONHelper can build
 * a card from a server object and turn it back into one. The static factory passes the class to
 * JSONHelper, and toJSONObject passes the instance. The setters let a form fill in a card before
 * it is written out. Identity rests only on the id field, which the int constructor sets to point
 * an edit at an existing card.
 */
package com.lanvarel.android.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A card of the older version's account (GetCards, SaveCard), read and written through
 * JSONHelper. Two cards are equal when their ids are; a card not yet saved has id -1.
 */
public class CreditCard implements Serializable {

    /**
     * Boxed, so equals and hashCode guard against null. It starts at -1 for a card built with the
     * no-argument constructor.
     */
    @JSONKey("id")
    private Integer id = -1;
    @JSONKey("paymentInstrumentId")
    private int paymentInstrumentId;
    @JSONKey("type")
    private String type;
    @JSONKey("number")
    private String number;
    @JSONKey("name")
    private String holderName;
    @JSONKey("alias")
    private String alias;
    @JSONKey("expMonth")
    private String expirationMonth;
    @JSONKey("expYear")
    private String expirationYear;
    @JSONKey("zip")
    private String zipcode;
    @JSONKey("cvv")
    private String cvv;
    @JSONKey("cvvVerified")
    private boolean cvvVerified;
    @JSONKey("preferred")
    private boolean preferred;
    @JSONKey("digital")
    private boolean digital;
    /**
     * Written out under the key "save" and set through setSaved. No getter reads it back.
     */
    @JSONKey("save")
    private boolean saved;

    public CreditCard() {
    }

    /** A card to save under the id of an existing one (an edit). */
    public CreditCard(int id) {
        this.id = id;
    }

    /**
     * Any failure inside JSONHelper reaches the caller as an Exception, not as a null card.
     */
    public static CreditCard createCreditCardFromJSON(JSONObject jsonObject) throws Exception {
        return JSONHelper.createObjectFromJSON(CreditCard.class, jsonObject);
    }

    public JSONObject toJSONObject() throws Exception {
        return JSONHelper.toJSONObject(this);
    }

    public Integer getID() { return id; }
    public int getPaymentInstrumentId() { return paymentInstrumentId; }
    public String getType() { return type; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getHolderName() { return holderName; }
    public void setHolderName(String holderName) { this.holderName = holderName; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getExpirationMonth() { return expirationMonth; }
    public void setExpirationMonth(String expirationMonth) { this.expirationMonth = expirationMonth; }
    public String getExpirationYear() { return expirationYear; }
    public void setExpirationYear(String expirationYear) { this.expirationYear = expirationYear; }
    public String getZipcode() { return zipcode; }
    public void setZipcode(String zipcode) { this.zipcode = zipcode; }
    public void setCVV(String cvv) { this.cvv = cvv; }
    public boolean getCVVVVerified() { return cvvVerified; }
    public boolean isPreferred() { return preferred; }
    public void setPreferred(boolean preferred) { this.preferred = preferred; }
    public boolean isADigitalCard() { return digital; }
    public void setSaved(boolean saved) { this.saved = saved; }

    @Override
    public boolean equals(Object other) {
        // Compares ids alone, so a card built with CreditCard(5) equals a fetched card whose id is
        // 5. A null id never equals anything. Two unsaved cards, both at -1, compare equal.
        return other instanceof CreditCard && id != null && id.equals(((CreditCard) other).id);
    }

    @Override
    public int hashCode() {
        // Derived from the id alone, as equals is, and 0 for a null id, so equal cards hash alike.
        return id == null ? 0 : id.hashCode();
    }
}
