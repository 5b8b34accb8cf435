/*
 * Shows a bottom dialog with an optional title, a body text and one full-width button, all taken
 * from string resource IDs held in MutableState. The body and button are placed with constraint
 * references so the button sits below the text. Pressing the button first sets the transition's
 * target to false, which starts the hide animation, and only then runs the caller's onClick.
 */
package app.bottomdialog

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.PrimaryText
import app.ui.components.RedboxButton
import app.ui.theme.AppColors

@Composable
fun SingleButtonInfoDialogLayout(
    title: MutableState<Int>? = null,
    description: MutableState<Int>,
    buttonTitle: MutableState<Int>,
    isDialogOpen: MutableState<Boolean>,
    transitionState: MutableTransitionState<Boolean> = remember {
        MutableTransitionState(
            false
        ).apply {
            // Starting at false with a target of true makes the dialog animate in when first
            // shown; remember keeps this one state across recompositions, which the button relies
            // on when it flips the target back.
            targetState = true
        }
    },
    dismissable: Boolean = false,
    onClick: () -> Unit,
) {
    BaseBottomDialogLayout(
        title = title?.let { stringResource(id = it.value) },
        tag = "SingleButtonInfoDialog",
        isDialogOpen = isDialogOpen,
        state = transitionState,
        dismissable = dismissable,

        content = {
            val (topRef) = createRefs()
            val (bottomRef) = createRefs()

            PrimaryText(
                text = stringResource(id = description.value),
                modifier = Modifier
                    .constrainAs(topRef) {}
                    .padding(horizontal = 20.dp),
                color = AppColors.primaryTextColor(),
                lineHeight = 23.sp,
                alpha = 0.85f,
            )

            RedboxButton(
                onClick = {
                    transitionState.targetState = false
                    onClick()
                },
                enabled = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 20.dp, end = 20.dp, bottom = 12.dp)
                    .constrainAs(bottomRef) { top.linkTo(topRef.bottom) },
            ) {
                // The label is styled the same way as the shared got-it label in
                // GotItButtonSingletons.
                PrimaryText(
                    text = stringResource(id = buttonTitle.value),
                    color = AppColors.buttonTextColor(),
                    style = AppColors.textButtonStyle(),
                )
            }
        },
    )
}
