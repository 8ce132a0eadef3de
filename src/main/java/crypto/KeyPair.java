/*
 * Holds one key pair as private key bytes, public key bytes and the public key's Base64 text, with
 * equality, hashing and text forms built over all three fields.
 */
package crypto;

import java.util.Arrays;

public final class KeyPair {
    public final byte[] privateKey;
    public final byte[] publicKey;
    public final String publicKeyBase64;

    /**
     * Stores the given array references without copying them, so later changes to a caller's array
     * show through these fields.
     */
    public KeyPair(byte[] privateKey, byte[] publicKey, String publicKeyBase64) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.publicKeyBase64 = publicKeyBase64;
    }

    @Override
    public final boolean equals(Object that) {
        if (this != that) {
            if (that instanceof KeyPair) {
                KeyPair other = (KeyPair) that;
                if (this.privateKey.equals(other.privateKey) && this.publicKey.equals(other.publicKey) && this.publicKeyBase64.equals(other.publicKeyBase64))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as base64Hash + 31 * (publicHash + 31 * privateHash), hashing the
        // arrays by content.
        return this.publicKeyBase64.hashCode() + ((Arrays.hashCode(this.publicKey) + (Arrays.hashCode(this.privateKey) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String privateText = Arrays.toString(this.privateKey);
        String publicText = Arrays.toString(this.publicKey);
        return androidx.activity.b_2.t(androidx.compose.runtime.b_2.q("KeyPair(privateKey=", privateText,
                ", publicKey=", publicText, ", publicKeyBase64="), this.publicKeyBase64, ")");
    }
}
