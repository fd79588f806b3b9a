/*
 * Wraps JSONObject.getString as a two-argument function object. invoke casts its arguments to a
 * JSONObject and a key and returns the string stored under that key. A missing key raises
 * JSONException, which sneakyThrow rethrows unchecked, so callers receive it even though invoke
 * declares no throws clause.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetJsonStringFunction extends FunctionReferenceImpl implements app.function.Function2 {
    /**
     * Arity 2, the owner class, the method name and its JVM signature identify the referenced
     * method to FunctionReferenceImpl.
     */
    public static final GetJsonStringFunction GET_STRING = new GetJsonStringFunction(2, JSONObject.class, "getString", "getString(Ljava/lang/String;)Ljava/lang/String;", 0);

    public GetJsonStringFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            String str = (String) obj2;
            Intrinsics.checkNotNullParameter(jSONObject, "p0");
            return jSONObject.getString(str);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
