/*
 * Supplies one shared composable lambda for a button's content, where a nested Row fills the
 * button's width and centers a play icon and its label as one unit. The lambda lives in an object,
 * so every caller gets the same instance.
 */
package app.ui.tdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryText
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

/**
 * Singleton lambdas for WatchAvod composable.
 * These prevent recomposition by avoiding lambda recreation.
 */
object WatchAvodSingletons {
    // Text style of the AVOD button label
    val lambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative (null content description, so screen readers skip it), and
            // its 12 dp end padding is the only gap before the label.
            Image(
                painter = painterResource(R.drawable.ic_play_avod_button),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp)
            )
            // The label is drawn all-caps in the primary button style at 0.95 alpha, unlike the
            // text-button labels.
            PrimaryText(
                text = stringResource(R.string.watch_free_with_ads),
                style = AppColors.primaryButtonStyle(),
                alpha = 0.95f,
                allCaps = true
            )
        }
    }
}
