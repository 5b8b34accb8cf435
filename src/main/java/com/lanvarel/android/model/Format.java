package com.lanvarel.android.model;

import java.util.Arrays;
import java.util.List;

/**
 * A physical format that the old filter offers; its ordinal is the product format code the
 * server uses (ProductFormat), its value the format's display name.
 */
public class Format extends FilterItem {

    public static final Format DVD = new Format(ProductFormat.DVD);
    public static final Format Bluray = new Format(ProductFormat.BLU_RAY);
    public static final Format Xbox360 = new Format(ProductFormat.XBOX360);
    public static final Format PS3 = new Format(ProductFormat.PS3);
    public static final Format Wii = new Format(ProductFormat.WII);
    public static final Format XboxOne = new Format(ProductFormat.XBOXONE);
    public static final Format PS4 = new Format(ProductFormat.PS4);
    public static final Format WiiU = new Format(ProductFormat.WIIU);

    /** The formats the movie filter offers, and those of the games filter. */
    public static final List<Format> movieFormats = Arrays.asList(DVD, Bluray);
    public static final List<Format> gameFormats = Arrays.asList(Xbox360, PS3, Wii, XboxOne, PS4, WiiU);

    private final ProductFormat mFormat;

    private Format(ProductFormat format) {
        mFormat = format;
    }

    public int getOrdinal() {
        return mFormat.getValue();
    }

    @Override
    public String getID() {
        return String.valueOf(getOrdinal());
    }

    @Override
    public String getValue() {
        return mFormat.toString();
    }
}
