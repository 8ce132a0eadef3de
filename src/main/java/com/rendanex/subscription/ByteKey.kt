/*
 * A byte array compared as an unsigned big-endian number string: the first differing byte decides
 * (0xFF sorts after 0x02), and on an equal prefix the shorter array comes first. The codec sorts
 * salted alphabet characters by their digests this way.
 */
package com.rendanex.subscription

class ByteKey(@JvmField val bytes: ByteArray) : Comparable<ByteKey> {
    override fun compareTo(other: ByteKey): Int {
        val size = minOf(bytes.size, other.bytes.size)
        for (index in 0 until size) {
            val diff = (bytes[index].toInt() and 0xff) - (other.bytes[index].toInt() and 0xff)
            if (diff != 0) return diff
        }
        return bytes.size - other.bytes.size
    }

    override fun equals(other: Any?): Boolean = other is ByteKey && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
