/*
 * Casts its argument to Boolean, throwing on any other non-null type, and always returns null.
 */
package app.story.edit;

import app.function.Function1;

public final class IgnoreBooleanFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Boolean flag = (Boolean) value;
        return null;
    }
}
