package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

/**
 * A filled button in the given colour, labelled with the given text or, by default, "Okay";
 * isMaxWidth stretches it across its parent.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.okay),
    isMaxWidth: Boolean = false,
    fillColor: Color = AppColors.buttonFillColor(),
) {
    androidx.compose.material.Button(
        onClick = onClick,
        modifier = if (isMaxWidth) modifier.fillMaxWidth() else modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = fillColor),
    ) {
        Text(text = text, style = AppColors.textButtonStyle())
    }
}
