// Stand-in for Google's datatransport (Firebase's event transport, not served): its CCT backend, a the JSON encoder of requests, g the read timeout; a_2 one HTTP request (its
// URL, body and API key), b_3 the response (status, redirect URL, time to wait before the next request).
package q7;

import java.net.URL;

public final class b_2 {
    public final ee.d_2 a;
    public final int g;

    public b_2(ee.d_2 encoder, int readTimeoutMillis) {
        this.a = encoder;
        this.g = readTimeoutMillis;
    }

    public static final class a_2 {
        public final URL a;
        public final r7.j_2 b;
        public final String c;

        public a_2(URL url, r7.j_2 body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int status, URL redirect, long nextRequestMillis) {
            this.a = status;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }
}
