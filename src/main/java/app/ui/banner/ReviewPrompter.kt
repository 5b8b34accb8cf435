/*
 * Runs the Play in-app review flow when remote config enables it and reports to the caller through
 * a fragment result under rateHintKeyToListen. requestReview is the entry point. Each Play task
 * completion hands over to the next private step, and the steps that end the flow call
 * notifyResult. Every result posted carries rateDone true together with the caller's
 * paymentEntitled, whether the review succeeded, failed or was skipped.
 */
package app.ui.banner

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.remoteconfig.FBConfig
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

class ReviewPrompter {
    /**
     * The outcome is communicated back via fragment result:
     * FragmentManager.setFragmentResult(rateHintKeyToListen, ...) with the keys
     * rateDone and paymentEntitled.
     */
    companion object Helper {

        /**
         * A null activity means nothing is posted, and the listener for this key never fires.
         */
        private fun notifyResult(activity: FragmentActivity?, rateHintKeyToListen: String, paymentEntitled: Boolean) {
            activity?.supportFragmentManager?.setFragmentResult(
                rateHintKeyToListen,
                bundleOf("rateDone" to true, "paymentEntitled" to paymentEntitled)
            )
        }

        fun requestReview(
            context: Context?,
            activity: FragmentActivity?,
            rateHintKeyToListen: String,
            paymentEntitled: Boolean = true
        ) {
            // Disabled config posts the result at once. If it is enabled but context is null, no
            // manager is created and no result is ever posted.
            if (FBConfig.values().reviewConfig.isEnabled) {

                // create ReviewManager
                val manager = context?.let { ReviewManagerFactory.create(it) }

                // request review
                manager?.requestReviewFlow()?.addOnCompleteListener { task ->
                    onReviewTaskComplete(
                        activity,
                        rateHintKeyToListen,
                        paymentEntitled,
                        manager,
                        task
                    )
                }
            } else {
                notifyResult(activity, rateHintKeyToListen, paymentEntitled)
            }
        }

        private fun onReviewTaskComplete(
            activity: FragmentActivity?,
            rateHintKeyToListen: String,
            paymentEntitled: Boolean,
            manager: ReviewManager?,
            reviewTask: Task<ReviewInfo>
        ) {
            // A failed request also posts the result. If activity is null, no flow is launched and
            // nothing is posted.
            if (reviewTask.isSuccessful) {
                val reviewInfo = reviewTask.result
                val flow = activity?.let { manager?.launchReviewFlow(it, reviewInfo) }
                // A failed flow fires both listeners: the complete listener ignores it because the
                // task is unsuccessful, and the failure listener posts. So success and failure
                // each post exactly one result.
                flow?.addOnCompleteListener { f -> onReviewFlowFinished(activity, rateHintKeyToListen, paymentEntitled, f) }
                flow?.addOnFailureListener { e -> onReviewFailed(activity, rateHintKeyToListen, paymentEntitled, e) }
            } else notifyResult(activity, rateHintKeyToListen, paymentEntitled)
        }

        private fun onReviewFlowFinished(
            activity: FragmentActivity?,
            rateHintKeyToListen: String,
            paymentEntitled: Boolean,
            task: Task<*>
        ) {
            if (task.isSuccessful) notifyResult(activity, rateHintKeyToListen, paymentEntitled)
        }

        private fun onReviewFailed(
            activity: FragmentActivity?,
            rateHintKeyToListen: String,
            paymentEntitled: Boolean,
            exception: Exception
        ) {
            // The exception is not inspected, so a failure is reported exactly like a finished
            // review.
            notifyResult(activity, rateHintKeyToListen, paymentEntitled)
        }
    }
}
