/*
 * Stand-in for the shrinker's name of org.bouncycastle.crypto.params.X25519PublicKeyParameters
 * (served by bcprov): an X25519 public key, its 32 bytes in data.
 */
package keys;

public final class AgreementPublicKey {
    public final byte[] data;

    public AgreementPublicKey(byte[] bytes) {
        this.data = bytes.clone();
    }
}
