/*
 * Runtime parameter annotation with two optional strings: a value defaulting to empty and an
 * encoding defaulting to "binary".
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Part {

    String value() default "";

    String encoding() default "binary";
}
