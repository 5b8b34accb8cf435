package asc.sdk.an.castrequest;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import org.json.JSONObject;

/**
 * Base for cast load requests. The base constructor only stores fields. Each concrete subclass
 * must call packageRequest() at the end of its own constructor, or getMetaData() and
 * getCustomData() return null.
 */
public abstract class ASCCastBaseRequest {

    protected static final String TAG = ASCCastBaseRequest.class.getSimpleName();

    protected String mName;
    protected MediaMetadata mMetaData;
    protected JSONObject mCustomData;
    protected JSONObject mCustomDataSettings;
    protected boolean mStartPlayback;
    protected Integer mProductIdOrExtRef;
    protected String mProductThumbnail;
    protected String mApiUrl;
    protected String mLicenseUrl;
    protected String mSystemId;
    protected String mChannelId;
    protected String mDomain;
    protected String mSessionId;
    protected String mPreferredAudioLanguage;
    protected String mQuality;
    protected String mLanguageHeader;

    public static final String CONTRACT_VIDEO = "video";
    public static final String CONTRACT_THUMBNAIL_URL = "thumbnailUrl";
    public static final String CONTRACT_TITLE = "title";
    public static final String CONTRACT_PRODUCT_ID = "productId";
    public static final String CONTRACT_PREVIEW = "preview";
    public static final String CONTRACT_SETTINGS = "settings";
    public static final String CONTRACT_API_URL = "apiUrl";
    public static final String CONTRACT_LICENSE_URL = "licenseUrl";
    public static final String CONTRACT_SYSTEM_ID = "systemId";
    public static final String CONTRACT_CHANNEL_ID = "channelId";
    public static final String CONTRACT_DOMAIN = "domain";
    public static final String CONTRACT_SESSION_ID = "sessionId";
    public static final String CONTRACT_PREFERRED_LANGUAGE = "defaultLanguage";
    public static final String CONTRACT_QUALITY = "quality";
    public static final String CONTRACT_LANGUAGE_HEADER = "language";

    public ASCCastBaseRequest(String name,
                              String quality,
                              Integer productIdOrExtRef,
                              String productThumbnail,
                              boolean startPlayback,
                              String preferredLanguage,
                              String apiUrl,
                              String licenseUrl,
                              String systemId,
                              String channelId,
                              String domain,
                              String sessionId,
                              String languageHeader) {
        mName = name;
        mQuality = quality;
        mProductIdOrExtRef = productIdOrExtRef;
        mProductThumbnail = productThumbnail;
        mStartPlayback = startPlayback;
        mPreferredAudioLanguage = preferredLanguage;
        mLanguageHeader = languageHeader;
        mApiUrl = apiUrl;
        mLicenseUrl = licenseUrl;
        mSystemId = systemId;
        mChannelId = channelId;
        mDomain = domain;
        mSessionId = sessionId;
    }

    public Integer getProductIdOrExtRef() {
        return mProductIdOrExtRef;
    }

    public boolean shouldStartPlayback() {
        return mStartPlayback;
    }

    public String getName() {
        return mName;
    }

    public MediaMetadata getMetaData() {
        return mMetaData;
    }

    public JSONObject getCustomData() {
        return mCustomData;
    }

    /**
     * Overridden by requests that resume from an offset. A value of 0 means playback starts from
     * the beginning.
     */
    public int getProgressSeconds() {
        return 0;
    }

    /**
     * If anything here throws, the error is only logged and mMetaData keeps its previous value,
     * which is null on first build.
     */
    private void buildMediaMetaData() {
        // building media metadata

        try {
            MediaMetadata metaData = new MediaMetadata();

            metaData.putString(MediaMetadata.KEY_TITLE,  mName);
            metaData.putString(MediaMetadata.KEY_SUBTITLE, "");
            // String.valueOf turns a null id into the text "null" rather than failing.
            metaData.putString(MediaMetadata.KEY_STUDIO, String.valueOf(mProductIdOrExtRef));
            // A null thumbnail leaves the metadata without images instead of parsing a null Uri.
            if(null != mProductThumbnail) {
                WebImage image = new WebImage(Uri.parse(mProductThumbnail));
                metaData.addImage(image);
                metaData.addImage(image);
            }

            mMetaData = metaData;
        } catch (Exception videoSerializationException) {
            Log.e(TAG, "Chromecast videoSerialization error", videoSerializationException);
        }
    }

    /**
     * Fills the flat video object and the settings object that packageCustomData() later nests.
     * Both objects are created before the try, so they are never null afterwards, even if a later
     * accumulate throws.
     */
    protected void packageRequest() {
        buildMediaMetaData();

        mCustomData = new JSONObject();
        mCustomDataSettings = new JSONObject();
        try {
            // Each key is accumulated only once. A second accumulate on the same key would turn
            // its value into a JSON array.
            mCustomData.accumulate(CONTRACT_THUMBNAIL_URL, mProductThumbnail);
            mCustomData.accumulate(CONTRACT_TITLE, mName);
            mCustomData.accumulate(CONTRACT_PRODUCT_ID, mProductIdOrExtRef);
            mCustomData.accumulate(CONTRACT_PREVIEW, isPreview());

            mCustomDataSettings.accumulate(CONTRACT_API_URL, mApiUrl);
            mCustomDataSettings.accumulate(CONTRACT_LICENSE_URL, mLicenseUrl);
            mCustomDataSettings.accumulate(CONTRACT_SYSTEM_ID, mSystemId);
            mCustomDataSettings.accumulate(CONTRACT_CHANNEL_ID, mChannelId);
            mCustomDataSettings.accumulate(CONTRACT_DOMAIN, mDomain);
            mCustomDataSettings.accumulate(CONTRACT_LANGUAGE_HEADER, mLanguageHeader);
        } catch (Exception videoSerializationException) {
            Log.e(TAG, "Chromecast videoSerialization error", videoSerializationException);
        }
    }

    /**
     * Replaces mCustomData with a wrapper holding the video object under "video". It must run
     * once, after all video fields are added. A second call would nest the wrapper inside another
     * wrapper. On failure, mCustomData stays the flat video object.
     */
    protected void packageCustomData() {
        JSONObject customDataReq = new JSONObject();

        try {
            customDataReq.put(CONTRACT_VIDEO, mCustomData);
            customDataReq.put(CONTRACT_SESSION_ID, mSessionId);
            customDataReq.put(CONTRACT_SETTINGS, mCustomDataSettings);
            customDataReq.put(CONTRACT_QUALITY, mQuality);
            customDataReq.put(CONTRACT_PREFERRED_LANGUAGE, mPreferredAudioLanguage);

            mCustomData = customDataReq;
        } catch (Exception videoSerializationException) {
            Log.e(TAG, "Chromecast videoSerialization error", videoSerializationException);
        }
    }

    /**
     * Written into the video object as "preview". It is called only while packaging, after the
     * subclass constructor has set its own fields.
     */
    protected abstract boolean isPreview();
}
