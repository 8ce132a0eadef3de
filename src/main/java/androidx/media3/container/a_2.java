/*
 * Talks to a prepared runtime's controller by sending a hand-built HTTP/1.1 GET over a raw socket.
 * It also holds small static helpers for host:port text, failure messages and a codec string built
 * from profile and level bytes. A request runs j → i → d: i resolves the controller address, opens
 * the socket, writes the bytes that d builds, and parses the reply with h. h reads lines through g
 * and counted bodies through readBody. j keeps only 2xx replies and gives their body to f, so
 * every other outcome becomes null. Field b is the User-Agent text for instances that make
 * requests, and the codec string for instances built by e.
 */
package androidx.media3.container;

import android.os.SystemClock;

import logging.AppLog;

import com.rendanex.core.ControllerEndpoint;
import com.rendanex.core.ControllerResponse;
import com.rendanex.core.PreparedRuntime;
import com.rendanex.core.ResponseFailure;
import com.rendanex.core.ResponseResult;
import com.rendanex.core.ResponseSuccess;

import util.Closeables;

import logging.AppLogger;

import util.ByteReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import results.Result;
import kotlin.collections.z_2;

public final class a_2 implements org.bouncycastle.crypto.c_2 {
    /**
     * Selects the toString form: 2 wraps b in angle brackets and any other value falls back to
     * Object's default. The no-argument constructor sets 1 and e sets 0.
     */
    public final int a;
    /**
     * Sent as the User-Agent header by d and returned by a(); for instances built by e it holds
     * the codec string instead.
     */
    public final String b;

    public a_2() {
        a = 1;
        b = "ninja-client-android/0.1";
    }

    public a_2(String value, int kind) {
        a = kind;
        b = value;
    }

    /**
     * Gives null when host is null or when n_2.v0 reports true for it. A null, zero or negative
     * port yields the host alone; otherwise it appends the port, so ("media", 8080) gives
     * "media:8080".
     */
    public static String b(String host, Integer port) {
        String normalizedHost = host != null ? kotlin.text.n_2.v0(host) ? null : host : null;
        if (normalizedHost == null) {
            return null;
        }
        if (port == null || port <= 0) {
            return normalizedHost;
        }
        return normalizedHost + ":" + port;
    }

    /**
     * The body is appended only when n_2.v0 reports false for it. For example, ("Request failed",
     * reply with code 503 and body "busy") gives "Request failed with HTTP 503. busy".
     */
    public static String c(String action, ControllerResponse response) {
        StringBuilder builder = new StringBuilder(action);
        builder.append(" with HTTP ").append(response.code).append(".");
        String body = response.body;
        String nonBlankBody = kotlin.text.n_2.v0(body) ? null : body;
        if (nonBlankBody != null) {
            builder.append(" ").append(nonBlankBody);
        }
        return builder.toString();
    }

    // Builds a codec string such as "dvhe.05.06" from the profile and level bits.
    public static a_2 e(ByteReader buffer) {
        // The two bytes before the profile byte are consumed but not used.
        buffer.skipBytes(2);
        int profileEntry = buffer.readUnsignedByte();
        // Profile is the top seven bits of the first byte; level takes that byte's low bit as bit
        // 5 and the next byte's top five bits. Bytes 0x0A, 0x30 give profile 5 and level
        // (0<<5)|(48>>3 & 0x1F) = 6.
        int profileIdc = profileEntry >> 1;
        int levelEntry = buffer.readUnsignedByte();
        int levelIdc = ((profileEntry & 1) << 5) | ((levelEntry >> 3) & 0x1F);

        String codecPrefix;
        // Any other profile value returns null rather than a codec, so callers must handle null.
        if (profileIdc == 4 || profileIdc == 5 || profileIdc == 7 || profileIdc == 8) {
            codecPrefix = "dvhe";
        } else if (profileIdc == 9) {
            codecPrefix = "dvav";
        } else if (profileIdc == 10) {
            codecPrefix = "dav1";
        } else {
            return null;
        }

        // Values below 10 get a leading zero, so profile 5 gives ".05" while level 13 gives ".13".
        String formattedProfile = (profileIdc < 10 ? ".0" : ".") + profileIdc;
        String formattedLevel = (levelIdc < 10 ? ".0" : ".") + levelIdc;
        String codecName = codecPrefix + formattedProfile + formattedLevel;
        return new a_2(codecName, 0);
    }

    /**
     * Returns null without parsing when n_2.v0 reports true for the body.
     */
    public static com.google.gson.n_2 f(String body) {
        if (kotlin.text.n_2.v0(body)) {
            return null;
        }
        Object result;
        try {
            // Any throw from parsing is captured as a failed Result, so f never throws and gives
            // null instead.
            result = Result.constructor_impl(com.google.firebase.b_2.P(body).h());
        } catch (Throwable throwable) {
            result = androidx.compose.runtime.b_2.c(throwable);
        }
        return (com.google.gson.n_2) (Result.isFailure_impl(result) ? null : result);
    }

    /**
     * Reads one byte at a time up to LF and decodes the collected bytes as UTF-8. For example,
     * "OK\r\n" gives "OK".
     */
    public static String g(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        while (true) {
            int value = inputStream.read();
            if (value == -1) {
                // Null only when end of stream arrives with nothing buffered. A bare "\r\n" gives
                // "", which h relies on to end the header block.
                if (buffer.size() == 0) {
                    return null;
                }
                return buffer.toString(StandardCharsets.UTF_8.name());
            }
            if (value == 10) {
                return buffer.toString(StandardCharsets.UTF_8.name());
            }
            // Carriage returns are dropped wherever they appear, not only just before LF.
            if (value != 13) {
                buffer.write(value);
            }
        }
    }

    /**
     * Returns null after logging when the stream ends before a status line, or when u.j0 yields
     * null for the status field. Otherwise the headers and body are fully consumed before it
     * returns.
     */
    public static ControllerResponse h(InputStream inputStream) throws IOException {
        String statusLine = g(inputStream);
        if (statusLine == null) {
            AppLogger.warn("Controller closed the connection before sending a response.");
            return null;
        }
        String statusField = (String) kotlin.collections.o_2.p0(kotlin.text.n_2.E0(statusLine, new char[]{' '}), 1);
        Integer statusCode = statusField != null ? kotlin.text.u.j0(10, statusField) : null;
        if (statusCode == null) {
            AppLogger.warn("Controller returned an invalid status line: " + statusLine);
            return null;
        }
        LinkedHashMap headers = new LinkedHashMap();
        while (true) {
            String headerLine = g(inputStream);
            // The loop stops at the blank line that ends the headers, or at end of stream.
            if (headerLine == null || !(headerLine.length() != 0)) {
                break;
            }
            int separatorIndex = kotlin.text.n_2.s0(':', 0, 6, headerLine);
            // Only a positive separator index is used, so a line whose separator sits at position
            // 0, or a negative result, is skipped.
            if (separatorIndex > 0) {
                // Keys are lowercased with Locale.ROOT so the later "content-length" and
                // "transfer-encoding" lookups match any casing in every device locale.
                String headerKey = kotlin.text.n_2.L0(headerLine.substring(0, separatorIndex)).toString().toLowerCase(Locale.ROOT);
                String headerValue = kotlin.text.n_2.L0(headerLine.substring(separatorIndex + 1)).toString();
                // A repeated header name overwrites the earlier value, so the last one wins.
                headers.put(headerKey, headerValue);
            }
        }

        String contentLengthHeader = (String) headers.get("content-length");
        Integer contentLength = contentLengthHeader != null ? kotlin.text.u.j0(10, contentLengthHeader) : null;
        String transferEncoding = (String) headers.get("transfer-encoding");
        if (transferEncoding == null) {
            transferEncoding = "";
        }

        byte[] bytes;
        // A content-length that u.j0 accepts takes precedence over transfer-encoding.
        if (contentLength != null) {
            bytes = readBody(inputStream, contentLength);
        } else if (kotlin.text.n_2.m0(transferEncoding, "chunked", true)) {
            ByteArrayOutputStream chunkBuffer = new ByteArrayOutputStream();
            while (true) {
                String chunkSizeLine = g(inputStream);
                if (chunkSizeLine == null) {
                    break;
                }
                // Any chunk extension after ';' is cut off before the size is read in radix 16.
                // For example, "1a;x=y" yields 26 if u.j0 accepts "1a".
                String chunkSizeHex = kotlin.text.n_2.J0(chunkSizeLine, ';');
                String trimmedHex = kotlin.text.n_2.L0(chunkSizeHex).toString();
                Integer chunkSize = kotlin.text.u.j0(16, trimmedHex);
                // End of stream or an unreadable size line stops collecting, and whatever chunks
                // were read so far become the body.
                if (chunkSize == null) {
                    break;
                }
                // The zero-size chunk ends the body; one more line is read to consume the line
                // that follows it.
                if (chunkSize == 0) {
                    g(inputStream);
                    break;
                }

                byte[] chunkData = readBody(inputStream, chunkSize);
                chunkBuffer.write(chunkData);
                // Consumes the line ending that follows each chunk's data, so the next g call sees
                // the next size line.
                g(inputStream);
            }
            bytes = chunkBuffer.toByteArray();
            bytes.getClass();
        } else {
            // Without a length or chunking, the body runs to end of stream; this works because d
            // asks the server to close the connection.
            ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            while (true) {
                int read = inputStream.read(chunk);
                if (read == -1) {
                    break;
                }
                bodyBuffer.write(chunk, 0, read);
            }
            bytes = bodyBuffer.toByteArray();
            bytes.getClass();
        }

        Charset utf8 = StandardCharsets.UTF_8;
        utf8.getClass();
        String body = kotlin.text.n_2.L0(new String(bytes, utf8)).toString();
        return new ControllerResponse(statusCode.intValue(), body, headers);
    }

    // Reads up to length bytes, growing the buffer only as data actually arrives.
    private static byte[] readBody(InputStream inputStream, int length) throws IOException {
        // A negative length throws IOException, which i turns into a ResponseFailure.
        if (length < 0) {
            throw new IOException("Controller returned an invalid body length: " + length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            // Never asks for more than remaining, so bytes after this body stay in the stream for
            // the next chunk-size line.
            int read = inputStream.read(chunk, 0, Math.min(chunk.length, remaining));
            // Early end of stream returns the shorter data without any error.
            if (read == -1) {
                break;
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    // Sends a GET request to the runtime's controller over a plain socket.
    public static ResponseResult i(a_2 client, PreparedRuntime runtime, String requestPath, Integer readTimeout, int mask) {
        // Bit 16 of mask discards readTimeout, leaving the 3000 ms default; j passes 24, which has
        // that bit set.
        if ((mask & 16) != 0) {
            readTimeout = null;
        }

        String controllerAddress = kotlin.text.n_2.L0(runtime.getControllerAddress()).toString();
        if (kotlin.text.n_2.v0(controllerAddress)) {
            controllerAddress = null;
        }

        ControllerEndpoint endpoint = null;
        if (controllerAddress != null) {
            Object uriResult;
            try {
                String normalizedAddress = kotlin.text.u.i0(controllerAddress, "http://", false) ? controllerAddress : "http://" + controllerAddress;
                uriResult = Result.constructor_impl(new URI(normalizedAddress));
            } catch (Throwable throwable) {
                uriResult = androidx.compose.runtime.b_2.c(throwable);
            }
            URI uri = (URI) (Result.isFailure_impl(uriResult) ? null : uriResult);
            if (uri != null && uri.getHost() != null) {
                // An address with no port gets 80; for example, "ctl:9090" becomes host "ctl",
                // port 9090.
                int resolvedPort = uri.getPort() != -1 ? uri.getPort() : 80;
                endpoint = new ControllerEndpoint(uri.getHost(), resolvedPort);
            }
        }

        if (endpoint == null) {
            return new ResponseFailure("Prepared runtime controller address is invalid.");
        }

        int finalPort = endpoint.port;
        String host = endpoint.host;
        Pair[] headers = new Pair[]{
                new Pair("Accept", "application/json"),
                new Pair("Authorization", "Bearer " + runtime.getControllerSecret()),
                new Pair("User-Agent", client.b)
        };
        z_2.H(headers);

        String methodLabel = "CTL";
        AppLog.begin(methodLabel);
        long startTime = SystemClock.elapsedRealtime();

        Object responseResult;
        try {
            Socket socket = new Socket();
            ResponseSuccess success;
            try {
                // Connecting is capped at 3000 ms and each read at readTimeout or 3000 ms; a
                // timeout throws and ends as a ResponseFailure.
                socket.connect(new InetSocketAddress(host, finalPort), 3000);
                socket.setSoTimeout(readTimeout != null ? readTimeout.intValue() : 3000);
                OutputStream output = socket.getOutputStream();
                byte[] requestBytes = client.d(endpoint, requestPath, runtime.getControllerSecret(), null);
                output.write(requestBytes);
                output.flush();
                // Half-closing the output tells the controller the request is complete while the
                // reply can still be read.
                socket.shutdownOutput();
                InputStream inputStream = socket.getInputStream();

                // A null from h makes the next line throw, so a closed or malformed reply also
                // ends as a ResponseFailure.
                ControllerResponse controllerResponse = h(inputStream);
                String body = controllerResponse.body;
                SystemClock.elapsedRealtime();

                Map headerCopy = new LinkedHashMap(z_2.I(controllerResponse.headers.size()));
                for (Object entryObj : controllerResponse.headers.entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    headerCopy.put(entry.getKey(), com.google.firebase.b_2.H((String) entry.getValue()));
                }

                int statusCode = controllerResponse.code;
                if (200 <= statusCode) {
                }
                // Any status code, including 4xx and 5xx, becomes ResponseSuccess; deciding on the
                // range is left to callers such as j.
                success = new ResponseSuccess(controllerResponse);
            } catch (Throwable throwable) {
                // On any throw, the socket is closed before the exception is rethrown to the outer
                // catch.
                Closeables.closeFinally(socket, throwable);
                throw throwable;
            }
            socket.close();
            responseResult = Result.constructor_impl(success);
        } catch (Throwable throwable) {
            responseResult = androidx.compose.runtime.b_2.c(throwable);
        }

        Object finalResult = responseResult;
        Throwable failure = Result.exceptionOrNull_impl(finalResult);
        if (failure != null) {
            AtomicLong counter = AppLog.counter;
            String errorMessage = failure.getMessage();
            // Exceptions without a message fall back to a fixed text, so a ResponseFailure always
            // carries a message.
            if (errorMessage == null) {
                errorMessage = "Controller request failed.";
            }
            finalResult = new ResponseFailure(errorMessage);
        }

        return (ResponseResult) finalResult;
    }

    @Override
    public String a() {
        return b;
    }

    /**
     * Always a GET; the Host header always includes the port, and "Connection: close" makes the
     * server end the reply by closing the stream.
     */
    public byte[] d(ControllerEndpoint endpoint, String requestPath, String bearerValue, Integer contentLength) {
        StringBuilder builder = new StringBuilder();
        builder.append("GET ").append(requestPath).append(" HTTP/1.1\r\n");
        builder.append("Host: ").append(endpoint.host).append(":").append(endpoint.port).append("\r\n");
        builder.append("Accept: application/json\r\n");
        builder.append("Authorization: Bearer ").append(bearerValue).append("\r\n");

        // The JSON content headers are added only when a length is given; i always passes null.
        if (contentLength != null) {
            builder.append("Content-Type: application/json\r\n");
            builder.append("Content-Length: ").append(contentLength).append("\r\n");
        }

        builder.append("User-Agent: ").append(b).append("\r\n");
        builder.append("Connection: close\r\n\r\n");

        String requestText = builder.toString();
        Charset asciiCharset = StandardCharsets.US_ASCII;
        asciiCharset.getClass();
        // Encoded as US-ASCII, so characters outside that range in the path, secret or b do not
        // survive unchanged.
        byte[] bytes = requestText.getBytes(asciiCharset);
        bytes.getClass();
        return bytes;
    }

    public com.google.gson.n_2 j(PreparedRuntime runtime, String requestPath) {
        ResponseResult result = i(this, runtime, requestPath, null, 24);
        if (result instanceof ResponseSuccess) {
            ControllerResponse response = ((ResponseSuccess) result).response;
            int statusCode = response.code;
            // Only codes 200 to 299 are parsed; any other status, like any transport failure,
            // returns null.
            boolean isSuccessful = 200 <= statusCode && statusCode < 300;
            return isSuccessful ? f(response.body) : null;
        }
        if (result instanceof ResponseFailure) {
            return null;
        }
        AppLogger.unexpectedBranch();
        return null;
    }

    @Override
    public String toString() {
        switch (a) {
            case 2:
                return "<" + b + '>';
            default:
                return super.toString();
        }
    }
}
