package androidx.media3.container;

/**
 * Shared base for boxes and for flag-style objects. Field b is either a box type or a bit set that
 * b(int) and d(int) operate on. Field a picks the toString form.
 */
public abstract class f {

    public final int a;
    public int b;

    public f(int boxType, int kind) {
        a = kind;
        b = boxType;
    }

    public f() {
        // a = 2 leaves b at 0 and makes toString fall back to Object's default.
        a = 2;
    }

    /**
     * Packs each byte, high to low, into one character; for example, 0x6D6F6F76 gives "moov".
     */
    public static String c(int code) {
        return "" + (char) ((code >> 24) & 0xFF) + (char) ((code >> 16) & 0xFF) + (char) ((code >> 8) & 0xFF) + (char) (code & 0xFF);
    }

    public void b(int flags) {
        this.b = flags | this.b;
    }

    public boolean d(int flags) {
        // True only when every bit in flags is set; flags 0 is always true.
        return (this.b & flags) == flags;
    }

    @Override
    public String toString() {
        switch (a) {
            case 0:
                return c(this.b);
            default:
                return super.toString();
        }
    }

    // Subclasses that do not override these fail as an unimplemented abstract call would.
    public int f() {
        throw new AbstractMethodError();
    }

    public int h() {
        throw new AbstractMethodError();
    }

    public int i() {
        throw new AbstractMethodError();
    }

    public int k() {
        throw new AbstractMethodError();
    }

    public int l() {
        throw new AbstractMethodError();
    }
}
