// Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls.
// No ad server is reached: initialization completes with no adapters and every request gets no fill.
package com.google.android.gms.ads;

/** A banner size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
