/*
 * Stand-in for the shrinker's name of kotlin.jvm.functions.Function4 (served by kotlin-stdlib): a
 * function of 4 argument(s) returning a value. It adds nothing to Function4, so that Java classes
 * implementing it and Kotlin code invoking it use the served interface.
 */
package ka;

public interface p_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>, kotlin.b_2 {
}
