/*
 * Callback wrapper for an asynchronous network call that records metrics and then forwards to the
 * original callback. On failure it records the URL and method from the request when present, plus
 * the start time, and logs the error. On a response it takes the end time and passes the response,
 * metric and both times to FirebasePerfOkHttpClient.a.
 */
package network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import http.CallListener;
import http.CallRequest;
import http.CallResponse;
import http.RequestUrl;
import httpcall.NetworkCall;
import perfutil.NetworkErrorLogger;
import transport.TraceRecorder;
import metrics.HttpMetricBuilder;

public final class OkHttpCallbackWrapper implements CallListener {

  public final CallListener delegate;

  public final Timer timer;

  public final HttpMetricBuilder metrics;

  public final long startTimeMicros;

  public OkHttpCallbackWrapper(CallListener callback,
      TraceRecorder trace, Timer timer, long startTime) {

    delegate = callback;
    // Each wrapper creates its own metric builder for the trace recorder, so one wrapper serves
    // one call.
    this.metrics = new HttpMetricBuilder(trace);

    startTimeMicros = startTime;
    this.timer = timer;
  }

  @Override
  public void onFailure(NetworkCall networkcall, IOException e) {
    CallRequest request = networkcall.request;
    if (request != null) {
      RequestUrl url = request.url;
      if (url != null) {
        metrics.setUrl(url.toUrl().toString());
      }

      String method = request.method;
      if (method != null) {
        metrics.setHttpMethod(method);
      }
    }
    metrics.setRequestStartTimeMicros(startTimeMicros);

    NetworkErrorLogger.logError(timer, metrics, metrics);

    // The delegate is called only after the metric is recorded, so a delegate that throws cannot
    // stop the recording.
    delegate.onFailure(networkcall, e);
  }

  @Override
  public void onResponse(NetworkCall networkcall, CallResponse response) 
      throws IOException {

    // The end time is taken before the helper runs, so the helper's own work is not counted in the
    // response time.
    long endTime = timer.a();

    FirebasePerfOkHttpClient.a(response, metrics, startTimeMicros, endTime);

    delegate.onResponse(networkcall, response);
  }
}
