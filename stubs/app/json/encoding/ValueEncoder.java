/*
 * Stand-in for firebase-encoders' ValueEncoder: an Encoder that writes one bare value into a
 * ValueEncoderContext.
 */
package app.json.encoding;

public interface ValueEncoder extends Encoder {
}
