/*
 * Derives a package name from a class's binary name: "[Ljava.lang.String;" loses its "[L" prefix
 * and gives "java.lang", and a name with no dot gives an empty string.
 */
package app.reflect;

public final class ClassUtils {
    public static String getPackageName(Class<?> cls) {
        String name = cls.getName();
        if (name.startsWith("[L")) {
            name = name.substring(2);
        }
        int lastDot = name.lastIndexOf('.');
        return lastDot != -1 ? name.substring(0, lastDot) : "";
    }
}
