/*
 * Holds label content for a cancel button and a change button. Each lambda is created once as an
 * object-level value and draws its text in the shared button text color.
 */
package app.bottomdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryText
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

object ChangeLocationSingletons {
    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        PrimaryText(
            text = stringResource(R.string.cancel),
            color = AppColors.buttonTextColor()
        )
    }
    val changeButtonLambda: @Composable (RowScope.() -> Unit) = {
        PrimaryText(
            text = stringResource(R.string.change),
            color = AppColors.buttonTextColor()
        )
    }
}
