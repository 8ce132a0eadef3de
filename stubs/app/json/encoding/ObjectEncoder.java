/*
 * Stand-in for firebase-encoders' ObjectEncoder: an Encoder that writes an object's fields into an
 * ObjectEncoderContext.
 */
package app.json.encoding;

public interface ObjectEncoder extends Encoder {
}
