/* Compose stand-in (stubs/): MutableState<T> under its renamed name. */
package androidx.compose.runtime;

public interface c1_2<T> extends q2_2<T> {
    void setValue(T value);
}
