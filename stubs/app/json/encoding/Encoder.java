/*
 * Stand-in for firebase-encoders' Encoder (not served on Maven Central), under the package the
 * code uses: writes a value into an encoding context.
 */
package app.json.encoding;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
