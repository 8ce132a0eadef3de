/*
 * Stand-in for the Crisp SDK's SocketDisabledException: the prelude gave no realtime URL, so no
 * chat can be opened.
 */
package im.crisp.client.internal.exception;

public class SocketDisabledException extends CrispException {

    public SocketDisabledException(final String message) {
        super(message);
    }

    public SocketDisabledException(final Throwable cause) {
        super(cause);
    }

    public SocketDisabledException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
