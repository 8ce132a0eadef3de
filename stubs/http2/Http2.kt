/*
 * Stand-in for the HTTP/2 reader and connection of okhttp (served by okhttp 4, where these are
 * internal), under the names the shrinker gave them: the reader runnable merged into an app class
 * (ScreenActionTask kind 3) reads frames until the stream ends, then closes the connection and
 * the reader. The reader here reads each frame's 9-byte header and skips its payload; the
 * connection closes the socket it was given.
 */
package http2

import java.io.Closeable
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import okhttp3.internal.http2.ErrorCode

class Http2Reader(source: InputStream) : Closeable {
    private val input = DataInputStream(source)

    /**
     * Reads one frame (header and payload). False at the end of the stream; with
     * [requireSettings] the first frame must be a SETTINGS frame (type 4).
     */
    @Throws(IOException::class)
    fun nextFrame(requireSettings: Boolean, handler: Any?): Boolean {
        val length: Int
        val type: Int
        try {
            length = (input.readUnsignedByte() shl 16) or (input.readUnsignedByte() shl 8) or input.readUnsignedByte()
            type = input.readUnsignedByte()
        } catch (e: EOFException) {
            return false
        }
        if (requireSettings && type != 4) throw IOException("Expected a SETTINGS frame but was $type")
        input.readUnsignedByte() // flags
        input.readInt() // stream id
        input.readFully(ByteArray(length))
        return true
    }

    override fun close() = input.close()
}

class Http2Connection(private val socket: Closeable) {
    /** Closes the connection's socket; the codes say why (kept for the caller's record). */
    fun close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        socket.close()
    }
}
