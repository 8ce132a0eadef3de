/*
 * Stand-in for the shrinker's name of kotlin.jvm.functions.Function2 (served by kotlin-stdlib): a
 * function of 2 argument(s) returning a value. It adds nothing to Function2, so that Java classes
 * implementing it and Kotlin code invoking it use the served interface.
 */
package ka;

public interface n_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, kotlin.b_2 {
}
