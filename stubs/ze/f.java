/*
 * Stand-in for the shrinker's name of retrofit2.http.GET (served by retrofit), which the shrinker
 * moved to this package: the relative URL of a GET call. retrofit2.r0_2 reads it.
 */
package ze;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface f {
    String value() default "";
}
