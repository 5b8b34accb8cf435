/*
 * Kept model that maps the serialized key cardBrandBins to a list of CardBrandBin entries, read
 * through its single getter.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class DefaultCardBrandBin {

    @SerializedName(name = "cardBrandBins")
    public List<CardBrandBin> cardBrandBins;

    public List<CardBrandBin> getCardBrandBins(){
        return cardBrandBins;
    }

}
