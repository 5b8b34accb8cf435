/*
 * Enumerates None, Rent, Buy and the combined RentAndBuy option.
 */
package com.lanvarel.android.model.digital;

public enum ElneLorType
{
    None,
    Rent,
    Buy,
    RentAndBuy
}
