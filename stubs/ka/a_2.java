/*
 * Stand-in for the shrinker's name of kotlin.jvm.functions.Function0 (served by kotlin-stdlib): a
 * function of 0 argument(s) returning a value. It adds nothing to Function0, so that Java classes
 * implementing it and Kotlin code invoking it use the served interface.
 */
package ka;

public interface a_2 extends kotlin.jvm.functions.Function0<Object>, kotlin.b_2 {
}
