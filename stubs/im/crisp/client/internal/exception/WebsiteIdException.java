/*
 * Stand-in for the Crisp SDK's WebsiteIdException: the configured website id cannot be used.
 */
package im.crisp.client.internal.exception;

public class WebsiteIdException extends CrispException {

    public WebsiteIdException(final String message) {
        super(message);
    }

    public WebsiteIdException(final Throwable cause) {
        super(cause);
    }

    public WebsiteIdException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
