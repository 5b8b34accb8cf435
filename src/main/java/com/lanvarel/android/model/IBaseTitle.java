package com.lanvarel.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * What every title of the older version offers, rolled up (Title) or one format of it
 * (IUnrolledTitle).
 */
public interface IBaseTitle extends Serializable {
    int getId();
    String getName();
    List<String> getGenreIDs();
    String getFullImagePath();
    String getThumbImagePath();
    int getProductType();
    boolean isGame();
    boolean isGameSellable();
    Rating getRating();
    boolean isMultiDisc();
    TitleDetail getTitleDetail();
    boolean isRegularOrExtendedComingSoon();
    boolean isEitherComingSoon();
}
