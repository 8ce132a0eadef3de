package androidx.media3.container;

import androidx.media3.common.b0_2;

/**
 * An immutable record of three long values: creation time, modification time and timescale, as its
 * toString labels them. equals compares all three fields and hashCode combines them with 31-based
 * mixing through h_2.j.
 */
public final class h_2 implements b0_2 {
    public final long a;
    public final long b;
    public final long c;

    public h_2(long creationTime, long modificationTime, long timescale) {
        this.a = creationTime;
        this.b = modificationTime;
        this.c = timescale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof h_2)) return false;
        h_2 other = (h_2) obj;
        return this.a == other.a 
                && this.b == other.b 
                && this.c == other.c;
    }

    @Override
    public final int hashCode() {
        int result = com.google.common.primitives.h_2.j(a);
        // Starts from 17 (31·17 = 527) and multiplies by 31 before each further field, so the
        // field order affects the hash.
        result = 31 * (result + 527) + com.google.common.primitives.h_2.j(b);
        result = 31 * result + com.google.common.primitives.h_2.j(c);
        return result;
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + a 
                + ", modification time=" + b 
                + ", timescale=" + c;
    }
}
