/*
 * Stand-in for media3's FlagSet: a set of small integer flags (event or command numbers).
 */
package androidx.media3.common;

import java.util.BitSet;

public final class FlagSet {
    private final BitSet flags;

    private FlagSet(final BitSet flags) {
        this.flags = flags;
    }

    public boolean a(final int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.cardinality();
    }

    public static final class Builder {
        private final BitSet flags = new BitSet();

        public Builder a(final int flag) {
            flags.set(flag);
            return this;
        }

        public FlagSet c() {
            return new FlagSet((BitSet) flags.clone());
        }
    }
}
