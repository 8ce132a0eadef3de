/*
 * Stand-in for the shrinker's name of retrofit2.http.Path (served by retrofit), which the shrinker
 * moved to this package: the {name} in the relative URL that a parameter fills.
 */
package ze;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface s {
    String value();
}
