/*
 * Stand-in for the shrinker's name of kotlin.reflect.KFunction (served by kotlin-stdlib), as the
 * type of a function reference such as activity::onBack; the callers only hold it and cast it to
 * the function type they invoke.
 */
package kotlin.reflect;

public interface d_2 extends kotlin.Function<Object> {
}
