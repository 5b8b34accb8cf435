/*
 * Gson-mapped account profile holding contact details, opt-in flags, and lists of credit and gift
 * cards. The card lists are reached only through two inner wrapper objects that read and mutate
 * those lists directly, so their answers follow the current list contents. updateFromSaveResponse
 * copies a profile-save result into the fields and persists the whole object through
 * SharedPreferencesManager. Transient fields, the preferences manager and the cached gift-card
 * display line, are skipped by Gson.
 */
package com.lanvarel.android.model.account;

import android.text.TextUtils;

import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.model.response.account.SaveResponse;
import com.lanvarel.android.singletons.SharedPreferencesManager;

import app.config.ServiceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.koin.java.KoinJavaComponent;

public class Account extends BaseModel {

    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("adPersonalizationOn")
    private boolean adPersonalizationOn;
    @SerializedName("betaTesterEmailOptIn")
    private Boolean betaTesterEmailOptIn;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("city")
    private String city;
    /**
     * Starts as an empty list, but the wrapper methods still null-check it because deserialization
     * can leave it null.
     */
    @SerializedName("cards")
    private List<CreditCard> creditCards = new ArrayList<>();
    @SerializedName("cpId")
    private String customerProfileId;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("giftCards")
    private List<GiftCard> giftCards = new ArrayList<>();
    @SerializedName("id")
    private int id;
    @SerializedName("kioskLogInOptIn")
    private String kioskLogInOptIn;
    @SerializedName("kioskPin")
    private String kioskPin;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("loginEmail")
    private String loginEmailAddress;
    @SerializedName("loginResultCode")
    private int loginResultCode;
    @SerializedName("marketingEmailOptIn")
    private Boolean marketingEmailOptIn;
    @SerializedName("mustChange")
    private boolean mustChangePassword;
    @SerializedName("phone")
    private String phone;
    @SerializedName("state")
    private String state;
    @SerializedName("subscriberId")
    private Integer subscriberId;
    @SerializedName("textClubOptIn")
    private String textClubOptIn;
    @SerializedName("zip")
    private String zipCode;

    /**
     * Marked transient so Gson neither writes nor reads it; resolved from Koin when the object is
     * constructed.
     */
    private final transient SharedPreferencesManager sharedPreferencesManager = KoinJavaComponent.get(SharedPreferencesManager.class);

    /**
     * True only for a non-empty status equal, ignoring case, to the PENDING or ENROLLED display
     * name.
     */
    private static boolean isPendingOrEnrolled(String status) {
        return !TextUtils.isEmpty(status) && (status.equalsIgnoreCase(EEnrollmentStatus.PENDING.getDisplayName()) ||
            status.equalsIgnoreCase(EEnrollmentStatus.ENROLLED.getDisplayName()));
    }

    public String address1() {
        return address1;
    }

    public String address2() {
        return address2;
    }

    public String birthday() {
        return birthday;
    }

    public String city() {
        return city;
    }

    /**
     * Returns the wrapper view over creditCards rather than the list itself.
     */
    public CreditCardWrapper creditCards() {
        return creditCardWrapper;
    }

    public String customerProfileId() {
        return customerProfileId;
    }

    public String displayName() {
        return displayName;
    }

    public String firstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public int getLoginResultCode() {
        return loginResultCode;
    }

    public GiftCardWrapper giftCards() {
        return giftCardWrapper;
    }

    public boolean hasMarketingSubscription() {
        // A missing (null) flag counts as not subscribed.
        return marketingEmailOptIn == null ? false : marketingEmailOptIn.booleanValue();
    }

    public boolean isAdPersonalizationOn() { return adPersonalizationOn ;}

    public String kioskLogInOptIn() {
        return kioskLogInOptIn;
    }

    public boolean kioskLogInPending() {
        // Pending only; kioskLogInPendingEnrolled also accepts enrolled.
        return kioskLogInOptIn != null && kioskLogInOptIn.equalsIgnoreCase(EEnrollmentStatus.PENDING.getDisplayName());
    }

    public boolean kioskLogInPendingEnrolled() {
        return isPendingOrEnrolled(kioskLogInOptIn);
    }

    public String lastName() {
        return lastName;
    }

    public String loginEmailAddress() {
        return loginEmailAddress;
    }

    public boolean mustChangePassword() {
        return mustChangePassword;
    }

    public String phone() {
        return phone;
    }

    public void setCustomerProfileId(String customerProfileId) {
        this.customerProfileId = customerProfileId;
    }

    /**
     * Both lastFour and cardNumber receive the full card number from the response. The new card is
     * marked preferred only when exactly one card already existed, so adding a second card makes
     * the new one preferred. A first card stays unflagged, though getPrimary still treats a lone
     * card as primary. Clearing primaryDisplayLine makes the next display request recompute it.
     */
    public void setLocalGiftCard(AddGiftCardResponse response) {
        GiftCard giftCard = new GiftCard();
        giftCard.setBalance(response.getNewBalance());
        giftCard.setLastFour(response.getCardNumber());
        giftCard.setCardNumber(response.getCardNumber());
        giftCard.setPreferred(this.giftCards != null && this.giftCards.size() == 1);
        giftCard.setVirtualCard(response.getVirtual());

        if (giftCards == null) {
            giftCards = new ArrayList<>();
        }

        giftCards.add(giftCard);
        primaryDisplayLine = null;
    }

    public void setLoginEmailAddress(String email) {
        this.loginEmailAddress = email;
    }

    public String state() {
        return state;
    }

    public boolean textClubOptInPendingOrEnrolled() {
        return isPendingOrEnrolled(textClubOptIn);
    }

    public boolean textClubPending() {
        return (textClubOptIn != null) && (textClubOptIn.equalsIgnoreCase(EEnrollmentStatus.PENDING.getDisplayName()));
    }

    /**
     * A null response leaves the account untouched and unsaved. Name and address fields are always
     * overwritten, even with nulls, while each optional flag, phone and PIN changes only when the
     * response reports having it.
     */
    public void updateFromSaveResponse(SaveResponse response) {
        if (response == null) {
            return;
        }

        firstName = response.firstName();
        lastName = response.lastName();
        address1 = response.address1();
        address2 = response.address2();
        city = response.city();
        state = response.state();
        zipCode = response.zipCode();
        birthday = response.birthday();
        displayName = response.displayName();

        if (response.hasBetaTesterFlag()) {
            betaTesterEmailOptIn = response.betaTesterFlag();
        }

        if (response.hasMarketingEmailFlag()) {
            marketingEmailOptIn = response.marketingEmailFlag();
        }

        if (response.hasPhoneNumber()) {
            phone = response.phoneNumber();
        }

        if (response.hasKioskLogInFlag()) {
            kioskLogInOptIn = response.kioskLogInFlag();
        }

        if (response.hasTextClubFlag()) {
            textClubOptIn = response.textClubFlag();
        }

        if (response.hasKioskPin()) {
            kioskPin = response.kioskPin();
        }

        // Persists the updated account so the stored copy matches memory.
        sharedPreferencesManager.saveAccount(this);
    }

    public String zip() {
        return zipCode;
    }

    //region Inner Classes
    public interface CreditCardWrapper {

        void addOrEdit(CreditCard card);

        Digital digital();

        List<CreditCard> get();

        CreditCard getPreferred();

        boolean hasCards();

        boolean hasNoCards();

        void remove(int cardId);

        interface Digital {

            boolean doesNotHaveAPreferred();

            CreditCard findByCardId(int id);

            CreditCard findByPaymentInstrumentId(int id);

            CreditCard getPreferred();
        }
    }

    public interface GiftCardWrapper {
        GiftCard get();

        boolean hasPrimary();

        String primaryGiftCardDisplayLine();

        void updateBalance(float balance);
    }
    //endregion

    //region Wrappers
    private transient String primaryDisplayLine = null;

    private final GiftCardWrapper giftCardWrapper = new GiftCardWrapper() {

        // A lone card is primary whatever its flag; otherwise the first card flagged preferred is.
        // The result is null for a null or empty list, or when no card is flagged.
        private GiftCard getPrimary() {
            GiftCard returnGiftCard = null;
            if (giftCards != null) {
                if (giftCards.size() == 1){
                    returnGiftCard = giftCards.get(0);
                } else {
                    for (GiftCard giftCard : giftCards) {
                        if (giftCard.isPreferred()) {
                            returnGiftCard = giftCard;
                            break;
                        }
                    }
                }
            }
            return returnGiftCard;
        }

        @Override
        public GiftCard get() {
            return getPrimary();
        }

        @Override
        public boolean hasPrimary() {
            return getPrimary() != null;
        }

        @Override
        public String primaryGiftCardDisplayLine() {
            // Computed once per Account, and again after setLocalGiftCard adds a card. Balance
            // changes do not touch this line.
            if (primaryDisplayLine == null) {
                GiftCard primary = getPrimary();
                // An empty string is cached when there is no primary; since it is not null, it is
                // not recomputed until setLocalGiftCard clears it.
                primaryDisplayLine = primary == null ? "" : String.format(ServiceConfig.getGiftCardFormatMask(), primary.getLastFour());
            }
            return primaryDisplayLine;
        }

        @Override
        public void updateBalance(float balance) {
            // Only the primary card's balance changes; with no primary this does nothing.
            GiftCard primary = getPrimary();
            if (primary != null) {
                primary.setBalance(balance);
            }
        }
    };

    private final CreditCardWrapper creditCardWrapper = new CreditCardWrapper() {

        private final Digital digital = new Digital() {

            @Override
            public boolean doesNotHaveAPreferred() {
                // True whenever getPreferred finds no digital card at all, not merely when none is
                // flagged.
                return getPreferred() == null;
            }

            @Override
            public CreditCard findByCardId(int id) {
                if (creditCards == null) {
                    return null;
                }
                for (CreditCard creditCard : creditCards) {
                    if (id == creditCard.getId()) {
                        return creditCard;
                    }
                }
                return null;
            }

            @Override
            public CreditCard findByPaymentInstrumentId(int id) {
                if (creditCards == null) {
                    return null;
                }
                for (CreditCard creditCard : creditCards) {
                    // The null check avoids unboxing a null paymentInstrumentId.
                    if (creditCard.getPaymentInstrumentId() != null && id == creditCard.getPaymentInstrumentId()) {
                        return creditCard;
                    }
                }
                return null;
            }

            @Override
            public CreditCard getPreferred() {
                // The loop keeps the last flagged card and the first unflagged digital card. The
                // flagged card wins only if it is digital: for [A flagged non-digital, B digital]
                // the result is B, and for [A flagged digital, B digital] it is A.
                CreditCard preferredDigital = null;
                CreditCard firstDigital = null;
                if (creditCards == null) {
                    return null;
                }
                for (CreditCard creditCard : creditCards) {
                    if (creditCard.isPreferred()) {
                        preferredDigital = creditCard;
                    } else if (firstDigital == null && creditCard.isADigitalCard()) {
                        firstDigital = creditCard;
                    }
                }
                if (preferredDigital != null && preferredDigital.isADigitalCard()) {
                    return preferredDigital;
                }
                return firstDigital;
            }
        };

        @Override
        public void addOrEdit(CreditCard creditCard) {
            // Assumes creditCards is non-null. A preferred incoming card first clears the flag on
            // every stored card, so afterwards it is the only preferred one. Cards match by getId,
            // where a null id counts as 0; a match is replaced in place, otherwise the card is
            // appended.
            boolean added = false;

            if (creditCard.isPreferred()) {
                for (CreditCard card : creditCards) {
                    card.setPreferred(false);
                }
            }

            for (int i = 0; !added && i < creditCards.size(); i++) {
                if (creditCard.getId() == creditCards.get(i).getId()) {
                    creditCards.set(i, creditCard);
                    added = true;
                }
            }

            if (!added) {
                creditCards.add(creditCard);
            }
        }

        @Override
        public Digital digital() {
            return digital;
        }

        @Override
        public List<CreditCard> get() {
            if (creditCards == null) {
                return Collections.emptyList();
            }
            // Sorts the stored list in place with CreditCard.compareTo, so the account's own order
            // changes, and returns that live list.
            Collections.sort(creditCards);
            return creditCards;
        }

        @Override
        public CreditCard getPreferred() {
            // A lone card is returned whatever its flag; with several and none flagged, the first
            // card is returned.
            if (creditCards == null) {
                return null;
            } else if (creditCards.isEmpty()) {
                return null;
            } else if (creditCards.size() == 1) {
                return creditCards.get(0);
            }

            for (CreditCard creditCard : creditCards) {
                if (creditCard.isPreferred()) {
                    return creditCard;
                }
            }

            return creditCards.get(0);
        }

        @Override
        public boolean hasCards() {
            return creditCards != null && !creditCards.isEmpty();
        }

        @Override
        public boolean hasNoCards() {
            return creditCards == null || creditCards.isEmpty();
        }

        @Override
        public void remove(int id) {
            // Assumes creditCards is non-null. Breaking right after the removal stops the for-each
            // loop before it would throw ConcurrentModificationException; only the first card with
            // the id is removed.
            for (CreditCard creditCard : creditCards) {
                if (id == creditCard.getId()) {
                    creditCards.remove(creditCard);
                    break;
                }
            }
        }

    };
    //endregion
}
