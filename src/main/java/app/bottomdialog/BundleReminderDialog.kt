/*
 * Shows a bottom dialog that asks the user to confirm a bundle reminder, with a text description
 * above a row of cancel and continue buttons. The content block lays the two out with constraint
 * references, keeping the button row under the text. Both buttons set the shared transition
 * state's target to false, which starts the dialog's hide animation. Only the continue button also
 * calls onClick, after that target has been set.
 */
package app.bottomdialog

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.PrimaryText
import app.ui.components.RedboxButton
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

@Composable
fun bundleReminderDialog(isDialogOpen: MutableState<Boolean>, state: MutableTransitionState<Boolean> = remember { MutableTransitionState(false).apply { targetState = true; } }, onClick: () -> Unit) {
    BaseBottomDialogLayout(
        title = stringResource(R.string.bundle_reminder_title),
        tag = "BundleReminderDialog",
        isDialogOpen = isDialogOpen,
        state = state
    ) {
        val (cardDescription, changeButton) = createRefs()
        PrimaryText(
            text = stringResource(R.string.bundle_reminder_description),
            modifier = Modifier.constrainAs(cardDescription) {}.padding(horizontal = 20.dp),
            color = AppColors.primaryTextColor(),
            alpha = 0.85f,
            style = AppColors.textStyle().copy(fontSize = 23.sp)
        )

        // Cancel and continue buttons share the row width equally
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 12.dp).constrainAs(changeButton) {
                // The description has no constraints of its own, so this link is the only thing
                // placing the buttons below it.
                top.linkTo(cardDescription.bottom)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RedboxButton(
                onClick = { state.targetState = false },
                modifier = Modifier.weight(1f),
                filled = false,
                content = BundleReminderSingletons.cancelButtonLambda
            )
            // The space is taken from the row before the two weights split the rest, so a 360dp
            // row gives 360 − 40 padding − 20 = 300dp, or 150dp per button.
            Spacer(Modifier.requiredWidth(20.dp))
            RedboxButton(
                onClick = { state.targetState = false; onClick() },
                modifier = Modifier.weight(1f),
                filled = true,
                content = BundleReminderSingletons.continueButtonLambda
            )
        }
    }
}
