/*
 * Stand-in for the shrinker's name of kotlin.Lazy (served by kotlin-stdlib): a value computed on
 * first read.
 */
package kotlin;

public interface d_2 extends Lazy<Object> {
}
