/*
 * Builds a lookup once, when the class loads, from each NetworkInfo.DetailedState ordinal to a
 * small positive number that can serve as a switch case. States given no number below keep 0.
 */
package com.fenbetia;

import android.net.NetworkInfo;

// Switch index for each NetworkInfo.DetailedState; constants missing on the platform are skipped
class DetailedStateMap
{
  /**
   * Sized from values() on the running platform, so every ordinal the platform defines fits,
   * including ordinals with no entry here, which stay 0.
   */
  static final int[] stateIndex = new int[NetworkInfo.DetailedState.values().length];

  static
  {
    // Each constant sits in its own try, so a NoSuchFieldError for one missing constant leaves the
    // rest assigned; for example, CONNECTED still maps to 7 if IDLE is absent.
    try
    {
      stateIndex[NetworkInfo.DetailedState.IDLE.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.SUSPENDED.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.AUTHENTICATING.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.SCANNING.ordinal()] = 4;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal()] = 5;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.CONNECTING.ordinal()] = 6;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.CONNECTED.ordinal()] = 7;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.DISCONNECTING.ordinal()] = 8;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.DISCONNECTED.ordinal()] = 9;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      stateIndex[NetworkInfo.DetailedState.FAILED.ordinal()] = 10;
    }
    catch (NoSuchFieldError e) {}
  }
}
