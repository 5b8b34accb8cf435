/*
 * Holds one shared composable label, the localized got-it string in button text color and
 * text-button style, for use as a RowScope button content slot.
 */
package app.bottomdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanvarel.android.activity.R
import app.ui.components.PrimaryText
import app.ui.theme.AppColors

object GotItButtonSingletons {
    private var gotItButton: @Composable RowScope.() -> Unit = {
        PrimaryText(
            text = stringResource(id = R.string.got_it),
            color = AppColors.buttonTextColor(),
            style = AppColors.textButtonStyle(),
        )
    }

    /**
     * Returns the stored lambda, so each caller gets the same instance.
     */
    fun getGotItButton(): @Composable RowScope.() -> Unit {
        return gotItButton
    }
}
