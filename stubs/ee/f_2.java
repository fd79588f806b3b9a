// Stand-in for Firebase's JSON encoders (not served): the context that writes an object as JSON; h
// writes it, j ends the document, b the JSON writer.
package ee;

import android.util.JsonWriter;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class f_2 {
    public final JsonWriter b;
    private final Writer writer;
    private final boolean ignoreNulls;

    public f_2(Writer writer, Map<Class<?>, Object> encoders, Map<Class<?>, Object> valueEncoders, Object fallback,
               boolean ignoreNulls) {
        this.writer = writer;
        this.b = new JsonWriter(writer);
        this.ignoreNulls = ignoreNulls;
    }

    public f_2 h(Object value) throws IOException, ce.b_2 {
        Gson gson = ignoreNulls ? new Gson() : new com.google.gson.GsonBuilder().serializeNulls().create();
        b.flush();
        String json;
        try {
            json = gson.toJson(value);
        } catch (RuntimeException e) {
            throw new ce.b_2("Couldn't encode " + value.getClass().getName() + ": " + e.getMessage());
        }
        writer.write(json);
        return this;
    }

    public void j() throws IOException {
        b.flush();
        writer.flush();
    }
}
