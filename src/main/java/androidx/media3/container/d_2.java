package androidx.media3.container;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A box that owns two lists, one of leaf boxes (d) and one of nested containers (e). m and n scan
 * the matching list linearly and return the first entry whose type b equals the argument, or null.
 * When types repeat, the earliest added entry wins. toString prints the type as four characters
 * and then both lists.
 */
public final class d_2 extends f {

    public final ArrayList<e_2> d;
    public final ArrayList<d_2> e;
    /**
     * The long given at construction is stored as is; nothing in this class reads it.
     */
    public final long c;

    public d_2(int boxType, long duration) {
        super(boxType, 0);
        this.c = duration;
        this.d = new ArrayList<>();
        this.e = new ArrayList<>();
    }

    public final d_2 m(int boxType) {
        int count = e.size();
        for (int i = 0; i < count; i++) {
            d_2 container = e.get(i);
            if (container.b == boxType) {
                return container;
            }
        }
        return null;
    }

    public final e_2 n(int boxType) {
        int count = d.size();
        for (int i = 0; i < count; i++) {
            e_2 leaf = d.get(i);
            if (leaf.b == boxType) {
                return leaf;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return f.c(b) + " leaves: " + Arrays.toString(d.toArray()) + " containers: " + Arrays.toString(e.toArray());
    }
}
