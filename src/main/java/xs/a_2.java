package xs;

public final class a_2 extends ws.a_2 {

    public static final class a_3 {
        // positive SDK level read by reflection, or null when it cannot be read
        public static final Integer a;

        static {
            // Reflection lets this run where the class or field is absent. Any Throwable there
            // yields null.
            Integer sdkInt;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                } else {
                    sdkInt = null;
                }
            } catch (Throwable e) {
                sdkInt = null;
            }
            // Zero or negative is treated the same as unreadable.
            a = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : null;
        }
    }
}
