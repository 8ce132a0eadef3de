/*
 * Stand-in for the shrinker's name of media3's parsable byte array (a reader over a byte array with
 * a position), with the two reads its callers make: skipBytes and readUnsignedByte. The controller
 * client's codec helper (androidx.media3.container.a_2.e) reads a profile and a level byte with it.
 */
package util;

public final class ByteReader {
    private final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int count) {
        if (count < 0 || position + count > data.length) {
            throw new IllegalArgumentException("cannot skip " + count + " bytes at " + position + " of " + data.length);
        }
        position += count;
    }

    public int readUnsignedByte() {
        if (position >= data.length) {
            throw new IllegalStateException("no byte left at " + position);
        }
        return data[position++] & 0xFF;
    }
}
