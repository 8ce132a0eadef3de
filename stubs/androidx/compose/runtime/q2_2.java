/*
 * Compose stand-in (stubs/): State<T> under its renamed name. Declared in Java so that Kotlin
 * callers may write both state.value and state.getValue().
 */
package androidx.compose.runtime;

public interface q2_2<T> {
    T getValue();
}
