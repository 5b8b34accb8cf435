/*
 * Numeric product format codes with display names; the static map lets of() turn a raw code back
 * into a constant, falling back to UNKNOWN.
 */
package com.lanvarel.android.model;

import java.util.HashMap;
import java.util.Map;

public enum ProductFormat {
    DVD             (1),
    BLU_RAY         (2),
    PROMOBUNDLE     (3),
    REDBOXPROMO     (4),
    CINEMANOWPROMO  (5),
    PS2             (6),
    XBOX360         (7),
    PS3             (8),
    PSP             (9),
    WII             (10),
    DS              (11),
    PC              (12),
    /**
     * No constant uses the value 13, so of(13) returns UNKNOWN.
     */
    XBOXONE         (14),
    PS4             (15),
    WIIU            (16),
    DIGITAL         (17),
    UNKNOWN         (-1);

    /**
     * Filled in the static block below, after all constants have been constructed.
     */
    private static final Map<Integer, ProductFormat> typesByValue = new HashMap<>();

    private int mValue;

    ProductFormat(final int value) {
        this.mValue = value;
    }

    static {
        for (ProductFormat type : ProductFormat.values())
            typesByValue.put(type.mValue, type);
    }

    /**
     * Unknown codes and null both map to UNKNOWN; for example, of(2) gives BLU_RAY and of(99)
     * gives UNKNOWN.
     */
    public static ProductFormat of(final Integer value) {
        final int val = typesByValue.containsKey(value) ? value : UNKNOWN.getValue();
        return typesByValue.get(val);
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An overload taking an int; it does not override Object.equals, so it only applies when
     * called with a primitive int.
     */
    public boolean equals(final int value) {
        return mValue == value;
    }

    /**
     * Constants without a case fall back to their constant name, so DVD prints "DVD" and PS4
     * prints "PS4".
     */
    @Override
    public String toString() {
        switch(this) {
            case BLU_RAY:   return "Blu-ray\u2122";
            case XBOX360:   return "Xbox 360";
            case WII:       return "Wii";
            case XBOXONE:   return "Xbox ONE";
            case WIIU:      return "Wii U";
            case DIGITAL:   return "Digital";
            default:         return name();
        }
    }
}
