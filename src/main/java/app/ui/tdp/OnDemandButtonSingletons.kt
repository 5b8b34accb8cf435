package app.ui.tdp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.components.PrimaryText
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

/**
 * Singleton lambdas for OnDemandButton composable.
 * These prevent recomposition by avoiding lambda recreation.
 */
object OnDemandButtonSingletons {
    // Text style of the text button label
    val lambda: @Composable RowScope.() -> Unit = {
        PrimaryText(
            text = LocalContext.current.getString(R.string.how_to_watch_on_demand),
            style = AppColors.textButtonStyle(),
            allCaps = true,
        )
    }
}
