package downloads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomdialog.SingleButtonInfoDialogLayout
import com.lanvarel.android.activity.R

object DownloadsComposables {

    // Info dialog telling the user they are out of downloads
    val offlineDialogLambda =        @Composable {
        // Each state is remembered, so recomposition keeps it; the dialog starts open, with a
        // warning icon, and onDialogDismissed does nothing here.
        SingleButtonInfoDialogLayout(
            title = remember { mutableStateOf(R.string.this_is_no_fun) },
            message = remember { mutableStateOf(R.string.out_of_downloads) },
            positiveButtonText = remember { mutableStateOf(R.string.okay) },
            isDialogOpen = remember { mutableStateOf(true) },
            showWarningIcon = true,
            onDialogDismissed = {}
        )
    }

}
