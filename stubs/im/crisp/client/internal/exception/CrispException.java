/*
 * Stand-in for the Crisp SDK's CrispException: the base of the SDK's own failures; unchecked, as
 * ConnectivityUtils.getWebsiteId throws it to callers that catch only WebsiteIdException.
 */
package im.crisp.client.internal.exception;

public class CrispException extends RuntimeException {

    public CrispException(final String message) {
        super(message);
    }

    public CrispException(final Throwable cause) {
        super(cause);
    }

    public CrispException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
