/* Compose stand-in (stubs/): another MutableState holder type (ProxyNodeState.isNew); same behaviour as j1_2. */
package androidx.compose.runtime;

public class l2_2<T> extends j1_2<T> {
    public l2_2(T initial) {
        super(initial);
    }
}
