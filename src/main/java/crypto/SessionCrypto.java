/*
 * Performs a session's key exchange and sealing: generateKeyPair makes a random X25519 pair,
 * computeSharedSecret runs the agreement against a peer's 32-byte public key and derives a 32-byte
 * AES key from the result with HMAC, and encryptPayload and decrypt use that key with AES-GCM.
 * Both cipher methods share one layout, a 12-byte nonce followed by ciphertext and 16-byte tag,
 * Base64 encoded without line breaks. The static SecureRandom supplies key material and every
 * nonce.
 */
package crypto;

import app.theme.StaticProvider;

import android.util.Base64;

import androidx.compose.foundation.lazy.layout.r0_2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.AppLogger;

import kotlin.collections.m_2;

import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.util.Arrays;

import curve.FieldArithmetic;
import keys.AgreementPrivateKey;
import keys.AgreementPublicKey;
import keys.KeyBytes;
import mac.HmacEngine;

public final class SessionCrypto {

    public static final kotlin.d_2 lazyHolder = kotlin.f.b(new StaticProvider(18));
    public static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Decrypts an AES-GCM payload. Payload format: nonce (12 bytes) || ciphertext-with-tag.
     */
    public static byte[] decrypt(byte[] rawKey, String payloadBase64)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
                   BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 2 is Base64.NO_WRAP, matching what encryptPayload writes.
        byte[] payload = Base64.decode(payloadBase64, 2);
        // With 12 bytes or fewer nothing follows the nonce, so the input is logged and null is
        // returned; callers must handle null.
        if (payload.length <= 12) {
            AppLogger.reportInvalid("ciphertext too short");
            return null;
        }
        byte[] nonce = m_2.h0(payload, 0, 12);
        byte[] body = m_2.h0(payload, 12, payload.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec key = new SecretKeySpec(rawKey, "AES");
        // The 128-bit tag makes the body's last 16 bytes the tag; in DECRYPT_MODE (2) doFinal
        // throws a BadPaddingException subtype on a tag mismatch instead of returning plaintext.
        GCMParameterSpec spec = new GCMParameterSpec(128, nonce);
        cipher.init(2, key, spec);
        byte[] result = cipher.doFinal(body);
        return result;
    }

    /**
     * Compute X25519 shared secret and derive AES key.
     */
    public static byte[] computeSharedSecret(byte[] privateKey, byte[] peerPublicKey) {
        AgreementPrivateKey priv = new AgreementPrivateKey(privateKey);
        byte[] peerPublic = new byte[32];
        // Only the first 32 peer bytes are used; a shorter array makes arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(peerPublicKey, 0, peerPublic, 0, 32);

        CryptoServicePurpose purpose = CryptoServicePurpose.AGREEMENT;
        CryptoServicesRegistrar.getServicesConstraints().getClass();

        byte[] shared = new byte[32];
        // X25519 agreement
        byte[] u = new byte[32];
        System.arraycopy(peerPublic, 0, u, 0, 32);
        int[] s = new int[8];
        for (int i = 0; i < 8; i++) {
            int off = i * 4;
            // Reads the private key as eight little-endian words, so scalar bit n sits in word
            // n/32 at position n%32; the top byte needs no mask because shifting by 24 drops its
            // sign extension.
            s[i] = (priv.data[off] & 0xFF)
                | ((priv.data[off + 1] & 0xFF) << 8)
                | ((priv.data[off + 2] & 0xFF) << 16)
                | (priv.data[off + 3] << 24);
        }
        // Clamps the scalar: clears bits 0 to 2, clears bit 255 and sets bit 254.
        s[0] &= ~7;
        s[7] &= 0x7FFFFFFF;
        s[7] |= 0x40000000;
        int[] x1 = new int[10];
        // The peer coordinate is decoded in two 16-byte halves starting at byte 0 and byte 16.
        FieldArithmetic.decodeLimbs(0, 0, u, x1);
        FieldArithmetic.decodeLimbs(16, 5, u, x1);
        // Keeps only the low 24 bits of the last limb, dropping the encoding's top bits.
        x1[9] &= (1 << 24) - 1;
        int[] x2 = new int[10]; FieldArithmetic.copyLimbs(0, 0, x1, x2);
        int[] z2 = new int[10]; z2[0] = 1;
        int[] x3 = new int[10]; x3[0] = 1;
        int[] z3 = new int[10];
        int[] t1 = new int[10];
        int[] t2 = new int[10];
        int swap = 1;
        // Montgomery ladder over scalar bits 253 down to 2
        for (int pos = 253; pos >= 2; pos--) {
            FieldArithmetic.addSub(x3, z3, t1, x3);
            FieldArithmetic.addSub(x2, z2, z3, x2);
            FieldArithmetic.mul(t1, x2, t1);
            FieldArithmetic.mul(x3, z3, x3);
            FieldArithmetic.square(z3, z3);
            FieldArithmetic.square(x2, x2);
            FieldArithmetic.sub(z3, x2, t2);
            FieldArithmetic.mulCurveConstant(t2, z2);
            FieldArithmetic.add(z2, x2, z2);
            FieldArithmetic.mul(z2, t2, z2);
            FieldArithmetic.mul(x2, z3, x2);
            FieldArithmetic.addSub(t1, x3, x3, z3);
            FieldArithmetic.square(x3, x3);
            FieldArithmetic.square(z3, z3);
            FieldArithmetic.mul(z3, x1, z3);
            // Picks scalar bit pos; for pos 253 that is word 7 shifted right by 29.
            int bvalue = (s[pos >>> 5] >>> (pos & 0x1F)) & 1;
            // Swaps are deferred: the pairs are swapped only when this bit differs from the
            // previous one, and condSwap takes the flag instead of branching on it.
            swap ^= bvalue;
            FieldArithmetic.condSwap(swap, x2, x3);
            FieldArithmetic.condSwap(swap, z2, z3);
            swap = bvalue;
        }
        // Three final doublings for the cleared low scalar bits
        for (int i2 = 0; i2 < 3; i2++) {
            int[] tmp = new int[10]; int[] c2 = new int[10];
            FieldArithmetic.addSub(x2, z2, tmp, c2);
            FieldArithmetic.square(tmp, tmp); FieldArithmetic.square(c2, c2);
            FieldArithmetic.mul(tmp, c2, x2);
            FieldArithmetic.sub(tmp, c2, tmp);
            FieldArithmetic.mulCurveConstant(tmp, z2);
            FieldArithmetic.add(z2, c2, z2);
            FieldArithmetic.mul(z2, tmp, z2);
        }
        // Inverting z2 and multiplying turns the projective result into the affine x-coordinate
        // used as the shared secret.
        FieldArithmetic.invert(z2, z2);
        FieldArithmetic.mul(x2, z2, x2);
        FieldArithmetic.normalize(x2);
        FieldArithmetic.encodeLimbs(0, 0, shared, x2);
        FieldArithmetic.encodeLimbs(5, 16, shared, x2);
        // ORs all bytes, so zero means every byte is zero; that result is logged and null is
        // returned before any derivation.
        int diff = 0; for (byte b : shared) diff |= b;
        if (diff == 0) { AppLogger.reportFailure("X25519 agreement failed"); return null; }

        // Derive the session key via HKDF (IKM = shared secret, salt = 32 zero bytes, info = "apihub-session-v1")
        SHA256Digest digest = new SHA256Digest();
        r0_2 hkdf = new r0_2();
        HmacEngine hmac = new HmacEngine(digest);
        hkdf.c = hmac;
        hkdf.a = 32;
        // Both sides must use identical info bytes, or their derived keys differ.
        byte[] info = "apihub-session-v1".getBytes(kotlin.text.c_2.a);
        byte[] ikm = Arrays.clone(shared);
        byte[] infoCopy = Arrays.clone(info);
        byte[] ikmCopy = Arrays.clone(ikm);
        byte[] zeros = new byte[32];
        // Extract step: the HMAC over the shared secret gives a 32-byte pseudorandom key, which
        // then rekeys the same HMAC for the expand step.
        hmac.init(new KeyBytes(zeros));
        hmac.update(ikmCopy, ikmCopy.length);
        byte[] prk = new byte[32];
        hmac.doFinal(prk);
        hmac.init(new KeyBytes(prk));
        hkdf.d = Arrays.clone(infoCopy);
        hkdf.b = 0;
        hkdf.e = new byte[32];
        byte[] out = new byte[32];
        int off2 = 0;
        hkdf.c();
        // With the value set to 0 above, idx is 0 and toCopy is min(32, 32) = 32, so remaining is
        // 0 and the loop below does not run.
        int idx = hkdf.b % 32;
        int toCopy = Math.min(32 - idx, 32);
        System.arraycopy((byte[]) hkdf.e, idx, out, 0, toCopy);
        hkdf.b += toCopy;
        off2 += toCopy;
        int remaining = 32 - toCopy;
        while (remaining > 0) {
            hkdf.c();
            int copyNow = Math.min(32, remaining);
            System.arraycopy((byte[]) hkdf.e, 0, out, off2, copyNow);
            hkdf.b += copyNow;
            off2 += copyNow;
            remaining -= copyNow;
        }
        return out;
    }

    /**
     * Generate X25519 keypair.
     */
    public static KeyPair generateKeyPair() {
        SecureRandom rng = secureRandom;
        if (rng == null) {
            rng = CryptoServicesRegistrar.getSecureRandom();
        }
        CryptoServicePurpose purpose = CryptoServicePurpose.AGREEMENT;
        CryptoServicesRegistrar.getServicesConstraints().getClass();
        // The private key comes from the random source and the public key is computed from it;
        // requireNonNull throws if either array or the NO_WRAP Base64 text is null.
        AgreementPrivateKey priv = new AgreementPrivateKey(rng);
        AgreementPublicKey pub = priv.generatePublicKey();
        byte[] privateKey = Arrays.clone(priv.data);
        byte[] publicKey = Arrays.clone(pub.data);
        return new KeyPair(
            Objects.requireNonNull(privateKey),
            Objects.requireNonNull(publicKey),
            Objects.requireNonNull(Base64.encodeToString(publicKey, 2))
        );
    }

    /**
     * Encrypt outbound payload. Returns a JSON envelope with the client public key and the
     * Base64 of nonce (12 bytes) || ciphertext-with-tag.
     */
    public static String encryptPayload(
            String clientPubKeyBase64,
            String plaintext,
            byte[] rawKey
    ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
             BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] plainBytes = plaintext.getBytes(kotlin.text.c_2.a);
        // Each call draws a fresh random nonce, since GCM must never reuse a nonce with the same
        // key.
        byte[] nonce = new byte[12];
        secureRandom.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec key = new SecretKeySpec(rawKey, "AES");
        GCMParameterSpec spec = new GCMParameterSpec(128, nonce);
        cipher.init(1, key, spec);
        byte[] sealed = cipher.doFinal(plainBytes);
        // A 5-byte plaintext seals to 21 bytes in ENCRYPT_MODE (1), so combined is 33 bytes and
        // Base64 gives 44 characters.
        byte[] combined = new byte[sealed.length + 12];
        System.arraycopy(nonce, 0, combined, 0, 12);
        System.arraycopy(sealed, 0, combined, 12, sealed.length);
        String base64 = Base64.encodeToString(combined, 2);
        // The Base64 payload has no characters that need JSON escaping; clientPubKeyBase64 is
        // inserted as given.
        return "{\"client_pub\":\"" + clientPubKeyBase64 + "\",\"payload\":\"" + base64 + "\"}";
    }
}
