/*
 * Stand-in for the shrinker's name of org.bouncycastle.crypto.macs.HMac (served by bcprov): HMAC
 * over the given digest, handed on to the served class.
 */
package mac;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.macs.HMac;

import keys.KeyBytes;

public final class HmacEngine {
    private final HMac mac;

    public HmacEngine(Digest digest) {
        this.mac = new HMac(digest);
    }

    public void init(KeyBytes key) {
        mac.init(key);
    }

    public void update(byte in) {
        mac.update(in);
    }

    /** Takes the first len bytes of in. */
    public void update(byte[] in, int len) {
        mac.update(in, 0, len);
    }

    public void update(byte[] in, int off, int len) {
        mac.update(in, off, len);
    }

    /** Writes the MAC to the start of out and resets. */
    public int doFinal(byte[] out) {
        return mac.doFinal(out, 0);
    }

    public int getMacSize() {
        return mac.getMacSize();
    }
}
