/*
 * Wraps JSONObject.getJSONObject as a two-argument function object. invoke casts its arguments to
 * a JSONObject and a key and returns the nested object stored under that key. A missing key or a
 * value that isn't an object raises JSONException, which is rethrown unchecked so the function
 * interface needs no throws clause.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetJsonObjectFunction extends FunctionReferenceImpl implements app.function.Function2 {
    /**
     * Arity 2, the owner class, the method name and its JVM signature identify the referenced
     * method to FunctionReferenceImpl.
     */
    public static final GetJsonObjectFunction GET_JSON_OBJECT = new GetJsonObjectFunction(2, JSONObject.class, "getJSONObject", "getJSONObject(Ljava/lang/String;)Lorg/json/JSONObject;", 0);

    public GetJsonObjectFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            String str = (String) obj2;
            Intrinsics.checkNotNullParameter(jSONObject, "p0");
            return jSONObject.getJSONObject(str);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
