/*
 * Declares a runtime-visible annotation for fields and methods that carries one required name and
 * an optional list of alternate names.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface NameAlias {
    String[] alternate() default {};

    String value();
}
