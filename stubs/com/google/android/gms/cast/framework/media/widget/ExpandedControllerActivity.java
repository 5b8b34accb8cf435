// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

/** The full-screen controller of a cast session; with no cast device here it shows an empty screen. */
public class ExpandedControllerActivity extends AppCompatActivity {
}
