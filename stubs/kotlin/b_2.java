/*
 * Stand-in for the shrinker's name of kotlin.Function (served by kotlin-stdlib), the supertype of
 * every function value. The ka.* function types extend it, so that any of them can be held here.
 */
package kotlin;

public interface b_2 extends Function<Object> {
}
