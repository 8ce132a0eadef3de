/*
 * Stand-in for the Crisp SDK's EmptyResponseException: a settings request was answered without a
 * usable body.
 */
package im.crisp.client.internal.exception;

public class EmptyResponseException extends CrispException {

    public EmptyResponseException(final String message) {
        super(message);
    }

    public EmptyResponseException(final Throwable cause) {
        super(cause);
    }

    public EmptyResponseException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
