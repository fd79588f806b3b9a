/*
 * Holds one OkHttpClient, built with default settings when the class initialises.
 */
package httpclient;

public final class HttpClientHolder {
    public static final okhttp3.OkHttpClient client;

    static {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        client = builder.build();
    }
}
