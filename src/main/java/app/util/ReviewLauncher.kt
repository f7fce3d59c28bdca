/*
 * Runs the in-app review in two asynchronous steps: it requests ReviewInfo, then launches the
 * review flow on the activity with it. The callback runs only after a launched flow completes,
 * whatever that task's outcome. If the ReviewInfo request fails, the callback never runs.
 */
package app.util

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewLauncher(private val activity: Activity) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)

    fun requestReview(callback: () -> Unit) {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            onReviewInfo(task, callback)
        }
    }

    private fun onReviewInfo(task: Task<ReviewInfo>, callback: () -> Unit) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { onReviewFlowDone(it, callback) }
        }
    }

    private fun onReviewFlowDone(task: Task<Void>, callback: () -> Unit) {
        callback()
    }
}
