/*
 * Stand-in for the shrinker's name of kotlin.jvm.functions.Function3 (served by kotlin-stdlib): a
 * function of 3 argument(s) returning a value. It adds nothing to Function3, so that Java classes
 * implementing it and Kotlin code invoking it use the served interface.
 */
package ka;

public interface o_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, kotlin.b_2 {
}
