package model;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

/**
 * Builds a JsonParser: nulls kept or left out, and the fields with any of the given modifiers
 * (java.lang.reflect.Modifier bits) left out.
 */
public final class JsonParserBuilder {
    public boolean serializeNulls;
    public int modifiers = Modifier.TRANSIENT | Modifier.STATIC;

    public JsonParser build() {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        int count = 0;
        int[] bits = new int[32];
        for (int bit = 1; bit != 0; bit <<= 1) {
            if ((modifiers & bit) != 0) {
                bits[count++] = bit;
            }
        }
        builder.excludeFieldsWithModifiers(java.util.Arrays.copyOf(bits, count));
        return new JsonParser(builder.create());
    }
}
