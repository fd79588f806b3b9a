/*
 * Declares a runtime-retained annotation for types and fields that binds a required Class, with a
 * nullSafe flag defaulting to true.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ValueTypeBinding {
    boolean nullSafe() default true;

    Class<?> value();
}
