/*
 * execute opens the connection, applies the method, the timeouts and the headers, and writes the
 * body for POST. It then reads the status, the headers and the body text. The connection is always
 * disconnected at the end.
 */
package net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one HttpRequest over HttpURLConnection to urlHost + urlPath and gives back its HttpResult.
 * A failure to connect or read becomes a result holding the exception.
 */
public class DefaultHttpClient implements CharsetConstants {

    public enum HttpMethod {
        GET,
        POST
    }

    public HttpResult execute(HttpRequest request, HttpMethod method) {
        HttpURLConnection connection = null;
        try {
            // The host and the path are joined as they are; no separator is added.
            connection = (HttpURLConnection) new URL(request.urlHost + request.urlPath).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(request.connectTimeoutMs);
            connection.setReadTimeout(request.readTimeoutMs);
            for (Map.Entry<String, String> field : request.headerFields.entrySet()) {
                connection.setRequestProperty(field.getKey(), field.getValue());
            }
            // A body is written only for POST. A body on a GET request is ignored.
            if (method == HttpMethod.POST && request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            // This call sends the request. Connection and timeout failures surface here and become
            // an exception result.
            int statusCode = connection.getResponseCode();
            HashMap<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                // The null key is the status line, and it is skipped. Only the first value of a
                // header is kept.
                if (field.getKey() != null && !field.getValue().isEmpty()) {
                    headers.put(field.getKey(), field.getValue().get(0));
                }
            }
            // Status 400 and above reads the error stream, which may be null. In that case the
            // body stays null.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = null;
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    // The body is always decoded as UTF-8, whatever charset the response names.
                    body = out.toString(UTF_8.name());
                }
            }
            return new HttpResult(statusCode, headers, body);
        } catch (Exception e) {
            // Any failure, including one while writing the body, gives a result holding the
            // exception instead of throwing.
            return new HttpResult(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
