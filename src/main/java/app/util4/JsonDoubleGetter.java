/*
 * Function reference to JSONObject.getDouble, exposed as a two-argument function that maps (json,
 * key) to a boxed Double.
 */
package app.util4;

import app.function.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class JsonDoubleGetter extends FunctionReferenceImpl implements Function2 {
    /**
     * The name and descriptor strings are metadata for FunctionReferenceImpl; invoke calls
     * getDouble directly.
     */
    public static final JsonDoubleGetter INSTANCE = new JsonDoubleGetter(2, JSONObject.class, "getDouble", "getDouble(Ljava/lang/String;)D", 0);

    public JsonDoubleGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            JSONObject p0 = (JSONObject) obj;
            String p1 = (String) obj2;
            Intrinsics.checkNotNullParameter(p0, "p0");
            // A missing key or a value that can't be converted makes getDouble throw
            // JSONException, which passes through rethrow with its type kept.
            return Double.valueOf(p0.getDouble(p1));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure this cast does nothing at runtime; the throwable leaves as its own
        // type.
        throw (T) thrown;
    }
}
