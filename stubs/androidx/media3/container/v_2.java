/*
 * Stand-in for media3's ParsableBitArray (the shrinker's name): reads a byte array bit by bit,
 * most significant bit first, up to a limit in bytes. b() bits left, h() one bit, i(n) n bits as
 * an int, s() skips one bit, c() moves on to the next whole byte.
 */
package androidx.media3.container;

public final class v_2 {
    private final byte[] data;
    private final int limitBytes;
    private int byteOffset;
    private int bitOffset;

    public v_2(final byte[] data, final int limitBytes) {
        this.data = data;
        this.limitBytes = limitBytes;
    }

    public int b() {
        return (limitBytes - byteOffset) * 8 - bitOffset;
    }

    public boolean h() {
        final boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        s();
        return bit;
    }

    public int i(final int numBits) {
        int value = 0;
        for (int n = 0; n < numBits; n++) {
            value = value << 1 | (h() ? 1 : 0);
        }
        return value;
    }

    public void s() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
    }

    public void c() {
        if (bitOffset != 0) {
            bitOffset = 0;
            byteOffset++;
        }
    }
}
