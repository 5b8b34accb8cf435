/*
 * Shows a bottom dialog telling the user that a title is already owned: a message text above a
 * full-width close button. BaseBottomDialogLayout receives the title, a tag, the visibility flag
 * and the transition state. The message and button are placed with constraint references. The
 * button only writes to the transition state. Because of this, closing runs through the same state
 * object that the caller may pass in.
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
import app.ui.components.AppButton
import app.ui.components.PrimaryText
import app.ui.theme.AppColors
import app.ui.theme.appFontFamily
import com.lanvarel.android.activity.R

@Composable
fun TitleAlreadyOwnedDialog(
    showDialog: MutableState<Boolean>,
    isDialogTransitionState: MutableTransitionState<Boolean> = remember { MutableTransitionState(false).apply { targetState = true } }
) {
    BaseBottomDialogLayout(
        title = stringResource(R.string.digitalCheckoutCurrentlyPurchasedTitle),
        tag = "TitleAlreadyOwnedDialog",
        isDialogOpen = showDialog,
        state = isDialogTransitionState
    ) {
        val (title, closeButton) = createRefs()
        PrimaryText(
            text = stringResource(R.string.digitalCheckoutCurrentlyPurchasedMessage),
            modifier = Modifier
                .constrainAs(title) {}
                .padding(horizontal = 20.dp),
            style = AppColors.textStyle().copy(fontFamily = appFontFamily(), fontSize = 23.sp),
            alpha = 0.85f,
        )
        AppButton(
            onClick = {
                isDialogTransitionState.targetState = false
            },
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 16.dp,
                    bottom = 12.dp
                )
                .constrainAs(closeButton) {
                    // Links the button's top to the message's bottom, so the button always sits
                    // below the text whatever its height.
                    top.linkTo(title.bottom)
                }
                .fillMaxWidth(),
            isMaxWidth = true,
            fillColor = AppColors.buttonFillColor()
        )
    }
}
