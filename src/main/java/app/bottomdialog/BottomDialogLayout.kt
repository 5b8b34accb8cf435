package app.bottomdialog

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.theme.AppColors
import app.ui.components.PrimaryText
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.AnalyticsTracker

/**
 * General layout for a modal dialog.
 * @param title the dialog's title
 * @param isDialogOpen whether the dialog is open, shown when true and dismissed when false
 * @param tag tag to log to Firebase Analytics when this dialog is tracked upon opening
 * @param state the transition state used to animate displaying/hiding
 * @param dismissable whether the dialog can be dismissed, if so, this will enable tapping outside the dialog to dismiss
 * @param content the content of the dialog
 */
@Composable
internal fun BaseBottomDialogLayout(
    title: String?,
    tag: String,
    isDialogOpen: MutableState<Boolean>,
    state: MutableTransitionState<Boolean> = remember { MutableTransitionState(false).apply { this.targetState = true } },
    dismissable: Boolean = false,
    handler: Handler = Handler(Looper.getMainLooper()),
    content: @Composable ConstraintLayoutScope.() -> Unit,
) {
    if (isDialogOpen.value) {

        // This runs once each time the dialog opens.
        LaunchedEffect(Unit) { AnalyticsTracker.track(tag) }

        // Set once a hide has been requested, so the dialog closes when that hide finishes.
        val closing = remember { mutableStateOf(false) }

        // The hide animation is running when the state is not idle and targets hidden. Once it
        // rests hidden, the Dialog leaves composition.
        if (!state.isIdle && !state.targetState) {
            closing.value = true
        } else if (state.isIdle && !state.currentState && closing.value) {
            // The hide animation has finished: close the dialog.
            handler.post { isDialogOpen.value = false }
        } else if (state.isIdle && !state.currentState) {
            // The dialog is open but the transition rests hidden, for example after an earlier
            // dismissal, so restart the show animation. The default state already targets true, so
            // the first composition animates in.
            state.targetState = true
        }

        // Dismiss requests only start the hide animation. The close above is what finally sets
        // isDialogOpen to false.
        Dialog(
            onDismissRequest = {
                state.targetState = false
            },
            properties = DialogProperties(
                dismissOnBackPress = dismissable,
                usePlatformDefaultWidth = false
            )
        ) {
            // Full-screen scrim behind the panel. It also receives taps outside the panel.
            var clickableModifier: Modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.dialog_background))

            // Tapping the scrim closes the dialog only when it is dismissable.
            if (dismissable) {
                clickableModifier = clickableModifier.clickable {
                    state.targetState = false
                }
            }

            // The scrim fades; the panel adds its own slide through animateEnterExit below.
            AnimatedVisibility(
                // the transition state shows and hides the dialog
                visibleState = state,
                // fade in/out as appropriate
                enter = fadeIn(),
                exit = fadeOut(),
            ) {

                ConstraintLayout(
                    clickableModifier
                ) {
                    val (ref) = createRefs()
                    // This also decides the slide animation and the panel's size and position.
                    val tabletLayout: Boolean = LocalContext.current.resources.getBoolean(R.bool.is_tablet)
                    val dialogModifier = Modifier
                        // Clicking inside the dialog is a no-op.
                        .clickable(enabled = false) { }
                        .animateEnterExit(
                            enter = if (!tabletLayout) slideInVertically(initialOffsetY = { it / 2 }) else EnterTransition.None,
                            exit = if (!tabletLayout) slideOutVertically(targetOffsetY = { it / 2 }) else ExitTransition.None
                        )
                        .background(colorResource(id = R.color.bg_dark_mode))
                    ConstraintLayout(
                        modifier =
                        // tablet versions of layout use a fixed width and are centered, phones fill the width at the bottom.
                        if (tabletLayout) {
                            // On tablets, the panel is centered both ways and given a fixed width.
                            dialogModifier.constrainAs(ref) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                // center horizontally.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                                .width(dimensionResource(id = R.dimen.tablet_dialog_width))
                        } else {
                            // On phones, the panel is pinned to the bottom-left and stretched to
                            // full width.
                            dialogModifier.constrainAs(ref) {
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                            }
                                .fillMaxWidth()
                        }
                    ) {
                        val (dialogTitle, exitButton, verticalScroll) = createRefs()
                        // A null title is shown as empty text, so the title row still takes space.
                        PrimaryText(
                            text = title.orEmpty(),
                            modifier = Modifier
                                .constrainAs(dialogTitle) {
                                    top.linkTo(parent.top)
                                }
                                .padding(start = 20.dp, top = 16.dp, end = 40.dp),
                            color = AppColors.primaryText(),
                            style = AppColors.textStyle().copy(fontSize = 23.sp)
                        )

                        // The close icon is shown only for dismissable dialogs, matching the
                        // back-press and scrim rules.
                        if (dismissable) {
                            // Closeable button
                            val actionIcon = painterResource(id = R.drawable.ic_close_white)
                            Image(
                                painter = actionIcon,
                                contentDescription = stringResource(id = R.string.cd_modal_dialog_close),
                                modifier = Modifier
                                    .constrainAs(exitButton) {
                                        end.linkTo(parent.end)
                                    }
                                    .padding(top = 19.dp, end = 16.dp)
                                    .clickable {
                                        state.targetState = false
                                    }
                            )
                        }
                        ConstraintLayout(
                            modifier = Modifier
                                .constrainAs(verticalScroll) {
                                    // The content is placed below the title only. It scrolls when
                                    // it is taller than the space left.
                                    top.linkTo(dialogTitle.bottom)
                                }
                                .padding(vertical = 28.dp)
                                .verticalScroll(
                                    rememberScrollState()
                                ),
                        ) {
                            content()
                        }
                    }
                }
            }
        }
    }
}
