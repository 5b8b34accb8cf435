/*
 * Describes one format entry of a title, filled by Jackson from the "ID", "fmt", "csgid" and "img"
 * keys; its title id, format id and image name feed the lookups and image paths built by the list
 * that holds it.
 */
package com.lanvarel.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TitleFormat implements Serializable {

    private static final long serialVersionUID = -9041977681365998177L;

    private String mImageName;
    private int mFormat;
    /**
     * Boxed so that an absent "csgid" stays null, which getCSGId then reports as 0.
     */
    private Integer mCSGId;
    private int mID;

    public int getTitleId() {
        return mID;
    }

    @JsonProperty("ID")
    public void setTitleId(int titleId) {
        mID = titleId;
    }

    public int getFormatId() {
        return mFormat;
    }

    @JsonProperty("fmt")
    public void setFormatId(int format) {
        mFormat = format;
    }

    public String getFormatName() {
        return ProductFormat.of(mFormat).toString();
    }

    public int getCSGId() {
        return mCSGId == null ? 0 : mCSGId;
    }

    @JsonProperty("csgid")
    public void setCSGId(int csgId) {
        mCSGId = csgId;
    }

    public String getImageName() {
        return mImageName;
    }

    @JsonProperty("img")
    public void setImageName(String imageName) {
        mImageName = imageName;
    }
}
