/*
 * Wraps the integer list under the "maestro" key. getMaestroCardList returns that same list
 * object, so it is null until assigned, and changes made by a caller show in this instance.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class MaestroCards {

    @SerializedName(name = "maestro")
    public List<Integer> maestro;

    public List<Integer> getMaestroCardList() {
        return maestro;
    }
}
