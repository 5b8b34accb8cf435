/*
 * Gson model of a single episode. The serialized fields are read-only through getters. Four
 * transient fields hold client-side state (full display name, expanded state, download info and
 * download status); Gson neither reads nor writes them, and callers set them directly.
 */
package com.lanvarel.android.model.product;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;
import com.lanvarel.android.sdk.download.model.DownloadedInfo;

import java.util.List;

public class Episode extends BaseModel
{
    @SerializedName("name")
    private         String      name        = null;

    @SerializedName("desc")
    private         String      desc        = null;

    @SerializedName("img")
    private         String      img         = null;

    /**
     * air and len are kept as the raw strings from JSON; no date or length parsing happens here.
     */
    @SerializedName("air")
    private         String      air         = null;

    @SerializedName("len")
    private         String      len         = null;

    /**
     * num, cID and productRef are boxed Integers, so a missing key leaves them null rather than 0,
     * and unboxing them without a check throws.
     */
    @SerializedName("num")
    private         Integer     num         = null;

    @SerializedName("cID")
    private         Integer     cID         = null;

    @SerializedName("rating")
    private         String      rating      = null;

    @SerializedName("productRef")
    private         Integer     productRef  = null;

    /**
     * Read from the JSON key plans and exposed through getPlans; null when the key is absent.
     */
    @SerializedName("plans")
    private List<Price> prices             = null;

    /**
     * After deserialization these start as null, or false for isDetailsExpanded, and are only
     * filled by their setters.
     */
    private transient           String      episodeFullName;
    private transient           boolean     isDetailsExpanded;
    private transient           DownloadedInfo downloadedInfo;
    private transient           DownloadStatus downloadStatus;


    public String getAir()
    {
        return air;
    }

    public Integer getCID()
    {
        return cID;
    }

    public String getDesc()
    {
        return desc;
    }

    public DownloadStatus getDownloadStatus() {

        return downloadStatus;
    }

    public DownloadedInfo getDownloadedInfo() {

        return downloadedInfo;
    }

    public String getEpisodeFullName()
    {
        return episodeFullName;
    }

    public String getImg()
    {
        return img;
    }

    public String getLen()
    {
        return len;
    }

    public String getName()
    {
        return name;
    }

    public Integer getNum()
    {
        return num;
    }

    public List<Price> getPlans()
    {
        return prices;
    }

    public Integer getProductRef()
    {
        return productRef;
    }

    public String getRating()
    {
        return rating;
    }

    public boolean isDetailsExpanded()
    {
        return isDetailsExpanded;
    }

    public void setDetailsExpanded(boolean detailsExpanded)
    {
        isDetailsExpanded = detailsExpanded;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {

        this.downloadStatus = downloadStatus;
    }

    public void setDownloadedInfo(DownloadedInfo downloadedInfo) {

        this.downloadedInfo = downloadedInfo;
    }

    public void setEpisodeFullName(String episodeFullName)
    {
        this.episodeFullName = episodeFullName;
    }

    /**
     * Client-side progress of an episode download, kept in the transient downloadStatus field.
     */
    public enum DownloadStatus {
        DOWNLOADING, PAUSED, STOPPED, COMPLETED
    }


}
