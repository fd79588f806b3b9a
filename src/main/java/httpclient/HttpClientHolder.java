package httpclient;

public final class HttpClientHolder {
    /**
     * Built once at class load and shared by every caller.
     */
    public static final okhttp3.b_2 client;

    static {
        okhttp3.b_2.a_2 builder = new okhttp3.b_2.a_2();
        client = new okhttp3.b_2(builder);
    }
}
