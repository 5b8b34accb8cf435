package app.ui.components

import android.content.res.Configuration

/**
 * A tablet layout from 600dp of smallest width, the same bound as the resources' is_tablet
 * (values-sw600dp).
 */
fun isTablet(configuration: Configuration): Boolean = configuration.smallestScreenWidthDp >= 600
