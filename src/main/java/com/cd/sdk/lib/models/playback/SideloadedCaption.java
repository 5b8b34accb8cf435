/*
 * Describes one caption track supplied to the player beside the video. Name, language and remote
 * URL are fixed when the object is constructed. The local path, file size and input stream are
 * filled in later through setters and stay null until then.
 */
package com.cd.sdk.lib.models.playback;

import java.io.InputStream;

public class SideloadedCaption {
    protected String mUrl;
    protected String mName;
    protected String mLanguage;

    /**
     * Local path of the caption file.
     */
    protected String mLocalPath;

    /**
     * Size of the local caption file.
     */
    protected Long mLocalFileSize;

    /**
     * Input stream of the local caption file.
     */
    protected InputStream mLocalFileInputStream;

    /**
     * The arguments come in the order name, language, url, which differs from the order the fields
     * are declared in.
     */
    public SideloadedCaption(String name, String language, String url) {
        mName = name;
        mUrl = url;
        mLanguage = language;
    }

    public Long getLocalFileSize() {
        return mLocalFileSize;
    }

    public void setLocalFileSize(Long localFileSize) {
        this.mLocalFileSize = localFileSize;
    }

    public String getName() {
        return mName;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public InputStream getLocalFileInputStream() {
        return mLocalFileInputStream;
    }

    /**
     * The stream is stored as given, and nothing in this class opens, reads or closes it.
     */
    public void setLocalFileInputStream(InputStream inputStream) {
        this.mLocalFileInputStream = inputStream;
    }

    /**
     * Joins type and number with no separator, so ("Caption", 2) gives "Caption2".
     */
    public static String getGenericCaptionName(String type, int captionNumber) {
        return type + captionNumber;
    }
}
