/*
 * Describes one slideshow entry parsed by Gson from capitalized keys. The "Title" key supplies
 * only an id, kept in titleId, while a resolved Title object is attached separately through
 * setTitle.
 */
package com.lanvarel.android.model.configuration;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.product.Title;

public class SlideshowItem {

    @SerializedName("Alt")
    private String      alt;
    @SerializedName("Image")
    private String      image;
    @SerializedName("Link")
    private String      link;
    @SerializedName("MobileImage")
    private String      mobileImage;
    /**
     * Unlike its neighbours it carries no SerializedName annotation; setSlideURL lets callers
     * supply the value.
     */
    private String      slideURL;
    @SerializedName("Title")
    private String titleId;
    /**
     * setTitle stores the resolved object here; the "Title" JSON key feeds titleId instead.
     */
    public Title title;

    public String getAlt() {
        return alt;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public String getSlideURL() {
        return slideURL;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setMobileImage(String mobileImage) {
        this.mobileImage = mobileImage;
    }

    public void setSlideURL(String slideURL) {
        this.slideURL = slideURL;
    }

    public void setTitle(Title title) {
        this.title = title;
    }
}
