/*
 * Renders a Material Text after applying optional upper-casing, strikethrough and alpha; line
 * height defaults to the style's font size and is both written into the style and passed to Text.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

@Composable
fun PrimaryText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.textColorPrimary),
    style: TextStyle = AppColors.textStyle(),
    alpha: Float = 1f,
    allCaps: Boolean = false,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    strikethrough: Boolean = false,
    lineHeight: TextUnit = style.fontSize,
) {
    var textValue = text
    // uppercase() converts with the invariant locale, so the result does not change with the
    // device language.
    if (allCaps) {
        textValue = textValue.uppercase()
    }
    var textStyle = style

    if (strikethrough)
        textStyle = textStyle.copy(textDecoration = TextDecoration.LineThrough)
    // This always replaces the style's own line height, even with the default argument; for
    // example, 14sp text then gets a 14sp line height.
    textStyle = textStyle.copy(lineHeight = lineHeight)

    Text(
        modifier = modifier.alpha(alpha),
        text = textValue,
        color = color,
        overflow = overflow,
        style = textStyle,
        lineHeight = lineHeight,
    )
}
