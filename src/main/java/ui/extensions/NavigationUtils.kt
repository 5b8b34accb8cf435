package ui.extensions

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.lanvarel.android.activity.R
import com.lanvarel.android.dialog.ProgressDialogFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment

/**
 * A utility function to short code a NavController call to pop the progress dialog if it is showing.
 */
fun NavController.popProgressDialog() {
    currentDestination?.let {
        // It only pops when the progress dialog is the top destination, so calling this with no
        // dialog showing leaves the back stack untouched.
        if (it.id == R.id.progressDialogFragment) {
            popBackStack()
        }
    }
}

/**
 * A utility function to short code a NavController call to navigate to TitleDetailsPageFragment
 * dynamically. Callers name the title by productGroupId (titleId), or by its page (productPage,
 * or a universal link's vendorTitleId), and where it was opened from (viewedFrom, which they also
 * pass as from, ref, locationUrl or deepLinkName). collectionId, showBadge, allowTitlePurchase
 * and fromHome are not among the title page's arguments.
 */
fun NavController.navigateToTitleDetails(
    titleId: Int? = null,
    viewedFrom: String? = null,
    productGroupId: Int? = titleId,
    from: String? = null,
    ref: String? = null,
    locationUrl: String? = null,
    deepLinkName: String? = null,
    reelName: String? = null,
    collectionName: String? = null,
    collectionId: Any? = null,
    queryId: String? = null,
    torchItemId: String? = null,
    productPage: String? = null,
    vendorTitleId: String? = null,
    hasAvodPlan: Boolean = false,
    avodPathFirst: Boolean = hasAvodPlan,
    showBadge: Boolean = false,
    allowTitlePurchase: Boolean = true,
    fromHome: Boolean = false,
    season: Int? = null,
    episode: Int? = null,
    source: String? = null,
    isResumeWatching: Boolean = false
) {
    this.navigate(
        R.id.action_global_navigate_to_tdp_fragment,
        TitleDetailsPageFragment.ArgsBuilder.newInstance(
            productGroupId = productGroupId,
            viewedFrom = viewedFrom ?: from ?: ref ?: locationUrl ?: deepLinkName,
            reelName = reelName ?: collectionName,
            queryId = queryId ?: torchItemId,
            avodPathFirst = avodPathFirst,
            productPageId = productPage ?: vendorTitleId,
            seasonNumber = season,
            episodeNumber = episode,
            referer = source,
            autoPlay = isResumeWatching
        )
    )
}

/**
 * A utility function to short code a NavController call to the ProgressDialogFragment. Omitted
 * arguments take their default values.
 */
fun NavController.navigateToProgressDialog(
    message: String? = null,
    cancelable: Boolean = true,
    indeterminate: Boolean = true
) {
    navigate(
        R.id.action_global_navigate_to_progress_dialog_fragment,
        ProgressDialogFragment.createArguments(message, cancelable, indeterminate)
    )
}

/**
 * Shows the dialog only when the process lifecycle is at least RESUMED.
 */
fun Dialog.showIfResumed() {
    // This checks the whole app process, not the dialog's own activity. While the app is in the
    // background, the show is silently skipped.
    val processLifecycle = ProcessLifecycleOwner.get().lifecycle

    if (processLifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )
    ) {
        this.show()
    }
}

/**
 * A utility function used to short code the dialog dismiss function with the current life cycle
 * owners checks.
 */
fun Dialog.dismissIfResumed() {
    val processLifecycle = ProcessLifecycleOwner.get().lifecycle

    // If the process is below RESUMED, dismiss is skipped and the dialog stays showing until a
    // later call.
    if (processLifecycle.currentState.isAtLeast(
            Lifecycle.State.RESUMED
        )
    ) {
        this.dismiss()
    }
}

/**
 * Finds the current Activity based on View's context
 */
fun View.findActivity(): Activity? {
    var context = context
    // Unwraps nested ContextWrappers until an Activity is found. It returns null when the chain
    // ends at a context that is not a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Finds the NavController related to the current Activity's main fragment container based on View's
 * context and navigates to the given destination
 */
fun View.navigateFromView(@IdRes destinationId: Int, bundle: Bundle? = null) {
    // Nothing happens if the view has no Activity. The activity must contain
    // activity_main_fragment_container, or findNavController throws.
    findActivity()?.let { activity ->
        Navigation.findNavController(activity, R.id.activity_main_fragment_container)
            .navigate(destinationId, bundle)
    }
}
