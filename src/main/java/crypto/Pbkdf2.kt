/*
 * Derives the 256-bit AES keys that a subscription envelope may have been sealed with, by
 * PBKDF2-HMAC-SHA256 over the secret. Implementations differ in how they turn the secret's chars
 * into bytes (UTF-8, or the low eight bits of each char as older Android providers did), so one
 * key is derived per encoding and the decoder tries each; equal keys are given once.
 */
package crypto

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Pbkdf2 {
    private const val KEY_BYTES = 32

    /** Empty when HMAC-SHA256 is not available on this device. */
    @JvmStatic
    fun deriveKeyCandidates(secret: CharArray, salt: ByteArray, iterations: Int): List<ByteArray> {
        val encodings = listOf(utf8(secret), ByteArray(secret.size) { secret[it].code.toByte() })
        val keys = ArrayList<ByteArray>()
        for (password in encodings) {
            val key = runCatching { derive(password, salt, iterations) }.getOrNull() ?: continue
            if (keys.none { it.contentEquals(key) }) keys.add(key)
        }
        return keys
    }

    private fun utf8(secret: CharArray): ByteArray {
        val buffer: ByteBuffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(secret))
        return ByteArray(buffer.remaining()).also { buffer.get(it) }
    }

    // RFC 8018 section 5.2 with HMAC-SHA256; a 32-byte key needs a single block.
    private fun derive(password: ByteArray, salt: ByteArray, iterations: Int): ByteArray {
        require(iterations > 0) { "iterations must be positive" }
        val mac = Mac.getInstance("HmacSHA256")
        // An empty password is a valid PBKDF2 input but not a valid SecretKeySpec key.
        // HMAC pads keys with zeros, so one zero byte stands for the empty key.
        mac.init(SecretKeySpec(if (password.isEmpty()) ByteArray(1) else password, "HmacSHA256"))
        val out = ByteArray(KEY_BYTES)
        var block = 1
        var offset = 0
        while (offset < KEY_BYTES) {
            mac.update(salt)
            mac.update(byteArrayOf((block ushr 24).toByte(), (block ushr 16).toByte(), (block ushr 8).toByte(), block.toByte()))
            var u = mac.doFinal()
            val t = u.copyOf()
            for (i in 1 until iterations) {
                u = mac.doFinal(u)
                for (j in t.indices) t[j] = (t[j].toInt() xor u[j].toInt()).toByte()
            }
            val n = minOf(t.size, KEY_BYTES - offset)
            System.arraycopy(t, 0, out, offset, n)
            offset += n
            block++
        }
        return out
    }
}
