/*
 * Kotlin-style function reference to JSONObject.getBoolean: invoke(json, key) returns the boxed
 * Boolean for that key.
 */
package app.util4;

import app.function.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class JsonBooleanGetter extends FunctionReferenceImpl implements Function2 {
    /**
     * Arity, owner class, method name and JVM signature are reflection metadata for
     * FunctionReferenceImpl; they don't change what invoke does.
     */
    public static final JsonBooleanGetter INSTANCE = new JsonBooleanGetter(2, JSONObject.class, "getBoolean", "getBoolean(Ljava/lang/String;)Z", 0);

    public JsonBooleanGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            JSONObject p0 = (JSONObject) obj;
            String p1 = (String) obj2;
            Intrinsics.checkNotNullParameter(p0, "p0");
            // getBoolean throws JSONException when the key is absent or its value can't be read as
            // a boolean. The catch rethrows it unchanged, so callers still see the checked
            // JSONException.
            return Boolean.valueOf(p0.getBoolean(p1));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is without
        // being wrapped.
        throw (T) thrown;
    }
}
