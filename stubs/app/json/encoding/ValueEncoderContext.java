/*
 * Stand-in for firebase-encoders' ValueEncoderContext: writes one bare value.
 */
package app.json.encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
