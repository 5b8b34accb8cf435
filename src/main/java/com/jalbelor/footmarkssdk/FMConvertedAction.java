/*
 * Conversion actions, each carrying a lowercase string that toString returns; Clicked gives
 * "click" and Swiped gives "swipe", not their constant names.
 */
package com.jalbelor.footmarkssdk;

public enum FMConvertedAction {
    None("none"),
    Watched("watched"),
    Clicked("click"),
    Swiped("swipe"),
    Listened("listened"),
    Shared("shared"),
    Opened("opened"),
    Automated("automated"),
    Retargeted("retargeted"),
    Custom("custom");

    private String val;

    FMConvertedAction(String val) {
        this.val = val;
    }

    @Override
    public String toString() {
        return val;
    }
}
