package app.webview;

import analytics2.WebEvents;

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
        // On reload, the running action is cancelled and a new trace started before loading, so
        // the trace covers this load. Without reload, the URL is just loaded.
        if (this.$reload) {
            this.this$0.cancelAction.invoke();
            this.this$0.traceToken = this.this$0.tracer.startTrace(WebEvents.EventType.LOAD_URL);
        }
        this.this$0.webView.loadUrl(this.$url, this.$headers);
    }
}
