/*
 * Stand-in for a shrinker's name (served by bcprov's HKDFBytesGenerator, which the shrinker moved
 * here): the expand state of HKDF with HMAC. a is the hash length, b the bytes generated so far,
 * c the keyed HMAC, d the info bytes, e the current block; c() computes the next block.
 */
package androidx.compose.foundation.lazy.layout;

import mac.HmacEngine;

public final class r0_2 {
    public int a;
    public int b;
    public HmacEngine c;
    public byte[] d;
    public Object e;

    /** T(n) = HMAC(PRK, T(n-1) || info || n), n being the next block's number. */
    public void c() {
        int n = b / a + 1;
        if (n >= 256) {
            throw new IllegalStateException("HKDF cannot generate more than 255 blocks of HashLen size");
        }
        byte[] block = (byte[]) e;
        if (b != 0) {
            c.update(block, 0, a);
        }
        c.update(d, 0, d.length);
        c.update((byte) n);
        c.doFinal(block);
    }
}
