/*
 * Call contract extending Cloneable, with cancel() and a nested Factory interface; its methods are
 * declared without bodies.
 */
package okhttp3;

import app.network.e_2;

import java.io.IOException;

import network.g_2;

import app.security.cert.a0_2;
import app.security.cert.w_2;

public interface Call extends Cloneable {
    interface Factory {
        public abstract e_2 b(w_2 request);
    }

    void cancel();

    void a0(g_2 callback);

    a0_2 v() throws IOException;

    boolean s();

    w_2 x();
}
