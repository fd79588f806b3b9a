/*
 * Shows the in-app review prompt: it gets a ReviewInfo through ReviewRequests, then launches the
 * review flow on the held activity and suspends until that launch completes.
 */
package app.webview

import android.app.Activity
import app.render.StickerRenderer
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.c_2
import com.google.android.play.core.review.f_2
import focus.ReviewRequests

class InAppReviewController(private val activity: Activity) {
    /**
     * Uses the application context when there is one, otherwise the activity.
     */
    private val reviewManager: c_2 = c_2(f_2(activity.applicationContext ?: activity))

    suspend fun requestReview() {
        // 1) fetch ReviewInfo
        val reviewInfo: ReviewInfo = ReviewRequests.requestReviewInfo(reviewManager)

        // 2) launch the review flow and await its task
        val flow1 = reviewManager.launchReviewFlow(activity, reviewInfo)
        StickerRenderer.awaitResult(flow1)
    }
}
