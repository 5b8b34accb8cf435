package com.jalbelor.footmarkssdkm2.experiences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type VideoExp if the experience is a video
 */
@Keep
public class VideoExp extends BaseExp {

    /**
     * The content provider, like YouTube, Vimeo
     */
    VideoProvider contentProvider;

    /**
     * The display type
     */
    Experience.DisplayType displayType;

    /**
     * The Video url
     */
    String videoUrl;
    
    /**
     * The Video play picture url
     */
    String videoPlayPictureUrl;

    public VideoExp(@NonNull JsonObject jsonObject) {
        super("", jsonObject);
    }
    public VideoProvider getContentProvider() {
        return contentProvider;
    }

    /**
     * Gets display type.
     *
     * @return the display type
     */
    public Experience.DisplayType getDisplayType() {
        return displayType;
    }

    /**
     * Gets video play picture url url
     *
     * @return the video play picture url
     */
    public String getVideoPlayPictureUrl() {
        return videoPlayPictureUrl;
    }
    
    /**
     * Gets video url
     *
     * @return the video url
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Gets YouTube ID from a video url
     *
     * @return the youtube id
     */
    @Nullable
    public String getYoutubeId() {
        Pattern pattern = Pattern.compile(".*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*");
        Matcher matcher = pattern.matcher(videoUrl);
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }
    
    @Override
    protected void parseAttributes(JsonObject content) {
        // A missing or unrecognised provider becomes Custom, never null.
        contentProvider = VideoProvider.getVideoProviderForString(Utils.getStringElem(this.content, "provider"));
        displayType = Experience.DisplayType.getDisplayTypeForString(Utils.getStringElem(this.content, "displayType"));
        // Every field reads from this.content, not the argument.
        videoUrl = Utils.getStringElem(this.content, "url");
        videoPlayPictureUrl = Utils.getStringElem(this.content, "vidPlayPictureURL");
    }
    
    /**
     * Play video using intent.
     *
     * @param activity the activity
     */
    public void playVideoUsingIntent(@NonNull Context activity) {
        // Opens the url in whatever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
    }
    /**
     * presentVideo via the HTML5 webview
     * @param webView the webview.
     * @return the configured HTML5WebView
     */
    @NonNull
    public HTML5WebView presentVideo(@NonNull HTML5WebView webView) {
        // Loads the url as stored and returns the same view so calls can be chained.
        webView.loadUrl(videoUrl);
        return webView;
    }

    public VideoExp(String s, @NonNull JsonObject jsonObject) {
        super(s, jsonObject);
    }
}
