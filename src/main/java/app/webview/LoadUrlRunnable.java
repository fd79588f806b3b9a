/*
 * Deferred page load for a WebViewController: when run, it loads the URL with the given extra
 * headers into the controller's WebView.
 */
package app.webview;

import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor;

import java.util.Map;

public final class LoadUrlRunnable implements Runnable {
    public final Map $headers;
    public final boolean $reload;
    public final String $url;
    public final WebViewController this$0;

    public LoadUrlRunnable(boolean z, WebViewController webViewController, String str, Map map) {
        this.$reload = z;
        this.this$0 = webViewController;
        this.$url = str;
        this.$headers = map;
    }

    @Override
    public final void run() {
        // With the reload flag set, the first-page callback fires and a LOAD_URL measurement
        // starts before loadUrl, so the timing covers the whole load.
        if (this.$reload) {
            this.this$0.getOnFirstPageLoadStarted().invoke();
            this.this$0.setLoadUrlMeasurement(this.this$0.getAnalyticsTraceMonitor().startMeasurement(AnalyticsTraceMonitor.DurationType.LOAD_URL));
        }
        this.this$0.getWebView().loadUrl(this.$url, this.$headers);
    }
}
