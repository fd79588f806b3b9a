// Stand-in for Firebase Sessions (not served): b the encoder of session events to JSON.
package lf;

import com.google.gson.Gson;

public final class t_2 {
    public static final Encoder b = new Encoder();

    public static final class Encoder {
        public String a(Object event) {
            return new Gson().toJson(event);
        }
    }
}
