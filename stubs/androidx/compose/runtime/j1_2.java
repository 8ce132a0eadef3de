/*
 * Compose stand-in (stubs/): the snapshot state holder that mutableStateOf (d_2.M) returns. A
 * read is recorded for the composing composition; a write that the policy sees as a change asks
 * every composition that read it to compose again.
 */
package androidx.compose.runtime;

public class j1_2<T> implements c1_2<T> {
    private volatile T current;
    private final u0_2 policy;

    public j1_2(T initial, u0_2 policy) {
        this.current = initial;
        this.policy = policy == null ? u0_2.f : policy;
    }

    public j1_2(T initial) {
        this(initial, u0_2.f);
    }

    @Override
    public T getValue() {
        StateTracking.read(this);
        return current;
    }

    @Override
    public void setValue(T value) {
        if (policy.equivalent(current, value)) return;
        current = value;
        StateTracking.written(this);
    }

    @Override
    public String toString() {
        return "MutableState(value=" + current + ")";
    }
}
