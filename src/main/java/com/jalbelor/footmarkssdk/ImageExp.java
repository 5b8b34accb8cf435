package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

/**
 * An image Experience, which contains the url of an image. The image can be shown with
 * {@link #presentPictureInImageView(ImageView)} or fetched yourself from {@link #getImageUrl()}.
 */

public class ImageExp extends BaseExp {

    /**
     * the image url for the experience
     * <pre>
     * <code>
     *   ImageExp imgEx = new ImageExp(json);
     *   imgEx.getImageUrl();
     * </code>
     * </pre>
     */
    String imgUrl;

    /**
     * Get an experience
     * <pre>
     * <code>
     *  ImageExp imgEx = new ImageExp(json);
     * </code>
     * </pre>
     */
    public ImageExp(@NonNull JsonObject data) {
        super("", data);
    }

    /**
     * Get an experience
     * <pre>
     * <code>
     *  ImageExp imgEx = new ImageExp(eventId, json);
     * </code>
     * </pre>
     */
    public ImageExp(String eventId, @NonNull JsonObject data) {
        super(eventId, data);
    }

    /**
     * Parse the attributes from the json
     */
    @Override
    protected void parseAttributes() {
        // The image address is read from the "url" key of content.
        imgUrl = Utils.getStringElem(content, "url");
    }

    /**
     * Presents the image in an image view, without a progress bar
     * <pre>
     * <code>
     *  imgEx.presentPictureInImageView(mImageView);
     * </code>
     * </pre>
     * @param imageView the ImageView that will hold the fetched image
     */
    public void presentPictureInImageView(@NonNull ImageView imageView) {
        // A null progress bar selects the no-spinner path below.
        presentPictureInImageView(imageView, null);
    }

    /**
     * Presents the image in an image view, with a progressbar for a spinner
     * <pre>
     * <code>
     *  imgEx.presentPictureInImageView(mImageView, mProgressBar);
     * </code>
     * </pre>
     * @param imageView the ImageView that will hold the fetched image
     * @param progressBar the progress bar used as a spinner, or null for none
     */
    public void presentPictureInImageView(@NonNull ImageView imageView,
            @Nullable ProgressBar progressBar) {
        // Each call starts a new DownloadImageTask on imgUrl, built with the image view's own
        // context. Nothing is cached here between calls.
        DownloadImageTask imageTask;
        if (progressBar != null) {
            // The three-argument constructor is the only path that hands the progress bar to the
            // task.
            imageTask = new DownloadImageTask(imageView.getContext(), imageView, progressBar);
            imageTask.execute(imgUrl);
        } else {
            imageTask = new DownloadImageTask(imageView.getContext(), imageView);
            Log.i("ImageLoad", "Executing image load task");
            imageTask.execute(imgUrl);
        }
    }

    /**
     * the url of the image
     *  <pre><code>imgEx.getImageUrl()</code></pre>
     */
    public String getImageUrl() {
        return imgUrl;
    }
}
