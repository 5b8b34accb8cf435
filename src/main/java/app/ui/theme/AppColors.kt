/*
 * Builds the Compose colours and text styles by layering copy() changes on a few base styles. A
 * change to textStyle's font, colour or size reaches every style derived from it, unless that
 * style overrides the same field. Resource colours are read with colorResource and need a
 * composition; the button text colour is a fixed Color, so the button styles can be called outside
 * one.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.lanvarel.android.activity.R

/** The app's typeface, Montserrat, in the weights under res/font. */
fun appFontFamily(): FontFamily = FontFamily(
    Font(R.font.montserrat_regular, FontWeight.Normal),
    Font(R.font.montserrat_semi_bold, FontWeight.SemiBold),
    Font(R.font.montserrat_bold, FontWeight.Bold),
    Font(R.font.montserrat_extra_bold, FontWeight.ExtraBold),
)

/**
 * Colours and text styles of the Compose screens, from the same palette as the views' resources:
 * white primary text on the bottom sheets' dark panel (bg_dark_mode), purple filled buttons with
 * white labels, grey secondary text.
 */
object AppColors {
    // Builds a new FontFamily on every call.
    fun fontFamily(): FontFamily = appFontFamily()

    @Composable
    fun primaryTextColor(): Color = colorResource(R.color.white)

    @Composable
    fun primaryText(): Color = primaryTextColor()

    fun buttonTextColor(): Color = Color.White

    @Composable
    fun buttonFillColor(): Color = colorResource(R.color.color_792d8d)

    @Composable
    fun redboxPlusInfoColor(): Color = colorResource(R.color.color_fdba4d)

    // Base of the primary, secondary, title and info styles, at 14 sp in the primary colour;
    // primaryTextStyle, for one, becomes 16 sp SemiBold.
    @Composable
    fun textStyle(): TextStyle = TextStyle(fontFamily = fontFamily(), color = primaryTextColor(), fontSize = 14.sp)

    @Composable
    fun primaryTextStyle(): TextStyle = textStyle().copy(fontWeight = FontWeight.SemiBold, fontSize = 16.sp)

    @Composable
    fun secondaryTextStyle(): TextStyle = textStyle().copy(color = colorResource(R.color.color_8d898e))

    // The secondary grey at 60% alpha, over the base 14 sp style.
    @Composable
    fun disabledTextStyle(): TextStyle = textStyle().copy(color = colorResource(R.color.color_8d898e).copy(alpha = 0.6f))

    // Built on the secondary style, so struck-through text stays grey.
    @Composable
    fun strikethroughTextStyle(): TextStyle = secondaryTextStyle().copy(textDecoration = TextDecoration.LineThrough)

    // Bold 14 sp white; primaryButtonStyle below only raises the size to 16 sp.
    fun textButtonStyle(): TextStyle = TextStyle(fontFamily = fontFamily(), fontWeight = FontWeight.Bold, fontSize = 14.sp, color = buttonTextColor())

    fun primaryButtonStyle(): TextStyle = textButtonStyle().copy(fontSize = 16.sp)

    @Composable
    fun titleTextStyle(): TextStyle = textStyle().copy(fontWeight = FontWeight.Bold, fontSize = 18.sp)

    @Composable
    fun infoTextStyle(): TextStyle = secondaryTextStyle().copy(fontSize = 12.sp)
}
