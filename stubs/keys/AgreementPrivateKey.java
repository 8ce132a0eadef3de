/*
 * Stand-in for the shrinker's name of org.bouncycastle.crypto.params.X25519PrivateKeyParameters
 * (served by bcprov): an X25519 private key, its 32 bytes in data.
 */
package keys;

import java.security.SecureRandom;

import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;

public final class AgreementPrivateKey {
    public final byte[] data;
    private final X25519PrivateKeyParameters key;

    public AgreementPrivateKey(byte[] bytes) {
        this.key = new X25519PrivateKeyParameters(bytes, 0);
        this.data = key.getEncoded();
    }

    public AgreementPrivateKey(SecureRandom random) {
        this.key = new X25519PrivateKeyParameters(random);
        this.data = key.getEncoded();
    }

    public AgreementPublicKey generatePublicKey() {
        return new AgreementPublicKey(key.generatePublicKey().getEncoded());
    }
}
