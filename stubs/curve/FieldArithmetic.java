/*
 * Stand-in for the shrinker's name of org.bouncycastle.math.ec.rfc7748.X25519Field (served by
 * bcprov): arithmetic on field elements of 2^255 - 19 held as ten limbs. Each member hands on to
 * the served class; the limb halves are read and written through its full 32-byte forms.
 */
package curve;

import org.bouncycastle.math.ec.rfc7748.X25519Field;

public final class FieldArithmetic {
    private FieldArithmetic() {
    }

    /** Decodes the 16 bytes at byteOff into limbs limbOff..limbOff+4 (halves 0/0 and 16/5). */
    public static void decodeLimbs(int byteOff, int limbOff, byte[] bytes, int[] limbs) {
        int[] all = new int[10];
        X25519Field.decode(bytes, byteOff - (limbOff / 5) * 16, all, 0);
        System.arraycopy(all, limbOff, limbs, limbOff, 5);
    }

    /** Encodes limbs limbOff..limbOff+4 into the 16 bytes at byteOff (halves 0/0 and 5/16). */
    public static void encodeLimbs(int limbOff, int byteOff, byte[] bytes, int[] limbs) {
        byte[] all = new byte[32];
        X25519Field.encode(limbs, 0, all, 0);
        System.arraycopy(all, (limbOff / 5) * 16, bytes, byteOff, 16);
    }

    public static void copyLimbs(int fromOff, int toOff, int[] from, int[] to) {
        X25519Field.copy(from, fromOff, to, toOff);
    }

    /** sum = a + b, diff = a - b. */
    public static void addSub(int[] a, int[] b, int[] sum, int[] diff) {
        X25519Field.apm(a, b, sum, diff);
    }

    public static void add(int[] a, int[] b, int[] out) {
        X25519Field.add(a, b, out);
    }

    public static void sub(int[] a, int[] b, int[] out) {
        X25519Field.sub(a, b, out);
    }

    public static void mul(int[] a, int[] b, int[] out) {
        X25519Field.mul(a, b, out);
    }

    /** out = a * 121666, the curve's (A + 2) / 4. */
    public static void mulCurveConstant(int[] a, int[] out) {
        X25519Field.mul(a, 121666, out);
    }

    public static void square(int[] a, int[] out) {
        X25519Field.sqr(a, out);
    }

    public static void condSwap(int swap, int[] a, int[] b) {
        X25519Field.cswap(swap, a, b);
    }

    public static void invert(int[] a, int[] out) {
        X25519Field.inv(a, out);
    }

    public static void normalize(int[] a) {
        X25519Field.normalize(a);
    }
}
