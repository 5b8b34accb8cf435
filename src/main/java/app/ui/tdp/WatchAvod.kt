/*
 * Shows a single-line watch button for a product only when the product reports hasAvodPricingPlan,
 * has no lockerContext and has no recorded progress. WatchAvodLayout passes the product fields and
 * the current progress to WatchAvodButton, which makes that decision. On tablets the button sits
 * in a row beside an equal-weight Spacer so it takes about half the width; on other devices it
 * spans the full width. progressSeconds.value is read during composition, so a change to that
 * state recomposes the layout and can hide the button.
 */
package app.ui.tdp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.RedboxButton
import app.ui.components.isTablet
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.LockerContext
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.hasAvodPricingPlan

@Composable
fun WatchAvodButton(
    modifier: Modifier,
    enabled: Boolean,
    hasAvodPricingPlan: Boolean?,
    lockerContext: LockerContext?,
    progressSeconds: Int?,
    onClick: () -> Unit
) {
    // A null plan flag counts as false and a null progress counts as zero. For example, plan true,
    // locker null and progress 42 hides the button, while progress null shows it.
    val shouldShowButton = hasAvodPricingPlan == true && lockerContext == null && (progressSeconds
        ?: 0) == 0

    // When hidden, nothing is composed, so the modifier, enabled and onClick have no effect.
    if (shouldShowButton) {
        // The label is limited to one line and ends with an ellipsis if it does not fit the button
        // width.
        RedboxButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
            content = {
                Text(
                    modifier = Modifier
                        .wrapContentWidth(),
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.color_000000),
                    text = stringResource(id = R.string.landing_card_watch_avod_button),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        )
    }
}

@Composable
fun WatchAvodLayout(
    enabled: Boolean,
    product: Product?,
    progressSeconds: MutableState<Int>,
    onClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    if (configuration.isTablet) {
        // The button and Spacer each have weight 1f, so after the 8dp gap they split the width
        // equally. If the button is hidden, only the empty Spacer remains.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            WatchAvodButton(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(1f),
                hasAvodPricingPlan = product?.hasAvodPricingPlan(),
                lockerContext = product?.lockerContext,
                progressSeconds = progressSeconds.value,
                enabled = enabled,
                onClick = onClick
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    } else {
        // On other devices the caller gets a full-width button with the same top padding as on
        // tablets.
        WatchAvodButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            hasAvodPricingPlan = product?.hasAvodPricingPlan(),
            lockerContext = product?.lockerContext,
            progressSeconds = progressSeconds.value,
            enabled = enabled,
            onClick = onClick
        )
    }
}
