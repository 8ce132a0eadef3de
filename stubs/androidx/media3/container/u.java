/*
 * Stand-in for media3's ObuParser.Obu (the shrinker's name): one AV1 open bitstream unit, its type
 * (a) and payload (b).
 */
package androidx.media3.container;

import java.nio.ByteBuffer;

public final class u {
    public final int a;
    public final ByteBuffer b;

    public u(final int type, final ByteBuffer payload) {
        this.a = type;
        this.b = payload;
    }
}
