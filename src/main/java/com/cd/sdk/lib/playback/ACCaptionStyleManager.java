package com.cd.sdk.lib.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.accessibility.CaptioningManager;
import android.widget.TextView;

import java.util.HashMap;

import sdk.contentdirect.common.CDLog;

/**
 * NewApi is suppressed because the CaptioningManager calls are guarded by runtime SDK_INT checks
 * instead.
 */
@SuppressLint("NewApi")
public class ACCaptionStyleManager {
    private static final String logTag = CDLog.makeLogTag(ACCaptionStyleManager.class);

    /**
     * Created lazily on first request. setupEnvironment must run before any getter, since
     * preferences and captioningManager start out null.
     */
    private static ACCaptionStyleManager instance;
    private CaptioningManager captioningManager;
    private SharedPreferences preferences;
    private Context context;

    private static final String DEFAULT_TEXT_SIZE = "16";

    /**
     * Static and never cleared, so each font name gets at most one Typeface per process.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    /**
     * The Enum FontFamily.
     */
    public enum FontFamily {

        /** The default. */
        DEFAULT("default"),
        
        /** The sans serif. */
        SANS_SERIF("sans-serif"),

        /** The sans serif condensed. */
        SANS_SERIF_CONDENSED("sans-serif-condensed"),

        /** The serif. */
        SERIF("serif"),

        /** The monospace. */
        MONOSPACE("monospace");

        private String  familyName;

        /**
         * Instantiates a new font family.
         *
         * @param familyName the family name
         */
        FontFamily(String familyName) {
            this.familyName = familyName;
        }

        /**
         * Gets the family name.
         *
         * @return the family name
         */
        public final String getFamilyName() {
            return this.familyName;
        }
        
        /**
         * Gets the typeface.
         *
         * @return the typeface
         */
        public final Typeface getTypeface() {
            return Typeface.create(this.familyName, Typeface.NORMAL);
        }
    }

    /**
     * Instantiates a new aC caption style manager.
     */
    private ACCaptionStyleManager() {
        // Do nothing
    }

    /**
     * Gets the single instance of ACCaptionStyleManager.
     *
     * @return the single instance of ACCaptionStyleManager
     */
    public static ACCaptionStyleManager getInstance() {
        if(instance == null) {
            instance = new ACCaptionStyleManager();
        }

        return instance;
    }

    /**
     * Initialize.
     */
    public void initialize() {
    }

    /**
     * Setup environment.
     *
     * @param context the context
     */
    public void setupEnvironment(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);

        // CaptioningManager is only fetched above JELLY_BEAN_MR2, that is from KitKat on; older
        // devices read the stored preferences instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.captioningManager = (CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE);
        }
    }

    /**
     * Gets the text scale.
     *
     * @return the text scale
     */
    public float getTextScale() {
        float result;

        // From KitKat on, the system caption settings win; the "textScale" preference applies only
        // below that. The default "1.0f" parses because Float.parseFloat accepts a trailing f.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = captioningManager.getFontScale();
        } else {
            String size = this.preferences.getString("textScale", "1.0f");
            result = Float.parseFloat(size);
        }

        return result;
    }

    /**
     * Gets the font family.
     *
     * @return the font family
     */
    public Typeface getFontFamily() {
        Typeface result;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = captioningManager.getUserStyle().getTypeface();
        } else {
            String fontName = this.preferences.getString("fontFamily", "default");
            // Goes through the cache so repeated reads reuse one Typeface per font name.
            result = getTypefaceFromFontCache(fontName);
        }

        return result;
    }

    /**
     * Gets the typeface from font cache.
     *
     * @param fontName the font name
     * @return the typeface from font cache
     */
    public Typeface getTypefaceFromFontCache(String fontName) {
        if (!typefaceCache.containsKey(fontName)) {
            typefaceCache.put(fontName, Typeface.create(fontName, Typeface.NORMAL));
        }

        return typefaceCache.get(fontName);
    }

    /**
     * Gets the text color.
     *
     * @return the text color
     */
    public int getTextColor() {
        int result;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = captioningManager.getUserStyle().foregroundColor;
        } else {
            String color = this.preferences.getString("textColor", "#FFFFFF");
            // Color.parseColor throws IllegalArgumentException if the stored string is not a
            // recognised colour.
            result = Color.parseColor(color);
        }

        return result;
    }

    /**
     * Gets the edge type.
     *
     * @return the edge type
     */
    public int getEdgeType() {
        int result;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = captioningManager.getUserStyle().edgeType;
        } else {
            String edgeTypeString = preferences.getString("edgeType", "0");
            // Values 0, 1 and 2 are the edge types updateSubtitleStyle knows; a non-numeric string
            // throws NumberFormatException.
            result = Integer.parseInt(edgeTypeString);
        }

        return result;
    }

    /**
     * Gets the background color.
     *
     * @return the background color
     */
    public int getBackgroundColor() {
        int result;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = captioningManager.getUserStyle().backgroundColor;
        } else {
            int backgroundColor = Color.parseColor(preferences.getString("backgroundColor", "#00000000"));
            // Opacity is stored as a fraction from 0 to 1 and scaled to an alpha from 0 to 255,
            // e.g. "0.5" gives round(127.5) = 128.
            int backgroundOpacity = Math.round(255 * Float.parseFloat(preferences.getString("backgroundOpacity", "1")));

            int red = Color.red(backgroundColor);
            int green = Color.green(backgroundColor);
            int blue = Color.blue(backgroundColor);

            // Only an exact "#00000000" colour or zero opacity gives no background. "#000000"
            // parses to opaque black, which is not 0, so it keeps the opacity.
            if (backgroundColor == 0 || backgroundOpacity == 0) {
                result = 0;
            } else {
                // The stored colour's own alpha is discarded and replaced by the opacity
                // preference.
                result = Color.argb(backgroundOpacity, red, green, blue);
            }
        }

        return result;
    }

    /**
     * Gets the edge color.
     *
     * @return the edge color
     */
    public int getEdgeColor() {
        int result;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = captioningManager.getUserStyle().edgeColor;
        } else {
            result = Color.parseColor(preferences.getString("edgeColor", "#00000000"));
        }

        return result;
    }

    /**
     * Gets the text size.
     *
     * @return the text size
     */
    public float getTextSize() {
        // Always 16 regardless of settings; updateSubtitleStyle multiplies it by the text scale.
        return Float.parseFloat(DEFAULT_TEXT_SIZE);
    }

    /**
     * Sets the default visuals.
     *
     * @param subtitleTextView the subtitle text view
     * @param captionText the caption text
     */
    public void setDefaultVisuals(TextView subtitleTextView, String captionText) {
        // Resets everything updateSubtitleStyle may change: size, typeface, white text, no shadow
        // and a transparent background.
        subtitleTextView.setTextSize(Float.parseFloat(DEFAULT_TEXT_SIZE));
        subtitleTextView.setTypeface(Typeface.DEFAULT);
        subtitleTextView.setTextColor(Color.parseColor("#FFFFFF"));
        subtitleTextView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);

        // captionText must not be null. It is trimmed before HTML parsing so surrounding
        // whitespace is not rendered.
        captionText = captionText.trim();

        Spannable rawText = new SpannableString(Html.fromHtml(captionText));
        // A transparent span over the whole text clears any background a styled caption had.
        rawText.setSpan(new BackgroundColorSpan(0x00000000), 0, rawText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleTextView.setText(rawText);
    }

    /**
     * Should use advanced closed caption settings.
     *
     * @return true, if successful
     */
    public boolean shouldUseAdvancedClosedCaptionSettings() {
        boolean useAdvanced = false;

        // True when either the stored "advancedCC" preference or the system captioning switch is
        // on.
        if (isPreKitKatAdvancedCCEnabled() || isKitKatAdvancedCCEnabled()) {
            CDLog.d(logTag, "Advanced closed caption settings are enabled.");
            useAdvanced = true;
        }

        return useAdvanced;
    }

    /**
     * Update subtitle style.
     *
     * @param subtitleView the subtitle view
     * @param subtitleData the subtitle data
     */
    public void updateSubtitleStyle(TextView subtitleView, SpannableStringBuilder subtitleData) {
        // For example, a scale of 1.5 gives 16 * 1.5 = 24.
        subtitleView.setTextSize(getTextSize() * getTextScale());

        subtitleData.setSpan(new BackgroundColorSpan(getBackgroundColor()), 0, subtitleData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleView.setText(subtitleData);

        // The typeface is set only when it differs, so an unchanged one is not set again.
        if (subtitleView.getTypeface() == null || !subtitleView.getTypeface().equals(getFontFamily())) {
            subtitleView.setTypeface(getFontFamily());
        }

        subtitleView.setTextColor(getTextColor());

        // An edge colour of 0 turns the shadow off whatever the edge type. Type 0 is a zero-radius
        // shadow, type 1 a 2.5 radius with no offset, type 2 adds a 2.0 offset; all scale with
        // text size, so a scale of 2 gives radius 5 and offset 4. Any other type leaves the
        // previous shadow in place.
        if (getEdgeColor() == 0) {
            subtitleView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        } else if (getEdgeType() == Integer.parseInt("0")) {
            subtitleView.setShadowLayer(0.0f, 0.0f, 0.0f, getEdgeColor());
        } else if (getEdgeType() == Integer.parseInt("1")) {
            subtitleView.setShadowLayer(2.5f * getTextScale(), 0.0f, 0.0f, getEdgeColor());
        } else if (getEdgeType() == Integer.parseInt("2")) {
            subtitleView.setShadowLayer(2.5f * getTextScale(), 2.0f * getTextScale(), 2.0f * getTextScale(), getEdgeColor());
        }
    }

    /**
     * Checks if is pre kit kat advanced cc enabled.
     *
     * @return true, if is pre kit kat advanced cc enabled
     */
    public boolean isPreKitKatAdvancedCCEnabled() {
        return preferences.getBoolean("advancedCC", false);
    }

    /**
     * Checks if is kit kat advanced cc enabled.
     *
     * @return true, if is kit kat advanced cc enabled
     */
    public boolean isKitKatAdvancedCCEnabled() {
        // Stays false when the CaptioningManager class cannot be loaded.
        boolean enabled = false;

        try {
            enabled = captioningManager.isEnabled();
        } catch (NoClassDefFoundError e) {
            // Pre Kit Kat, do nothing
        }

        return enabled;
    }
}
