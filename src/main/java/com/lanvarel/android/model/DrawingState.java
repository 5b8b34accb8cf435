package com.lanvarel.android.model;

/**
 * How the action button of one format of a title is drawn.
 */
public enum DrawingState {
    Hidden,
    HoldForPickup,
    InCart,
    FindNearby,
    NotInKiosk
}
