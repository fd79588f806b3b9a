// Stand-in for Play's review-ktx (not served here): the two suspend helpers over ReviewManager's
// tasks from com.google.android.play:review.
package com.google.android.play.core.review.ktx

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Asks Play for a ReviewInfo, failing with the task's exception. */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()

/** Runs the review flow and waits until Play reports it finished. */
suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}

private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        val exception = task.exception
        if (exception != null) continuation.resumeWithException(exception) else continuation.resume(task.result)
    }
}
