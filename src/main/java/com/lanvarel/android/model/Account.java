package com.lanvarel.android.model;

import com.lanvarel.android.utils.PersistentLogInUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Account {

    @JSONKey("firstName")
    private String m_firstName;

    @JSONKey("lastName")
    private String m_lastName;

    @JSONKey("id")
    private int m_ID;

    @JSONKey("cpId")
    private String m_cpID;

    @JSONKey("sPwd")
    private boolean m_strongPassword;

    @JSONKey("subscriberId")
    private String m_subscriberID;

    @JSONKey("loginEmail")
    private String m_loginEmailAddress;

    @JSONKey("loggedIn")
    private boolean m_loggedIn;

    private boolean m_verified;
    private Date m_lastUpdated;

    @JSONKey("receiptEmail")
    private String m_receiptEmailAddress;

    private List<CreditCard> m_creditCards;

    @JSONKey("mustChange")
    private boolean m_passwordMustChange;

    @JSONKey("qr")
    private boolean m_qr;

    @JSONKey("inv")
    private boolean m_inv;

    //UPDATE PLAY PASS SORRY API RECORDS
    private String m_savePlayPassSorryEmailAPIMessage = null;
    /**
     * A non-null sorry-email message doubles as its called flag; these records reset only through
     * resetAPICallMemory.
     */
    private boolean m_loyaltyOptInSubmitAPICalled = false;
    private boolean m_getRedboxRewardsSummaryAPICalled = false;

    // Externalization Utility Methods

    public static Account createFromJSONObject(JSONObject jsonObject) throws Exception {

        Account account = JSONHelper.createObjectFromJSON(Account.class, jsonObject);

        // Add credit cards
        JSONArray jsonCards = jsonObject.optJSONArray("cards");

        // A missing or empty "cards" leaves the card list null. Cards go through addCreditCard, so
        // an equal card later in the array replaces an earlier one.
        if (jsonCards != null && jsonCards.length() > 0) {

            for (int cardIndex = 0; cardIndex < jsonCards.length(); cardIndex++) {

                CreditCard card = CreditCard.createCreditCardFromJSON(jsonCards.getJSONObject(cardIndex));
                account.addCreditCard(card);
            }
        }

        return account;
    }

    public String toJSONString() throws Exception {
        JSONObject jsonObject = JSONHelper.toJSONObject(this);
        return jsonObject.toString();
    }

    // Login Email

    public void setLoginEmailAddress(String loginEmailAddress) {
        m_loginEmailAddress = loginEmailAddress;
    }

    public String getLoginEmailAddress() {
        return m_loginEmailAddress;
    }

    // Receipt Email

    public void setReceiptEmailAddress(String receiptEmailAddress) {
        m_receiptEmailAddress = receiptEmailAddress;
    }

    public String getReceiptEmailAddress() {
        return m_receiptEmailAddress;
    }

    // Credit Cards

    public List<CreditCard> getCreditCards() {
        // Returns the live list, or null when no card was ever added.
        return m_creditCards;
    }

    /**
     * Never returns null; gives an empty list when there are no cards.
     */
    public List<CreditCard> getDigitalCreditCards() {
        List<CreditCard> digitalCreditCards = new ArrayList<CreditCard>();
        if (m_creditCards == null) {
            return digitalCreditCards;
        }
        for (CreditCard card : m_creditCards) {
            if (card.isADigitalCard()) {
                digitalCreditCards.add(card);
            }
        }
        return digitalCreditCards;
    }


    public void addCreditCard(CreditCard card) {

        if (m_creditCards == null) {
            m_creditCards = new ArrayList<CreditCard>();
        }

        // indexOf relies on CreditCard.equals. A replaced card moves to the end, which changes
        // which card is first for the preferred fallbacks.
        int index = m_creditCards.indexOf(card);

        if (index != -1) {
            m_creditCards.remove(index);
        }

        m_creditCards.add(card);
    }

    public CreditCard getPreferredCreditCard() {

        if (m_creditCards != null && m_creditCards.size() > 0) {

            CreditCard preferredCard = null;

            // see if we can find the one that is set as Preferred
            for (CreditCard card : m_creditCards) {
                if (card.isPreferred()) {
                    preferredCard = card;
                    break;
                }
            }

            // we didn't find the one in the list that is set as
            // Preferred, lets make the first one the Preferred

            if (preferredCard == null) {
                // With no card flagged preferred, the first card in list order wins.
                preferredCard = m_creditCards.get(0);
            }

            return preferredCard;
        }

        return null;
    }

    /**
     * Order of choice: a preferred digital card, then the first digital card, then the first card
     * even if it is not digital. Null only when there are no cards.
     */
    public CreditCard getDigitalPreferredCreditCard() {

        if (m_creditCards != null && m_creditCards.size() > 0) {

            CreditCard preferredCard = null;

            // see if we can find the one that is set as Preferred
            boolean found = false;
            for (CreditCard card : m_creditCards) {
                if (card.isPreferred() && card.isADigitalCard()) {
                    preferredCard = card;
                    found = true;
                    break;
                }

            }

            // we didn't find the one in the list that is set as
            // Preferred, lets make the first one the Preferred

            if (!found) {
                // fall back to the first digital card
                for (CreditCard card : m_creditCards) {
                    if (card.isADigitalCard()) {
                        preferredCard = card;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    preferredCard = m_creditCards.get(0);
                }
            }

            return preferredCard;
        }
        return null;
    }

    // Other Account Properties

    public void setFirstName(String firstName) {
        m_firstName = firstName;
    }

    public String getFirstName() {
        return m_firstName;
    }

    public void setLastName(String lastName) {
        m_lastName = lastName;
    }

    public String getLastName() {
        return m_lastName;
    }

    public void setID(int id) {
        m_ID = id;
    }

    public int getID() {
        return m_ID;
    }

    public void setCpID(String cpID) {
        m_cpID = cpID;
    }

    public String getCpID() {
        return m_cpID;
    }

    public void setPasswordMustChange(boolean passwordMustChange) {
        m_passwordMustChange = passwordMustChange;
    }

    public boolean isPasswordMustChange() {
        return m_passwordMustChange;
    }

    public boolean isQr() {
        return m_qr;
    }

    public void setQr(boolean qr) {
        this.m_qr = qr;
    }

    public void setINV(boolean inv) {
        this.m_inv = inv;
    }

    public boolean getINV() {
        return m_inv;
    }

    public void setSubscriberID(String subID) {
        m_subscriberID = subID;
    }

    public String getSubscriberID() {
        return m_subscriberID;
    }

    public boolean isStrongPassword() {
        return m_strongPassword;
    }


    /**
     * One-way: nothing here clears the flag once set.
     */
    public void setStrongPasswordFlag() {
        m_strongPassword = true;
    }

    // Get credit card detail when id provided
    public CreditCard getCreditCard(int cc_id)
    {
        CreditCard thisCreditCard = null;
        if (m_creditCards != null && false == m_creditCards.isEmpty())
        {
            Iterator<CreditCard> itCC = m_creditCards.iterator();
            while (itCC.hasNext())
            {
                CreditCard aCC = itCC.next();
                if (aCC.getID().intValue() == cc_id){
                    thisCreditCard = aCC;
                    break;
                }
            }
        }
        return thisCreditCard;
    }
    // Remove the credit card with the given id
    public void removeCreditCard(int cc_id)
    {
        if (m_creditCards != null && !m_creditCards.isEmpty())
        {
            Iterator<CreditCard> itCC = m_creditCards.iterator();
            while (itCC.hasNext())
            {
                CreditCard aCC = itCC.next();
                // Breaking right after the removal keeps the iterator from advancing over a
                // changed list; only the first card with that id is removed.
                if (aCC.getID().intValue() == cc_id){
                    m_creditCards.remove(aCC);
                    break;
                }
            }
        }
    }

    //SAVE PLAY PASS SORRY EMAIL
    public boolean savePlayPassSorryEmailCalled(){
        // Storing a null message counts as not called.
        if (m_savePlayPassSorryEmailAPIMessage != null){
            return true;
        }
        return false;
    }

    public String savePlayPassSorryEmailMessage(){
        return m_savePlayPassSorryEmailAPIMessage;
    }
    public void storeSavePlayPassSorryEmailMessage(String message){
        m_savePlayPassSorryEmailAPIMessage = message;
    }

    //LOYALTY OPT IN SUBMIT
    public boolean loyaltyOptInSubmitCalled(){
        return m_loyaltyOptInSubmitAPICalled;
    }
    public void markLoyaltyOptInSubmitCalled(){
        m_loyaltyOptInSubmitAPICalled = true;
    }

    //REDBOX REWARDS SUMMARY
    public boolean getRedboxRewordsSummaryCalled(){
        return m_getRedboxRewardsSummaryAPICalled;
    }
    public void markGetRedboxRewardsSummaryCalled(){
        m_getRedboxRewardsSummaryAPICalled = true;
    }

    /**
     * Clears all three marketing call records so every called check reports false again.
     */
    public void resetAPICallMemory(){
        m_savePlayPassSorryEmailAPIMessage = null;
        m_loyaltyOptInSubmitAPICalled = false;
        m_getRedboxRewardsSummaryAPICalled = false;
    }

    // account manager
    public void checkIfSessionHasExpired() {
        // if the user is logged in
        if (m_loggedIn) {
            // get the current time in milliseconds
            long nowMS = System.currentTimeMillis();
            // 15 minutes of inactivity
            long fifteenMinutesMS = 900000L;
            // now add the time of when we last made the account call
            // to the time of fifteen minutes, getting an expiration time
            long expirationTimeMS = PersistentLogInUtils.getAccountLastUpdated() + fifteenMinutesMS;

            // if now is past the expiration time
            // then set as not longer logged in
            if (nowMS >= expirationTimeMS) {
                // Example: a last account update at 1,000,000 ms expires at 1,900,000 ms (900000
                // ms = 15 × 60 × 1000). Only the logged-in flag changes; cards and other fields
                // stay.
                m_loggedIn = false;
            }
        }
    }

    /**
     * Besides JSON "loggedIn", these are the setters; checkIfSessionHasExpired also clears it.
     */
    public void setLoggedIn() {
        m_loggedIn = true;
    }

    public void setLoggedIn(boolean loggedIn) {
        m_loggedIn = loggedIn;
    }

    /** Whether the server confirmed this account (AccountGetTask), and when it was read. */
    public void setVerified(boolean verified) {
        m_verified = verified;
    }

    public void setLastUpdated(Date lastUpdated) {
        m_lastUpdated = lastUpdated;
    }

    public boolean isLoggedIn() {
        return m_loggedIn;
    }

    public boolean hasValidSubscriberId() {
        // Only null fails; an empty string counts as valid.
        return (m_subscriberID != null);
    }

    public boolean hasNoDigitalCreditCards() {
        // A null card list counts as having no digital cards.
        if (m_creditCards != null) {
            for (CreditCard card : m_creditCards) {
                if (card.isADigitalCard()) {
                    return false;
                }
            }
        }
        return true;
    }
}
