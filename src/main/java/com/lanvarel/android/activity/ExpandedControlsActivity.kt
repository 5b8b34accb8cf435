package com.lanvarel.android.activity

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The full-screen cast controls that CastOptionsProvider names for the cast notification and the
 * mini controller.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
