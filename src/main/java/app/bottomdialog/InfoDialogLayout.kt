/*
 * Shows a dismissable bottom dialog whose title and body text come from string resource IDs held
 * in MutableState, so assigning new IDs recomposes it with new text; isDialogOpen is passed
 * straight through to control visibility.
 */
package app.bottomdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.PrimaryText
import app.ui.theme.AppColors

@Composable
fun InfoDialogLayout(
    title: MutableState<Int>,
    description: MutableState<Int>,
    isDialogOpen: MutableState<Boolean>,
) {
    // Both IDs must name real string resources whenever this composes, since stringResource reads
    // them here.
    BaseBottomDialogLayout(
        title = stringResource(id = title.value),
        tag = "InfoDialog",
        isDialogOpen = isDialogOpen,
        dismissable = true,

        content = {
            PrimaryText(
                text = stringResource(id = description.value),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppColors.primaryTextColor(),
                lineHeight = 23.sp,
                alpha = 0.85f,
            )
        },
    )
}
