/*
 * Stand-in for media3's ObuParser.NotYetImplementedException, under the flat name the code uses:
 * thrown for AV1 frame headers the parser does not read.
 */
package androidx.media3.container;

public final class ObuParser$NotYetImplementedException extends Exception {
    public ObuParser$NotYetImplementedException(final String message) {
        super(message);
    }
}
