// RippleTheme is deprecated at error level in Compose Material 1.7; it still works once the
// fallback ripple is switched on, as RedboxButton does.
@file:Suppress("DEPRECATION_ERROR")

package app.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lanvarel.android.activity.R

/**
 * Draws a 50dp-high pill button, filled or outlined according to filled, with zero content
 * padding, so the caller's content alone sets the inner spacing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RedboxButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    filled: Boolean = true,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    MaterialTheme {
        // The fallback flag must be true for LocalRippleTheme to be read; without it
        // RedboxRippleTheme is ignored and the default ripple is drawn.
        CompositionLocalProvider(LocalUseFallbackRippleImplementation provides true, LocalRippleTheme provides RedboxRippleTheme) {
            if (filled) {
                // RoundedCornerShape(50) means 50 percent of the shorter side, so at 50dp height
                // each end is a full semicircle with a 25dp radius.
                Button(
                    onClick = onClick,
                    modifier = modifier.height(50.dp),
                    enabled = enabled,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.color_792d8d), disabledBackgroundColor = colorResource(R.color.color_373439)),
                    contentPadding = PaddingValues(0.dp),
                    content = content
                )
            } else {
                // The outlined variant keeps a transparent fill and a 2dp border, and the other
                // outlined colors stay at their defaults.
                OutlinedButton(
                    onClick = onClick,
                    modifier = modifier.height(50.dp),
                    enabled = enabled,
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(2.dp, colorResource(R.color.color_60_transparent_white)),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                    content = content
                )
            }
        }
    }
}

/**
 * True in any landscape orientation, or in portrait when the smallest width is at least 600dp; for
 * example, a 360dp phone turned sideways counts, and so does a 600dp tablet held upright.
 */
val Configuration.isTablet: Boolean
    get() = this.orientation == Configuration.ORIENTATION_LANDSCAPE || smallestScreenWidthDp >= 600
