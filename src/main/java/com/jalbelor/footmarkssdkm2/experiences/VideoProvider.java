/*
 * Lists three video providers, each tagged with a lowercase key. It maps a free-form provider
 * string to one of them, ignoring case, and falls back to Custom for null or unmatched input.
 * toString yields the key, not the constant name.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The enum Video provider.
 */
@Keep
public enum VideoProvider {
    /**
     * YouTube video provider
     */
    YouTube("youtube"),
    /**
     * Vimeo video provider
     */
    Vimeo("vimeo"),
    /**
     * Custom video provider
     */
    Custom("custom");

    public String provider;

    VideoProvider(String providerName) {
        this.provider = providerName;
    }

    /**
     * Gets provider name.
     *
     * @return the provider string
     */
    public String getProvider() {
        return provider;
    }

    @NonNull
    static public VideoProvider getVideoProviderForString(@Nullable String providerString) {
        // This default for null or unmatched strings means the result is never null; e.g.
        // "YOUTUBE" matches YouTube, while "foo" falls back to Custom.
        VideoProvider videoProvider = Custom;
        if (providerString != null) {
            VideoProvider[] videoProviders = VideoProvider.values();
            for (VideoProvider aVideoProvider : videoProviders) {
                if (aVideoProvider.getProvider().equalsIgnoreCase(providerString)) {
                    videoProvider = aVideoProvider;
                    break;
                }
            }
        }
        return videoProvider;
    }

    @Override
    public String toString()
    {
        return provider;
    }

}
