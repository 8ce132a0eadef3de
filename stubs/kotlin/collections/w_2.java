/*
 * Stand-in for the shrinker's name of kotlin.collections.IndexedValue (served by kotlin-stdlib):
 * an element (b) with its index (a).
 */
package kotlin.collections;

public final class w_2 {
    public final Integer a;
    public final Object b;

    public w_2(int index, Object value) {
        this.a = index;
        this.b = value;
    }

    @Override
    public String toString() {
        return new IndexedValue<>(a, b).toString();
    }
}
