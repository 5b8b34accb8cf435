/*
 * Holds the format entries of one rolled title and answers questions about them by scanning the
 * list in order, so each query walks the entries from the start. Blu-ray, DVD and digital are
 * recognised through format ids taken from ProductFormat, and the physical checks look only at
 * Blu-ray and DVD.
 */
package com.lanvarel.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TitleFormats extends ArrayList<TitleFormat> implements Serializable {

    public static final int FORMAT_ID_NOT_SPECIFIED = -1;
    public static final int TITLE_ID_NOT_SPECIFIED = -1;
    public static final int BLURAY_FORMAT_ID = ProductFormat.BLU_RAY.getValue();
    public static final int DVD_FORMAT_ID = ProductFormat.DVD.getValue();
    public static final int DIGITAL_FORMAT_ID = ProductFormat.DIGITAL.getValue();

    private static final long serialVersionUID = 818696461198943635L;

    public boolean hasAnyOfTheseFormats(List<Integer> formatIds) {
        boolean result = false;
        for (TitleFormat format : this) {
            if (formatIds.contains(format.getFormatId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Needs both a Blu-ray and a DVD entry, so [Blu-ray, digital] gives false and [DVD, Blu-ray]
     * gives true.
     */
    public boolean hasMultiplePhysicalFormats() {
        boolean blurayFormat = false;
        boolean dvdFormat = false;
        for (TitleFormat format : this) {
            int formatId = format.getFormatId();
            if (formatId == BLURAY_FORMAT_ID) {
                blurayFormat = true;
            } else if (formatId == DVD_FORMAT_ID) {
                dvdFormat = true;
            }
        }
        return (blurayFormat && dvdFormat);
    }

    /**
     * The first matching entry wins, so with two entries of the same format the earlier one's
     * title id is returned; no match gives -1.
     */
    public int getUnrolledIdForFormat(int formatId) {
        int titleId = TITLE_ID_NOT_SPECIFIED;
        for (TitleFormat format : this) {
            if (formatId == format.getFormatId()) {
                titleId = format.getTitleId();
                break;
            }
        }
        return titleId;
    }

    public boolean hasThisUnrolledTitle(int titleId) {
        boolean result = false;
        for (TitleFormat format : this) {
            if (format.getTitleId() == titleId) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Keeps list order and any repeated ids; an empty list gives an empty result.
     */
    public List<Integer> getTitleIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (TitleFormat format : this) {
            ids.add(format.getTitleId());
        }
        return ids;
    }

    /**
     * Only a list of exactly one digital entry counts, so [digital, DVD] and an empty list both
     * give false.
     */
    public boolean isDigitalOnly() {
        return ((this.size() == 1) && (this.get(0).getFormatId() == DIGITAL_FORMAT_ID));
    }

    public boolean hasDigitalFormat() {
        boolean result = false;
        for (TitleFormat format : this) {
            if (format.getFormatId() == DIGITAL_FORMAT_ID) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean doesNotHaveDigitalFormat() {
        return !hasDigitalFormat();
    }
}
