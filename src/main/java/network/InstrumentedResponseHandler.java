/*
 * Apache HttpClient ResponseHandler that records a response into an HttpMetricBuilder before
 * handing the response to the wrapped handler. It records the end time and status code, plus the
 * content length and type when LogBuffer can extract them, then completes the metric.
 */
package network;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import metrics.HttpMetricBuilder;

public final class InstrumentedResponseHandler<T>
    implements ResponseHandler<T> {

  public final ResponseHandler<? extends T> delegate;

  public final Timer timer;
  public final HttpMetricBuilder metrics;

  public InstrumentedResponseHandler(ResponseHandler<? extends T> responseHandler,
      Timer timer, HttpMetricBuilder metricBuilder) {

    delegate = responseHandler;

    this.timer = timer;
    metrics = metricBuilder;
  }

  @Override
  public T handleResponse(HttpResponse response) throws IOException {
    metrics.setResponseEndTimeMicros(timer.a());

    metrics.setResponseCode(response.getStatusLine().getStatusCode());

    Long contentLength = LogBuffer.getContentLength(response);
    if (contentLength != null) {
      metrics.setResponseContentLength(contentLength);
    }

    String contentType = LogBuffer.getContentType(response);
    if (contentType != null) {
      metrics.setResponseContentType(contentType);
    }

    // The metric is completed before the delegate runs, so the time the delegate spends handling
    // the response is not included. An exception thrown by the delegate does not change the metric
    // already recorded.
    metrics.complete();

    return delegate.handleResponse(response);
  }
}
