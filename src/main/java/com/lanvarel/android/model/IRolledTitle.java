/*
 * Contract for a title that bundles a primary and a secondary physical edition, each with its own
 * title id and format id and name, plus checks for whether a given unrolled id or any of a list of
 * formats belongs to it.
 */
package com.lanvarel.android.model;

import java.util.List;

public interface IRolledTitle {

    boolean hasThisUnrolledTitle(final int titleId);

    int getPhysicalPrimaryTitleId();
    int getPhysicalSecondaryTitleId();

    int getPhysicalPrimaryFormatId();
    String getPhysicalPrimaryFormatName();
    int getPhysicalSecondaryFormatId();
    String getPhysicalSecondaryFormatName();

    boolean hasMultiplePhysicalFormats();

    boolean hasAnyOfTheseFormats(List<Integer> formats);
}
