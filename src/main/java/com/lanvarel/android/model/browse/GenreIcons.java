/*
 * Holds two drawable resource ids, one for a genre's default state and one for its selected state,
 * both fixed at construction.
 */
package com.lanvarel.android.model.browse;

import androidx.annotation.DrawableRes;

public class GenreIcons {
    @DrawableRes
    private final int defaultImgId;
    @DrawableRes
    private final int selectedImgId;

    public GenreIcons(@DrawableRes int defaultImg, @DrawableRes int selectedImg) {
        this.defaultImgId = defaultImg;
        this.selectedImgId = selectedImg;
    }

    @DrawableRes
    public int getDefaultImgId() {
        return defaultImgId;
    }

    @DrawableRes
    public int getSelectedImgId() {
        return selectedImgId;
    }

}
