/*
 * Holds custom permission names as string constants inside a nested permission class, following
 * the layout of Android's own Manifest.permission.
 */
package com.lanvarel.android.activity;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lanvarel.android.activity.permission.C2D_MESSAGE"; //$NON-NLS-1$

    public static final String RECEIVE_ADM_MESSAGE =
        "com.lanvarel.android.activity.permission.RECEIVE_ADM_MESSAGE"; //$NON-NLS-1$
    public static final String MAPS_RECEIVE = "com.lanvarel.android.permission.MAPS_RECEIVE";
    
    // Urban Airship Data Permission
    public static final String UA_DATA = "com.lanvarel.android.activity.permission.UA_DATA"; //$NON-NLS-1$
  }
}
