/*
 * Stand-in for firebase-encoders' ObjectEncoderContext: adds named fields to the object being
 * written.
 */
package app.json.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;
}
