/*
 * Shows a bottom dialog asking the user to confirm a location change, with a message above a row
 * of cancel and change buttons. The caller owns isDialogOpen and may pass dialogState and
 * isLoading in to observe or reset them; otherwise each is remembered locally. Cancel starts the
 * closing transition before calling back. Change does not touch dialogState: it only sets
 * isLoading and calls back, and a spinner is drawn over the change button while isLoading is true.
 */
package app.bottomdialog

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.PrimaryText
import app.ui.components.RedboxButton
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

@Composable
fun ChangeLocationDialog(
    isDialogOpen: MutableState<Boolean>,
    dialogState: MutableTransitionState<Boolean> = remember {
        // Starting at false with a target of true makes the dialog animate in on first composition
        // rather than appear already shown.
        MutableTransitionState(false).apply {
            targetState = true
        }
    },
    isLoading: MutableState<Boolean> = remember { mutableStateOf(false) },
    onCancelClicked: () -> Unit,
    onChangeClicked: () -> Unit
) {

    BaseBottomDialogLayout(
        title = stringResource(id = R.string.change_location_title_text),
        tag = "ChangeLocationDialog",
        isDialogOpen = isDialogOpen,
        state = dialogState
    ) {

        // createRefs and constrainAs come from the constraint layout scope that the content lambda
        // runs in; these two references position the message and the button row.
        val (bodyScope, buttonBoxScope) = createRefs()


        PrimaryText(
            text = stringResource(id = R.string.change_location_message),
            modifier = Modifier.constrainAs(bodyScope) {}
                .padding(
                    horizontal = 20.dp
                ),
            color = AppColors.primaryText(),
            alpha = .85f,
            style = AppColors.textStyle().copy(fontSize = 23.sp)
        )

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 16.dp,
                    end = 20.dp,
                    bottom = 12.dp
                )
                .constrainAs(buttonBoxScope) {
                    // Only the top edge is linked, which places the row directly below the
                    // message.
                    top.linkTo(bodyScope.bottom)
                }
        ) {

            // Setting targetState to false first starts the exit transition, and the cancel
            // callback then runs in the same click.
            RedboxButton(
                onClick = {
                    dialogState.targetState = false
                    onCancelClicked()
                },
                modifier = Modifier
                    .weight(1f),
                filled = false,
                content = ChangeLocationSingletons.cancelButtonLambda
            )

            // With both buttons weighted 1f, the 20dp spacer is taken out first and the rest of
            // the width is split evenly between them.
            Spacer(
                modifier = Modifier
                    .requiredWidth(20.dp)
            )


            // Wrapping the change button lets the spinner box fill the same area and draw on top
            // of it.
            ConstraintLayout(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Nothing in this file sets isLoading back to false, so after a failed change the
                // spinner stays until the holder of that state resets it.
                RedboxButton(
                    onClick = {
                        isLoading.value = true
                        onChangeClicked()
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    filled = true,
                    content = ChangeLocationSingletons.changeButtonLambda
                )

                if (isLoading.value) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // The spinner is centred over the button and shifted down by 4dp of top
                        // padding.
                        CircularProgressIndicator(
                            color = colorResource(id = R.color.colorAccent),
                            modifier = Modifier.align(Alignment.Center)
                                .padding(top = 4.dp)
                        )
                    }
                }
            }
        }
    }
}
