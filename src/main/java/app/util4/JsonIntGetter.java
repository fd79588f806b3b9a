/*
 * Function reference to JSONObject.getInt, taking (json, key) and returning the value as a boxed
 * Integer.
 */
package app.util4;

import app.function.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class JsonIntGetter extends FunctionReferenceImpl implements Function2 {
    /**
     * Reflection metadata for FunctionReferenceImpl; the JVM descriptor records an int return.
     */
    public static final JsonIntGetter INSTANCE = new JsonIntGetter(2, JSONObject.class, "getInt", "getInt(Ljava/lang/String;)I", 0);

    public JsonIntGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            JSONObject p0 = (JSONObject) obj;
            String p1 = (String) obj2;
            Intrinsics.checkNotNullParameter(p0, "p0");
            // JSONException from getInt for an absent or unconvertible value is not wrapped, so a
            // caller can catch it by its own type.
            return Integer.valueOf(p0.getInt(p1));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception leave a method that declares none.
        throw (T) thrown;
    }
}
