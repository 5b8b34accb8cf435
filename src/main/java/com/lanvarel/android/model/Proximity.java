package com.lanvarel.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * How far a kiosk is from the point searched from, in miles, as the store service gives it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Proximity {

    private Double dist;

    public Double getDist() { return dist; }

    public void setDist(Double dist) { this.dist = dist; }
}
