package com.linecorp.lorlevik.webview

/**
 * Body of the coroutine that CustomWebViewClient.onPageStarted launches.
 */
internal suspend fun WebViewController.onPageStartedSuspend() {
    // Runs on a background dispatcher inside the handler.
    pageLoadHandler.onPageStarted()
}
