/*
 * Compose stand-in (stubs/): a type the shrinker left under androidx.compose.foundation.lazy
 * that the first commit's lazy.a_2 (an ActionBarContextView listener and array buffer) declares
 * it implements. Nothing calls a member through it.
 */
package androidx.compose.foundation.lazy;

public interface m_2 {
}
