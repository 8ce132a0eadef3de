/*
 * Stand-in for the shrinker's name of kotlin.jvm.functions.Function1 (served by kotlin-stdlib): a
 * function of 1 argument(s) returning a value. It adds nothing to Function1, so that Java classes
 * implementing it and Kotlin code invoking it use the served interface.
 */
package ka;

public interface k_2 extends kotlin.jvm.functions.Function1<Object, Object>, kotlin.b_2 {
}
