package app.ui.tdp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryText
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

/**
 * Singleton lambdas for the plus info composable.
 * These prevent recomposition by avoiding lambda recreation.
 */
object PlusInfoSingletons {
    // Text style of the text button label
    val lambda: @Composable RowScope.() -> Unit = {
        PrimaryText(
            text = stringResource(id = R.string.redbox_plus_more_details),
            style = AppColors.textButtonStyle(),
            allCaps = true,
        )
    }
}
