/*
 * Contract for a title that exposes its primary and secondary physical editions as drawable
 * unrolled titles, answers wishlist, store and format questions across both, and receives its
 * detail data through setTitleDetail.
 */
package com.lanvarel.android.model;

import java.util.List;

public interface ITitleUnroller extends IBaseTitle {

    IDrawableUnrolledTitle getPhysicalPrimary();

    String getPhysicalPrimaryFormatName();

    IDrawableUnrolledTitle getPhysicalSecondary();

    boolean eitherPhysicalFormatIsInSelectedStore();

    List<Integer> getTitleIdsInWishlist();
    IDrawableUnrolledTitle getTitleWithIdOf(final int titleId);

    boolean movieTitleHasMultiplePhysicalFormats();
    boolean eitherPhysicalFormatIsInWishlist();
    boolean eitherPhysicalFormatIsInWishlistOrComingSoonNotify();
    boolean bothPhysicalFormatsAreInWishlist();

    void setTitleDetail(TitleDetail detail);
}
