/*
 * A cart line that Gson reads from the cart response through the @SerializedName keys, and that
 * Android components pass to each other as a Parcelable. The parcel constructor reads the fields
 * in exactly the order writeToParcel writes them. Each nullable part (rental pricing, multi-night
 * id and multi-night pricing) is preceded by a 1/0 presence flag. The two transient flags are not
 * part of the JSON but still travel through the parcel.
 */
package com.lanvarel.android.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

/**
 * One title in the cart, as the cart service returns it. Prices are display text such as "$1.99".
 */
public class CartItem extends BaseModel implements Parcelable {
    @SerializedName("productRef") private int productRef;
    @SerializedName("name") private String name;
    @SerializedName("img") private String img;
    @SerializedName("rating") private String rating;
    @SerializedName("formatName") private String productFormatName;
    @SerializedName("formatDisplayName") private String productFormatDisplayName;
    @SerializedName("isBuy") private boolean buy;
    @SerializedName("canCheckout") private boolean canCheckout;
    @SerializedName("price") private String price;
    @SerializedName("discountedPrice") private String discountedPrice;
    @SerializedName("extraPrice") private String extraPrice;
    /**
     * Null when the response has no rentalPricing. hasARentalPriceOverride and
     * getDefaultInitialNightPrice both handle that case.
     */
    @SerializedName("rentalPricing") private RentalPricing rentalPricing;
    /**
     * Boxed, so an absent multi-night id stays null rather than becoming 0.
     */
    @SerializedName("mnpId") private Integer mnpId;
    @SerializedName("mnpPricing") private MnpPricing mnpPricing;
    @SerializedName("loyAccrualPts") private int loyaltyAccrualPoints;
    @SerializedName("loyRedemptionPts") private int loyaltyRedemptionPoints;
    @SerializedName("loyRedemptApplied") private boolean loyaltyRedemptApplied;
    // Set by the cart manager after a cart response, not read from it.
    private transient boolean eligibleForRedboxPlus;
    /**
     * Like the flag above, transient keeps it out of Gson, yet it is written to and read from the
     * parcel.
     */
    private transient boolean redboxPlusAutoApply;

    public CartItem() {
    }

    /**
     * Must mirror writeToParcel field by field. Adding a field to one side but not the other
     * shifts every later read.
     */
    protected CartItem(Parcel in) {
        productRef = in.readInt();
        name = in.readString();
        img = in.readString();
        rating = in.readString();
        productFormatName = in.readString();
        productFormatDisplayName = in.readString();
        // Booleans travel as int 1 or 0 because writeToParcel writes them with writeInt.
        buy = in.readInt() == 1;
        canCheckout = in.readInt() == 1;
        price = in.readString();
        discountedPrice = in.readString();
        extraPrice = in.readString();
        // A flag of 1 means two floats follow, the initial night first and then the default
        // initial night.
        if (in.readInt() == 1) {
            rentalPricing = new RentalPricing(in.readFloat(), in.readFloat());
        }
        // Reads the flag, then reads the id only when the flag is 1. With a flag of 0, no second
        // int is consumed.
        mnpId = in.readInt() == 1 ? in.readInt() : null;
        if (in.readInt() == 1) {
            // Only initialDays is parcelled, and it is rebuilt through the package-private
            // constructor.
            mnpPricing = new MnpPricing(in.readInt());
        }
        loyaltyAccrualPoints = in.readInt();
        loyaltyRedemptionPoints = in.readInt();
        loyaltyRedemptApplied = in.readInt() == 1;
        eligibleForRedboxPlus = in.readInt() == 1;
        redboxPlusAutoApply = in.readInt() == 1;
    }

    public int getProductRef() { return productRef; }

    public String getName() { return name; }

    public String getImg() { return img; }

    public String getRating() { return rating; }

    public String productFormatName() { return productFormatName; }

    public String productFormatDisplayName() { return productFormatDisplayName; }

    public boolean isBuy() { return buy; }

    public boolean getCanCheckout() { return canCheckout; }

    public boolean cannotCheckout() { return !canCheckout; }

    public String price() { return price; }

    public String getDiscountedPrice() { return discountedPrice; }

    public String getExtraPrice() { return extraPrice; }

    public Integer getMnpId() { return mnpId; }

    public MnpPricing getMnpPricing() { return mnpPricing; }

    public int loyaltyAccrualPoints() { return loyaltyAccrualPoints; }

    public int loyaltyRedemptionPoints() { return loyaltyRedemptionPoints; }

    public boolean getLoyaltyRedemptApplied() { return loyaltyRedemptApplied; }

    public boolean getEligibleForRedboxPlus() { return eligibleForRedboxPlus; }

    public void setEligibleForRedboxPlus(boolean eligible) { eligibleForRedboxPlus = eligible; }

    public boolean getRedboxPlusAutoApply() { return redboxPlusAutoApply; }

    public void setRedboxPlusAutoApply(boolean autoApply) { redboxPlusAutoApply = autoApply; }

    /**
     * A rental whose first night costs other than the usual price, for example through a promotion.
     */
    public boolean hasARentalPriceOverride() {
        // For example, a rental priced at 0.99 for the first night with a default of 1.99 returns
        // true. A purchase, or a rental with no pricing, returns false.
        return !buy && rentalPricing != null && rentalPricing.getInitialNight() != rentalPricing.getDefaultInitialNight();
    }

    public float getDefaultInitialNightPrice() {
        // Returns 0 when no rental pricing was given.
        return rentalPricing == null ? 0f : rentalPricing.getDefaultInitialNight();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productRef);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(rating);
        dest.writeString(productFormatName);
        dest.writeString(productFormatDisplayName);
        dest.writeInt(buy ? 1 : 0);
        dest.writeInt(canCheckout ? 1 : 0);
        dest.writeString(price);
        dest.writeString(discountedPrice);
        dest.writeString(extraPrice);
        // The flag comes first, so the reader knows whether the two floats follow.
        dest.writeInt(rentalPricing == null ? 0 : 1);
        if (rentalPricing != null) {
            dest.writeFloat(rentalPricing.getInitialNight());
            dest.writeFloat(rentalPricing.getDefaultInitialNight());
        }
        dest.writeInt(mnpId == null ? 0 : 1);
        if (mnpId != null) {
            dest.writeInt(mnpId);
        }
        dest.writeInt(mnpPricing == null ? 0 : 1);
        if (mnpPricing != null) {
            // Reads the private field directly, which Java allows because MnpPricing is nested in
            // this class.
            dest.writeInt(mnpPricing.initialDays);
        }
        dest.writeInt(loyaltyAccrualPoints);
        dest.writeInt(loyaltyRedemptionPoints);
        dest.writeInt(loyaltyRedemptApplied ? 1 : 0);
        dest.writeInt(eligibleForRedboxPlus ? 1 : 0);
        dest.writeInt(redboxPlusAutoApply ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors, so no special content flags
        // apply.
        return 0;
    }

    /**
     * Parcelable requires this creator so the system can rebuild a single item, or an array of
     * them, from a parcel.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    /**
     * The multi-night rental chosen for this item: how many nights the first price covers.
     */
    public static class MnpPricing {
        /**
         * Gson fills this field by reflection. The constructor is called only when reading a
         * parcel.
         */
        @SerializedName("initialDays") private int initialDays;

        MnpPricing(int initialDays) {
            this.initialDays = initialDays;
        }

        public int getInitialDays() { return initialDays; }
    }
}
