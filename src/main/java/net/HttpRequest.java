/*
 * Immutable description of one HTTP request: host and path, an optional UTF-8 body, fixed 30 s
 * connect and 10 s read timeouts, and headers holding only Content-Type application/x-ndjson.
 */
package net;

import app.core.TextBuilders;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {

    public static final Charset UTF_8 = Charset.forName("utf-8");

    public final int connectTimeoutMs;

    public final byte[] body;

    public final Map<String, String> headerFields;

    public final int readTimeoutMs;

    public final String urlHost;

    public final String urlPath;


    public HttpRequest(String urlHost, String urlPath, String str) {
        byte[] bArrBytes;
        // A null body string leaves body null, which toString reports as length 0.
        if (str != null) {
            bArrBytes = str.getBytes(UTF_8);
        } else {
            bArrBytes = null;
        }
        this.connectTimeoutMs = 30000;
        this.readTimeoutMs = 10000;
        // A null host or path throws NullPointerException naming the parameter, after the body is
        // encoded.
        if (urlHost == null) {
            throw new NullPointerException("urlHost");
        }
        if (urlPath == null) {
            throw new NullPointerException("urlPath");
        }
        this.urlHost = urlHost;
        this.urlPath = urlPath;
        Map hashMap = new HashMap();
        String key = "Content-Type";
        if (!hashMap.containsKey(key)) {
            hashMap.put("Content-Type", "application/x-ndjson");
        }
        this.headerFields = hashMap;
        this.body = bArrBytes;
    }

    @Override
    public final String toString() {
        StringBuilder headerFields = new StringBuilder("HttpRequest{url=");
        // Host and path are joined with no separator added, so one of them must supply the slash.
        headerFields.append(this.urlHost + this.urlPath);
        headerFields.append(", headerFields=");
        headerFields.append(this.headerFields);
        headerFields.append(", body.length=");
        return TextBuilders.appendAndBuild(headerFields, this.body != null ? this.body.length : 0, '}');
    }

}
