package app.webview

import kotlinx.coroutines.withContext

class PageStartedCoroutine(private val controller: WebViewController) {
    suspend operator fun invoke() {
        // Suspends until GeoLocationClearJob finishes in the context mt.w0_2.b.
        withContext(mt.w0_2.b, GeoLocationClearJob(2, null))
    }
}
