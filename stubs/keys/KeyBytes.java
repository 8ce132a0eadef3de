/*
 * Stand-in for the shrinker's name of org.bouncycastle.crypto.params.KeyParameter (served by
 * bcprov): raw key bytes for a MAC.
 */
package keys;

import org.bouncycastle.crypto.params.KeyParameter;

public final class KeyBytes extends KeyParameter {
    public KeyBytes(byte[] key) {
        super(key);
    }
}
