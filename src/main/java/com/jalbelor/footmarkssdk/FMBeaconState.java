/*
 * States stored on each beacon; setting InRange or Validating triggers extra work there.
 */
package com.jalbelor.footmarkssdk;

public enum FMBeaconState {
    New, Validating, InRange, OtherLocation
}
