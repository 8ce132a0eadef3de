/*
 * Compose stand-in (stubs/): a type the shrinker left under androidx.compose.foundation.lazy.grid
 * that the first commit's lazy.a_2 declares it implements. Nothing calls a member through it.
 */
package androidx.compose.foundation.lazy.grid;

public interface r {
}
