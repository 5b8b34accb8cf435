package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.DRMContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class for the {@link DRMContent.VideoQualityLevel} class.
 * <p>
 * {@link DRMContent.VideoQualityLevel} stores a map of selectors and their values. This class helps making some quick operations over the returned list from the {@link DRMContent#getVideoQualityLevels()} method.
 *
 */
public class VideoQualityLevelHelper {

    /**
     * Checks if {@link DRMContent} has selectors in the list provided by {@link DRMContent#getVideoQualityLevels()} method.
     */
    public static boolean hasVideoQualityLevelSelectors(DRMContent drmContent) {
        // True only when at least one quality level has at least one selector key. No levels, or
        // levels with empty selector maps, give false.
        Set<String> availableSelectors = extractAvailableSelectors(drmContent);

        return availableSelectors.size() > 0;
    }

    /**
     * Returns a set of available selector names for the provided {@link DRMContent}.
     */
    public static Set<String> extractAvailableSelectors(DRMContent drmContent) {
        // A HashSet merges keys repeated across levels and keeps no order.
        Set<String> availableSelectors = new HashSet<String>();

        for (DRMContent.VideoQualityLevel eachVQL : drmContent.getVideoQualityLevels()) {
            for (String eachSelector : eachVQL.mSelectors.keySet()) {
                availableSelectors.add(eachSelector);
            }
        }

        return availableSelectors;
    }

    /**
     * Returns a set of available values for the provided selector and {@link DRMContent} combination.
     *
     * @param selectorKey The name of the selector.
     */
    public static Set<String> extractAvailableSelectorValues(DRMContent drmContent, String selectorKey) {
        Set<String> availableSelectorValues = new HashSet<String>();

        // Merges the values of the matching key from every level. A key no level has gives an
        // empty set.
        for (DRMContent.VideoQualityLevel eachVQL : drmContent.getVideoQualityLevels()) {
            for (Map.Entry<String, Set<String>> eachSelector : eachVQL.mSelectors.entrySet()) {
                if (eachSelector.getKey().equals(selectorKey)) {
                    // add all selector's values to the full list
                    availableSelectorValues.addAll(eachSelector.getValue());
                }
            }
        }

        return availableSelectorValues;
    }

    /**
     * Returns a list of available {@link DRMContent.VideoQualityLevel} elements filtered by the given selector and {@link String} value.
     */
    public static List<DRMContent.VideoQualityLevel> filterBySelectorAndSelectorValue(DRMContent drmContent, String selectorKey, String selectorValue) {

        // Keeps the order of getVideoQualityLevels(); levels that lack the key are skipped.
        List<DRMContent.VideoQualityLevel> filteredVQLs = new ArrayList<DRMContent.VideoQualityLevel>();

        for (DRMContent.VideoQualityLevel eachVQL : drmContent.getVideoQualityLevels()) {
            Set<String> selectorValues = eachVQL.mSelectors.get(selectorKey);

            if (selectorValues != null) {
                if (selectorValues.contains(selectorValue)) {
                    filteredVQLs.add(eachVQL);
                }
            }
        }

        return filteredVQLs;
    }

    /**
     * Compares two {@link DRMContent.VideoQualityLevel} entries.
     */
    public static boolean isSameVideoQualityLevel(DRMContent.VideoQualityLevel video1, DRMContent.VideoQualityLevel video2) {

        // A bitrate of 0 on both levels falls back to comparing profile names. If only one is 0,
        // they differ: 0 vs 800000 gives false, while 0 vs 0 with the same profile gives true.
        if ((video1.mBitRate == 0) && (video2.mBitRate == 0)) {
            return video1.mVideoProfile.name().equals(video2.mVideoProfile.name());
        } else {
            return video1.mBitRate == video2.mBitRate;
        }
    }
}
