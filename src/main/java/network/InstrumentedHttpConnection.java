/*
 * Wraps an HttpURLConnection and records request and response data into an HttpMetricBuilder while
 * delegating each call. The request start time and HTTP method are recorded on the first connect
 * or response-side call. Response methods record status code and content type, then wrap returned
 * streams in InstrumentedInputStream or InstrumentedOutputStream so the body is measured as it is
 * read or written. Content that is not a stream completes the metric at once. IOExceptions from
 * the wrapped connection are passed to NetworkErrorLogger with the timer and metric, then
 * rethrown.
 */
package network;

import com.google.firebase.perf.util.Timer;
import com.google.protobuf.s_2;

import perfutil.NetworkErrorLogger;
import proto.NetworkMetricProto;
import logging.Logger2;
import metrics.HttpMetricBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class InstrumentedHttpConnection {

  public static final Logger2 logger = Logger2.getInstance();

  public final HttpURLConnection connection;

  public final HttpMetricBuilder metrics;

  public final Timer timer;

  /**
   * -1 means not yet recorded. Each timestamp is set once, so later calls keep the first value.
   */
  public long requestStartTime = -1;

  public long responseTime = -1;

  public InstrumentedHttpConnection(HttpURLConnection connection,
      Timer timer, HttpMetricBuilder metricBuilder) {

    this.connection = connection;
    this.metrics = metricBuilder;
    this.timer = timer;

    // The URL is recorded at construction, before any request work.
    this.metrics.setUrl(this.connection.getURL().toString());
  }

  /**
   * Equality and hash code come from the wrapped connection.
   */
  @Override public boolean equals(Object object) {
    return connection.equals(object);
  }

  @Override public int hashCode() {
    return connection.hashCode();
  }

  public Object getContent() throws IOException {
    recordRequestMethod();
    metrics.setResponseCode(connection.getResponseCode());
    try {
      Object content = connection.getContent();
      // A stream result is wrapped so that the wrapper can record the body as it is read. Any
      // other content is finished here with the timer's current reading as the end time.
      if (content instanceof InputStream) {
        metrics.setResponseContentType(connection.getContentType());
        return new InstrumentedInputStream((InputStream) content, metrics, timer);
      } else {
        metrics.setResponseContentType(connection.getContentType());
        metrics.setResponseContentLength(connection.getContentLength());
        metrics.setResponseEndTimeMicros(timer.a());

        metrics.complete();

        return content;
      }
    } catch (IOException e) {
      NetworkErrorLogger.logError(timer, metrics, metrics);
      throw e;
    }
  }

  public Object getContent(Class[] types) throws IOException {
    recordRequestMethod();
    metrics.setResponseCode(connection.getResponseCode());
    try {
      Object content = connection.getContent(types);
      if (content instanceof InputStream) {
        metrics.setResponseContentType(this.connection.getContentType());
        return new InstrumentedInputStream((InputStream) content, metrics, timer);
      } else {
        metrics.setResponseContentType(this.connection.getContentType());
        metrics.setResponseContentLength(connection.getContentLength());
        metrics.setResponseEndTimeMicros(timer.a());

        metrics.complete();

        return content;
      }
    } catch (IOException e) {
      NetworkErrorLogger.logError(timer, metrics, metrics);
      throw e;
    }
  }

  /**
   * Does not record start time or method. A null stream is returned as it is, without a wrapper.
   */
  public OutputStream getOutputStream() throws IOException {
    try {
      OutputStream outputstream = connection.getOutputStream();
      return outputstream != null ? new InstrumentedOutputStream(outputstream,
          metrics, timer) : outputstream;
    } catch (IOException e) {
      NetworkErrorLogger.logError(timer, metrics, metrics);
      throw e;
    }
  }

  public InputStream getInputStream() throws IOException {
    recordRequestMethod();
    metrics.setResponseCode(connection.getResponseCode());
    metrics.setResponseContentType(connection.getContentType());
    try {
      InputStream in = connection.getInputStream();
      // A null stream is returned as it is, without a wrapper.
      return in != null ? new InstrumentedInputStream(in, metrics, timer) : in;
    } catch (IOException e) {
      NetworkErrorLogger.logError(timer, metrics, metrics);
      throw e;
    }
  }

  @Override
  public String toString() {
    return connection.toString();
  }

  /**
   * Never throws: a failure to read the response code is only logged, and the error stream is
   * still wrapped when present.
   */
  public InputStream getErrorStream() {
    HttpURLConnection conn = connection;
    HttpMetricBuilder metricbuilder = metrics;

    recordRequestMethod();
    try {
      metricbuilder.setResponseCode(connection.getResponseCode());
    } catch (java.io.IOException e) {
      logger.info("IOException thrown trying to obtain the response code");
    }

    InputStream errorStream = conn.getErrorStream();
    if (errorStream != null) {
      return new InstrumentedInputStream(errorStream, metricbuilder, timer);
    }
    return errorStream;
  }

  public int getResponseCode() throws IOException {
    recordRequestMethod();
    // The first call fixes the response time, so repeated calls to getResponseCode or
    // getResponseMessage do not move it.
    if (responseTime == -1) {
      responseTime = timer.a();
      // stores the response time directly on the metric message
      s_2.a_2 builder = metrics.builder;
      builder.q();
      NetworkMetricProto.setResponseTime((NetworkMetricProto) builder.Y, responseTime);
    }
    try {
      int code = connection.getResponseCode();
      metrics.setResponseCode(code);
      return code;
    } catch (IOException e) {
      NetworkErrorLogger.logError(timer, metrics, metrics);
      throw e;
    }
  }

  public String getResponseMessage() throws IOException {
    HttpURLConnection conn = connection;
    recordRequestMethod();
    if (responseTime == -1) {
      responseTime = timer.a();
      // stores the response time directly on the metric message
      s_2.a_2 builder = metrics.builder;
      builder.q();
      NetworkMetricProto.setResponseTime((NetworkMetricProto) builder.Y, responseTime);
    }
    try {
      String msg = conn.getResponseMessage();
      metrics.setResponseCode(conn.getResponseCode());
      return msg;
    } catch (IOException e) {
      NetworkErrorLogger.logError(timer, metrics, metrics);
      throw e;
    }
  }

  /**
   * A second connect keeps the first start time. The start time is read from the timer's X field
   * just after d() is called on it.
   */
  public void connect() throws IOException {
    if (requestStartTime == -1) {
      timer.d();
      requestStartTime = timer.X;

      metrics.setRequestStartTimeMicros(requestStartTime);
    }
    try {
      connection.connect();
    } catch (IOException e) {
      NetworkErrorLogger.logError(timer, metrics, metrics);
      throw e;
    }
  }

  /**
   * When getRequestMethod returns null, the method is recorded as POST if output is enabled,
   * otherwise as GET.
   */
  public void recordRequestMethod() {
    if (requestStartTime == -1) {
      Timer timer1 = timer;
      timer1.d();
      requestStartTime = timer1.X;

      metrics.setRequestStartTimeMicros(requestStartTime);
    }
    String requestMethod = connection.getRequestMethod();
    if (requestMethod != null) {
      metrics.setHttpMethod(requestMethod);
    } else if (connection.getDoOutput()) {
      metrics.setHttpMethod("POST");
    } else {
      metrics.setHttpMethod("GET");
    }
  }

}
