/*
 * Immutable snapshot of a token checkout that is passed between Android components as a
 * Parcelable. Instances come either from Builder.build, which validates four fields first, or from
 * a Parcel through CREATOR. writeToParcel and the Parcel constructor must keep the same field
 * order and types, because parcel data carries no field names. To change a value, a caller copies
 * an instance into Builder(viewModel), sets the new value and builds again; the static getters
 * serve that copy constructor and reach fields that have no instance getter.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckoutWithTokenViewModel implements Parcelable {


    /**
     * All fields are final and are set only by the two constructors; paymentCards and selectedCard
     * keep the references they were given, so that list can still change through other holders.
     */
    public final boolean stepupPending;
    public final boolean rememberWallet;
    public final String transactionId;
    public final String tenantId;
    public final String walletId;
    public final List<PaymentCard> paymentCards;
    public final String pairingTransactionId;
    public final String checkoutResourceUrl;
    public final PaymentCard selectedCard;
    public final String stepUpUrl;
    public final String cardholderName;
    public final String cardBrand;
    public final String cardExpiry;
    public final String cardLast4;
    public final String cvvToken;
    public final String redirectUrl;


    /**
     * Static accessors take the instance as an argument, read the same fields as the instance
     * getters, and throw NullPointerException when given a null view model.
     */
    public static boolean isStepupPending(CheckoutWithTokenViewModel viewModel) {
        return viewModel.stepupPending;
    }

    public static boolean isRememberWallet(CheckoutWithTokenViewModel viewModel) {
        return viewModel.rememberWallet;
    }

    public static String getTransactionId(CheckoutWithTokenViewModel viewModel) {
        return viewModel.transactionId;
    }

    public static String getTenantId(CheckoutWithTokenViewModel viewModel) {
        return viewModel.tenantId;
    }

    public static String getWalletId(CheckoutWithTokenViewModel viewModel) {
        return viewModel.walletId;
    }

    /**
     * Returns the raw List type, so assigning the result to List<PaymentCard>, as the Builder copy
     * constructor does, is an unchecked conversion.
     */
    public static List getPaymentCards(CheckoutWithTokenViewModel viewModel) {
        return viewModel.paymentCards;
    }

    public static String getPairingTransactionId(CheckoutWithTokenViewModel viewModel) {
        return viewModel.pairingTransactionId;
    }

    public static PaymentCard getSelectedCard(CheckoutWithTokenViewModel viewModel) {
        return viewModel.selectedCard;
    }

    public static String getStepUpUrl(CheckoutWithTokenViewModel viewModel) {
        return viewModel.stepUpUrl;
    }

    public static String getCardholderName(CheckoutWithTokenViewModel viewModel) {
        return viewModel.cardholderName;
    }

    public static String getCardBrand(CheckoutWithTokenViewModel viewModel) {
        return viewModel.cardBrand;
    }

    public static String getCardExpiry(CheckoutWithTokenViewModel viewModel) {
        return viewModel.cardExpiry;
    }

    public static String getCardLast4(CheckoutWithTokenViewModel viewModel) {
        return viewModel.cardLast4;
    }

    public static String getCvvToken(CheckoutWithTokenViewModel viewModel) {
        return viewModel.cvvToken;
    }

    public static String getRedirectUrl(CheckoutWithTokenViewModel viewModel) {
        return viewModel.redirectUrl;
    }

    /**
     * Copies builder values field by field and performs no checks of its own; validation happens
     * only in Builder.build before this is called.
     */
    public CheckoutWithTokenViewModel(Builder builder) {
        transactionId = builder.transactionId;
        stepupPending = builder.stepupPending;
        tenantId = builder.tenantId;
        walletId = builder.walletId;
        pairingTransactionId = builder.pairingTransactionId;
        checkoutResourceUrl = builder.checkoutResourceUrl;
        stepUpUrl = builder.stepUpUrl;
        rememberWallet = builder.rememberWallet;
        paymentCards = builder.paymentCards;
        selectedCard = builder.selectedCard;
        cardholderName = builder.cardholderName;
        cardBrand = builder.cardBrand;
        cardExpiry = builder.cardExpiry;
        cardLast4 = builder.cardLast4;
        cvvToken = builder.cvvToken;
        redirectUrl = builder.redirectUrl;
    }

    /**
     * Reads in exactly the order writeToParcel writes: card list, tenant, wallet, checkout URL,
     * step-up URL, pairing id, two flag bytes, transaction id, selected card, then six strings.
     * Moving one read or write without the other shifts every later value onto the wrong field.
     */
    public CheckoutWithTokenViewModel(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so a missing card
        // list stays null across parceling.
        paymentCards = in.createTypedArrayList(PaymentCard.CREATOR);
        tenantId = in.readString();
        walletId = in.readString();
        checkoutResourceUrl = in.readString();
        stepUpUrl = in.readString();
        pairingTransactionId = in.readString();
        // Each boolean travels as one byte; any non-zero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        stepupPending = in.readByte() != 0;
        rememberWallet = in.readByte() != 0;
        transactionId = in.readString();
        // The PaymentCard class loader lets the card class be resolved while unpacking; a null
        // card written by writeParcelable reads back as null.
        selectedCard = in.readParcelable(PaymentCard.class.getClassLoader());
        cardholderName = in.readString();
        cardBrand = in.readString();
        cardExpiry = in.readString();
        cardLast4 = in.readString();
        cvvToken = in.readString();
        redirectUrl = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * newArray supports typed arrays of the class.
     */
    public static final Creator<CheckoutWithTokenViewModel> CREATOR = new Creator<CheckoutWithTokenViewModel>() {
        @Override
        public CheckoutWithTokenViewModel createFromParcel(Parcel in) {
            return new CheckoutWithTokenViewModel(in);
        }

        @Override
        public CheckoutWithTokenViewModel[] newArray(int size) {
            return new CheckoutWithTokenViewModel[size];
        }
    };

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getWalletId() {
        return walletId;
    }

    public List<PaymentCard> getPaymentCards() {
        return paymentCards;
    }

    public String getPairingTransactionId() {
        return pairingTransactionId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCheckoutResourceUrl() {
        return checkoutResourceUrl;
    }

    public PaymentCard getSelectedCard() {
        return selectedCard;
    }

    public String getStepUpUrl() {
        return stepUpUrl;
    }

    public boolean isStepupPending() {
        return stepupPending;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(paymentCards);
        dest.writeString(tenantId);
        dest.writeString(walletId);
        dest.writeString(checkoutResourceUrl);
        dest.writeString(stepUpUrl);
        dest.writeString(pairingTransactionId);
        dest.writeByte((byte) (stepupPending ? 1 : 0));
        dest.writeByte((byte) (rememberWallet ? 1 : 0));
        dest.writeString(transactionId);
        // The incoming flags are passed on so the nested card is written in the same context as
        // this object.
        dest.writeParcelable(selectedCard, flags);
        dest.writeString(cardholderName);
        dest.writeString(cardBrand);
        dest.writeString(cardExpiry);
        dest.writeString(cardLast4);
        dest.writeString(cvvToken);
        dest.writeString(redirectUrl);
    }

    /**
     * Mutable, package-private builder in which both flags start false and every other field
     * starts null. No setter exists for transactionId or rememberWallet, so they are set only by
     * the copy constructor or by assigning the public fields directly.
     */
    static class Builder{

        public boolean stepupPending = false;
        public boolean rememberWallet = false;
        public String transactionId;
        public String tenantId;
        public String walletId;
        public List<PaymentCard> paymentCards;
        public String pairingTransactionId;
        public String checkoutResourceUrl;
        public PaymentCard selectedCard;
        public String stepUpUrl;
        public String cardholderName;
        public String cardBrand;
        public String cardExpiry;
        public String cardLast4;
        public String cvvToken;
        public String redirectUrl;

        /**
         * Each setter stores its argument and returns this for chaining, e.g. new
         * Builder().setTenantId(t).setWalletId(w).build().
         */
        public Builder setSelectedCard(PaymentCard selectedCard) {
            this.selectedCard = selectedCard;
            return this;
        }

        public Builder setCardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
            return this;
        }

        public Builder setPaymentCards(List<PaymentCard> paymentCards) {
            this.paymentCards = paymentCards;
            return this;
        }

        public Builder setStepupPending(boolean stepupPending) {
            this.stepupPending = stepupPending;
            return this;
        }

        public Builder setCardBrand(String cardBrand) {
            this.cardBrand = cardBrand;
            return this;
        }

        public Builder setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder setCardExpiry(String cardExpiry) {
            this.cardExpiry = cardExpiry;
            return this;
        }

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setWalletId(String walletId) {
            this.walletId = walletId;
            return this;
        }

        public Builder setPairingTransactionId(String pairingTransactionId) {
            this.pairingTransactionId = pairingTransactionId;
            return this;
        }

        public Builder setCheckoutResourceUrl(String checkoutResourceUrl) {
            this.checkoutResourceUrl = checkoutResourceUrl;
            return this;
        }

        public Builder setCvvToken(String cvvToken) {
            this.cvvToken = cvvToken;
            return this;
        }

        public Builder setStepUpUrl(String stepUpUrl) {
            this.stepUpUrl = stepUpUrl;
            return this;
        }

        public Builder setCardLast4(String cardLast4) {
            this.cardLast4 = cardLast4;
            return this;
        }

        public Builder(){}

        /**
         * Copies every field of an existing view model so a modified copy can be built; the card
         * list and selected card are shared with the source rather than duplicated.
         */
        public Builder(CheckoutWithTokenViewModel viewModel) {
            stepupPending = isStepupPending(viewModel);
            rememberWallet = isRememberWallet(viewModel);
            transactionId = getTransactionId(viewModel);;
            tenantId = getTenantId(viewModel);
            walletId = getWalletId(viewModel);
            paymentCards = getPaymentCards(viewModel);
            pairingTransactionId = getPairingTransactionId(viewModel);
            checkoutResourceUrl = viewModel.getCheckoutResourceUrl();
            selectedCard = getSelectedCard(viewModel);
            stepUpUrl = getStepUpUrl(viewModel);
            cardholderName = getCardholderName(viewModel);
            cardBrand = getCardBrand(viewModel);
            cardExpiry = getCardExpiry(viewModel);
            cardLast4 = getCardLast4(viewModel);
            cvvToken = getCvvToken(viewModel);
            redirectUrl = getRedirectUrl(viewModel);
        }


        public CheckoutWithTokenViewModel build()
        {
            // Only stepUpUrl, tenantId, walletId and checkoutResourceUrl go to validate; if it
            // throws, no instance is created, and all other fields, including transactionId, pass
            // through unchecked.
            ArgumentValidator.validate( stepUpUrl, tenantId,walletId,checkoutResourceUrl );
            return new CheckoutWithTokenViewModel( this );
        }


    }
}
