/*
 * Holds the label content for the bundle reminder's cancel and continue buttons. Keeping them as
 * object-level values creates each lambda once and reuses that same instance on every
 * recomposition.
 */
package app.bottomdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryText
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

object BundleReminderSingletons {
    /**
     * Both labels use the button text color so they read the same on filled and outlined buttons.
     */
    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        PrimaryText(
            text = stringResource(R.string.cancel),
            color = AppColors.buttonTextColor()
        )
    }
    val continueButtonLambda: @Composable (RowScope.() -> Unit) = {
        PrimaryText(
            text = stringResource(R.string.Continue),
            color = AppColors.buttonTextColor()
        )
    }
}
