/*
 * Asks the Play review API for review info, then launches the review flow on the held activity;
 * both steps suspend, so call requestReview from a coroutine.
 */
package com.linecorp.lorlevik.webview

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.ktx.launchReview
import com.google.android.play.core.review.ktx.requestReview

class InAppReviewController(private val activity: Activity) {
    private val reviewManager = ReviewManagerFactory.create(activity)

    suspend fun requestReview() {
        val reviewInfo = reviewManager.requestReview()
        reviewManager.launchReview(activity, reviewInfo)
    }
}
