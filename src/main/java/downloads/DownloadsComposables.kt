package downloads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomdialog.SingleButtonInfoDialogLayout
import com.lanvarel.android.activity.R

object DownloadsComposables {

    // Info dialog telling the user they are out of downloads
    val offlineDialogLambda =        @Composable {
        // Each state is remembered, so recomposition keeps it; the dialog starts open, and its
        // button only closes it.
        SingleButtonInfoDialogLayout(
            title = remember { mutableStateOf(R.string.this_is_no_fun) },
            description = remember { mutableStateOf(R.string.out_of_downloads) },
            buttonTitle = remember { mutableStateOf(R.string.okay) },
            isDialogOpen = remember { mutableStateOf(true) },
            onClick = {}
        )
    }

}
