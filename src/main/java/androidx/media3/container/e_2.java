/*
 * A leaf box that pairs a box type with the ByteReader holding its payload.
 */
package androidx.media3.container;

import util.ByteReader;

public final class e_2 extends f {

    public final ByteReader c;

    public e_2(int boxType, ByteReader payload) {
        super(boxType, 0);
        this.c = payload;
    }
}
