/*
 * Stand-in for the Crisp SDK's RequestFailedException: a settings request failed in transport; it
 * wraps the cause.
 */
package im.crisp.client.internal.exception;

public class RequestFailedException extends CrispException {

    public RequestFailedException(final String message) {
        super(message);
    }

    public RequestFailedException(final Throwable cause) {
        super(cause);
    }

    public RequestFailedException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
