// RippleTheme is deprecated at error level in Compose Material 1.7 (see RedboxButtonKt).
@file:Suppress("DEPRECATION_ERROR")

package app.ui.components

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.lanvarel.android.activity.R

/**
 * Takes the ripple color from the app's resources. Ripple alpha uses the dark-theme
 * defaults for black content.
 */
object RedboxRippleTheme: RippleTheme {

    @Composable
    override fun defaultColor(): Color = colorResource(R.color.ripple_material_dark)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(Color.Black, lightTheme = false)
}
